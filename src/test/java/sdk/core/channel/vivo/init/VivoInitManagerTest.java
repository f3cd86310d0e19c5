package sdk.core.channel.vivo.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.landeno.privacyview.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivoInitManagerTest {

    @Test
    public void startsTheGameSdkOnceWithThePrivacyConsent() {
        Application app = RuntimeEnvironment.getApplication();
        VivoInitManager manager = new VivoInitManager();
        manager.init(app, "");
        assertFalse(manager.isStarted());

        SPUtil.put(app, "sp_privacy", true);
        manager.init(app, "105000000");
        assertTrue(manager.isStarted());
        assertTrue(manager.isPassPrivacy());

        SPUtil.put(app, "sp_privacy", false);
        manager.init(app, "105000000");
        assertTrue(manager.isPassPrivacy());
    }
}
