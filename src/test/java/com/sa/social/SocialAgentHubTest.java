package com.sa.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import platform.api.callback.ResultHolder;
import platform.core.base.util.text.StringCipher;

/** The social hub (one per process, as the program uses it): agents named in the config (assets/social) are loaded, and calls go to the agent of the type. */
@RunWith(RobolectricTestRunner.class)
public class SocialAgentHubTest {

    private SocialAgentHub hub;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        hub = SocialAgentHub.getInstance();
        hub.activityOnCreate(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsItsAgentsFromConfigAndLogsInThroughTheAgentOfTheType() {
        assertNotNull(hub.getAgent(1));
        assertTrue(hub.getDefaultAgent() == hub.getAgent(1));
        assertTrue(hub.isSupportSocialAgent(1));
        assertFalse(hub.isSupportSocialAgent(2));

        HashMap<String, String> user = new HashMap<>();
        user.put("nick", "Ann");
        hub.setUserInfo(1, user);
        List<ResultHolder> answers = new ArrayList<>();
        hub.login(1, answers::add);
        idle();
        assertEquals(1, answers.size());
        assertTrue(hub.isLogined(1));
        assertEquals("Ann", hub.getLoginResult(1).get("nick"));
        assertEquals("Ann", hub.getUserInfo(1).get("nick"));
    }

    @Test
    public void theAgentsAnswersToLoginShareAndUpdateAreHandledWithoutACrash() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCipher.decode(new byte[]{}, 100), "1");
        params.put(StringCipher.decode(new byte[]{}, 217), "1");
        hub.share(params);
        hub.login(1);
        hub.updateUserInfo(1, 0);
        idle();
        assertTrue(hub.isLogined(1));
    }

    @Test
    public void aTypeWithoutAgentAnswersNothing() {
        List<ResultHolder> answers = new ArrayList<>();
        hub.login(3, answers::add);
        idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertNull(hub.getLoginResult(3));
    }

    @Test
    public void theWeChatAppidReachesCallbacksRegisteredBeforeAndAfterItIsKnown() {
        List<String> seen = new ArrayList<>();
        hub.registerWxConfigCallback(seen::add);
        assertTrue(seen.isEmpty());
        hub.setWxAppid("wx123");
        hub.registerWxConfigCallback(seen::add);
        assertEquals(2, seen.size());
        assertEquals("wx123", seen.get(0));
    }
}
