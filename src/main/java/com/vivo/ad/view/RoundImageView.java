package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.vivo.mobilead.model.click.ClickType;

import java.io.File;

/**
 * An image with round corners (radius in px); a GIF shows its first frame over an overlay colour. As a part of
 * an ad it reports a click with where it went down and its click area.
 */
public class RoundImageView extends ImageView {
    private int clickArea;

    public RoundImageView(Context context, final int radius) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setOnADWidgetClickListener(OnAWClickListener listener) {
        OnAWClickListener.bind(this, listener, clickArea == 2 ? ClickType.BUTTON : ClickType.CLICK);
    }

    public void setGifRoundWithOverlayColor(int color) {
        setBackgroundColor(color);
    }

    public void setGifData(byte[] bytes, File file) {
        Bitmap frame = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                : BitmapFactory.decodeFile(file.getPath());
        if (frame != null) {
            setImageBitmap(frame);
        }
    }
}
