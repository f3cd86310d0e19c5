package com.vivo.unionsdk.channel2;

import android.app.Activity;
import android.content.Context;
import com.vivo.sdkplugin.config.PluginManager;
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

import com.vivo.unionsdk.task.UnionSdkCore;

// The legacy channel: every call goes to UnionSdkCore, which talks to the vivo service app.
public class LegacyChannelStrategy implements ChannelStrategy {
    @Override
    public void onEvent(int event) {
    }

    @Override
    public void loadAccountInfo(Activity activity) {
        UnionSdkCore.getInstance().startLogin(activity, null);
    }

    @Override
    public void queryRealNameStatus(Activity activity, FillRealNameCallback cb) {
        UnionSdkCore.getInstance().requestRealName(activity, cb);
    }

    @Override
    public void logSignPayUnsupported(Activity activity, SignPayInfo Info, SignPayResultCallback Callback) {
        UnionSdkCore.getInstance().startSignPay(activity, Info, Callback);
    }

    @Override
    public void requestAccountLogin(Activity activity, VivoAccountCallback accountCallback) {
        UnionSdkCore.getInstance().startLogin(activity, accountCallback);
    }

    @Override
    public void showExitDialog(Activity activity, VivoExitCallback exitCallback) {
        UnionSdkCore.getInstance().requestExit(activity, exitCallback);
    }

    @Override
    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkCore.getInstance().startPayTask(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithRequestCode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int requestCode) {
        UnionSdkCore.getInstance().startPayTaskWithMode(activity, vivoPayInfo, vivoPayCallback, requestCode);
    }

    @Override
    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdkCore.getInstance().queryRealNameInfo(activity, callback);
    }

    @Override
    public void onStatusChanged(int type) {
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback payCallback) {
        UnionSdkCore.getInstance().recharge(activity, vivoRechargeInfo, payCallback);
    }

    @Override
    public void reportEvent(Activity activity, String Value, String eventName, String extend, String amount) {
    }

    @Override
    public String getAppIdValue() {
        return UnionSdkCore.getInstance().getAppKey();
    }

    @Override
    public void initMissOrderManager(Context context, MissOrderEventHandler handler) {
        UnionSdkCore.getInstance().registerMissOrderHandler(context, handler);
    }

    @Override
    public void checkSecretary(Context context, SecretaryHandler Handler) {
        UnionSdkCore.getInstance().registerSecretaryHandler(context, Handler);
    }

    @Override
    public void bindAccount(Context context, String bindInfo, String label, VivoCallback vivoCallback) {
        UnionSdkCore.getInstance().registerAccountCallback(context, bindInfo, label, vivoCallback);
    }

    @Override
    public void init(Context context, String appId, boolean isLogOn, VivoConfigInfo configInfo) {
        UnionSdkCore.getInstance().init(context, appId, isLogOn, configInfo);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        UnionSdkCore.getInstance().requestVibrateStatus(callback);
    }

    @Override
    public void openCommunity(VivoCommunityCallback callback) {
        UnionSdkCore.getInstance().openCommunity(callback);
    }

    @Override
    public void showJumpTypeToast(VivoConstants.JumpType jumpType) {
        UnionSdkCore.getInstance().jumpTo(jumpType);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionSdkCore.getInstance().submitRoleInfo(roleInfo);
    }

    @Override
    public void reportGameStart(String roleId) {
        UnionSdkCore.getInstance().requestMissOrder(roleId);
    }

    @Override
    public void uploadMissOrders(List<String> deliverOrders, boolean success) {
        UnionSdkCore.getInstance().completeMissOrders(deliverOrders, success);
    }

    @Override
    public void openGameCenter(Activity activity) {
        UnionSdkCore.getInstance().openGameCenter(activity);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public SdkParams getAccountInfo(String key) {
        return PluginManager.getInstance().getPluginByPackage(key);
    }

    @Override
    public void logPayUnsupported(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback Callback) {
        UnionSdkCore.getInstance().startCpPayment(activity, vivoPayInfo, Callback);
    }
}
