/*
 * Runs one ad request for a LoadTask and passes the SDK's answers to the task's callback. execute
 * picks the SDK and the ad kind, stores a show action, then starts loading. onAdLoaded runs that
 * action only when the flag is set. A failed load, or a task with no entry, is reported as
 * onClose, so a caller waiting for the close moves on.
 */
package loader.core.task.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ResourceCallback;
import com.windmill.sdk.WMAdListener;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

/**
 * Loads a task's ad and, when its flag is set, shows it. The fields the task leaves unset decide
 * the kind: no container, a reward video; a container and index -1, a splash into it; a container
 * and an index, a native ad added to it at that index. Source 7 goes through Windmill, any other
 * through TopOn; natives go through TopOn on every source.
 */
public class LuckLoader implements ATAdListener, WMAdListener {

    public static class LoadTask {
        public ViewGroup container;
        public boolean flag;
        public ResourceCallback callback;
        /**
         * When a container is set, -1 marks a splash; any other value is the child index for a
         * native ad.
         */
        public int index = -1;
        final Activity activity;
        final BasisEntry entry;

        public LoadTask(Activity activity, BasisEntry entry) {
            this.activity = activity;
            this.entry = entry;
        }

        public LuckLoader helper() {
            // Each call gives a new loader bound to this task; the constructor is private, so a
            // loader only comes from here.
            return new LuckLoader(this);
        }
    }

    private final LoadTask task;
    private Runnable show;

    private LuckLoader(LoadTask task) {
        this.task = task;
    }

    public void execute() {
        if (task.entry == null) {
            // No config entry means no ad: the callback hears close at once, and neither SDK is
            // touched.
            onAdClose();
            return;
        }
        Activity activity = task.activity;
        String id = task.entry.getLuckId();
        // Read from the kept config on each execute; without a config, the builder's default
        // source decides.
        boolean windmill = BasisTask.getLuckGGSSource() == 7;
        if (task.container == null) {
            if (windmill) {
                WMRewardAd ad = new WMRewardAd(activity, id);
                ad.setAdListener(this);
                // The show action is stored before loading starts, so it is in place before the
                // SDK can answer.
                show = () -> ad.show(activity);
                ad.loadAd();
            } else {
                ATRewardVideoAd ad = new ATRewardVideoAd(activity, id);
                ad.setAdListener(this);
                show = () -> ad.show(activity);
                ad.load();
            }
        } else if (task.index == -1) {
            if (windmill) {
                WMSplashAd ad = new WMSplashAd(activity, id);
                ad.setAdListener(this);
                show = () -> ad.show(task.container);
                ad.loadAd();
            } else {
                ATSplashAd ad = new ATSplashAd(activity, id, this);
                show = () -> ad.show(activity, task.container);
                ad.loadAd();
            }
        } else {
            ATNative ad = new ATNative(activity, id, this);
            // getNativeAd is called only when the action runs, after the ad has loaded.
            show = () -> ad.getNativeAd().show(task.container, task.index);
            ad.makeAdRequest();
        }
    }

    @Override
    public void onAdLoaded() {
        // With the flag unset, the ad loads but the stored action is not run here.
        if (task.flag) {
            show.run();
        }
    }

    @Override
    public void onAdLoadFail(String error) {
        onAdClose();
    }

    @Override
    public void onAdShow() {
        if (task.callback != null) {
            task.callback.onShow();
        }
    }

    @Override
    public void onAdClose() {
        if (task.callback != null) {
            task.callback.onClose();
        }
    }
}
