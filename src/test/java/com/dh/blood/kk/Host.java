/*
 * Helpers shared by the Robolectric tests and the launch run: they start the local ConfServer,
 * keep a config as a fetch would, and pump the main looper.
 */
package com.dh.blood.kk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.callback.ClassifyListener;
import com.lorretec.provider.callback.ResourceCallback;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import core.util.AdUtils;
import standin.ConfServer;

/**
 * What the tests and the start share: the config stand-in, a kept config and the looper.
 */
public final class Host {
    /** Starts the config stand-in on a free port and points the app's config address at it. */
    public static HttpServer serve() throws Exception {
        HttpServer server = ConfServer.start(0);
        // Events from earlier tests are cleared, so a check sees only the events of this run.
        ConfServer.EVENTS.clear();
        // Port 0 lets the server pick a free port. The trailing slash matters because BasisTask
        // appends "conf" or "event" directly.
        BasisTask.obBasisBuilder().setApp_domain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Keeps stubs/conf.json, with the given keys and values put in, as a fetch would. */
    public static void keepConf(Object... keysAndValues) throws Exception {
        JSONObject conf = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/conf.json"))));
        // Arguments alternate key and value: keepConf("totalWOnoff", false) puts one pair over the
        // file's values.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            conf.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Stored under the same "conf" key that BasisTask reads, so conf() sees it at once.
        AdUtils.putSp("conf", conf.toString());
    }

    /** Runs the main looper until done holds, giving answers from other threads time to arrive. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s. The sleep lets the request thread finish; idle
        // then runs what that thread posted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Counts each answer, so tests can assert how many arrived and which errors came.
     */
    public static class Answers implements ClassifyListener, ResourceCallback {
        public int successes;
        public int shows;
        public int closes;
        public final List<String> errors = new ArrayList<>();

        @Override
        public void success() {
            successes++;
        }

        @Override
        public void error(String message) {
            errors.add(message);
        }

        @Override
        public void onShow() {
            shows++;
        }

        @Override
        public void onClose() {
            closes++;
        }
    }
}
