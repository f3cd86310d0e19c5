package ads.manager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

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
}
