package ads.manager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewRootImpl;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {

    @Test
    public void safeAreaIsTheVisibleFrameWithoutACutout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        assertFalse(WindowInsetsHelper.hasDisplayCutout(activity));
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        assertEquals(frame, WindowInsetsHelper.getSafeAreaInsets(activity));
    }

    @Test
    public void aCutoutIsTakenOffTheVisibleFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        ViewRootImpl root = decor.getViewRootImpl();
        root.getInsetsController().getState().setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null));
        Method rebuild = ViewRootImpl.class.getDeclaredMethod("getWindowInsets", boolean.class);
        rebuild.setAccessible(true);
        rebuild.invoke(root, true);
        assertTrue(WindowInsetsHelper.hasDisplayCutout(activity));
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        frame.top += 80;
        assertEquals(frame, WindowInsetsHelper.getSafeAreaInsets(activity));
    }
}
