package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayResultListener {
    void onPayResult(VivoPayInfo payInfo);
}
