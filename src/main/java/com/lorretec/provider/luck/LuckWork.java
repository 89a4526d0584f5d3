/*
 * Wraps LoadTask creation for an activity and entry: each static method fills a different subset
 * of the task's fields (container, flag, index, callback), then starts it through
 * helper().execute().
 */
package com.lorretec.provider.luck;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ResourceCallback;

import loader.core.task.impl.LuckLoader.LoadTask;

public class LuckWork {

    public static void loadS(final Activity act, BasisEntry entry, ViewGroup container, boolean flag, ResourceCallback callback) {
        LoadTask task = new LoadTask(act, entry);
        task.container = container;
        task.flag = flag;
        task.callback = callback;
        // Fields are assigned before execute so the started task sees them; index is left unset
        // here.
        task.helper().execute();
    }

    /**
     * Like loadS but passes an index instead of a callback, so callback stays unset.
     */
    public static void loadN(final Activity act, BasisEntry entry, ViewGroup container, boolean flag, int index) {
        LoadTask task = new LoadTask(act, entry);
        task.container = container;
        task.flag = flag;
        task.index = index;

        task.helper().execute();
    }

    public static void loadRN(final Activity act, BasisEntry entry, ViewGroup container, boolean flag, int index, ResourceCallback callback) {
        LoadTask task = new LoadTask(act, entry);
        task.container = container;
        task.flag = flag;
        task.index = index;
        task.callback = callback;

        task.helper().execute();
    }

    /**
     * Unlike the other three methods, no container is set.
     */
    public static void loadV(Activity act, BasisEntry entry, boolean flag, ResourceCallback callback) {
        LoadTask task = new LoadTask(act, entry);
        task.flag = flag;
        task.callback = callback;

        task.helper().execute();
    }

}
