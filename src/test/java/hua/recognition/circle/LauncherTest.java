package hua.recognition.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import hua.recognition.circle.activity.LauncherActivity;
import hua.recognition.circle.ad.AdConfig;
import standin.BackendStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private StandInServer backend;

    @Before
    public void freshAdConfig() {
        AdConfig.adClosed = false;
        AdConfig.splashAdEnabled = true;
        AdConfig.recordNumber = "";
        AdConfig.setSplashCodeId("");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.setProperty("app.backend", "http://127.0.0.1:1/");
    }

    private LauncherActivity launchAgainst(StandInServer server) throws Exception {
        backend = server;
        System.setProperty("app.backend", server.start());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = StartTest.awaitStarted(launcher, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void adsOpenShowTheSplashThenMain() throws Exception {
        LauncherActivity launcher = launchAgainst(new BackendStandIn());
        assertFalse(AdConfig.adClosed);
        assertEquals(View.VISIBLE, launcher.findViewById(com.wauui.dshtn.wa.R.id.splash_container).getVisibility());
        assertEquals("备案号：示例ICP备00000000号", ((TextView) launcher.findViewById(com.wauui.dshtn.wa.R.id.tvRecordNumber)).getText().toString());
    }

    @Test
    public void closeAdAndTheChannelRuleCloseAds() throws Exception {
        String[] configs = {"{\"adAppId\":\"1\",\"splashCodeId\":\"2\",\"closeAd\":1}", "{\"adAppId\":\"1\",\"splashCodeId\":\"2\",\"three\":\"2.3\"}"};
        for (String config : configs) {
            freshAdConfig();
            LauncherActivity launcher = launchAgainst(new BackendStandIn("{\"com.wauui.dshtn.wa.three\":" + config + "}", "{}"));
            backend.stop();
            assertTrue(AdConfig.adClosed);
            assertEquals(View.GONE, launcher.findViewById(com.wauui.dshtn.wa.R.id.splash_container).getVisibility());
        }
    }

    @Test
    public void unreachableBackendIsTriedThreeTimesThenMainOpens() throws Exception {
        int[] tries = {0};
        LauncherActivity launcher = launchAgainst(new StandInServer() {
            @Override
            protected void handle(HttpExchange exchange, Map<String, String> params) throws Exception {
                tries[0]++;
                send(exchange, 503, "text/plain", "down");
            }
        });
        assertEquals(3, tries[0]);
        assertTrue(AdConfig.adClosed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }
}
