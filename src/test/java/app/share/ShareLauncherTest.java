package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rennomex.RennoMexActivity;
import com.shareview.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lib.common.util.text.StringDecoder;
import app.lifecycle.deeplink.AccountListener;

@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareStartsTheShareScreenWithItsData() {
        ShareLauncher.sharedInstance().shareItem(activity, "friends", "come and play");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        ShareData data = started.getParcelableExtra(StringDecoder.decode(new byte[]{}, 79));
        assertEquals("friends", data.target);
        assertEquals("come and play", data.message);
    }

    @Test
    public void theFacadesInnerUrlOpensTheDetailScreenWithItsExtras() {
        AccountListener.getInstance().initContext(activity);
        AccountListener.getInstance().openInnerUrl("https://example.invalid/notice");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RennoMexActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.invalid/notice", started.getStringExtra(StringDecoder.decode(new byte[]{}, 58)));
    }

    @Test
    public void withoutAnActivityTheDetailScreenIsNotStarted() {
        ShareLauncher.sharedInstance().openDetail(RuntimeEnvironment.getApplication(), "7", "1", "u1");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
