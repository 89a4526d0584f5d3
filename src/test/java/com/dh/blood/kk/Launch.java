/*
 * Starts the app in Robolectric as a launcher tap would, then prints each screen's view tree and
 * its showing dialogs. The config server listens on the port from the app's own ndc_bzdji_dpip
 * string, so the app reaches it unchanged. With the system property agree set, the run presses
 * agree on the latest dialog, waits for the next activity and prints that too.
 */
package com.dh.blood.kk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

import standin.ConfServer;

/**
 * The start (see README): the host's part, launching the app as Android would and printing the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = ConfServer.start(URI.create(app.getString(R.string.ndc_bzdji_dpip)).getPort());
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (Boolean.getBoolean("agree")) {
            System.out.println("-- pressing agree");
            ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
            Intent next = null;
            // Up to 100 rounds, each sleeping 50 ms for background work and then advancing the
            // looper by 100 ms, until an activity has been started.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("-- splash finishing: " + splash.isFinishing());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss(); // as Android removes the windows of an activity that is gone
            }
            start(next);
        }
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so whichever activity the launcher
        // or the splash starts is the one built.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start and resume, so the screen is as it stands after launch.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== activity in front: " + type.getName());
        print(activity.findViewById(android.R.id.content), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog (the last is on top): " + dialog.getClass().getSimpleName());
                print(dialog.findViewById(android.R.id.content), "");
            }
        }
        return activity;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped along with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // The id's entry name as written in the layout, for example #agree.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        // Children are printed two spaces deeper than their parent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
