package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.channel.ChannelInfoHolder;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.task.ReportSwitch;
import com.vivo.unionsdk.task.SdkInitializer;
import com.vivo.unionsdk.utils.AppKeyHelper;

import java.util.List;

// The game's entry to the vivo game SDK: each call goes to the channel SdkInitializer chose at start-up.
public class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        AppKeyHelper.setAppKey(appId);
        SdkInitializer.getInstance().startSdk(context, appId, debug, configInfo);
    }

    // The player agreed to the privacy policy after start-up.
    public static void onPrivacyAgreed(Context context) {
        ReportSwitch.getInstance().init(context);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        SdkInitializer.getInstance().getChannel().requestAccountLogin(activity, callback);
    }

    public static void login(Activity activity) {
        SdkInitializer.getInstance().getChannel().loadAccountInfo(activity);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        SdkInitializer.getInstance().getChannel().pay(activity, payInfo, callback);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        SdkInitializer.getInstance().getChannel().showExitDialog(activity, callback);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        SdkInitializer.getInstance().getChannel().queryRealNameInfo(activity, callback);
    }

    public static void queryRealNameStatus(Activity activity, FillRealNameCallback callback) {
        SdkInitializer.getInstance().getChannel().queryRealNameStatus(activity, callback);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        SdkInitializer.getInstance().getChannel().initMissOrderManager(context, handler);
    }

    public static void queryMissOrderResult(String roleId) {
        SdkInitializer.getInstance().getChannel().reportGameStart(roleId);
    }

    public static void reportOrderComplete(List<String> orders, boolean success) {
        SdkInitializer.getInstance().getChannel().uploadMissOrders(orders, success);
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoHolder.getInstance().addCallback(callback);
    }

    public static void authenticate(Activity activity, String appId, AuthenticCallback callback) {
        AuthClient.getInstance().authenticate(callback, activity, appId);
    }
}
