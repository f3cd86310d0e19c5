package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.mtxxl.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.ads.core.config.AdConfig;

/** An overlay ad: built from its request, put in the host's container, clicked, closed by its skip button. */
@RunWith(RobolectricTestRunner.class)
public class ActionPopupViewTest {

    @Test
    public void opensInTheHostsContainerReportsItsClickAndClosesWithItsRequest() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        AdRequest request = new AdRequest();
        // the ad's size and place, under the keys ActionPopupView reads
        request.parseFrom("StringDecoder2_143=5&type=popup&position=center"
                + "&StringDecoder2_123=300&StringDecoder_66=200&StringDecoder2_6=10&StringDecoder2_22=20");
        boolean[] closed = new boolean[1];

        ActionPopupView overlay = new ActionPopupView(activity, new AdConfig(request));
        overlay.setOnCloseListener(() -> closed[0] = true);
        overlay.show(new JsBridgeHost() {
            @Override
            public void injectScript(View view, String name) {
                content.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });

        assertSame(content, overlay.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(300, lp.width);
        assertEquals(20, lp.topMargin);
        assertEquals(AdRequest.STATE_SHOWN, request.getStatus());

        overlay.findViewById(R.id.y5g).performClick();
        assertEquals(AdRequest.STATE_CLICKED, request.getStatus());

        overlay.findViewById(R.id.d1z).performClick();
        assertNull(overlay.getParent());
        assertTrue(closed[0]);
        assertEquals(AdRequest.STATE_CLOSED, request.getStatus());
    }
}
