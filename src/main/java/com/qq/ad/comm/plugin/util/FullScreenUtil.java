/*
 * Saves and restores the full-screen state of the activity and player behind a Context as an int
 * bit mask, and can force a full-screen state directly. getFullScreenFlags reads the state into
 * the mask and applyFullScreenFlags plays it back, so a value taken from the first can later undo
 * changes made by enterFullScreen. The activity is found by unwrapping ContextWrapper layers, and
 * the player comes from PlayerHolder.from. Each of the three parts sets one bit of its pair, or
 * neither bit when that part is absent.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.qq.e.comm.plugin.player.Player;
import com.qq.e.comm.plugin.player.PlayerHolder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class FullScreenUtil {

    // Bit flags: 1/2 action bar shown/hidden, 4/8 player playing or not, 16/32 window not fullscreen/fullscreen
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getFullScreenFlags(Context context) {
        // Example: a playing player, a visible action bar and a window without the full-screen
        // flag give 4 | 1 | 16 = 21; a context with no player and no activity gives 0.
        PlayerHolder holder = PlayerHolder.from(context);
        int flags = 0;
        if(holder != null) {
            flags = 0 | (isPlayerPlaying(holder)?4:8);
        }

        Activity activity = getActivity(context);
        if(activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if(actionBar != null) {
                flags |= actionBar.isShowing()?1:2;
            }

            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if(attributes != null) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
                if((attributes.flags & 1024) > 0) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        }

        return flags;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyFullScreenFlags(Context context, int flags) {
        PlayerHolder holder = PlayerHolder.from(context);
        if(holder != null) {
            // Where both bits of a pair are set, the first checked wins: 4 beats 8, 2 (hide) beats
            // 1 (show), and 16 beats 32. A part whose bits are both clear is left as it is, so
            // flags 0 changes nothing.
            if((flags & 4) > 0) {
                applyPlayerState(holder, true);
            } else if((flags & 8) > 0) {
                applyPlayerState(holder, false);
            }
        }

        Activity activity = getActivity(context);
        if(activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if(actionBar != null) {
                if((flags & 2) > 0) {
                    actionBar.hide();
                } else if((flags & 1) > 0) {
                    actionBar.show();
                }
            }

            if((flags & 16) > 0) {
                activity.getWindow().clearFlags(1024);
            } else if((flags & 32) > 0) {
                activity.getWindow().addFlags(1024);
            }
        }

    }

    private static void applyPlayerState(PlayerHolder holder, boolean playing) {
        Player player = holder.getPlayer();
        if(player != null) {
            // Autoplay is switched off before the explicit play or pause, in both directions.
            player.setAutoPlay(false);
            if(playing) {
                player.play();
            } else {
                player.pause();
            }
        }

    }

    /**
     * Recurses through getBaseContext until it reaches an Activity or a context that is not a
     * ContextWrapper; the latter case, like a null context, yields null.
     */
    public static Activity getActivity(Context context) {
        Object result = null;
        if(context != null) {
            if(context instanceof Activity) {
                result = (Activity)context;
            } else if(context instanceof ContextWrapper) {
                result = getActivity(((ContextWrapper)context).getBaseContext());
            }
        }

        return (Activity)result;
    }

    public static boolean isIcsOrAbove() {
        return Build.VERSION.SDK_INT >= 14;
    }
    
    /**
     * True only when a class with a fixed name can be loaded and the API level is at least 14; a
     * missing class gives false.
     */
    public static boolean isFullScreenSupported() {
        try {
            Class.forName(StringDecoder2.cacheHelper(new byte[]{}, 18));
            return Build.VERSION.SDK_INT >= 14;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    
    public static boolean isImmersiveSupported() {
        try {
            // Same test as isFullScreenSupported but against a different fixed class name.
            Class.forName(StringDecoder2.cacheHelper(new byte[]{}, 246));
            return Build.VERSION.SDK_INT >= 14;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enterFullScreen(Context context) {
        PlayerHolder holder = PlayerHolder.from(context);
        if(holder != null) {
            applyPlayerState(holder, false);
        }

        Activity activity = getActivity(context);
        if(activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }

            // Passing 1024 as both value and mask changes only the full-screen bit and leaves the
            // other window flags alone.
            activity.getWindow().setFlags(1024, 1024);
        }
    }
    
    private static boolean isPlayerPlaying(PlayerHolder holder) {
        Player player = holder.getPlayer();
        boolean playing = false;
        if(player != null) {
            playing = player.isPlaying();
        }

        return playing;
    }
}
