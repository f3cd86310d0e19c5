package com.vivo.mobilead.util;

import android.graphics.Color;

/** Colour strings of the ad answer ("#RRGGBB", "#AARRGGBB", with or without '#') to colour ints. */
public class ColorParser {

    public static int parseColor(String color) {
        if (color == null || color.trim().isEmpty()) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            LogUtils.e("ColorParser", "bad colour " + value);
            return Color.TRANSPARENT;
        }
    }
}
