package hua.recognition.circle.activity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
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

    private static final void loadAndRecognize$showFileError(RecognitionActivity this$0) {
        RecognitionActivity.showError(this$0, (QMUITopBarLayout) this$0.findViewById(R.id.topbar), "文件错误");
    }

    private static final void loadAndRecognize$recognizeImage(RecognitionActivity this$0, String imageData) {
        BaiduImageRecognizer.classifyImage(this$0, imageData, (ResultCallback) (new ResultCallback() {
            @Override
            public void onError(String msg) {
                RecognitionActivity.dismissLoading(this$0);
                RecognitionActivity.showError(this$0, (QMUITopBarLayout) this$0.findViewById(R.id.topbar), msg);
            }

            @Override
            public void onSuccess(String result) {
                RecognitionActivity.dismissLoading(this$0);
                RecognitionActivity.showResult(this$0, result);
            }
        }));
    }

    public final void loadAndRecognize() {
        byte[] bytes = FileUtils.readFileBytes(this.filePath);
        if (bytes == null) {
            this.activity.runOnUiThread((Runnable) (new Runnable() {
                public final void run() {
                    loadAndRecognize$showFileError(RecognitionLoader.this.activity);
                }
            }));
        } else {
            String imageData = Base64Util.encode(bytes);
            this.activity.runOnUiThread((Runnable) (new Runnable() {
                public final void run() {
                    loadAndRecognize$recognizeImage(RecognitionLoader.this.activity, imageData);
                }
            }));
        }
    }

    @Override
    public Object invoke() {
        this.loadAndRecognize();
        return Unit.INSTANCE;
    }
}
