package com.vivo.mobilead.media;

/** What a video widget reports about its playback. */
public interface VideoCallback {
    void onVideoError(int what, int extra, String message);

    void onVideoPrepared();

    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();

    void onNetworkChanged(int state);

    void onProgress(long position, long duration);

    void onFirstFrame();
}
