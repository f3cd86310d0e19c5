package com.vivo.unionsdk.channel2;

import android.app.Activity;
import android.content.Context;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import java.util.List;

// The SDK's two ways to the vivo service: SdkImpl (web pages) and LegacyChannelStrategy (the vivo service app).
public interface ChannelStrategy {
    void onEvent(int event);

    void loadAccountInfo(Activity activity);

    void queryRealNameStatus(Activity activity, FillRealNameCallback cb);

    void logSignPayUnsupported(Activity activity, SignPayInfo Info, SignPayResultCallback Callback);

    void requestAccountLogin(Activity activity, VivoAccountCallback accountCallback);

    void showExitDialog(Activity activity, VivoExitCallback exitCallback);

    void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void payWithRequestCode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int requestCode);

    void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void onStatusChanged(int type);

    void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback payCallback);

    void reportEvent(Activity activity, String Value, String eventName, String extend, String amount);

    String getAppIdValue();

    void initMissOrderManager(Context context, MissOrderEventHandler handler);

    void checkSecretary(Context context, SecretaryHandler Handler);

    void bindAccount(Context context, String bindInfo, String label, VivoCallback vivoCallback);

    void init(Context context, String appId, boolean isLogOn, VivoConfigInfo configInfo);

    void queryVibrateStatus(VibrateStatusCallback callback);

    void openCommunity(VivoCommunityCallback callback);

    void showJumpTypeToast(VivoConstants.JumpType jumpType);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void reportGameStart(String roleId);

    void uploadMissOrders(List<String> deliverOrders, boolean success);

    void openGameCenter(Activity activity);

    void onClose();

    void onResume();

    SdkParams getAccountInfo(String key);

    void logPayUnsupported(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback Callback);
}
