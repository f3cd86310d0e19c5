package com.vivo.ad.view;

import com.vivo.mobilead.model.click.ClickType;

/** Clicks on an ad card: on its area, or on its button; with where they were made and the clicked area's number. */
public interface AdClickListener {
    void onAdClick(int rawX, int rawY, int x, int y, int area, ClickType clickType);

    void onButtonClick(int rawX, int rawY, int x, int y, int area, ClickType clickType);
}
