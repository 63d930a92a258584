package hua.recognition.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import hua.recognition.circle.activity.PrivacyActivity;
import hua.recognition.circle.activity.StartActivity;
import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        backend.stop();
        System.setProperty("app.backend", "http://127.0.0.1:1/");
    }

    private String load(BackendStandIn server, int type, String title) throws Exception {
        backend = server;
        String base = server.start();
        System.setProperty("app.backend", base);
        // the startup dialog's links open the pages
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "《用户协议》", View.FIND_VIEWS_WITH_TEXT);
        TextView message = (TextView) found.get(0);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[type].onClick(message);
        Intent intent = shadowOf(start).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(com.wauui.dshtn.wa.R.id.webView);
        for (int i = 0; i < 500 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        QMUITopBarLayout topBar = activity.findViewById(com.wauui.dshtn.wa.R.id.topbar);
        assertEquals(title, topBar.getTitleView().getText().toString());
        return shadowOf(webView).getLastLoadedUrl().replace(base, "BACKEND/");
    }

    @Test
    public void policyAndAgreementLoadTheBackendsPages() throws Exception {
        assertEquals("BACKEND/m/privacy.html", load(new BackendStandIn(), 0, "隐私政策"));
        backend.stop();
        assertEquals("BACKEND/m/user.html", load(new BackendStandIn(), 1, "用户协议"));
    }

    @Test
    public void aNon200AnswerLoadsTheBundledPage() throws Exception {
        assertEquals("file:///android_asset/privacy_policy.html", load(new BackendStandIn("{}", "{}"), 0, "隐私政策"));
    }
}
