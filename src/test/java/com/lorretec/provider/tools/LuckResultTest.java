/*
 * Tests LuckResult's per-type loading, SDK start-up and preloading. Ad readiness is kept in the
 * static StandInAd.READY set of placement ids, which loadAd fills on the main looper and which
 * each test clears first. Host.keepConf picks the config, and with luckGGSSource 7, init starts
 * Windmill instead of TopOn.
 */
package com.lorretec.provider.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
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
import luck.core.ads.store.PlacementIds;
import standin.ConfServer;
import standin.StandInAd;

@RunWith(RobolectricTestRunner.class)
public class LuckResultTest {
    private final Host.Answers answers = new Host.Answers();
    private Activity activity;

    @Before
    public void setUp() {
        StandInAd.READY.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Each type, not ready, is loaded and answers success() once in; then, ready, success() at once. */
    private void loadedThenReady(int... types) {
        int successes = answers.successes;
        for (int type : types) {
            // Clearing the set for each type stops an id loaded for an earlier type from making
            // this one ready already.
            StandInAd.READY.clear();
            LuckResult.getType(activity, type, answers);
            // Example for type 2, starting from 0 successes: the first call leaves the count at 0
            // because the load answers only after idling. After the idle and a second call, one
            // success from the load plus one from the now-ready ad make 2, which becomes the new
            // baseline.
            assertEquals("type " + type, successes, answers.successes);
            shadowOf(getMainLooper()).idle();
            LuckResult.getType(activity, type, answers);
            assertEquals("type " + type, successes += 2, answers.successes);
        }
    }

    @Test
    public void onTopOnAndWindmillEachKindIsLoadedThenReady() throws Exception {
        Host.keepConf();
        // Under the default source only types 2, 4 and 9 are tested; source 7 adds types 1 and 3.
        loadedThenReady(2, 4, 9);
        Host.keepConf("luckGGSSource", 7);
        loadedThenReady(1, 2, 3, 4, 9);
    }

    @Test
    public void anUnknownTypeOrABlankIdIsAnError() throws Exception {
        // The config maps the raw BASIS_ONE token to a blank id. Type 2 succeeds under the default
        // config, so this blank entry is what makes it fail, while type 5 is unknown. Both calls
        // must answer the same message.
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
        // useMediation is a Boolean that stays null until it is set, and assertFalse would throw
        // when unboxing null, so this also proves that setUseMediation(false) ran.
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
    public void preLoadsAndCountsEachPlacementThatIsOnOnce() throws Exception {
        HttpServer server = Host.serve();
        BasisTask.obBasisBuilder().setPreDefaultLuck(false);
        // Preloading is off in both the builder and totalWOnoff, so pre must load nothing.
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

        // READY is not cleared between calls, so ten ids means this call brings four ids beyond
        // the six above.
        BasisTask.obBasisBuilder().setPreDefaultLuck(true);
        LuckResult.pre(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(10, StandInAd.READY.size());
        Host.settle(() -> ConfServer.EVENTS.size() >= 10);
        // The pause lets late events arrive after settle, so the exact count of 10 also catches
        // duplicates. The count covers all three pre calls, since EVENTS is never cleared here.
        Thread.sleep(200);
        server.stop(0);
        assertEquals(10, ConfServer.EVENTS.stream().filter(event -> event.contains("jh_count")).count());
    }
}
