/*
 * Stand-in for the Unity engine's player view: the engine is not rebuilt. It is a plain view, and each
 * message that the app sends to the game is logged (tag "Unity"), so a run shows what the game received.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 48, 64));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    public void destroy() {
        removeAllViews();
    }
}
