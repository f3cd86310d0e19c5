package com.vivo.unionsdk.channel2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

// Hands the real-name answer to the game on the main thread: status "1" is verified, the info is the age.
public class DeviceInfoProvider implements DataLoadListener {
    public final SdkImpl sdk;
    public final VivoRealNameInfoCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceInfoProvider(SdkImpl sdk, VivoRealNameInfoCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetRealNameInfoFailed();
            }
        });
    }

    @Override
    public void onDataLoadSucceeded(ParsedData data) {
        final RealNameData realName = (RealNameData) data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                int age = 0;
                String info = realName.getRealNameInfo();
                if (!TextUtils.isEmpty(info) && TextUtils.isDigitsOnly(info)) {
                    age = Integer.parseInt(info);
                }
                callback.onGetRealNameInfoSucc("1".equals(realName.getRealNameStatus()), age);
            }
        });
    }
}
