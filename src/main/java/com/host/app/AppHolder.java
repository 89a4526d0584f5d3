/*
 * Sets up the process once at start: keeps the application context where static helpers can reach
 * it, registers the front-activity tracker, then hands the manifest channel to BasisBuilder.
 */
package com.host.app;

import android.app.Application;
import android.content.Context;

import com.lorretec.basis.fore.ent.BasisBuilder;

import core.util.AdUtils;
import helper.dialog.DialogHelper;

public class AppHolder extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AdUtils.context = this;
        registerActivityLifecycleCallbacks(DialogHelper.getInstance());
        BasisBuilder.instance().setApp_channel(AdUtils.getChannel(this)).setValues();
    }
}
