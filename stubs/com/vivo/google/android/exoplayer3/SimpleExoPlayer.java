/*
 * Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): opens a source from its data
 * source factory and decodes nothing. Over the fixed duration it is given it reports prepared, then the
 * position once a second while playing, then completion.
 */
package com.vivo.google.android.exoplayer3;

import android.os.Handler;
import android.os.Looper;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class SimpleExoPlayer {
    public static final long TICK_MILLIS = 1000L;

    public interface EventListener {
        void onPrepared();

        void onProgress(long position, long duration);

        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DataSource.Factory dataSourceFactory;
    private DataSource dataSource;
    private EventListener listener;
    private long duration;
    private long position;
    private boolean playing;
    private float volume = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MILLIS, duration);
            if (listener != null) {
                listener.onProgress(position, duration);
            }
            if (position >= duration) {
                playing = false;
                if (listener != null) {
                    listener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public SimpleExoPlayer(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Takes the source and its duration; reports prepared on the next turn of the main loop. */
    public void prepare(String url, long durationMillis) {
        release();
        dataSource = dataSourceFactory.createDataSource();
        duration = durationMillis;
        position = 0L;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    public void play() {
        if (!playing && position < duration) {
            playing = true;
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Kept only: no sound is decoded here. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void seekTo(long positionMillis) {
        position = Math.max(0L, Math.min(positionMillis, duration));
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        pause();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }
}
