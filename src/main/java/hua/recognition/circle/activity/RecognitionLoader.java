/*
 * Runs on a background thread through Kotlin's thread helper, which calls invoke. It reads the
 * image file and Base64-encodes it off the UI thread, then switches to the UI thread. There it
 * either shows a file error or starts classification. The classification callbacks hide the
 * loading indicator and then show the result or the error message.
 */
package hua.recognition.circle.activity;

import com.quexin.pickmedialib.FileUtils;
import com.wauui.dshtn.wa.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import hua.recognition.circle.api.baidu.Base64Util;
import hua.recognition.circle.api.baidu.BaiduImageRecognizer;
import hua.recognition.circle.api.baidu.ResultCallback;

final class RecognitionLoader implements Function0 {
    final String filePath;
    final RecognitionActivity activity;

    RecognitionLoader(String filePath, RecognitionActivity activity) {
        this.filePath = filePath;
        this.activity = activity;
    }

    private static final void showFileError(RecognitionActivity activity) {
        RecognitionActivity.showError(activity, activity.findViewById(R.id.topbar), "文件错误");
    }

    private static final void recognizeImage(RecognitionActivity activity, String imageData) {
        BaiduImageRecognizer.classifyImage(activity, imageData, new ResultCallback() {
            @Override
            public void onError(String msg) {
                RecognitionActivity.dismissLoading(activity);
                RecognitionActivity.showError(activity, activity.findViewById(R.id.topbar), msg);
            }

            @Override
            public void onSuccess(String result) {
                RecognitionActivity.dismissLoading(activity);
                RecognitionActivity.showResult(activity, result);
            }
        });
    }

    public final void loadAndRecognize() {
        byte[] bytes = FileUtils.readFileBytes(this.filePath);
        // A null read is treated as a file error, and no recognition request is made.
        if (bytes == null) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    showFileError(RecognitionLoader.this.activity);
                }
            });
        } else {
            String imageData = Base64Util.encode(bytes);
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    recognizeImage(RecognitionLoader.this.activity, imageData);
                }
            });
        }
    }

    @Override
    public Object invoke() {
        this.loadAndRecognize();
        // Returning Unit meets the Function0 contract expected by Kotlin's thread function.
        return Unit.INSTANCE;
    }
}
