package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.remote.SplashAdHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void canView(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private Dialog show(UpdateConfig config) {
        new UpdateTask(new AppUpdateDialog(config), true, activity, config).run();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noUpdateOnlyLetsAdsShow() {
        SplashAdHelper.getInstance().setShowing(false);
        UpdateConfig config = new UpdateConfig("0", "", "http://example.invalid/a.apk", 0);
        new UpdateTask(new AppUpdateDialog(config), true, activity, config).run();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SplashAdHelper.getInstance().isEnabled());
    }

    @Test
    public void optionalUpdateOpensTheBrowserFromItsDownloadButton() {
        String url = "http://example.invalid/game.apk";
        canView(url);
        Dialog dialog = show(new UpdateConfig("1", "what is new", url, 2));
        assertTrue(dialog.isShowing());
        assertEquals("what is new", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        TextView left = dialog.findViewById(R.id.tv_left_btn);
        assertEquals("StringDecoder2_187", left.getText().toString());
        assertEquals("StringDecoder2_9", ((TextView) dialog.findViewById(R.id.tv_right_btn)).getText().toString());

        left.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(url), started.getData());
    }

    @Test
    public void forcedUpdateGoesToTheMarketOrIsDismissedByReport() {
        canView("market://details?id=" + activity.getPackageName());
        UpdateConfig config = new UpdateConfig("2", "must update", "http://example.invalid/b.apk", 1);
        Dialog dialog = show(config);
        TextView left = dialog.findViewById(R.id.tv_left_btn);
        assertEquals("StringDecoder2_176", left.getText().toString());
        assertEquals("StringDecoder_117", ((TextView) dialog.findViewById(R.id.tv_right_btn)).getText().toString());
        left.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        SplashAdHelper.getInstance().setShowing(false);
        Dialog again = show(config);
        again.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertTrue(SplashAdHelper.getInstance().isEnabled());
    }
}
