/*
 * Checks how UmengEvent turns a JSON message into event parameters by reading the line it logs
 * under the UMENG_EVENT tag. The sent() helper is shared with the other tests.
 */
package org.garlebex.umeng;

import static org.junit.Assert.assertEquals;

import org.garlebex.player.PlayerMainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmengEventTest {
    /** The parameters UmengEvent hands to Umeng, as its last log line shows them. */
    public static String sent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMENG_EVENT");
        // Takes the newest line; it throws if nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Before
    public void launch() {
        // Launching runs the activity's Umeng setup before each event is sent.
        Robolectric.buildActivity(PlayerMainActivity.class).setup();
    }

    @Test
    public void jsonKeysBecomeParameters() {
        UmengEvent.setEvent("level", "{\"score\":3,\"truck\":{\"name\":\"heavy\"}}");
        // Top-level keys become map entries, and a nested object stays as its JSON text.
        assertEquals("UmengEvent setEvent eventId：level eventInfo:{score=3, truck={\"name\":\"heavy\"}}", sent());
    }

    @Test
    public void messageThatIsNotJsonSendsNoParameters() {
        UmengEvent.setEvent("level", "not json");
        // Unparsable text still sends the event, just with an empty map.
        assertEquals("UmengEvent setEvent eventId：level eventInfo:{}", sent());
    }
}
