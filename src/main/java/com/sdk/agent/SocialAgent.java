package com.sdk.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import platform.api.callback.ResultCallback;
import platform.api.callback.ResultHolder;

/**
 * 社交代理 (微信等) 的基类: SocialAgentHub 按配置中的类名加载子类, init 完成后回调 Runnable 即加入代理列表。
 * 生命周期方法默认为空, 子类按需覆盖。
 */
public abstract class SocialAgent {

    public abstract void init(Context context, Runnable onInited);

    public abstract int getType();

    public abstract boolean isInited();

    public abstract boolean isLogined();

    public abstract boolean isSupport();

    public abstract void login(ResultCallback callback);

    public void login(int loginType, ResultCallback callback) {
        login(callback);
    }

    public abstract void logout();

    public abstract ResultHolder getLoginResult();

    public abstract ResultHolder getUserInfo();

    public abstract void share(HashMap<String, String> params, ResultCallback callback);

    public void updateUserInfo(ResultCallback callback) {
        callback.onResult(getUserInfo());
    }

    public void updateUserInfo(ResultCallback callback, int debugLevel) {
        updateUserInfo(callback);
    }

    public void setUserInfo(HashMap<String, String> userInfo) {
    }

    public void invite(HashMap<String, String> params, ResultCallback callback) {
    }

    public Boolean inviteEnable() {
        return Boolean.FALSE;
    }

    public void askPeopleForSomething(int callbackId, String[] message, String tag, String feedType, ResultCallback callback) {
    }

    public void launchMiniProgram(String userName, String page) {
    }

    public void openApplication() {
    }

    public void openWxCustomer(String corpId, String url, ResultCallback callback) {
        callback.onResult(null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onCreate(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
