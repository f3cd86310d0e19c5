package app.lifecycle.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.game.unity.UnityGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

import ad.splash.core.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleDelegateTest {

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> deeplinkParams() throws Exception {
        Field field = AppConfig.class.getDeclaredField("deeplinkParams");
        field.setAccessible(true);
        return (HashMap<String, String>) field.get(AppConfig.getInstance());
    }

    @Test
    public void theLaunchActivityCapturesExtrasAndQueryParameters() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityGameActivity.class)
                .setData(Uri.parse("game://open?from=push&day=3"))
                .putExtra("campaign", "spring")
                .putExtra("level", 12);
        Robolectric.buildActivity(UnityGameActivity.class, intent).setup().destroy();

        HashMap<String, String> params = deeplinkParams();
        assertEquals("push", params.get("from"));
        assertEquals("3", params.get("day"));
        assertEquals("spring", params.get("campaign"));
        assertEquals("12", params.get("level"));
    }

    @Test
    public void anIntentWithoutExtrasLeavesTheParametersAsTheyWere() throws Exception {
        HashMap<String, String> before = deeplinkParams();
        Robolectric.buildActivity(UnityGameActivity.class).setup().destroy();
        assertTrue(before == deeplinkParams());
    }
}
