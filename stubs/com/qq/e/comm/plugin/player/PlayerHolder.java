/* Stand-in for Tencent's ad SDK (GDT) interface PlayerHolder: the ad service is not rebuilt; a context that holds a video player. */
package com.qq.e.comm.plugin.player;

import android.content.Context;

public interface PlayerHolder {
    Player getPlayer();

    static PlayerHolder from(Context context) {
        return context instanceof PlayerHolder ? (PlayerHolder) context : null;
    }
}
