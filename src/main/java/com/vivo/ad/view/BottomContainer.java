package com.vivo.ad.view;

import android.content.Context;

/** The lower part of an ad dialog (the app's icon and tag). */
public class BottomContainer extends RelativeContainer {

    public BottomContainer(Context context) {
        super(context);
    }
}
