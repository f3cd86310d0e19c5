package com.vivo.mobilead.unified.base.widget.element;

import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.unified.base.widget.ClickListener;
import com.vivo.mobilead.unified.base.widget.util.WidgetUtils;

/**
 * The template's interactive widget: a tap on it is a click on the ad. No sensor is read here, so its sensor
 * values stay 0.
 */
public class InteractiveElement extends NativeText {
    private ClickListener clickListener;
    private boolean active = true;

    public InteractiveElement(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        getNativeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active && clickListener != null) {
                    clickListener.onWidgetClick(InteractiveElement.this, isAutoDL(),
                            WidgetUtils.getClickParam(InteractiveElement.this), -999, -999, -999, -999);
                }
            }
        });
    }

    /** The kind of interaction (the template's action), for the reports. */
    public String getInteractionType() {
        return getAction();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bind(AdModel ad, ViewBase anchor) {
        setText(ad.getAdTitle());
    }

    public void resume() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public void hide() {
        setVisibility(2);
    }

    public double getSensorX() {
        return 0.0;
    }

    public double getSensorY() {
        return 0.0;
    }

    public double getSensorZ() {
        return 0.0;
    }
}
