/* Stand-in for Tencent's ad SDK (GDT) interface Player: the ad service is not rebuilt; the video player. */
package com.qq.e.comm.plugin.player;

public interface Player {
    void setAutoPlay(boolean autoPlay);

    void play();

    void pause();

    boolean isPlaying();
}
