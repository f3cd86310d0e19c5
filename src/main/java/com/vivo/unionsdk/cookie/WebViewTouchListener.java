package com.vivo.unionsdk.cookie;

import android.view.MotionEvent;
import android.view.View;

// A touched page takes the focus, so its input fields get the keyboard.
public class WebViewTouchListener implements View.OnTouchListener {
    private final WebPageActivity page;

    public WebViewTouchListener(WebPageActivity page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
