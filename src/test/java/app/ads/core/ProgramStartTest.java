package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cat.nn.AnalyticsTracker;
import com.jh.mtxxl.vivo.R;
import com.landeno.privacyview.PrivacyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import app.asset.loader.PreferenceHelper;
import app.asset.loader.PrefsStore;
import app.cache.registry.ResultCallback;
import app.cache.registry.StringDecoder3;
import app.cache.registry.services.EnvChecker;
import app.sdk.core.base.sdk.service.AdService;
import app.startup.module.InitManager;
import sdk.core.channel.vivo.init.VivoInitManager;

/**
 * Starts the program as Android does (the manifest's Application, then its launcher activity, if any), prints
 * the app's log and writes a picture of the screen to target/screen.png. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void startsTheApplicationAndItsLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof InitApplication);
        assertSame(app, ActivityHolder.getInstance().getApplication());
        assertNotNull(PreferenceHelper.prefs);
        PrefsStore.putString("start", "up");
        assertEquals("up", PrefsStore.getString("start", ""));
        assertTrue(ResultCallback.instance.get(EnvChecker.class) instanceof app.cache.text.StringDecoder);
        assertTrue(ResultCallback.instance.get(AdService.class) instanceof app.ads.api.AdServiceImpl);
        assertTrue(StringDecoder3.application instanceof AnalyticsTracker);
        assertTrue(InitManager.shared().initialized);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("The manifest names no launcher activity yet.");
            return;
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        assertSame(activity, ActivityHolder.getInstance().getCurrentActivity());
        // a first start asks for consent; the user accepts it, and the vivo game SDK starts
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt instanceof PrivacyDialog && prompt.isShowing()) {
            System.out.println("Privacy prompt shown; the user accepts it.");
            prompt.findViewById(R.id.btn_enter).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(VivoInitManager.getInstance().isStarted());
            System.out.println("The vivo game SDK started; the game's view is on screen.");
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
