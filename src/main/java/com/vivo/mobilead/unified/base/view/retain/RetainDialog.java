package com.vivo.mobilead.unified.base.view.retain;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.track.ClickTrigger;
import com.vivo.mobilead.unified.base.view.retain.callback.RetainListener;
import com.vivo.mobilead.unified.base.view.retain.model.ClickPoint;

/**
 * The prompt that asks a viewer who closes a reward video early to stay: a message and one button for each of
 * its actions (see RetainListener); a button dismisses the prompt and reports its action.
 */
public abstract class RetainDialog<T> extends Dialog {
    protected final LinearLayout content;
    protected final TextView message;
    private RetainListener listener;
    private int touchX;
    private int touchY;

    public RetainDialog(Context context, int... actions) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        message = new TextView(context);
        message.setText("Watch to the end to get the reward");
        content.addView(message);
        for (final int action : actions) {
            Button button = new Button(context);
            button.setText(label(action));
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    return false;
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onAction(action, new ClickPoint(touchX, touchY), ClickTrigger.CLICK);
                    }
                }
            });
            content.addView(button);
        }
        setContentView(content);
    }

    private static String label(int action) {
        switch (action) {
            case 501:
                return "Close";
            case 502:
                return "Keep watching";
            case 503:
                return "Get it";
            case 504:
                return "Leave";
            default:
                return "Open";
        }
    }

    public abstract void setAd(T ad);

    public void setListener(RetainListener listener) {
        this.listener = listener;
    }
}
