/*
 * A horizontal bar holding a countdown label, a thin divider and a close label, added left to
 * right in that order. The public show and set methods switch which of the three are visible. The
 * divider is made visible only by showAll, or when both labels are already visible. The close
 * label passes taps to whichever listener was last given to setCloseListener.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.ColorParser;
import app.toast.DensityUtil;
import com.vivo.mobilead.util.ViewIdGenerator;

import strings.encoded.encoded.decoder.decoder.StringDecoder;
import strings.encoded.encoded.decoder.decoder.StringDecoder2;

public class AdCloseBar extends LinearLayout {

    private TextView countdownView;
    private TextView closeView;
    private View divider;

    /**
     * Read at tap time by the close label's click handler, so a listener set after construction
     * still takes effect; while null, taps do nothing.
     */
    private OnClickListener closeListener;

    public AdCloseBar(Context context) {
        this(context, null);
    }

    public AdCloseBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCloseBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The divider and the close label start GONE, so until a show method runs, only the countdown
     * label can appear.
     */
    private void initViews(Context context) {
        setOrientation(HORIZONTAL);

        setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 235)));
        setGravity(Gravity.CENTER_VERTICAL);

        countdownView = new TextView(context);
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // -1 is 0xFFFFFFFF in ARGB, opaque white; setTextColor can later replace it.
        countdownView.setTextColor(-1);
        countdownView.setIncludeFontPadding(false);

        divider = new View(context);
        // The divider is 1dp wide and 12dp tall, with 8dp of margin on each side to space it from
        // both labels.
        LayoutParams dividerParams = new LayoutParams(
                DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 12));
        dividerParams.leftMargin = DensityUtil.dp2px(context, 8);
        dividerParams.rightMargin = DensityUtil.dp2px(context, 8);
        divider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 5)));
        divider.setVisibility(GONE);

        closeView = new TextView(context);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeView.setTextColor(-1);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        closeView.setId(ViewIdGenerator.next());
        closeView.setText(StringDecoder.decode(new byte[]{}, 167));
        closeView.setVisibility(GONE);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.rightMargin = DensityUtil.dp2px(context, 23);
        closeParams.topMargin = DensityUtil.dp2px(context, 27);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(countdownView);
        addView(divider, dividerParams);
        addView(closeView);
    }

    /**
     * Negative arguments are ignored and leave the bar unchanged. The label shows timeDuration
     * minus playDuration between two decoded strings, so 15 and 4 show 11.
     */
    public void updateCountdown(int timeDuration, int playDuration) {
        if (timeDuration < 0 || playDuration < 0) {
            return;
        }
        if (countdownView != null) {

            // Calling this makes the countdown visible even after showCloseOnly has hidden it.
            if (countdownView.getVisibility() != VISIBLE) {
                countdownView.setVisibility(VISIBLE);
            }

            countdownView.setText(StringDecoder.decode(new byte[]{}, 150) + (timeDuration - playDuration) + StringDecoder.decode(new byte[]{}, 163));
        }
        // The divider is shown only when the close label is already visible, since the countdown
        // has just been made visible and the divider should sit between two visible labels.
        if (closeView.getVisibility() == VISIBLE) {
            if (divider.getVisibility() != VISIBLE) {
                divider.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the countdown and the divider together, so no divider is left with only one label
     * beside it.
     */
    public void showCloseOnly() {
        if (countdownView != null) {

            if (countdownView.getVisibility() != GONE) {
                countdownView.setVisibility(GONE);
            }
        }
        if (divider != null) {
            if (divider.getVisibility() != GONE) {
                divider.setVisibility(GONE);
            }
        }
        if (closeView != null) {
            if (closeView.getVisibility() != VISIBLE) {
                closeView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The close label is always made visible; the divider is shown only if the countdown is
     * already visible, otherwise it keeps its current visibility.
     */
    public void showCloseAndDivider() {
        if (closeView != null) {

            if (closeView.getVisibility() != VISIBLE) {
                closeView.setVisibility(VISIBLE);
            }
        }
        if (countdownView != null) {
            if (countdownView.getVisibility() == VISIBLE) {
                if (divider != null) {
                    if (divider.getVisibility() != VISIBLE) {
                        divider.setVisibility(VISIBLE);
                    }
                }

            }
        }
    }

    public void showAll() {
        if (countdownView != null) {

            if (countdownView.getVisibility() != VISIBLE) {
                countdownView.setVisibility(VISIBLE);
            }
        }
        if (divider != null) {
            if (divider.getVisibility() != VISIBLE) {
                divider.setVisibility(VISIBLE);
            }
        }
        if (closeView != null) {
            if (closeView.getVisibility() != VISIBLE) {
                closeView.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isCloseVisible() {
        return closeView != null && closeView.getVisibility() == VISIBLE;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE. Nothing happens unless the
     * visibility actually changes. A change to VISIBLE also sets the label clickable and enabled,
     * undoing an earlier setCloseEnable(false); calling it on an already visible label does not.
     */
    public void setClose(int visible) {
        if (closeView != null) {

            if (closeView.getVisibility() != visible) {
                closeView.setVisibility(visible);
                if (visible == VISIBLE){
                    closeView.setClickable(true);
                    closeView.setEnabled(true);
                }
            }
        }
    }

    /**
     * Changes only the clickable flag, leaving visibility and the enabled state unchanged; with
     * false, taps on the label no longer reach closeListener.
     */
    public void setCloseEnable(boolean isEnable){
        closeView.setClickable(isEnable);
    }

    public void setCloseListener(OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The divider takes the same color as both labels, so the whole bar keeps one color.
     */
    public void setTextColor(String color) {
        int textColor = ColorParser.parseColor(color);
        countdownView.setTextColor(textColor);
        closeView.setTextColor(textColor);
        divider.setBackgroundColor(textColor);
    }
}
