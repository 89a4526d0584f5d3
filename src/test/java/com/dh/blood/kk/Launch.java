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
 * The start: `mvn -q test -Dtest=Launch` launches the app as Android would, with the config stand-in on
 * the port of the app's default config address, and prints what is on screen; with -Dagree=true it
 * presses agree on the consent dialog, runs the splash's timers and prints the activity then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = ConfServer.start(URI.create(app.getString(R.string.ndc_bzdji_dpip)).getPort());
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (Boolean.getBoolean("agree")) {
            System.out.println("-- pressing agree");
            ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("-- " + activity.getClass().getSimpleName() + " finishing: " + activity.isFinishing());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss(); // as Android removes the windows of an activity that is gone
            }
            start(next);
            Thread.sleep(300);
        }
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
