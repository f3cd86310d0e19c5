/*
 * Describes a touch region by an enabled flag, a size, and slide and click thresholds. It is built
 * either from explicit values or from AdData. Built from AdData, width and height stay 0 until
 * their setters run, so isValid is false until then.
 */
package com.vivo.ad.model;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class TouchArea {
    private boolean enabled;
    private double width;
    private double height;
    private double slideThreshold;
    private double clickThreshold;

    public TouchArea(boolean enabled, double slideThreshold, double clickThreshold, double width, double height) {
        this.enabled = enabled;
        this.slideThreshold = slideThreshold;
        this.clickThreshold = clickThreshold;
        this.width = width;
        this.height = height;
    }

    /**
     * A null adData or a null style leaves enabled false and both thresholds 0.
     */
    public TouchArea(AdData adData) {
        if (adData != null) {
            // Only interactive type codes (3, 4, 7) enable the area.
            this.enabled = adData.isInteractive();
            AdStyle style = adData.getStyle();
            if (style != null) {
                this.slideThreshold = style.getThreshold();
                // The click threshold takes the style's unscaled base width, not getScaledWidth.
                this.clickThreshold = style.getBaseWidth();
            }
        }
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getSlideThreshold() {
        return slideThreshold;
    }

    public double getClickThreshold() {
        return clickThreshold;
    }

    /**
     * Enabled with width 100 and height 0 is still invalid, because both sizes must be positive.
     */
    public boolean isValid() {
        return enabled && width > 0 && height > 0;
    }

    @Override
    public String toString() {
        // Builds a text of labels and field values, closed by a brace.
        return StringDecoder.name(new byte[]{},146) + enabled +
                SecondaryStringDecoder.name(new byte[]{},152) + width +
                SecondaryStringDecoder.name(new byte[]{},113) + height +
                SecondaryStringDecoder.name(new byte[]{},236) + slideThreshold +
                StringDecoder.name(new byte[]{},107) + clickThreshold +
                '}';
    }
}
