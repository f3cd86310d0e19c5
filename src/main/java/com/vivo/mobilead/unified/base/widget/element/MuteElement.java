package com.vivo.mobilead.unified.base.widget.element;

import android.graphics.Bitmap;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

/** The template's sound toggle: shows the muted or the unmuted of its two icons. */
public class MuteElement extends NativeImage {
    private String mutedIcon;
    private String unmutedIcon;
    private Bitmap[] icons;

    public MuteElement(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    /** The icons the template names (asset names), or null. */
    public String getMutedIcon() {
        return mutedIcon;
    }

    public String getUnmutedIcon() {
        return unmutedIcon;
    }

    public void setIcons(Bitmap[] icons) {
        this.icons = icons;
    }

    public void showMuted() {
        if (icons != null) {
            setBitmap(icons[0]);
        }
    }

    public void showUnmuted() {
        if (icons != null) {
            setBitmap(icons[1]);
        }
    }
}
