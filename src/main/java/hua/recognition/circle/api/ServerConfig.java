package hua.recognition.circle.api;

/**
 * The servers' addresses. Each defaults to the address the app was written for and can be changed
 * at run time with a system property: app.backend for the backend, app.recognition for the image
 * recognition API.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    /** The backend's base address, ending in "/". */
    public static String backend() {
        // The property is read on every call, so setting it takes effect on the next call.
        return System.getProperty("app.backend", "http://203.0.113.10/");
    }

    /** The image recognition API's base address, ending in "/". */
    public static String recognition() {
        return System.getProperty("app.recognition", "https://aip.baidubce.com/");
    }
}
