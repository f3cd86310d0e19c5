package com.vivo.mobilead.unified.base.view.interact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdTagView;
import com.vivo.ad.view.ShakeView;
import com.vivo.mobilead.util.ViewIdGenerator;

/**
 * Adds an interactive ad's interaction area to its view: a slide area whose slide reaches the listener as an
 * interaction. Answers the area's view id, or View.NO_ID when the ad has no interaction.
 */
public class InteractViewHelper {

    public static int addInteractView(final InteractListener listener, int type, AdModel ad, Context context,
            ViewGroup parent, AdTagView tagView) {
        if (ad == null || ad.getClickInfo() == null || !ad.getClickInfo().isInteractive()) {
            return View.NO_ID;
        }
        final ShakeView area = new ShakeView(context);
        area.setId(ViewIdGenerator.generateViewId());
        final float threshold = ad.getClickInfo().getStyle() == null ? 10f : ad.getClickInfo().getStyle().getBaseHeight();
        area.setDistanceThreshold(threshold);
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a plain tap also clicks the view; only a slide past the threshold is an interaction
                if (area.getDistance() > threshold) {
                    listener.onInteract(2, area.getDistance(), v, -999, -999, -999, -999);
                }
            }
        });
        parent.addView(area);
        return area.getId();
    }
}
