/*
 * Checks BasisTask against a config served over HTTP and counts the callbacks in Host.Answers. One
 * test reads the getters before and after getConfAll, then stops the server so that a second fetch
 * must answer exactly one error. The other test posts a launch event and a task event and checks
 * ConfServer.EVENTS in the order they arrived.
 */
package com.lorretec.basis;

import static org.junit.Assert.*;

import com.dh.blood.kk.Host;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import luck.core.ads.store.PlacementIds;
import standin.ConfServer;

@RunWith(RobolectricTestRunner.class)
public class BasisTaskTest {

    @Test
    public void theConfigIsFetchedAndAnswersItsGetters() throws Exception {
        HttpServer server = Host.serve();
        // No fetch has run yet in this test, so the switch reads false and the source falls back
        // to the builder's default.
        assertFalse(BasisTask.isTotalWOnoff());
        assertEquals(BasisTask.obBasisBuilder().getDefaultSource(), BasisTask.getLuckGGSSource());
        Host.Answers answers = new Host.Answers();
        BasisTask.getConfAll(answers);
        Host.settle(() -> answers.successes > 0);
        // settle waits only for a first success, and asserting exactly 1 also catches a second
        // answer.
        assertEquals(1, answers.successes);
        assertTrue(BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff());
        assertEquals(6, BasisTask.getLuckGGSSource());
        assertEquals(1, BasisTask.getPreKaiPSwitch());
        assertEquals(0, BasisTask.getUseGroMediation());
        assertEquals(PlacementIds.SPLASH, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)).getLuckId());
        assertEquals(PlacementIds.REWARD, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)).getLuckId());
        assertNull(BasisTask.getBasisEntryByPID("unknown"));

        // The same answers object is reused, so successes stay at 1 and only the error list can
        // grow.
        server.stop(0);
        BasisTask.getConfAll(answers);
        Host.settle(() -> !answers.errors.isEmpty());
        assertEquals(1, answers.errors.size());
    }

    @Test
    public void eventsReachTheServiceWithTheAppsPackageVersionAndChannel() throws Exception {
        HttpServer server = Host.serve();
        Host.Answers answers = new Host.Answers();
        // This call is given no answers, so the test settles only on the task event's success and
        // still expects the launch event first in EVENTS.
        BasisTask.uploadLaunchAndBj();
        BasisTask.exeTaskEventResultBoolen(answers, 5);
        Host.settle(() -> answers.successes > 0);
        server.stop(0);
        // EVENTS is static and is not cleared here, so this size also counts any event recorded
        // earlier in the same class loader.
        assertEquals(2, ConfServer.EVENTS.size());
        JSONObject launch = new JSONObject(ConfServer.EVENTS.get(0));
        assertEquals("launch com.dh.blood.kk 1.0 official", String.join(" ", launch.getString("event"),
                launch.getString("package"), launch.getString("version"), launch.getString("channel")));
        JSONObject task = new JSONObject(ConfServer.EVENTS.get(1));
        assertEquals("task", task.getString("event"));
        assertEquals(5, task.getInt("type"));
    }
}
