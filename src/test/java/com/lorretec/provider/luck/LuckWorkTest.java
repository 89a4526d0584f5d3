/*
 * Drives LuckWork's splash, native and video loaders on a Robolectric activity. It checks where
 * the ads' views land and how many show and close callbacks reach Host.Answers. Load answers are
 * posted to the main looper, so no ad appears until a test idles it. Each test first restores the
 * config with Host.keepConf().
 */
package com.lorretec.provider.luck;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.blood.kk.Host;
import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckWorkTest {
    private final Host.Answers answers = new Host.Answers();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        Host.keepConf();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private static BasisEntry entry(String token) {
        return BasisTask.getBasisEntryByPID(BasisTask.decryption(token));
    }

    @Test
    public void aSplashShowsInItsContainerUntilItCloses() {
        LuckWork.loadS(activity, entry(BasisTask.BASIS_ZERO), container, true, answers);
        // The looper has not idled, so the posted load has not run and the container is still
        // empty.
        assertEquals(0, container.getChildCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, answers.shows);
        // A shown ad removes itself through a callback delayed by 6000 ms; idling 6 s runs it,
        // which empties the container and counts one close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, container.getChildCount());
        assertEquals(1, answers.closes);
    }

    @Test
    public void nativesAreAddedAtTheirIndexAndVideosShowOnTheActivity() {
        LinearLayout list = new LinearLayout(activity);
        list.addView(new View(activity));
        list.addView(new View(activity));
        // Trace: the native load runs first and inserts at index 1, giving View, ad, View. The
        // second native then inserts at index 0, giving ad, View, ad, View, so children 0 and 2
        // are text views.
        LuckWork.loadN(activity, entry(BasisTask.BASIS_ONE), list, true, 1);
        LuckWork.loadRN(activity, entry(BasisTask.BASIS_TWO), list, true, 0, answers);
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof TextView && list.getChildAt(2) instanceof TextView);
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof TextView);
        // loadN takes no answers, so only the second native and the video count as shows.
        assertEquals(2, answers.shows);
    }

    @Test
    public void onWindmillTheSplashAndVideoShowToo() throws Exception {
        Host.keepConf("luckGGSSource", 7);
        LuckWork.loadS(activity, entry(BasisTask.BASIS_ZERO), container, true, answers);
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, answers.shows);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void noEntryOrAnEmptyIdCloses() {
        // With no entry, the close is counted at once, before any idling.
        LuckWork.loadV(activity, null, true, answers);
        assertEquals(1, answers.closes);
        LuckWork.loadS(activity, new BasisEntry("x", ""), container, true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, answers.closes);
        assertEquals(0, answers.shows);
    }
}
