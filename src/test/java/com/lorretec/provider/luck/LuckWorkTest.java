package com.lorretec.provider.luck;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
    private Activity activity;
    private final Host.Answers answers = new Host.Answers();

    @Before
    public void setUp() throws Exception {
        Host.keepConf();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static BasisEntry entry(String token) {
        return BasisTask.getBasisEntryByPID(BasisTask.decryption(token));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void aSplashShowsInItsContainerUntilItCloses() {
        FrameLayout container = new FrameLayout(activity);
        LuckWork.loadS(activity, entry(BasisTask.BASIS_ZERO), container, true, answers);
        assertEquals(0, container.getChildCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, answers.shows);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, container.getChildCount());
        assertEquals(1, answers.closes);
    }

    @Test
    public void aNativeAdIsAddedAtItsIndex() {
        LinearLayout container = new LinearLayout(activity);
        container.addView(new View(activity));
        container.addView(new View(activity));
        LuckWork.loadN(activity, entry(BasisTask.BASIS_ONE), container, true, 1);
        LuckWork.loadRN(activity, entry(BasisTask.BASIS_TWO), container, true, 0, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TextView);
        assertTrue(container.getChildAt(2) instanceof TextView);
        assertEquals(1, answers.shows);
    }

    @Test
    public void aVideoShowsOnTheActivity() {
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, answers.shows);
        assertTrue(content().getChildAt(content().getChildCount() - 1) instanceof TextView);
    }

    @Test
    public void onWindmillTheSplashAndVideoShowToo() throws Exception {
        Host.keepConf("luckGGSSource", 7);
        FrameLayout container = new FrameLayout(activity);
        LuckWork.loadS(activity, entry(BasisTask.BASIS_ZERO), container, true, answers);
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, answers.shows);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void noEntryOrAnEmptyIdCloses() {
        LuckWork.loadV(activity, null, true, answers);
        assertEquals(1, answers.closes);
        LuckWork.loadS(activity, new BasisEntry("x", ""), new FrameLayout(activity), true, answers);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, answers.closes);
        assertEquals(0, answers.shows);
    }
}
