/*
 * Tests the splash and privacy flows under Robolectric against an in-process HTTP server. use
 * starts a server and points app.backend at it. launch builds LauncherActivity and checks that it
 * started MainActivity and is finishing. The tests cover ad settings taken from the reply, ads
 * closed by closeAd or a channel value, three tries before MainActivity when every request fails,
 * and which page PrivacyActivity loads. AdConfig is static, so freshAdConfig resets it before each
 * test.
 */
package hua.recognition.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import hua.recognition.circle.activity.LauncherActivity;
import hua.recognition.circle.activity.PrivacyActivity;
import hua.recognition.circle.activity.StartActivity;
import hua.recognition.circle.ad.AdConfig;
import standin.BackendStandIn;
import standin.StandInServer;

/** The jobs that ask the backend: the splash screen and the privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * The current test's server. use stops the previous one before replacing it.
     */
    private StandInServer backend;
    private String base;

    @Before
    public void freshAdConfig() {
        AdConfig.adClosed = false;
        AdConfig.recordNumber = "";
        AdConfig.setSplashCodeId("");
    }

    @After
    public void stopBackend() {
        backend.stop();
        // After the server stops, app.backend points at port 1 on loopback. That keeps later
        // requests from going to the stopped server's address.
        System.setProperty("app.backend", "http://127.0.0.1:1/");
    }

    private void use(StandInServer server) throws Exception {
        // Needed because one test calls openPolicy four times, each with a new server.
        if (backend != null) backend.stop();
        backend = server;
        // start returns the base address, which becomes app.backend and is also used to shorten
        // loaded URLs to BACKEND/.
        base = server.start();
        System.setProperty("app.backend", base);
    }

    private LauncherActivity launch(StandInServer server) throws Exception {
        use(server);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher must start MainActivity and finish whatever the backend answered, including
        // failure.
        assertEquals(MainActivity.class.getName(), StartTest.awaitStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void adsOpenShowTheSplashThenMain() throws Exception {
        LauncherActivity launcher = launch(new BackendStandIn());
        assertFalse(AdConfig.adClosed);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.splash_container).getVisibility());
        // The record number shown on the splash comes from BackendStandIn's default reply.
        assertEquals("备案号：示例ICP备00000000号", ((TextView) launcher.findViewById(R.id.tvRecordNumber)).getText().toString());
    }

    @Test
    public void closeAdAndTheChannelRuleCloseAds() throws Exception {
        // Each pass splices one entry into the JSON under com.wauui.dshtn.wa.three: first closeAd
        // set to 1, then three set to "2.3". Either must close ads and hide the splash container.
        for (String config : new String[]{"\"closeAd\":1", "\"three\":\"2.3\""}) {
            // Called by hand because @Before runs once per test, not once per loop pass, and the
            // first pass leaves adClosed true.
            freshAdConfig();
            LauncherActivity launcher = launch(new BackendStandIn("{\"com.wauui.dshtn.wa.three\":{\"adAppId\":\"1\",\"splashCodeId\":\"2\"," + config + "}}", "{}"));
            assertTrue(AdConfig.adClosed);
            assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
        }
    }

    /** Answers each request with 503 and counts them. */
    private static class DownServer extends StandInServer {
        int tries;

        @Override
        protected void handle(HttpExchange exchange, Map<String, String> params) throws Exception {
            tries++;
            // Every request gets 503 and is counted, so the test can check how many times the app
            // retried.
            send(exchange, 503, "text/plain", "down");
        }
    }

    @Test
    public void anUnreachableBackendIsTriedThreeTimesThenMainOpens() throws Exception {
        DownServer down = new DownServer();
        launch(down);
        // Exactly three requests are expected, and a failed config leaves ads closed.
        assertEquals(3, down.tries);
        assertTrue(AdConfig.adClosed);
        // After the failure, MainActivity must still hold all three tab fragments with the first
        // one visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    /** Opens a policy page through the startup dialog's link and returns the address it loads. */
    private String openPolicy(StandInServer server, int type, String title) throws Exception {
        use(server);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Finds the dialog's message by the user agreement title and clicks the span at index
        // type: 0 for the policy, 1 for the agreement. This relies on the spans coming back in the
        // order StartupDialog added them.
        TextView message = (TextView) StartTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "《用户协议》");
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[type].onClick(message);
        // Builds PrivacyActivity from the Intent that the span click started on StartActivity.
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Idles the app until the WebView has recorded a loaded URL.
        StartTest.idleUntil(Duration.ZERO, () -> shadowOf(webView).getLastLoadedUrl() != null);
        // By the time a URL is loaded, the most recent dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(title, ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        // Replacing base with BACKEND/ keeps the expected strings independent of the server's
        // port.
        return shadowOf(webView).getLastLoadedUrl().replace(base, "BACKEND/");
    }

    @Test
    public void policyAndAgreementLoadTheBackendsPagesOrTheBundledOnes() throws Exception {
        assertEquals("BACKEND/m/privacy.html", openPolicy(new BackendStandIn(), 0, "隐私政策"));
        assertEquals("BACKEND/m/user.html", openPolicy(new BackendStandIn(), 1, "用户协议"));
        // A reply of {} with no page, and a server that answers 503, both fall back to the HTML
        // files bundled in assets.
        assertEquals("file:///android_asset/privacy_policy.html", openPolicy(new BackendStandIn("{}", "{}"), 0, "隐私政策"));
        assertEquals("file:///android_asset/user_agreement.html", openPolicy(new DownServer(), 1, "用户协议"));
    }
}
