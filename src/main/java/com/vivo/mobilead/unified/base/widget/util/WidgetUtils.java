package com.vivo.mobilead.unified.base.widget.util;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Helpers of the template widgets. */
public class WidgetUtils {

    /** The click parameter a widget reports: its action parameter, or "" when it has none. */
    public static String getClickParam(ViewBase base) {
        String param = base == null ? null : base.getActionParam();
        return param == null ? "" : param;
    }
}
