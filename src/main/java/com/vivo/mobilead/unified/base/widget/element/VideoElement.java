package com.vivo.mobilead.unified.base.widget.element;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vivo.ad.c.b;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.google.android.exoplayer3.SimpleExoPlayer;
import com.vivo.mobilead.cache.ImageCache;
import com.vivo.mobilead.media.VideoCallback;
import com.vivo.mobilead.util.LogUtils;

/**
 * The template's video widget: the ad's cover over the SDK's player (which reads through the SDK's video
 * cache, com.vivo.ad.c.b), and a progress bar. It reports the
 * player's events to its VideoCallback (prepared, start and first frame, progress, pause, resume, completion).
 */
public class VideoElement extends ViewBase implements SimpleExoPlayer.EventListener {
    private final FrameLayout mNative;
    private final ImageView cover;
    private final ProgressBar progressBar;
    private final SimpleExoPlayer player;
    private VideoCallback callback;
    private String videoUrl;
    private int durationSeconds;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean mute;
    private long prepareTime;
    private long loadTime;
    private String positionId;
    private String requestId;

    public VideoElement(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new FrameLayout(context.forViewConstruction());
        mNative.setBackgroundColor(Color.BLACK);
        cover = new ImageView(context.forViewConstruction());
        mNative.addView(cover, new FrameLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(context.forViewConstruction(), null, android.R.attr.progressBarStyleHorizontal);
        mNative.addView(progressBar, new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
        player = new SimpleExoPlayer(new b(context.forViewConstruction()));
        player.setEventListener(this);
    }

    @Override
    public FrameLayout getNativeView() {
        return mNative;
    }

    public void setVideoCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        cover.setImageBitmap(ImageCache.getInstance().get(coverUrl));
    }

    /** The video's length in seconds, which the player plays for. */
    public void setDuration(int seconds) {
        durationSeconds = seconds;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setFullScreen(boolean fullScreen) {
        mNative.setMinimumHeight(fullScreen ? mNative.getResources().getDisplayMetrics().heightPixels / 2 : 0);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void setControllable(boolean controllable) {
        mNative.setClickable(controllable);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        player.setVolume(mute ? 0f : 1f);
    }

    public boolean isMute() {
        return mute;
    }

    public void prepare() {
        prepared = false;
        prepareTime = System.currentTimeMillis();
        player.prepare(videoUrl, durationSeconds * 1000L);
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            play();
        }
    }

    private void play() {
        playWhenReady = false;
        player.play();
        if (callback != null) {
            callback.onVideoStart();
            callback.onFirstFrame();
        }
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onVideoPause();
            }
        }
    }

    public void resume() {
        if (prepared && !player.isPlaying() && player.getCurrentPosition() < player.getDuration()) {
            player.play();
            if (callback != null) {
                callback.onVideoResume();
            }
        }
    }

    public void restartFrom(long position) {
        prepare();
        player.seekTo(position);
        start();
    }

    public void release() {
        player.release();
        prepared = false;
    }

    public void hideCover() {
        cover.setVisibility(android.view.View.GONE);
    }

    /** After the player stalled: shows the cover again. */
    public void handleStall() {
        cover.setVisibility(android.view.View.VISIBLE);
    }

    public long getPlayPosition() {
        return player.getCurrentPosition();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    /** Milliseconds from prepare to prepared. */
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public void onPrepared() {
        prepared = true;
        loadTime = System.currentTimeMillis() - prepareTime;
        LogUtils.d("VideoElement", "prepared " + positionId + "/" + requestId + " in " + loadTime + " ms");
        progressBar.setMax(Math.max(1, getDuration()));
        if (callback != null) {
            callback.onVideoPrepared();
        }
        if (playWhenReady) {
            play();
        }
    }

    @Override
    public void onProgress(long position, long duration) {
        progressBar.setProgress((int) position);
        if (callback != null) {
            callback.onProgress(position, duration);
        }
    }

    @Override
    public void onCompletion() {
        if (callback != null) {
            callback.onVideoCompletion();
        }
    }
}
