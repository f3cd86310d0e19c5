package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.Logger;

import protect.strings.runtime.decode.impl.StringDecoder;
import protect.strings.runtime.decode.impl.StringDecoder2;

public class PayCallback extends Callback {
    public PayCallback() {
        super(50203);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    public void doExec(Context context, boolean success) {
        VivoPayInfo info = buildPayInfo();
        UnionSdkCore.getInstance().notifyPayListener(info);
    }

    private VivoPayInfo buildPayInfo() {
        String tmpValidResult = getParam(StringDecoder2.cacheHelper(new byte[]{}, 38));
        Logger.debug(StringDecoder2.cacheHelper(new byte[]{}, 191), StringDecoder.name(new byte[]{}, 90) + tmpValidResult);
        if (!TextUtils.equals(tmpValidResult, StringDecoder.name(new byte[]{}, 235))) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(StringDecoder2.cacheHelper(new byte[]{}, 85)));
        builder.setCpOrderNo(getParam(StringDecoder.name(new byte[]{}, 215)));
        builder.setProductName(getParam(StringDecoder2.cacheHelper(new byte[]{}, 97)));
        builder.setProductDesc(getParam(StringDecoder2.cacheHelper(new byte[]{}, 44)));
        builder.setOrderAmount(getParam(StringDecoder.name(new byte[]{}, 216)));
        builder.setVivoSignature(getParam(StringDecoder.name(new byte[]{}, 45)));
        builder.setExtUid(getParam(StringDecoder.name(new byte[]{}, 112)));
        builder.setNotifyUrl(getParam(StringDecoder2.cacheHelper(new byte[]{}, 143)));
        builder.setExpireTime(getParam(StringDecoder.name(new byte[]{}, 118)));
        builder.appendExtParams(StringDecoder.name(new byte[]{}, 53), StringDecoder.name(new byte[]{}, 107));
        builder.appendExtParams(StringDecoder.name(new byte[]{}, 98), getParam(StringDecoder.name(new byte[]{}, 176)));
        builder.setExtInfo(getParam(StringDecoder.name(new byte[]{}, 230)));
        return builder.build();
    }
}
