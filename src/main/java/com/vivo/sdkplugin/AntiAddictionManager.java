package com.vivo.sdkplugin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.utils.Logger;

// The web page's anti-addiction notice: unless play time is still allowed, the page's message is shown.
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void doAntiAddiction(Context context, String message, boolean isTimeLimitedPass) {
        Logger.i("AntiAddictionManager", "pass=" + isTimeLimitedPass);
        if (!isTimeLimitedPass && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
