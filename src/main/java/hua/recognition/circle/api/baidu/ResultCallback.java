/*
 * Two-way result for the recognizer: onSuccess carries an access token or a response body, and
 * onError carries a message.
 */
package hua.recognition.circle.api.baidu;

public interface ResultCallback {
    void onSuccess(String json);

    void onError(String msg);
}
