/*
 * Talks to the config server and answers questions from the config it kept. Every request goes
 * through send. send reads the domain, package, version and channel from BasisBuilder on the
 * caller's thread, then runs the request on one background thread, so requests go out one at a
 * time and in order. A fetched config is stored in the app_config preferences under "conf". Every
 * getter reparses it through conf(), so a new fetch shows at the next call.
 */
package com.lorretec.basis;

import android.os.Handler;
import android.os.Looper;

import com.lorretec.basis.fore.ent.BasisBuilder;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ClassifyListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.util.AdUtils;

/**
 * The config service: fetches the ad config, answers from the kept copy and posts the app's events.
 */
public class BasisTask {
    /**
     * Tokens that the placement keys are hidden behind; the config's entries are keyed by them.
     */
    public static final String BASIS_ZERO = "kq3Vd8Zx";
    public static final String BASIS_ONE = "Tm7pLw2R";
    public static final String BASIS_TWO = "c9YhJs4E";
    public static final String BASIS_FOUR = "Wb5nGu1K";
    private static final String CONF = "conf";
    /**
     * A single worker: requests never overlap, and an event sent after a fetch waits for that
     * fetch to finish.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * No decoder is written: the token is handed back as it is.
     */
    public static String decryption(String s) {
        return s;
    }

    public static BasisBuilder obBasisBuilder() {
        return BasisBuilder.instance();
    }

    /**
     * Fetches the config off the main thread and keeps its text; the listener hears on the main thread.
     */
    public static void getConfAll(ClassifyListener listener) {
        send(null, null, listener);
    }

    public static void uploadLaunchAndBj() {
        send("launch", null, null);
    }

    public static void uploadJhCountEvent() {
        send("jh_count", null, null);
    }

    public static void exeTaskEventResultBoolen(ClassifyListener listener, int type) {
        send("task", type, listener);
    }

    /**
     * GETs the config when event is null, else POSTs the event with the app's package, version and channel.
     */
    private static void send(String event, Integer type, ClassifyListener listener) {
        BasisBuilder builder = obBasisBuilder();
        String url = builder.getApp_domain() + (event == null ? CONF : "event");
        String pkg = builder.getApp_package();
        String version = builder.getApp_version();
        String channel = builder.getApp_channel();
        IO.execute(() -> {
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Only events write a body, which makes the request a POST; a config fetch stays a
                // GET. The type is null for all but task events, and JSONObject.put with a null
                // value leaves that key out.
                if (event != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(new JSONObject().put("event", event).put("type", type)
                            .put("package", pkg).put("version", version).put("channel", channel)
                            .toString().getBytes(StandardCharsets.UTF_8));
                }
                String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (event == null) {
                    // Parsed only as a check: a body that is not JSON throws here, so it is
                    // reported as an error and the kept copy stays as it was.
                    new JSONObject(text);
                    AdUtils.putSp(CONF, text);
                }
            } catch (Exception e) {
                // Any failure, whether HTTP, I/O or parsing, ends up as this text: the exception's
                // class name and message.
                error = String.valueOf(e);
            }
            if (listener != null) {
                // Copied into an effectively final local so that the posted lambda may capture it.
                String message = error;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (message == null) {
                        listener.success();
                    } else {
                        listener.error(message);
                    }
                });
            }
        });
    }

    /**
     * The kept config, empty when none is kept.
     */
    public static JSONObject conf() {
        try {
            // With nothing kept, the default "{}" yields an empty object, and a damaged copy also
            // yields an empty object, so every getter falls back to its own default.
            return new JSONObject(AdUtils.getSpString(CONF, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static boolean isTotalWOnoff() {
        // A missing key reads as false, as does a missing config.
        return conf().optBoolean("totalWOnoff");
    }

    public static boolean isInsideLOnoff() {
        return conf().optBoolean("insideLOnoff");
    }

    public static int getLuckGGSSource() {
        // Without a config this is BasisBuilder's default source; the value 7 selects Windmill in
        // LuckLoader.
        return conf().optInt("luckGGSSource", obBasisBuilder().getDefaultSource());
    }

    public static int getUseGroMediation() {
        return conf().optInt("useGroMediation");
    }

    public static int getPreKaiPSwitch() {
        return conf().optInt("preKaiPSwitch");
    }

    public static BasisEntry getBasisEntryByPID(String pid) {
        JSONObject entries = conf().optJSONObject("entries");
        // optString with a null fallback returns null for a missing key, so a missing entries
        // object and a missing token both give null. Callers treat null as no ad. Example: entries
        // {"Tm7pLw2R": "p1"} with pid Tm7pLw2R gives BasisEntry(Tm7pLw2R, p1).
        String luckId = entries == null ? null : entries.optString(pid, null);
        return luckId == null ? null : new BasisEntry(pid, luckId);
    }
}
