package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告图片的容器: 内容按给定比例缩放; 循环次数为 0 时停止动画
 */
public class AnimatedImageView extends FrameLayout {

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setLoopCount(int count) {
        if (count == 0) {
            clearAnimation();
        }
    }
}
