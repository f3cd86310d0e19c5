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

/** Overlay ads: built from their request, put in the host's container, clicked, closed by their own controls. */
@RunWith(RobolectricTestRunner.class)
public class ActionPopupViewTest {

    private static JsBridgeHost host(final Activity activity) {
        return new JsBridgeHost() {
            @Override
            public void injectScript(View view, String name) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    @Test
    public void opensInTheHostsContainerReportsItsClickAndClosesWithItsRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdRequest request = new AdRequest();
        // the ad's size and place, under the keys ActionPopupView reads
        request.parseFrom("StringDecoder2_143=5&type=popup&position=center"
                + "&StringDecoder2_123=300&StringDecoder_66=200&StringDecoder2_6=10&StringDecoder2_22=20");
        boolean[] closed = new boolean[1];

        ActionPopupView overlay = new ActionPopupView(activity, new AdConfig(request));
        overlay.setOnCloseListener(() -> closed[0] = true);
        overlay.show(host(activity));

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

    @Test
    public void theTemplateOverlaySpansItsLayersAndItsRowCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest();
        request.parseFrom("StringDecoder2_143=6&type=template&position=center");
        // its layout: two layers and a frame, under the keys the template reads
        request.setParam("StringDecoder_177", "{\"StringDecoder_218\":{\"StringDecoder2_23\":40,\"StringDecoder2_110\":60,"
                + "\"StringDecoder_184\":100,\"StringDecoder2_172\":50},\"StringDecoder_125\":["
                + "{\"StringDecoder_229\":20,\"StringDecoder_98\":30,\"StringDecoder_93\":200,\"StringDecoder2_102\":100},"
                + "{\"StringDecoder2_31\":10,\"StringDecoder_25\":140,\"StringDecoder2_152\":80,\"StringDecoder_204\":20}]}");

        app.ui.popup.overlay.template.StringDecoder3 overlay =
                new app.ui.popup.overlay.template.StringDecoder3(activity, new AdConfig(request));
        overlay.show(host(activity));

        FrameLayout.LayoutParams stage = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(10, stage.leftMargin);
        assertEquals(30, stage.topMargin);
        assertEquals(210, stage.width);
        assertEquals(130, stage.height);
        assertEquals(AdRequest.STATE_SHOWN, request.getStatus());

        ViewGroup row = overlay.findViewById(R.id.z19);
        row.getChildAt(0).performClick();
        assertNull(overlay.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getStatus());
    }

    @Test
    public void aMalformedLayerColourStillShowsTheTemplateOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest();
        request.parseFrom("StringDecoder2_143=6&type=template&position=center");
        // the frame colour holds the colour marker but is no colour
        request.setParam("StringDecoder_177", "{\"StringDecoder_218\":{},\"StringDecoder_125\":[{\"StringDecoder_167\":\"StringDecoder2_96\"}]}");

        app.ui.popup.overlay.template.StringDecoder3 overlay =
                new app.ui.popup.overlay.template.StringDecoder3(activity, new AdConfig(request));
        overlay.show(host(activity));
        assertEquals(AdRequest.STATE_SHOWN, request.getStatus());
    }
}
