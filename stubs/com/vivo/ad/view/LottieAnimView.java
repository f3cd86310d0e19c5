/*
 * Stand-in for the vivo ad SDK's Lottie fork's animation view (outside product, not served): renders no
 * frames. It loads an animation file (known when the file exists), then plays it, looping or once, and
 * pauses, resumes and stops; the shake manager it is given runs while it plays.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

import java.io.File;

public class LottieAnimView extends ImageView {
    private int type;
    private boolean looping;
    private boolean loaded;
    private boolean playing;
    private String name;
    private ShakeManager shakeManager;
    private TextDelegate textDelegate;

    public LottieAnimView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    /** Loads the animation file at path (named name) and plays it; nothing plays when the file is missing. */
    public void load(String path, String name) {
        this.name = name;
        loaded = path != null && new File(path).isFile();
        if (loaded) {
            playing = true;
            if (shakeManager != null) {
                shakeManager.start();
            }
        }
    }

    public void loop(boolean looping) {
        this.looping = looping;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pauseAnimation() {
        playing = false;
    }

    public void resumeAnimation() {
        playing = loaded;
    }

    public void stop() {
        playing = false;
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }
}
