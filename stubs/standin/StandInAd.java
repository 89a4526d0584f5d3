// Stand-in, not an SDK class: what the ad SDKs' stand-ins (TopOn's com.anythink, Windmill's
// com.windmill.sdk) share, under either SDK's names. No ad service is rebuilt.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class StandInAd {
    /**
     * What an ad's listener hears: the load's outcome, then its show and close.
     */
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFail(String error);

        default void onAdShow() {
        }

        default void onAdClose() {
        }
    }

    /**
     * The placement ids that have loaded: any new ad for one of them is ready.
     */
    public static final Set<String> READY = new HashSet<>();
    protected final String placementId;
    protected Listener listener;

    protected StandInAd(String placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public boolean isReady() {
        return READY.contains(placementId);
    }

    public boolean isAdReady() {
        return isReady();
    }

    public void setAdListener(Listener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        loadAd();
    }

    /**
     * Answers later on the main looper: loaded, or failed for an empty placement id.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onAdLoadFail("empty placement id");
                return;
            }
            READY.add(placementId);
            if (listener != null) listener.onAdLoaded();
        });
    }

    /**
     * Puts a plain view into the parent at the index (-1: last), answers shown, then closed 6 s later.
     */
    public void show(ViewGroup parent, int index) {
        TextView view = new TextView(parent.getContext());
        view.setText("Ad " + placementId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        parent.addView(view, index);
        if (listener != null) listener.onAdShow();
        // Here every ad closes itself 6 s after showing, while SDK interstitial and reward ads
        // close when the user dismisses them.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            parent.removeView(view);
            if (listener != null) listener.onAdClose();
        }, 6000);
    }

    public void show(ViewGroup container) {
        show(container, -1);
    }

    public void show(Activity activity) {
        show(activity.findViewById(android.R.id.content), -1);
    }
}
