package com.lorretec.provider.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.anythink.core.api.ATSDK;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.dh.blood.kk.Host;
import com.lorretec.basis.BasisTask;
import com.sun.net.httpserver.HttpServer;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.interstitial.WMInterstitialAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import luck.core.ads.controller.AdCustomController;
import luck.core.ads.controller.BaiduCustomController;
import luck.core.ads.controller.KsCustomController;
import luck.core.ads.controller.WindmillCustomController;
import luck.core.ads.store.AdStore;
import luck.core.ads.store.PlacementIds;
import standin.ConfServer;
import standin.StandInAd;

@RunWith(RobolectricTestRunner.class)
public class LuckResultTest {
    private Activity activity;
    private final Host.Answers answers = new Host.Answers();

    @Before
    public void setUp() {
        StandInAd.READY.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Not ready: loaded, and success() once it is in; then ready: success() at once. */
    private void loadsThenAnswersAtOnce(int... types) {
        for (int type : types) {
            StandInAd.READY.clear();
            Host.Answers answers = new Host.Answers();
            LuckResult.getType(activity, type, answers);
            assertEquals("type " + type, 0, answers.successes);
            shadowOf(getMainLooper()).idle();
            assertEquals("type " + type, 1, answers.successes);
            LuckResult.getType(activity, type, answers);
            assertEquals("type " + type, 2, answers.successes);
        }
    }

    @Test
    public void onTopOnEachKindLoadsThenAnswersAtOnce() throws Exception {
        Host.keepConf();
        loadsThenAnswersAtOnce(2, 4, 9);
    }

    @Test
    public void onWindmillEachKindLoadsThenAnswersAtOnce() throws Exception {
        Host.keepConf("luckGGSSource", 7);
        loadsThenAnswersAtOnce(1, 2, 3, 4, 9);
    }

    @Test
    public void anUnknownTypeOrABlankIdIsAnError() throws Exception {
        Host.keepConf("entries", new JSONObject().put(BasisTask.BASIS_ONE, " "));
        LuckResult.getType(activity, 5, answers);
        LuckResult.getType(activity, 2, answers);
        assertEquals(Arrays.asList("未找到xBean", "未找到xBean"), answers.errors);
    }

    @Test
    public void initStartsTopOnOrWindmill() throws Exception {
        BasisTask.obBasisBuilder().setTopOnId("top-id").setTopOnkey("top-key").setToBixId("tobid-id");
        Host.keepConf();
        LuckResult.init(activity, answers);
        assertEquals("top-id top-key official", String.join(" ", ATSDK.appId, ATSDK.appKey, ATSDK.channel));
        assertFalse(TTATInitManager.getInstance().useMediation);
        assertTrue(TTATInitManager.getInstance().controller instanceof AdCustomController);
        assertTrue(BaiduATInitManager.getInstance().controller instanceof BaiduCustomController);
        assertTrue(KSATInitManager.getInstance().controller instanceof KsCustomController);

        Host.keepConf("luckGGSSource", 7);
        LuckResult.init(activity, answers);
        assertEquals("tobid-id", WindMillAd.sharedAds().appId);
        assertTrue(WindMillAd.sharedAds().config.controller instanceof WindmillCustomController);
        assertEquals(2, answers.successes);
    }

    @Test
    public void preLoadsAndCountsEachPlacementOnceThatIsOn() throws Exception {
        HttpServer server = Host.serve();
        BasisTask.obBasisBuilder().setPreDefaultLuck(false);
        Host.keepConf("totalWOnoff", false);
        LuckResult.pre(activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(StandInAd.READY.isEmpty());

        Host.keepConf();
        LuckResult.pre(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(PlacementIds.SPLASH, PlacementIds.INTERSTITIAL,
                PlacementIds.INTERSTITIAL_BACKUP, PlacementIds.NATIVE, PlacementIds.NATIVE_BACKUP,
                PlacementIds.REWARD)), StandInAd.READY);

        BasisTask.obBasisBuilder().setPreDefaultLuck(true);
        LuckResult.pre(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(10, StandInAd.READY.size());
        Host.settle(() -> ConfServer.EVENTS.size() >= 10);
        Thread.sleep(200);
        server.stop(0);
        assertEquals(10, ConfServer.EVENTS.stream().filter(event -> event.contains("jh_count")).count());
    }

    @Test
    public void preOnWindmillLoadsTheInterstitial() throws Exception {
        Host.keepConf("luckGGSSource", 7);
        LuckResult.pre(activity);
        shadowOf(getMainLooper()).idle();
        Object ad = AdStore.Cache.INSTANCE.getAd(PlacementIds.INTERSTITIAL);
        assertTrue(ad instanceof WMInterstitialAd && ((WMInterstitialAd) ad).isReady());
    }
}
