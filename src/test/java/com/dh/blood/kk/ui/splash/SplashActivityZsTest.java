/*
 * Tests the splash screen's consent flow and its timing under Robolectric. The notice and consent
 * dialogs show at launch. Agreeing stores consent, fetches the config and starts the SDK, and
 * MainActivity opens five seconds after the press. With consent already stored, a splash ad holds
 * MainActivity back until six seconds, or until two seconds when ads are off.
 */
package com.dh.blood.kk.ui.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.blood.kk.Host;
import com.dh.blood.kk.R;
import com.shell.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import core.util.AdUtils;
import core.ui.splash.privacy.agreement.dialog.PrivacyDialog;
import standin.ConfServer;
import standin.StandInAd;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityZsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher activity, started as Android starts it. */
    private SplashActivityZs launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivityZs.class, intent).setup().get();
    }

    /** Runs the main looper until the clock reads time (showing the splash also moves it on). */
    private static void idleUntil(long time) {
        // Idles for the gap from now to time, so several calls in a row land on absolute times
        // measured from one start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
    }

    /** MainActivity opens at the time, give or take 100 ms, and not before. */
    private void assertMainOpensAt(long time) {
        // The 100 ms margin on each side checks the open time without matching the exact
        // millisecond: for 5000 it expects nothing at 4900 and MainActivity at 5100.
        idleUntil(time - 100);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(time + 100);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingStoresConsentStartsTheSdkAndOpensMainAfterFiveSeconds() throws Exception {
        // READY is cleared so the check below sees only ads preloaded in this test.
        StandInAd.READY.clear();
        HttpServer server = Host.serve();
        SplashActivityZs activity = launch();
        // Both the notice AlertDialog and the consent PrivacyDialog show at launch, and the
        // consent dialog is the latest.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog && consent.isShowing());

        // The five seconds are counted from the press, not from launch.
        long agreed = SystemClock.uptimeMillis();
        consent.findViewById(R.id.agree).performClick();
        assertTrue(AdUtils.getSpBoolean("agreement_status", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_animation).getVisibility());
        // The config is fetched, the launch event sent, the SDK started and its ads preloaded.
        BooleanSupplier started = () -> ConfServer.EVENTS.toString().contains("launch") && !StandInAd.READY.isEmpty();
        Host.settle(started);
        server.stop(0);
        // settle gives up after about 5 s without failing, so the condition is asserted again
        // here.
        assertTrue(started.getAsBoolean());
        assertMainOpensAt(agreed + 5000);
    }

    @Test
    public void disagreeingFinishesTheSplash() {
        SplashActivityZs activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withConsentAndAdsOnTheSplashAdShowsUntilItCloses() throws Exception {
        AdUtils.putSp("agreement_status", true);
        // With consent already stored and the config from stubs/conf.json kept, the splash goes
        // straight to loading an ad.
        Host.keepConf();
        long start = SystemClock.uptimeMillis();
        SplashActivityZs activity = launch();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The splash ad has added its one view to the container.
        assertEquals(1, container.getChildCount());
        idleUntil(start + 5500);
        // The ad's view is still there at 5.5 s, past the five seconds of the agree path, and
        // MainActivity opens only at 6 s.
        assertEquals(1, container.getChildCount());
        assertMainOpensAt(start + 6000);
    }

    @Test
    public void withConsentAndAdsOffMainOpensAfterTwoSeconds() throws Exception {
        AdUtils.putSp("agreement_status", true);
        // totalWOnoff false, put over the file's config, turns ads off, and MainActivity opens at
        // two seconds.
        Host.keepConf("totalWOnoff", false);
        long start = SystemClock.uptimeMillis();
        launch();
        assertMainOpensAt(start + 2000);
    }

    @Test
    public void theBackKeyIsSwallowed() {
        SplashActivityZs activity = launch();
        // onKeyDown returning true means the key was handled, and the activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onBaiduTheConsentDialogListsTheAgreementsAndNoNoticeShows() {
        // The channel is changed in the package's meta-data before launch, so AdUtils.getChannel
        // returns "baidu" from here on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "baidu");
        launch();
        // No notice AlertDialog shows on this channel, and the consent text lists all four
        // agreement URLs.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.privacy_text)).getText().toString();
        // AdUtils is a Kotlin object, so Java reaches its urls through INSTANCE and the generated
        // getter.
        assertEquals(4, AdUtils.INSTANCE.getUrls().size());
        for (String url : AdUtils.INSTANCE.getUrls().values()) {
            assertTrue(url, text.contains(url));
        }
    }
}
