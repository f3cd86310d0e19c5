package com.vivo.mobilead.unified.base.widget.element;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

/** The template's ad text: the ad's description. */
public class AdInfoElement extends NativeText {

    public AdInfoElement(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public void bind(AdModel ad) {
        setText(ad.getDesc() == null ? "" : ad.getDesc());
    }
}
