package com.sdk.agent.wechat;

import android.content.Context;

import com.sdk.agent.SocialAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.lifecycle.deeplink.AdEvent;

import platform.api.callback.ResultCallback;
import platform.api.callback.ResultHolder;

/**
 * Stand-in for a WeChat-style social SDK agent (type 1): no WeChat app or server exists here. Sign-in answers
 * from the user info that the caller gave (setUserInfo); share answers with the shared parameters; customer
 * service answers with the corp id and address it was given (under the keys the facade reads: decoder tokens);
 * a mini program's launch answers the game (event 22) with its user name and page; nothing is sent anywhere.
 */
public class WeChatAgent extends SocialAgent {

    private boolean inited;
    private boolean logined;
    private final HashMap<String, String> userInfo = new HashMap<>();

    @Override
    public void init(Context context, Runnable onInited) {
        inited = true;
        onInited.run();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isLogined() {
        return logined;
    }

    @Override
    public boolean isSupport() {
        return inited;
    }

    @Override
    public void login(ResultCallback callback) {
        logined = true;
        callback.onResult(getLoginResult());
    }

    @Override
    public void logout() {
        logined = false;
    }

    @Override
    public ResultHolder getLoginResult() {
        return logined ? getUserInfo() : null;
    }

    @Override
    public ResultHolder getUserInfo() {
        ResultHolder holder = new ResultHolder();
        for (String key : userInfo.keySet()) {
            holder.put(key, userInfo.get(key));
        }
        return holder;
    }

    @Override
    public void setUserInfo(HashMap<String, String> info) {
        userInfo.putAll(info);
    }

    @Override
    public void openWxCustomer(String corpId, String url, ResultCallback callback) {
        callback.onResult(new ResultHolder().put("StringDecoder2_125", corpId).put("StringDecoder_84", url));
    }

    @Override
    public void launchMiniProgram(String userName, String page) {
        EventBus.getDefault().post(new AdEvent(22, userName, page));
    }

    @Override
    public void share(HashMap<String, String> params, ResultCallback callback) {
        ResultHolder holder = new ResultHolder();
        for (String key : params.keySet()) {
            holder.put(key, params.get(key));
        }
        callback.onResult(holder);
    }
}
