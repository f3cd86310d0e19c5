/*
 * Bridges a Unity game to a native account, ad, payment and analytics layer. Most public methods
 * are called by the game and forward to the AccountListener singleton, either directly or after a
 * hop to the main thread through MainThreadRunner. Results come back as greenrobot EventBus posts
 * (AdEvent, SettingsRecord or plain strings). The @Subscribe handlers route these to the
 * *CallUnity methods, which build a text payload and hand it to UnityPlayer.UnitySendMessage.
 * Lifecycle callbacks are mirrored into ActivityLifecycleDelegate, and onCreate must run init()
 * before the key, pause and resume overrides read gameManager. Pay results are also kept in three
 * in-memory lists that the game reads back and clears.
 */
package com.game.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.base.text.codec.StringDecoder;
import app.common.base.text.codec.StringDecoder2;
import app.lifecycle.deeplink.ActivityLifecycleDelegate;
import app.lifecycle.deeplink.SettingsRecord;
import app.lifecycle.deeplink.AdEvent;
import app.lifecycle.deeplink.AccountListener;
import app.asset.loader.MainThreadRunner;
import app.asset.loader.PayloadEncoder;
import app.asset.loader.LogHelper;
import app.registry.ComponentRegistry;
import app.toast.DensityUtil;
import app.config.remote.SplashAdHelper;
import app.bridge.context.ContextBridge;
import app.cache.registry.StringDecoder3;
import app.cache.registry.services.CachedRecord;
import app.cache.registry.services.FallbackNativeView;

/**
 * The activity is a LifecycleOwner only through gameLifecycle, so init() can register
 * AccountListener as an observer of that delegate's Lifecycle. The many thin wrappers below are
 * the surface the game calls into. Their return values and side effects come entirely from
 * AccountListener, so changing a signature here changes what the game side can reach.
 */
public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Built in the field initializer with this activity, so it exists before onCreate. Every
     * lifecycle override forwards to it, and getLifecycle() returns its Lifecycle, so the order of
     * those forwards decides what observers see.
     */
    public ActivityLifecycleDelegate gameLifecycle = new ActivityLifecycleDelegate(this);
    /**
     * Log tag for this class. Its text comes from StringDecoder, and the same call also builds the
     * prefix that GetLostTradeIdList logs.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, 83);
    /**
     * Holds the retCode values that PayResultCallUnity records for its first payType branch.
     * GetPayList copies it and ClearPayList removes one matching value. Nothing persists it, so
     * each new activity instance starts with it empty.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Entries are param_1 joined to retCode by a fixed string, appended by PayResultCallUnity in
     * the same branch as payList. ClearTradeIdList matches them by substring.
     */
    public ArrayList<String> tradeList = new ArrayList<>();//支付但是未回复的订单列表
    /**
     * Same entries as tradeList with retMsg appended after retCode. This list is cleared
     * separately through ClearTradeInfoList, so it and tradeList only stay in step if the game
     * clears both.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();//支付但是未回复的订单列表
    /**
     * Set in init() to the AccountListener singleton and null before that. onKeyDown, onKeyUp,
     * onPause, onResume and isExistModule dereference it without a check, so they depend on
     * onCreate having run init().
     */
    public AccountListener gameManager;

    /**
     * The two fields below are state for the hidden tap counter in test(). clickStartTime is the
     * time of the first tap in the current two-second window, not of the latest tap.
     */
    private long clickStartTime;
    private int clickTime;

    /**
     * The TJ* methods forward analytics calls unchanged to AccountListener. Overloads near the end
     * of the class take the amounts as strings or JSON and convert them first.
     */
    public void TJBonus(double value, int origin) {
        AccountListener.getInstance().bonus(value, origin);
    }

    public void TJBuy(String item, int itemcount, double priceInVirtualCurrency) {
        AccountListener.getInstance().buy(item, itemcount, priceInVirtualCurrency);
    }

    public void TJChargeResult(String orderId) {
        AccountListener.getInstance().TJChargeResult(orderId);
    }

    public void TJCustomEvent(String paramString) {
        AccountListener.getInstance().TJCustomEvent(paramString);
    }

    public void TJEventValue(String customEventName, HashMap<String, String> eventValue, int eventId) {
        AccountListener.getInstance().TJEventValue(customEventName, eventValue, eventId);
    }

    public void TJPay(double cash, double coin, int origin) {
        AccountListener.getInstance().TJPay(cash, coin, origin);
    }

    public void TJPayAndBuy(double money, String item, int itemcount, double priceInVirtualCurrency, int origin) {
        AccountListener.getInstance().TJPayAndBuy(money, item, itemcount, priceInVirtualCurrency, origin);
    }

    /**
     * The pay type is read from AccountListener.getDefaultPayType() when this runs. The report
     * therefore carries whatever default is current at that moment, not a type passed in by the
     * caller.
     */
    public void TJPayCharge(String amount, int virtualCurrencyAmount, int chargeReason) {
        AccountListener.getInstance().reportPayResult(amount, AccountListener.getInstance().getDefaultPayType(), virtualCurrencyAmount, chargeReason);
    }

    public void TJProfileSignIn(String account, String level) {
        AccountListener.getInstance().profileSignIn(account, level);
    }

    //帐号注销接口
    public void TJProfileSignOff() {
        AccountListener.getInstance().profileSignOff();
    }

    //道具使用接口
    public void TJUse(String item, int itemcount, double priceInVirtualCurrency) {
        AccountListener.getInstance().use(item, itemcount, priceInVirtualCurrency);
    }

    /**
     * Reached from event code 28. Because of the "" + s concatenation, a null s reaches Unity as
     * the text "null" rather than as null.
     */
    public void accountLevelUnity(String s) {
        LogHelper.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 62) + s);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 141),
                StringDecoder2.decode(new byte[]{}, 169), "" + s);
    }

    /**
     * EventBus delivers this on the main thread. Level 0 counts as a click and sends only the key.
     * Level 3 is a result unless the category equals a fixed StringDecoder value; mode 0 means
     * success and any other mode failure, so level 3 with mode 5 calls AdResultCall(false, ...).
     * Every other level is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(SettingsRecord adObject) {
        if (adObject != null) {
            String id = adObject.getKey();
            String type = adObject.getCategory();
            int code = adObject.getMode();
            LogHelper.info(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 200) + adObject.getLevel() + StringDecoder.decode(new byte[]{}, 38)
                    + id);
            if (adObject.getLevel() == 0) {
                AdClickedCall(id);
            } else if (adObject.getLevel() == 3) {
                if (!type.equals(StringDecoder.decode(new byte[]{}, 48))) {
                    LogHelper.info(StringDecoder2.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 118) + code);
                    if (code == 0) {
                        AdResultCall(true, adObject);
                    } else {
                        AdResultCall(false, adObject);
                    }
                }
            }
        }
    }

    //是否存在游戏模块的方法
    public boolean isExistModule(String cmd) {
        // Throws NullPointerException if the game calls it before init() has set gameManager.
        return gameManager.isExistModule(cmd);
    }

    /**
     * Dispatch table from AdEvent.getCode() to the *CallUnity methods, run on the main thread.
     * Arguments are read by position and cast, so whoever posts must use exactly the order and
     * types each case casts to. For example, login posts new AdEvent(0, isSuc) and case 0 reads
     * args[0] as a boolean. A mismatch raises ClassCastException inside the delivery. Codes 10 and
     * 19, and any code above 28, reach default and are dropped. Cases 1 and 2 share one handler,
     * so getUserInfo and loginAndGetUserInfo reach Unity the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AdEvent adEvent) {
        if (adEvent != null) {
            Object[] adObject = adEvent.getArgs();
            switch (adEvent.getCode()) {
                case 0:
                    loginResultCallUnity((boolean) adObject[0]);
                    break;
                case 1:
                case 2:
                    getUserInfoResultCallUnity((boolean) adObject[0], (String) adObject[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((boolean) adObject[0]);
                    break;
                case 4:
                    requestGameParamCallUnity((String) adObject[0], (int) adObject[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((int) adObject[0], (int) adObject[1], (String) adObject[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((int) adObject[0], (String) adObject[1], (String) adObject[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((int) adObject[0], (String) adObject[1], (String) adObject[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    PayResultCallUnity((String) adObject[0], (int) adObject[1], (String) adObject[2], (String) adObject[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((int) adObject[0], (String) adObject[1], (String) adObject[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) adObject[0], (String) adObject[1], (String) adObject[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((int) adObject[0], (String) adObject[1], (String) adObject[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) adObject[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20:
                    onAdStart((boolean) adObject[0], (String) adObject[1]);
                    break;
                case 21:
                    msgAdResultCall((String) adObject[0]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) adObject[0], (int) adObject[1], (String) adObject[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) adObject[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) adObject[0], (String) adObject[1]);
                    break;
                case 27:
                    questionnaireUnity((boolean) adObject[0]);
                    break;
                case 28:
                    accountLevelUnity((String) adObject[0]);
                    break;
                default:
                    break;
            }
        }
    }

    // 广告点击事件回调
    public void AdClickedCall(String id) {
        // The raw ad key from SettingsRecord.getKey() is the whole message body, with no wrapping
        // or result flag.
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 41),
                StringDecoder2.decode(new byte[]{}, 120), id);
    }

    // 广告关闭事件回调
    public void AdResultCall(boolean result, SettingsRecord adObject) {
        // Sends two messages to Unity. The first is a String.format of key, result, version,
        // title, summary, description, extra and enabled, in that order; format arguments beyond
        // the placeholders are ignored, and a placeholder with no argument throws
        // MissingFormatArgumentException. The second sends adObject.toString() to another target,
        // so Unity gets both a formatted summary and the record's own text.
        String msg = String.format(StringDecoder2.decode(new byte[]{}, 221),
                adObject.getKey(), result, adObject.getVersion(), adObject.getTitle(), adObject.getSummary(), adObject.getDescription(), adObject.getExtra(), adObject.getEnabled());
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 237), msg);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 43), adObject.toString());
    }

    /**
     * The answer comes from AccountListener each call; nothing is cached here.
     */
    public boolean CDKeyIsSupport() {
        return AccountListener.getInstance().CDKeyIsSupport();
    }

    //清除支付完成的订单
    public void ClearPayList(int sdkType) {
        // Removes only the first entry equal to sdkType, then stops, so duplicates need one call
        // each. The Integer is unboxed, so the comparison is numeric. For example, [3, 5, 3] with
        // 3 becomes [5, 3]. With no match the list is unchanged.
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == sdkType) {
                payList.remove(i);
                break;
            }
        }
    }

    //清除支付完成的订单
    public void ClearTradeIdList(String sdkType) {
        // Matching uses contains, so a shorter argument can hit a longer entry. For example, with
        // entries "order12…" then "order1…", the argument "order1" removes the first entry,
        // because it also contains "order1". Only one entry, the first match in list order, is
        // removed per call.
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(sdkType)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * Same first-substring-match removal as ClearTradeIdList, applied only to tradeInfoList.
     * Clearing one list never touches the other.
     */
    public void ClearTradeInfoList(String sdkType) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(sdkType)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    //获取上次支付的数据
    public String[] GetLostTradeIdList() {
        // Copies into a new array, so the caller gets a snapshot that later adds and clears don't
        // change. Each entry is also written to the error log. An empty list yields a zero-length
        // array.
        String[] stringArray = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 83) + tradeList.get(i));
            stringArray[i] = tradeList.get(i);
        }
        return stringArray;
    }

    /**
     * Same snapshot copy as GetLostTradeIdList, without logging.
     */
    public String[] GetLostTradeInfoList() {
        String[] stringArray = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            stringArray[i] = tradeInfoList.get(i);
        }
        return stringArray;
    }

    //获取所有完成支付的订单
    public int[] GetPayList() {
        // Unboxes each Integer into a fresh int[]. An empty payList yields an empty array.
        int[] intArray = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            intArray[i] = payList.get(i);
        }
        return intArray;
    }

    //开始游戏推广
    public void OpenWebGLGame(String url) {
        // Forwards the URL unchanged and returns at once; whatever AccountListener does with it
        // happens there.
        AccountListener.getInstance().OpenWebGLGame(url);
    }

    //支付结果信息回调Unity
    public void PayResultCallUnity(String payType, int retCode, String retMsg, String param_1) {
        // Reached from event code 11. param_2 starts as a fixed default. If payType equals the
        // first StringDecoder value, retCode is recorded in all three lists and param_2 becomes
        // retCode, a separator and retMsg. Two other payTypes build the same shape with other
        // separators but record nothing. An unmatched payType keeps the default. In all cases
        // param_1 is appended after one more separator and the result is sent. A null payType
        // throws NullPointerException at the first equals.
        String param_2 = StringDecoder.decode(new byte[]{}, 127);
        if (payType.equals(StringDecoder.decode(new byte[]{}, 85))) {
            payList.add(retCode);
            tradeList.add(param_1 + StringDecoder2.decode(new byte[]{}, 148) + retCode);
            tradeInfoList.add(param_1 + StringDecoder.decode(new byte[]{}, 93) + retCode + StringDecoder2.decode(new byte[]{}, 23) + retMsg);
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 213) + param_1 + StringDecoder2.decode(new byte[]{}, 186) + retCode + StringDecoder.decode(new byte[]{}, 110) + retMsg);
            param_2 = retCode + StringDecoder.decode(new byte[]{}, 183) + retMsg;
        } else if (payType.equals(StringDecoder2.decode(new byte[]{}, 23))) {

            param_2 = retCode + StringDecoder.decode(new byte[]{}, 1) + retMsg;
        } else if (payType.equals(StringDecoder2.decode(new byte[]{}, 204))) {

            param_2 = retCode + StringDecoder2.decode(new byte[]{}, 140) + retMsg;
        }
        param_2 += StringDecoder.decode(new byte[]{}, 9) + param_1;
        Log.e(TAG, StringDecoder2.decode(new byte[]{}, 203) + param_2);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 245), param_2);
    }

    /**
     * The exit call runs on the main thread via MainThreadRunner, not on the caller's thread.
     */
    public void applicationExit() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().applicationExit();
            }
        });
    }

    //认证回调信息返还到Unity
    public void authCertifyCallUnity(String certifyInfo) {
        // Reached from event code 24. For non-empty input, retCode starts at 1 and age at 0. When
        // the top-level JSON yields retCode 0 and has the result field, that field goes through
        // PayloadEncoder.decode and is parsed as JSON to read the age. A null or empty certifyInfo
        // skips all parsing and sends the last form, which has neither retCode nor age.
        LogHelper.debugMessage(TAG, certifyInfo);
        if (!TextUtils.isEmpty(certifyInfo)) {
            int retCode = 1;
            int age = 0;
            boolean parsed = false;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(certifyInfo);
                    if (jsonObject.has(StringDecoder.decode(new byte[]{}, 21))) {
                        retCode = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 244));
                        if (retCode == 0 && jsonObject.has(StringDecoder2.decode(new byte[]{}, 133))) {
                            String result = PayloadEncoder.decode(jsonObject.getString(StringDecoder2.decode(new byte[]{}, 215)));
                            JSONObject resultObj = new JSONObject(result);
                            if (resultObj.has(StringDecoder2.decode(new byte[]{}, 14))) {
                                age = resultObj.getInt(StringDecoder.decode(new byte[]{}, 220));
                            }
                        }
                    }
                    // Set only after every read succeeded. A JSONException part-way leaves it
                    // false, so the fallback message still carries any retCode already read (for
                    // example 0), but with age "0".
                    parsed = true;
                } catch (JSONException e) {
                    LogHelper.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 208));
                }
            } catch (Throwable e) {
                // 其它异常也先通知Unity，再继续抛出
                com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 219), retCode + StringDecoder.decode(new byte[]{}, 77) + certifyInfo + StringDecoder2.decode(new byte[]{}, 22) + "0");
                // Precise rethrow: this compiles without a throws clause because the inner catch
                // already handles the JSONException the block can raise. The message above reports
                // age "0" before the error propagates.
                throw e;
            }
            if (parsed) {
                com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{},
                        239), retCode + StringDecoder2.decode(new byte[]{}, 88) + certifyInfo + StringDecoder.decode(new byte[]{}, 244) + age);
            } else {
                com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 210), retCode + StringDecoder.decode(new byte[]{}, 172) + certifyInfo + StringDecoder.decode(new byte[]{}, 119) + "0");
            }
            return;
        }
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 85) + certifyInfo + StringDecoder.decode(new byte[]{}, 25));
    }

    //SDK是否支持实名认证
    public int authState() {
        // Returns the SDK's value as is; this class attaches no meaning to particular numbers.
        return AccountListener.getInstance().authState();
    }

    //金币提现奖励
    public void cashMoney(int type, String taskId, String resultCode, float money, int ccode) {
        // Passes all five values through in the same order.
        AccountListener.getInstance().cashMoney(type, taskId, resultCode, money, ccode);
    }

    //实名认证
    public void certification(String openId, String userName) {
        AccountListener.getInstance().certification(openId, userName);
    }

    /**
     * Declares the reflection exceptions because AccountListener.checkHasCutout does, so a failure
     * reaches the calling game code rather than being caught here.
     */
    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return AccountListener.getInstance().checkHasCutout();
    }

    //验证订单支持（内购）
    public void checkOrderId(String id) {
        // Forwards the id; no local list is updated, unlike PayResultCallUnity.
        AccountListener.getInstance().checkOrderId(id);
    }

    //关闭账号中心
    public void closeAccount() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().closeAccount();
            }
        });
    }

    //close ad
    public void closeAd(String type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().closeAd(type);
            }
        });
    }

    //关闭轮播框
    public void closeAutoPos(String adId) {
        AccountListener.getInstance().closeAutoPos(adId);
    }

    //关闭游戏内消息
    public void closeMSGAD(String msgType) {
        AccountListener.getInstance().closeMSGAD(msgType);
    }

    //领取补发订单
    public String consumePayOrder(String orderNo) {
        return AccountListener.getInstance().consumePayOrder(orderNo);
    }

    //冷开屏回调信息返还到Unity
    public void coolSplashCallUnity(String ecpm, String clickid) {
        LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 143) + ecpm + StringDecoder.decode(new byte[]{}, 200) + clickid);
        // Reached from event code 25. ecpm and clickid are joined by a fixed separator and sent as
        // one string, so Unity must split on that separator to recover them.
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 16), ecpm +
                StringDecoder2.decode(new byte[]{}, 128) + clickid);
    }

    //debug
    public void d(String tag, String message) {
        // Forwards debug logging to AccountListener instead of calling android.util.Log directly.
        AccountListener.getInstance().d(tag, message);
    }

    /**
     * Forwards the URL unchanged.
     */
    public void downloadApp(String url) {
        AccountListener.getInstance().downloadApp(url);
    }

    /**
     * Handles plain string events on the main thread. Three markers are tested in order and the
     * first match wins. The string is split with String.split, which treats its argument as a
     * regular expression, and element 1 is taken; an event that splits into fewer than two pieces
     * throws ArrayIndexOutOfBoundsException. The second and third branches prefix that piece with
     * a fixed string. A null or empty event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if (!TextUtils.isEmpty(event) && event.contains(StringDecoder2.decode(new byte[]{}, 235))) {
            String aa[] = event.split(StringDecoder.decode(new byte[]{}, 208));
            String info = aa[1];
            com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 248), info);
        } else if (!TextUtils.isEmpty(event) && event.contains(StringDecoder.decode(new byte[]{}, 92))) {
            String aa[] = event.split(StringDecoder2.decode(new byte[]{}, 31));
            String info = aa[1];
            com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 165) + info);
        } else if (!TextUtils.isEmpty(event) && event.contains(StringDecoder2.decode(new byte[]{}, 84))) {
            String aa[] = event.split(StringDecoder.decode(new byte[]{}, 14));
            String info = aa[1];
            com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 74), StringDecoder2.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 252) + info);
        }

    }

    //游戏内暴光
    public void exposure(String url, String title) {
        // Forwards url and title in that order.
        AccountListener.getInstance().exposure(url, title);
    }

    //onFailLevel
    public void failLevel(String levelid, String failer) {
        // failLevel, finishLevel and startLevel all forward through MainThreadRunner, so level
        // reports reach AccountListener on the main thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().failLevel(levelid, failer);
            }
        });
    }

    //onFinishLevel
    public void finishLevel(String level_id, String reason) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().finishLevel(level_id, reason);
            }
        });
    }

    //上报节假日数据
    public void gameHolidays() {
        AccountListener.getInstance().gameHolidays();
    }

    //系统绑定操作
    public void gameSystemBind(String _backData, String _wxAppid, String _wxAppName, String _wxBaseUrl, String _wxPkg, int _channel) {
        // Passes the six values through in the same order.
        AccountListener.getInstance().gameSystemBind(_backData, _wxAppid, _wxAppName, _wxBaseUrl, _wxPkg,
                _channel);
    }

    /**
     * Sends code 1001 with the caller's old open id. gameSystemRegister and the 11-argument
     * gameSystemLogin send the same code with "" in that position, and gameSystemQuery sends 1002
     * with the same argument list.
     */
    public void gameSystemLogin(String _oldOpenId, String _openId, String _nickName, String _icon,
                                int _gender, int _age, int _order, int _macthType, HashMap<String, String> _url, String _link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1001, _oldOpenId, _openId, _nickName, _icon,
                _gender, _age, _order, _macthType, _url, _link, _param, _lsn);
    }

    /**
     * Same argument list as gameSystemLogin above, but with code 1002.
     */
    public void gameSystemQuery(String _oldOpenId, String _openId, String _nickName, String _icon,
                                int _gender, int _age, int _order, int _macthType, HashMap<String, String> _url, String _link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1002, _oldOpenId, _openId, _nickName, _icon,
                _gender, _age, _order, _macthType, _url, _link, _param, _lsn);
    }

    /**
     * Same as gameSystemLogin except the old open id is fixed to "".
     */
    public void gameSystemRegister(String _openId, String _nickName, String _icon, int _gender, int _age,
                                   int _order, int _macthType, HashMap<String, String> _url, String _link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1001, "", _openId, _nickName, _icon, _gender, _age,
                _order, _macthType, _url, _link, _param, _lsn);
    }

    /**
     * Always tags the report with code 2001. A later overload takes the rate as a String instead
     * of a map.
     */
    public void gameSystemReport(String _backData, int _strategy, int _gameStrategy, int _movId,
                                 HashMap<String, String> _gameRate, String _backUrl, String _token) {
        AccountListener.getInstance().gameSystemReport(2001, _backData, _strategy, _gameStrategy,
                _movId, _gameRate, _backUrl, _token);
    }

    /**
     * Requests the level only; this method returns nothing. The handler for event code 28 forwards
     * a level string to Unity through accountLevelUnity.
     */
    public void getAccountLevel() {
        AccountListener.getInstance().getAccountLevel();
    }

    public String getAdPositionParam(String s, String param) {
        return AccountListener.getInstance().getAdPositionParam(s, param);
    }

    public String getAndroidId() {
        return AccountListener.getInstance().getAndroidId();
    }

    //获取游戏id
    public String getAppKey() {
        return AccountListener.getInstance().getAppKey();
    }

    //获取应用的名称
    public String getAppName() {
        return AccountListener.getInstance().getAppName();
    }

    public String getAppid() {
        return AccountListener.getInstance().getAppid();
    }

    public String getAssetsFileData(String vars) {
        return AccountListener.getInstance().getAssetsFileData(vars);
    }

    //闪屏审核用
    public boolean getAuditSwitch() {
        return AccountListener.getInstance().getAuditSwitch();
    }

    //广告参数用于计数
    public String getAutoNodeInfo() {
        return AccountListener.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String ad) {
        return AccountListener.getInstance().getBannerHeight(ad);
    }

    public void getBlackConfig(String s) {
        AccountListener.getInstance().getBlackConfig(s);
    }

    public int getButtonType(int level) {
        return AccountListener.getInstance().getButtonType(level);
    }

    public String getBuyChannel() {
        return AccountListener.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return AccountListener.getInstance().getBuyUserId();
    }

    //获取上报数据CLsn
    public String getCLsn() {
        return AccountListener.getInstance().getCLsn();
    }

    //提现
    public void getCashConfig() {
        AccountListener.getInstance().getCashConfig();
    }

    //获取马甲名
    public String getChannel() {
        return AccountListener.getInstance().getChannel();
    }

    //获取ChargeStatus
    public int getChargeStatus() {
        return AccountListener.getInstance().getChargeStatus();
    }

    public void getChatList() {
        AccountListener.getInstance().getChatList();
    }

    public String getCity() {
        return AccountListener.getInstance().getCity();
    }

    public String getConfigValue(String s) {
        return AccountListener.getInstance().getConfigValue(s);
    }

    public String getConfigVigameValue(String s) {
        return AccountListener.getInstance().getConfigVigameValue(s);
    }

    public boolean getConsumeOrderSwitch() {
        return AccountListener.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return AccountListener.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String configName) {
        return AccountListener.getInstance().getCustomSwitch(configName);
    }

    public String getDefaultFeeInfo() {
        return AccountListener.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int itemId) {
        return AccountListener.getInstance().getDefaultFeeItem(itemId);
    }

    public int getDefaultPayType() {
        return AccountListener.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String userId) {
        AccountListener.getInstance().getDhmInfo(userId);
    }

    public String getDnid() {
        return AccountListener.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return AccountListener.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int index) {
        return AccountListener.getInstance().getFeeInfoByType(index);
    }

    public String getFeeItemByTypeAndId(int index, int itemId) {
        return AccountListener.getInstance().getFeeItemByTypeAndId(index, itemId);
    }

    //公告请求
    public void getGameNoticeConfig() {
        AccountListener.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int type) {
        return AccountListener.getInstance().getGiftCtrlFlagUse(type);
    }

    public void getHbGroupMsg(int taskType, String taskId) {
        AccountListener.getInstance().getHbGroupMsg(taskType, taskId);
    }

    public int getHideAdFlag() {
        return AccountListener.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String platformId, String code) {
        return AccountListener.getInstance().getHostUrl(platformId, code);
    }

    //获取imei码
    public String getImei() {
        return AccountListener.getInstance().getImei();
    }

    public String getImsi() {
        return AccountListener.getInstance().getImsi();
    }

    //获取积分数据
    public void getIntegralData() {
        AccountListener.getInstance().getIntegralData();
    }

    //获取邀请业绩
    public void getInviteDevoteList(int isloadmore, int limit) {
        AccountListener.getInstance().getInviteDevoteList(isloadmore, limit);
    }

    //提现记录
    public void getInviteDrawList(int isloadmore, int limit) {
        AccountListener.getInstance().getInviteDrawList(isloadmore, limit);
    }

    //获取用户信息
    public void getInviteInfo() {
        AccountListener.getInstance().getInviteInfo();
    }

    public String getIp() {
        return AccountListener.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return AccountListener.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return AccountListener.getInstance().getKeyEnable();
    }

    public String getLaunchOption() {
        return AccountListener.getInstance().getLaunchOption();
    }

    //获取生命周期
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the delegate's Lifecycle. init() adds gameManager as an observer to it, so
        // observers follow the states that the overrides below push into gameLifecycle.
        return gameLifecycle.getLifecycle();
    }

    //公告请求
    public void getLoginNoticeConfig() {
        AccountListener.getInstance().getLoginNoticeConfig();
    }

    //获取丢失订单列表
    public void getLostOrderData() {
        AccountListener.getInstance().getLostOrderData();
    }

    //获取丢失的内购订单
    public void getLostOrderDataV3() {
        AccountListener.getInstance().getLostOrderDataV3();
    }

    //获取上报数据Lsn
    public String getLsn() {
        return AccountListener.getInstance().getLsn();
    }

    //邮箱配置信息
    public void getMailConfig(String s) {
        AccountListener.getInstance().getMailConfig(s);
    }

    public int getMarketType() {
        return AccountListener.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return AccountListener.getInstance().getMusicVolume();
    }

    public String getNativeData(String name) {
        return AccountListener.getInstance().getNativeData(name);
    }

    public int getNetState() {
        return AccountListener.getInstance().getNetState();
    }

    public String getOaid() {
        return AccountListener.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return AccountListener.getInstance().getOpenGLVersion();
    }

    //查询订单
    public void getOrderData(String productId) {
        AccountListener.getInstance().getOrderData(productId);
    }

    //查询订单
    public void getOrderDataV3(String orderData) {
        AccountListener.getInstance().getOrderDataV3(orderData);
    }

    public String getPkgName() {
        return AccountListener.getInstance().getPkgName();
    }

    public String getPrjid() {
        return AccountListener.getInstance().getPrjid();
    }

    public void getProdouctData() {
        AccountListener.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        AccountListener.getInstance().getProdouctDataV3();
    }

    //获取答题结果状态
    public int getQuestionResState() {
        return AccountListener.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        AccountListener.getInstance().getQuestionWinConfig();
    }

    //获取红包开关
    public String getRedPacketSwitch() {
        return AccountListener.getInstance().getRedPacketSwitch();
    }

    //获取角色信息
    public void getReportUserData() {
        AccountListener.getInstance().getReportUserData();
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return AccountListener.getInstance().getScreenSafeRect();
    }

    public String getSignature() {
        return AccountListener.getInstance().getSignature();
    }

    public String getSubChannel() {
        return AccountListener.getInstance().getSubChannel();
    }

    //获取一键问卷
    public int getSurveyResState() {
        return AccountListener.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        AccountListener.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        AccountListener.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return AccountListener.getInstance().getTasksActvitys();
    }

    //获取补发订单
    public String getUnshippedOrderList() {
        return AccountListener.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        AccountListener.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return AccountListener.getInstance().getUpdateInfo();
    }

    //获取游戏中的用户数据
    public void getUserInfo(int isSignInGame) {
        // The callback posts AdEvent code 1 with isSuc and data. EventBus then runs
        // getUserInfoResultCallUnity on the main thread, whichever thread the callback arrived on.
        AccountListener.getInstance().getUserInfo(isSignInGame, (isSuc, data) -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent(1, isSuc, data));
        });
    }

    /**
     * Appends one of two fixed suffixes depending on isSuc. A null data becomes the text "null"
     * through concatenation.
     */
    public void getUserInfoResultCallUnity(boolean isSuc, String data) {
        String s = "";

        if (isSuc) {
            s = data + StringDecoder.decode(new byte[]{}, 108);
        } else {
            s = data + StringDecoder.decode(new byte[]{}, 10);
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{}, 51) + s);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 170), s);
    }

    public void getUserSysInfo(String name) {
        AccountListener.getInstance().getUserSysInfo(name);
    }

    //获取用户识别码
    public String getUuid() {
        return AccountListener.getInstance().getUuid();
    }

    public void getVerForNet() {
        AccountListener.getInstance().getVerForNet();
    }

    public String getVerName() {
        return AccountListener.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return AccountListener.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int isSignInGame) {
        AccountListener.getInstance().getWeChatInfo(isSignInGame);
    }

    public String getWifiSSID() {
        return AccountListener.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return AccountListener.getInstance().getXyxConfigString();
    }

    //获取权限
    public boolean grantedPermission(String child) {
        return AccountListener.getInstance().grantedPermission(child);
    }

    public void hideUpdateWin() {
        AccountListener.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String cardNo) {
        return AccountListener.getInstance().identityCardVerification(cardNo);
    }

    //游戏初始化
    public void init() {
        //事件监听
        ComponentRegistry.instance().register(this);
        // Registration with ComponentRegistry comes first, above. initContext then runs before
        // addObserver, so any lifecycle callback the observer gets already has this activity as
        // its context. Called once from onCreate; calling it again would add the same observer
        // again.
        gameManager = AccountListener.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    /**
     * Forwards the flag unchanged.
     */
    public void initGameConfig(int isHotFixGame) {
        AccountListener.getInstance().initGameConfig(isHotFixGame);
    }

    public void inviteADReport(int adType) {
        AccountListener.getInstance().inviteADReport(adType);
    }

    public void inviteBindWX(final String nickName, final String icon, final String levelInvite, final String openId) {
        AccountListener.getInstance().inviteBindWX(nickName, icon, levelInvite, openId);
    }

    //排行榜
    public void inviteGetRankInfo() {
        AccountListener.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        AccountListener.getInstance().inviteLogin();
    }

    public void invitePassReport(int passNum) {
        AccountListener.getInstance().invitePassReport(passNum);
    }

    public void inviteShare() {
        AccountListener.getInstance().inviteShare();
    }

    public void inviteVisit() {
        AccountListener.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int prefer, float money) {
        AccountListener.getInstance().inviteWithDraw(prefer, money);
    }

    public boolean isAdBeOpenInLevel(String ad, int level) {
        return AccountListener.getInstance().isAdBeOpenInLevel(ad, level);
    }

    public boolean isAdReady(String ad) {
        return AccountListener.getInstance().isAdReady(ad);
    }

    public boolean isAdTypeExist(String type) {
        return AccountListener.getInstance().isAdTypeExist(type);
    }

    public boolean isBillingPointExist(String billingPoint) {
        return AccountListener.getInstance().isBillingPointExist(billingPoint);
    }

    public boolean isMoreGameBtn() {
        return AccountListener.getInstance().isMoreGameBtn();
    }

    public boolean isPatch() {
        return AccountListener.getInstance().isPatch();
    }

    public boolean isPayReady() {
        return AccountListener.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return AccountListener.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int serviceType) {
        return AccountListener.getInstance().isSupportSocialAgent(serviceType);
    }

    public void kafkaReport(int onlineType, String uuid) {
        AccountListener.getInstance().kafkaReport(onlineType, uuid);
    }

    /**
     * The callback's data is discarded. Only isSuc is posted as AdEvent code 0, so
     * loginResultCallUnity receives a single boolean.
     */
    public void login(int isSignInGame) {
        AccountListener.getInstance().login(isSignInGame, (isSuc, data) -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent(0, isSuc));
        });
    }

    //登录并获取信息
    public void loginAndGetUserInfo(int isSignInGame) {
        // Posts AdEvent code 2 with isSuc and data. The dispatcher treats it exactly like code 1,
        // so Unity cannot tell this path from getUserInfo.
        AccountListener.getInstance().loginAndGetUserInfo(isSignInGame, (isSuc, data) -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent(2, isSuc, data));
        });
    }

    /**
     * Sends one of two fixed strings depending on isSuc. No user data is included.
     */
    public void loginResultCallUnity(boolean isSuc) {
        String s = "";
        if (isSuc) {
            s = StringDecoder2.decode(new byte[]{}, 73);
        } else {
            s = StringDecoder.decode(new byte[]{}, 134);
        }
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 107), s);
    }

    // 消息广告结果回调
    public void msgAdResultCall(String msgType) {
        // Reached from event code 21. Logs at error level and passes msgType through unchanged.
        android.util.Log.e(StringDecoder2.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{},
                231) + msgType);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 245), msgType);
    }

    public String nativeGetConfigString() {
        return AccountListener.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int reward) {
        AccountListener.getInstance().netCashAwardCoins(reward);
    }

    public void netCashBindAL(String name) {
        AccountListener.getInstance().netCashBindAL(name);
    }

    public void netCashBindWX(String name, String icon, String access_token, String openID) {
        AccountListener.getInstance().netCashBindWX(name, icon, access_token, openID);
    }

    public void netCashCustomWithDraw(String param, float money) {
        AccountListener.getInstance().netCashCustomWithDraw(param, money);
    }

    public void netCashEnterWallet() {
        AccountListener.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AccountListener.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String param, String name, float money) {
        AccountListener.getInstance().netCashGetNewWithDraw(param, name, money);
    }

    public void netCashGetPiggly() {
        AccountListener.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        AccountListener.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String param) {
        AccountListener.getInstance().netCashGetRecordRequire(param);
    }

    public void netCashGetRequireWithDraw(String param, String name, int money) {
        AccountListener.getInstance().netCashGetRequireWithDraw(param, name, money);
    }

    public void netCashGetUserInfo(String param, String name) {
        AccountListener.getInstance().netCashGetUserInfo(param, name);
    }

    //调起钱包获取配置
    public void netCashGetWithDrawConfig() {
        AccountListener.getInstance().netCashGetWithDrawConfig();
    }

    /**
     * Supplies a fixed StringDecoder2 value as the first argument of
     * AccountListener.netCashLimitWithdraw. The three-argument overload near the end lets the
     * caller pass it instead.
     */
    public void netCashLimitWithdraw(int type, float money) {
        AccountListener.getInstance().netCashLimitWithdraw(StringDecoder2.decode(new byte[]{}, 92), type, money);
    }

    public void netCashLogin() {
        AccountListener.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int taskType, String adType, int reward) {
        AccountListener.getInstance().netCashQuickAward(taskType, adType, reward);
    }

    public void netCashWXLogin(String name, String icon, String access_token, String openID) {
        AccountListener.getInstance().netCashWXLogin(name, icon, access_token, openID);
    }

    public void netCashWithDrawCoins(String param, int consume, float money) {
        AccountListener.getInstance().netCashWithDrawCoins(param, consume, money);
    }

    //提取金币值
    public void netCashWithdraw(int type, float money) {
        // Same pattern as netCashLimitWithdraw: the first argument is a fixed StringDecoder value.
        // The overload near the end takes it from the caller.
        AccountListener.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{}, 166), type, money);
    }

    /**
     * All five values are captured and forwarded on the main thread. The map is passed as a
     * reference, so changes the caller makes before the posted call runs would be seen.
     */
    public void notifyNotification(int id, String title, long duration, int type, HashMap<String, String> map) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().notifyNotification(id, title, duration, type, map);
            }
        });
    }

    /**
     * super runs first, then the delegate, so the Unity base class handles the result before
     * gameLifecycle does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    // 广告开始信息回调
    public void onAdStart(boolean b, String s) {
        // Reached from event code 20. The boolean becomes "true" or "false", then a fixed
        // separator and s are appended; Unity must split on that separator.
        String a = java.lang.Boolean.toString(b) + StringDecoder.decode(new byte[]{}, 228) + s;
        android.util.Log.e(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 171) + a);
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 12), a);
    }

    /**
     * super.onBackPressed is never called, so the default back action (finishing the activity)
     * does not happen. The press goes only to gameLifecycle.onRestart().
     */
    @Override
    public void onBackPressed() {
        gameLifecycle.onRestart();
    }

    /**
     * The update calls below run after super. They only touch the static fallbackView and
     * cachedRecord on StringDecoder3 when those are non-null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 强制刷新
        FallbackNativeView fallbackView = StringDecoder3.fallbackView;
        if (fallbackView != null) {
            fallbackView.refresh();
        }
        CachedRecord cachedRecord = StringDecoder3.cachedRecord;
        if (cachedRecord != null) {
            cachedRecord.update();
        }
    }

    /**
     * Call order matters. The orientation is set before super.onCreate, with any failure swallowed
     * so startup continues. The tap counter is reset. super then sets up the Unity base activity.
     * EventBus registration and init() come before gameLifecycle.onCreate and test(), so events
     * and gameManager are ready before the delegate and the tap strip start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            setRequestedOrientation(SplashAdHelper.getInstance().orientation());
        } catch (Exception e) {

        }
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only fire
        // between those two points.
        EventBus.getDefault().register(this);
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        // test() calls addContentView, so it must run after super.onCreate has set up the activity
        // window.
        test();

        try {
            // The update checks are wrapped so that an exception from SplashAdHelper does not stop
            // onCreate. The exit callback below is still installed.
            if (SplashAdHelper.getInstance().shouldHideUpdate()) {
                this.hideUpdateWin();
            }

            // setForceUpdate is called only when the flag is true; false leaves AccountListener's
            // current setting alone.
            boolean force = SplashAdHelper.getInstance().shouldForceUpdate();
            if (force) {
                AccountListener.getInstance().setForceUpdate(force);
            }
        } catch (Exception e) {

        }
        //获取退出时候回调
        AccountListener.getInstance().setExitCallBack(new AccountListener.AdStateCallback() {
            @Override
            public void exit() {
                LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 208));
                // mUnityPlayer is the player held by the Unity base activity. Destroying it here
                // is the whole exit action; this callback does not call finish().
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no @Subscribe handler runs once teardown has
        // finished.
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    /**
     * When gameManager reports keys disabled, this returns false without calling super. Neither
     * the Unity base class nor the default activity handling sees the key. onPause clears the flag
     * and onResume restores it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (gameManager.getKeyEnable()) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Same gate as onKeyDown, so key-up events are blocked or passed in the same way.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (gameManager.getKeyEnable()) {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * super runs first so the activity's intent handling happens before the delegate receives the
     * new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    /**
     * onPageEnd and onPageStart both hop to the main thread before reporting.
     */
    public void onPageEnd(String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().onPageStart(pageName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are turned off with second argument 0 when paused. onResume turns them back on with
        // gameManager.isKey() and 600.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported with status 3 and returns without calling
        // super. Only request code 1 reaches the grant evaluation and
        // super.onRequestPermissionsResult.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
        } else {
            if (requestCode == 1) {
                // Below API 23 nothing is sent to Unity for request code 1, though super is still
                // called.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean allOk = true;
                    // Any denied permission makes the result not all-granted. The outcome: all
                    // granted gives 0; denied and shouldShowRequestPermissionRationale false for
                    // permissions[0] gives 1; rationale true gives 2. With an empty permissions
                    // array allOk stays true and status 0 is sent.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            allOk = false;
                        }
                    }

                    if (allOk) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                    } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }

            // super is reached only for request code 1, after Unity has been notified.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //在申请权限result的时候 call back unity 结果值
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int code) {
        // Builds a JSON object with the request code, the status code and an array of one object
        // per permission. Each item is made by joining fixed strings around the permission name
        // and grant value, then parsing the result. grantResults must be at least as long as
        // permissions. Any failure, such as a parse error, is printed and nothing is sent to
        // Unity.
        try {
            JSONObject retContent = new JSONObject();
            JSONArray items = new JSONArray();
            for (int i = 0, size = permissions.length; i < size; i++) {
                String itemStr = StringDecoder.decode(new byte[]{}, 236) + permissions[i]
                        + StringDecoder2.decode(new byte[]{}, 217) + grantResults[i]
                        + StringDecoder2.decode(new byte[]{}, 228);
                JSONObject iteminfo = new JSONObject(itemStr);
                items.put(iteminfo);
            }
            retContent.put(StringDecoder.decode(new byte[]{}, 31), requestCode);
            retContent.put(StringDecoder2.decode(new byte[]{}, 167), code);
            retContent.put(StringDecoder.decode(new byte[]{}, 58), items);
            LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 210) + retContent.toString());
            com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 163), retContent.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores key handling from gameManager.isKey(), passing 600 as the second argument,
        // where onPause passed 0.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        // onWindowFocusChanged is called directly with true, so gameLifecycle.showAdIfAllowed runs
        // on every resume in addition to any focus change the system delivers.
        onWindowFocusChanged(true);
    }

    /**
     * onStart and onStop call super before forwarding, the same order as the other lifecycle
     * overrides.
     */
    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the real focus flag through. onResume also calls this method with true, so the
        // delegate can see true twice in a row.
        gameLifecycle.showAdIfAllowed(hasFocus);
        LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 108));
    }

    //打开活动窗口
    public void openActivityNotice() {
        // The open* calls that touch UI go through MainThreadRunner. The rest, such as openAuth
        // and openAutoPos, call AccountListener on the caller's thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openActivityNotice();
            }
        });

    }

    //打开游戏活动界面
    public void openActivityPage() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openActivityPage();
            }
        });

    }

    //webview页面弹窗
    public void openActivityWeb(String apkurl, String obb) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openActivityWeb(apkurl, obb);
            }
        });

    }

    //目前广告的调用逻辑
    public void openAd(String type) {
        // Only the ad type is sent. The five-argument openAd near the end adds alignment, color,
        // offset and mode.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openAd(type);
            }
        });

    }

    //open appraise
    public void openAppraise() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openAppraise();
            }
        });

    }

    //打开认证
    public void openAuth() {
        AccountListener.getInstance().openAuth();
    }

    //打开轮播窗口
    public void openAutoPos(String adId) {
        AccountListener.getInstance().openAutoPos(adId);
    }

    //打开客服中心
    public void openClientCenter(String account, String type, boolean ispay) {
        AccountListener.getInstance().openClientCenter(account, type, ispay);
    }

    //游戏中心
    public void openDB() {
        AccountListener.getInstance().openDB();
    }

    //打开深链接
    public int openDeepLink(String uri) {
        // Returns AccountListener's int result as is. openZfbDp uses the same call with text read
        // from an asset file.
        return AccountListener.getInstance().openDeepLink(uri);
    }

    //webview页面弹窗
    public void openDialogWeb(String apkurl, String obb) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openDialogWeb(apkurl, obb);
            }
        });

    }

    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openExitGame();
            }
        });

    }

    public void openFeedback() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(String encodeUrl) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The URL is decoded with Uri.decode inside the posted runnable, so the caller
                // passes it still encoded.
                AccountListener.getInstance().openInnerUrl(android.net.Uri.decode(encodeUrl));
            }
        });

    }

    //打开我的积分界面
    public void openIntegralActivity() {
        AccountListener.getInstance().openIntegralActivity();
    }

    //打开应用商店或浏览器
    public void openMarket(String pkg) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openMarket(pkg);
            }
        });

    }

    public void openMarketPlus(String appid, String packages) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openMarketPlus(appid, packages);
            }
        });

    }

    //跳转到小程序
    public void openMiniProgram(String id, String path) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openMiniProgram(id, path);
            }
        });

    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openMoreGame();
            }
        });

    }

    //打开自己定制的界面
    public void openNewIntegralActivity(String path) {
        AccountListener.getInstance().openNewIntegralActivity(path);
    }

    //打开自己定制的界面
    public void openNewIntegralActivityV3(String path) {
        AccountListener.getInstance().openNewIntegralActivityV3(path);
    }

    //打开app的通知管理
    public boolean openNotificationSettings() {
        return AccountListener.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String data) {
        AccountListener.getInstance().openQuestionH5(data);
    }

    //一键问卷
    public void openQuestionnaire(String info) {
        AccountListener.getInstance().openQuestionnaire(info);
    }

    public void openRank() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String data) {
        AccountListener.getInstance().openSurveyH5(data);
    }

    public void openUrl(String url) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    //打开微信客服
    public void openWxCustomer(final String accountId, final String extInfo) {
        // The callback parses data as JSON for two fields. If parsing fails, the fields keep ""
        // (or whatever was read before the error) and the post still happens, so Unity always gets
        // a code 22 reply through openWxCustomerResultCallUnity.
        AccountListener.getInstance().openWxCustomer(accountId, extInfo, (isSuc, data) -> {
            String models = "";
            String type = "";
            try {
                JSONObject js = new JSONObject(data);
                models = js.getString(StringDecoder2.decode(new byte[]{}, 125));
                type = js.getString(StringDecoder.decode(new byte[]{}, 84));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent(22, models, type));
        });
    }

    // 打开微信客服时的回调
    public void openWxCustomerResultCallUnity(String processType, String errorInfo) {
        // processType and errorInfo are joined by one fixed separator, logged, and sent to Unity
        // as a single string.
        StringBuilder builder = new StringBuilder();
        builder.append(processType);
        builder.append(StringDecoder2.decode(new byte[]{}, 124));
        builder.append(errorInfo);
        LogHelper.debug(StringDecoder.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 110) + builder.toString());
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 132), builder.toString());
    }

    //适应分辨率显示，第三个参数未使用
    public void openYsAd(String adId, int alignType, int extra, int offsetX, int offsetY) {
        // The runnable forwards adId, alignType, offsetX and offsetY to AccountListener.openYsAd.
        // The six-argument overload near the end uses openYsAdLimitSize instead.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openYsAd(adId, alignType, offsetX, offsetY);
            }
        });
    }

    //打开zfb深链接
    public int openZfbDp() {
        // Reads an asset file through getAssetsFileData, with a fixed StringDecoder name, and uses
        // its text as the deep link. The return value is whatever openDeepLink returns for that
        // text.
        String fileData = getAssetsFileData(StringDecoder.decode(new byte[]{}, 4));
        return AccountListener.getInstance().openDeepLink(fileData);
    }

    /**
     * The orderPay overloads differ only in which AccountListener.orderPay they reach. Each one
     * runs on the main thread through MainThreadRunner with its captured arguments.
     */
    public void orderPay(int _level) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level);
            }
        });
    }

    /**
     * type, amount, level and extraInfo are captured and forwarded unchanged.
     */
    public void orderPayWithType(int type, int amount, int level, String extraInfo) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPayWithType(type, amount, level, extraInfo);
            }
        });
    }

    //开屏获取包名列表
    public void pullLaunchAppList(String apps) {
        AccountListener.getInstance().pullLaunchAppList(apps);
    }

    public void pvpAdReport(int adType) {
        AccountListener.getInstance().pvpAdReport(adType);
    }

    public void pvpBindWX(String nickName, String icon, String levelInvite) {
        AccountListener.getInstance().pvpBindWX(nickName, icon, levelInvite);
    }

    public void pvpGameStart(String taskId) {
        AccountListener.getInstance().pvpGameStart(taskId);
    }

    public void pvpLogin(String openId, String param, String lsn) {
        AccountListener.getInstance().pvpLogin(openId, param, lsn);
    }

    public void pvpReceiveAward(String msgId) {
        AccountListener.getInstance().pvpReceiveAward(msgId);
    }

    public void pvpTicketReport(int ticketType, int preferCash) {
        AccountListener.getInstance().pvpTicketReport(ticketType, preferCash);
    }

    public void pvpWithDraw(String awardDetail) {
        AccountListener.getInstance().pvpWithDraw(awardDetail);
    }

    //请求结果数据
    public void pvpWithDrawList(int preferCash, int itemType) {
        AccountListener.getInstance().pvpWithDrawList(preferCash, itemType);
    }

    //问卷调查回调信息返还到Unity
    public void questionnaireUnity(boolean isSuc) {
        LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 203) + isSuc);
        // Reached from event code 27. The boolean reaches Unity as the text "true" or "false".
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 91), "" + isSuc);
    }

    //判断是否支持兑换码
    public boolean redeemEnable() {
        return AccountListener.getInstance().redeemEnable();
    }

    //补充未发的订单
    public void replenishmentPayOrder() {
        AccountListener.getInstance().replenishmentPayOrder();
    }

    //用户行为abTest上报
    public void reportAbTestAction(String param) {
        AccountListener.getInstance().reportAbTestAction(param);
    }

    // 由游戏反馈剩余的金币数目
    public void reportBalance(int balance, int reason) {
        AccountListener.getInstance().reportBalance(balance, reason);
    }

    public void reportIntegral(String stage) {
        AccountListener.getInstance().reportIntegral(stage);
    }

    //上报用户数据
    public void reportUserData(String info) {
        AccountListener.getInstance().reportUserData(info);
    }

    //上报用户数据的结果回调
    public void reportUserDataCallUnity(String submitInfo, int isSuc, String msg) {
        // isSuc is an int, and only 0 selects the first status string; any other value selects the
        // second. The message is submitInfo, status and msg joined by "#", so a "#" inside
        // submitInfo or msg adds extra fields on the Unity side.
        LogHelper.debugMessage(TAG, msg);
        String s = "";
        if (isSuc == 0) {
            s = StringDecoder2.decode(new byte[]{}, 229);
        } else {
            s = StringDecoder.decode(new byte[]{}, 236);
        }
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 8), submitInfo + "#" + s + "#" + msg);
    }

    //上报用户角色信息
    public void reportUserGameInfo(String name, String role_id, int role_level, String guild_id, String guild_name, String role_job, int coin, int practice_lv, String paramsJson) {
        AccountListener.getInstance().reportUserGameInfo(name, role_id, role_level, guild_id, guild_name, role_job, coin, practice_lv, paramsJson);
    }

    //版本升级信息回调
    public void requestApkUpdateCallUnity(String apkInfo) {
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 66), apkInfo);
    }

    //CDKey的返回调用
    public void requestCDKeyCallUnity(String isSuc, String msg, String name) {
        // Reached from event code 14. isSuc, msg and name are joined with two fixed separators in
        // that order.
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 228), isSuc + StringDecoder.decode(new byte[]{}, 148) + msg + StringDecoder2.decode(new byte[]{}, 22) + name);
    }

    /**
     * Reached from event code 5. The order is remark, userXp, status, which differs from the
     * parameter order.
     */
    public void requestCashInfoCallUnity(int userXp, int status, String remark) {
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 90),
                remark + StringDecoder.decode(new byte[]{}, 230) + userXp + StringDecoder.decode(new byte[]{}, 135) + status);
    }

    /**
     * Reached from event code 4. data and isSystem are joined by "#", so a "#" inside data shifts
     * the fields Unity splits out.
     */
    public void requestGameParamCallUnity(String data, int isSystem) {
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 228),
                StringDecoder2.decode(new byte[]{}, 218), data + "#" + isSystem);
    }

    /**
     * Reached from event code 18. The payload is empty; the message itself is the signal.
     */
    public void requestGetNodeInfoCallUnity() {
        LogHelper.info(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 227));
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 65), "");

    }

    /**
     * Reached from event code 9. It sends an empty payload, like requestGetNodeInfoCallUnity.
     */
    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 12), "");
    }

    /**
     * Reached from event code 12. The fields are taskId, nickName and amount, each after its own
     * fixed separator.
     */
    public void requestHbGroupInfoCallUnity(int taskId, String nickName, String amount) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 135), taskId +
                StringDecoder2.decode(new byte[]{}, 69) + nickName + StringDecoder.decode(new byte[]{}, 94) + amount);

    }

    /**
     * Reached from event code 6. exprStage and cashValue are joined by one separator.
     */
    public void requestIntegralDataCallUnity(String exprStage, String cashValue) {
        String data = exprStage + StringDecoder2.decode(new byte[]{}, 81) + cashValue;
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 52),
                StringDecoder.decode(new byte[]{}, 251), data);
    }

    /**
     * Reached from event code 8. errorCode, nickName and openId are joined with two separators.
     */
    public void requestInviteInfoCallUnity(int errorCode, String nickName, String openId) {
        String data = errorCode + StringDecoder.decode(new byte[]{}, 56) + nickName + StringDecoder.decode(new byte[]{}, 106) + openId;
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 174),
                StringDecoder.decode(new byte[]{}, 125), data);
    }

    /**
     * Reached from event code 7. isActive, appInfo and token are joined in that order.
     */
    public void requestNetCashInfoCallUnity(int isActive, String appInfo, String token) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 93),
                isActive + StringDecoder.decode(new byte[]{}, 9) + appInfo + StringDecoder.decode(new byte[]{}, 20) + token);
    }

    //申请权限
    public void requestPermissions(String name) {
        AccountListener.getInstance().requestPermissions(name);
    }

    /**
     * Reached from event code 3. It sends one of two fixed strings and no other data.
     */
    public void requestPushInfoCallUnity(boolean isSuc) {
        String s = "";
        if (isSuc) {
            s = StringDecoder2.decode(new byte[]{}, 216);
        } else {
            s = StringDecoder.decode(new byte[]{}, 211);
        }
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 99), s);
    }

    /**
     * Reached from event code 15. code, msg and wxOpenId are joined with two separators.
     */
    public void requestPvpInfoCallUnity(int code, String msg, String wxOpenId) {
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 166),
                code + StringDecoder.decode(new byte[]{}, 112) + msg + StringDecoder.decode(new byte[]{}, 59) + wxOpenId);
    }

    /**
     * Reached from event code 13. accountId and extInfo are joined by one separator.
     * requestSurveyCallUnity has the same shape but different targets.
     */
    public void requestQuestionCallUnity(String accountId, String extInfo) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 241),
                accountId + StringDecoder2.decode(new byte[]{}, 254) + extInfo);
    }

    /**
     * Reached from event code 16. It mirrors requestQuestionCallUnity with its own target and
     * separator.
     */
    public void requestSurveyCallUnity(String accountId, String extInfo) {
        com.unity3d.player.UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 77),
                accountId + StringDecoder.decode(new byte[]{}, 72) + extInfo);
    }

    //获取Json内容
    public void requestXyxConfig(String cmd) {
        AccountListener.getInstance().requestXyxConfig(cmd);
    }

    //设置ALiYun相关数据
    public void setALiYunUpData(String _param) {
        AccountListener.getInstance().setALiYunUpData(_param);
    }

    //设置accountId
    public void setAccountId(String accountId) {
        AccountListener.getInstance().setAccountId(accountId);
    }

    //设置强制认证
    public void setAuthForceClose(boolean isForce) {
        AccountListener.getInstance().setAuthForceClose(isForce);
    }

    //设置公共参数
    public void setCommonParameter(String params) {
        AccountListener.getInstance().setCommonParameter(params);
    }


    //消耗功能是否打开
    public void setConsumeOrderSwitch(boolean isOpen) {
        AccountListener.getInstance().setConsumeOrderSwitch(isOpen);
    }

    //设置debug模式
    public void setDebug(boolean isDebug) {
        AccountListener.getInstance().setDebug(isDebug);
    }

    //全局变量，用于查询正式环境和测试的
    public void setDomainType(int envType) {
        AccountListener.getInstance().setDomainType(envType);
    }

    //设置游戏内的名称
    public void setGameName(String a) {
        AccountListener.getInstance().setGameName(a);
    }

    //游戏系统配置url
    public void setGameSystemUrl(String _url) {
        // The category is a fixed StringDecoder value. The two-argument overload near the end lets
        // the caller choose it.
        AccountListener.getInstance().setGameSystemUrl(_url, StringDecoder.decode(new byte[]{}, 155));
    }

    //设置是否隐藏广告
    public void setHideAdFlag(int flag) {
        AccountListener.getInstance().setHideAdFlag(flag);
    }

    //设置按键是否可用
    public void setKeyEnable(boolean key) {
        // Always passes 0 as the second argument, like onPause. onResume is the only place here
        // that passes 600.
        AccountListener.getInstance().setKeyEnable(key, 0);
    }

    public void setLogFlag(boolean isOpen) {
        AccountListener.getInstance().setLogFlag(isOpen);
    }

    //节点配置
    public void setNodeInfo(String type) {
        AccountListener.getInstance().setNodeInfo(type);
    }

    public void setPayWxFirst() {
        AccountListener.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        AccountListener.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String a) {
        AccountListener.getInstance().setSceneName(a);
    }

    //设置统计参数
    public void setTjParameter(String params) {
        AccountListener.getInstance().setTjParameter(params);
    }

    public void setTrackArtifact(String s) {
        AccountListener.getInstance().setTrackArtifact(s);
    }

    /**
     * The map is captured by reference and used on the main thread later. share(String) near the
     * end builds such a map from JSON.
     */
    public void share(final HashMap<String, String> map) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().share(map);
            }
        });

    }

    public void shockPhone() {
        AccountListener.getInstance().shockPhone();
    }

    public void shockPhoneTime(long milliseconds) {
        AccountListener.getInstance().shockPhoneTime(milliseconds);
    }

    public void showMsgAD(String type, String coins) {
        AccountListener.getInstance().showMsgAD(type, coins);
    }

    //支付失败的弹窗
    public void showPayFailDialog() {
        AccountListener.getInstance().showPayFailDialog();
    }

    public void showToast(final String msg) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().showToast(msg);
            }
        });

    }

    //显示弹窗
    public void showYXDebugDialog() {
        // Goes to ComponentRegistry, not AccountListener. It is the only wrapper here that does.
        ComponentRegistry.instance().showDebugDialog();
    }

    //onStartLevel
    public void startLevel(String levelid) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().startLevel(levelid);
            }
        });
    }

    /**
     * All five values are captured and forwarded on the main thread in the same order.
     */
    public void sumbitRankData(final String a, final int b, final int c, final int d, final int e) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().sumbitRankData(a, b, c, d, e);
            }
        });
    }

    // 右上角透明区域，2秒内连续点击5次时通过反射打开配置的界面
    public void test() {
        // A transparent strip that counts taps. Five taps whose times fall within 2000 ms of the
        // first tap open a class named by ContextBridge through reflection.
        View v = new FrameLayout(this);
        v.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        v.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wall-clock time from System.currentTimeMillis, so a clock change during the
                // window can lengthen or shorten it.
                long currentTime = System.currentTimeMillis();
                // The window is measured from the first tap, not the previous one. Example: first
                // tap at 10000 ms (start 0, gap ≥ 2000) sets count 1 and start 10000. Taps at
                // 10300, 10600, 10900 and 11200 raise the count to 5 and trigger. If the fifth tap
                // comes at 12100 instead, the gap is 2100, so the count restarts at 1 with start
                // 12100.
                if (currentTime - clickStartTime < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // The counter resets before the reflective call, so a failure below still
                        // leaves the next tap starting a fresh sequence.
                        clickTime = 0;
                        clickStartTime = 0;
                        LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 253));
                        // The class name comes from ContextBridge. A null or unknown name makes
                        // Class.forName throw, which the catch below logs.
                        String settingsActivity = ContextBridge.instance().lookup(StringDecoder2.decode(new byte[]{}, 215));
                        LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 88) + settingsActivity);
                        try {
                            // newInstance needs an accessible no-argument constructor. The method
                            // is then looked up as public and taking one Activity, and invoked
                            // with this activity.
                            Class cls = Class.forName(settingsActivity);
                            Object obj = cls.newInstance();
                            Class[] parameters = new Class[]{
                                    Activity.class
                            };
                            Object[] objects = new Object[1];
                            objects[0] = UnityGameActivity.this;
                            // The method name comes from ContextBridge.queryPair and falls back to
                            // a fixed StringDecoder value when empty or null.
                            String s = ContextBridge.instance().queryPair(StringDecoder.decode(new byte[]{}, 102),
                                    StringDecoder.decode(new byte[]{}, 226));
                            if (TextUtils.isEmpty(s)) {
                                s = StringDecoder.decode(new byte[]{}, 140);
                            }
                            java.lang.reflect.Method method = cls.getMethod(s, parameters);
                            method.invoke(obj, objects);
                        } catch (Exception e) {
                            // Every failure in lookup, construction or invocation ends here and is
                            // only logged, so a failed attempt has no visible effect on the game.
                            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, 235) + e.toString());
                        }
                    }
                } else {
                    // A tap after the window has expired starts a new one and counts as the first
                    // tap.
                    clickTime = 1;
                    clickStartTime = currentTime;
                }
                LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, 228) + clickTime);
            }
        });
        // DensityUtil.dp turns 10 by 60 dp into pixels, so the strip keeps the same physical size
        // across screen densities.
        int width = DensityUtil.dp(this, 10.0F);
        int height = DensityUtil.dp(this, 60.0F);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
        param.gravity = Gravity.RIGHT | Gravity.TOP;
        // Gravity RIGHT|TOP pins the strip to the top-right corner. addContentView layers it over
        // the existing content instead of replacing it.
        addContentView(v, param);
    }

    //补发的订单的回调
    public void unshippedCallUnity(String billNo, String arg) {
        // Reached from event code 26. billNo and arg are wrapped with fixed strings before and
        // between them and sent as one message.
        LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 118) + billNo + StringDecoder.decode(new byte[]{}, 152) + arg);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 65),
                StringDecoder.decode(new byte[]{}, 148) + billNo + StringDecoder.decode(new byte[]{}, 60) + arg);
    }

    //更新广告配置
    public void updateADCfg() {
        AccountListener.getInstance().updateADCfg();
    }

    //更新订单状态
    public void updateOrderState(String data) {
        AccountListener.getInstance().updateOrderState(data);
    }

    //更新订单
    public void updateOrderStateV3(String data) {
        AccountListener.getInstance().updateOrderStateV3(data);
    }

    //使用CDKey
    public void useCDKey(String cdKey) {
        AccountListener.getInstance().useCDKey(cdKey);
    }

    //关键词的过滤
    public String wordFilter(String info) {
        return AccountListener.getInstance().wordFilter(info);
    }

    public void wordFilterUpdate() {
        AccountListener.getInstance().wordFilterUpdate();
    }

    //xyx广告的点击和曝光
    public void xyxAdClickExposure(boolean isClick, String a) {
        AccountListener.getInstance().xyxAdClickExposure(isClick, a);
    }

    /**
     * This overload takes a string type, two counts and a latitude, and goes to a different
     * AccountListener.bonus than TJBonus(double, int).
     */
    public void TJBonus(final String type, final int sugCnt, final double latitude, final int longitude) {
        AccountListener.getInstance().bonus(type, sugCnt, latitude, longitude);
    }

    //接受自定义事件和标签内容
    public void TJCustomEvent(final String event, final String info) {
        AccountListener.getInstance().TJCustomEvent(event, info);
    }

    //接受自定义事件和标签内容
    public void TJEventValue(final String event, final String info, final int value) {
        // Turns a JSON object string into a map, skipping entries with empty keys. value -1 sends
        // a custom event with the map, and any other value sends an event value. Example: info
        // {"a":"1","":"x"} with value -1 calls TJCustomEvent(event, {a=1}). An empty info sends
        // nothing, and any parse error is printed and nothing is sent.
        try {
            if (!TextUtils.isEmpty(info)) {
                HashMap<String, String> kvMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject(info);
                Iterator<?> it = jsonObject.keys();
                while (it.hasNext()) {
                    String k = it.next().toString();
                    String v = jsonObject.getString(k);
                    if (!TextUtils.isEmpty(k)) {
                        kvMap.put(k, v);
                    }
                }
                if (value == -1) {
                    AccountListener.getInstance().TJCustomEvent(event, kvMap);
                } else {
                    AccountListener.getInstance().TJEventValue(event, kvMap, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //统计充值
    public void TJPay(final String amount, final String currancyId, final int sugCnt) {
        // Both strings go through Double.parseDouble. A malformed value throws
        // NumberFormatException and a null throws NullPointerException, and neither is caught
        // here.
        AccountListener.getInstance().TJPay(Double.parseDouble(amount), Double.parseDouble(currancyId), sugCnt);
    }

    //购买新道具调用
    public void TJPayAndBuy(final String amount, final String item, final int itemCount, final String price, final int type) {
        // amount and price are parsed like TJPay, with the same uncaught exceptions on bad or null
        // text. item and itemCount go through unchanged.
        AccountListener.getInstance().TJPayAndBuy(Double.parseDouble(amount), item, itemCount, Double.parseDouble(price), type);
    }

    /**
     * Another code 1001 login. Here the old open id is always "" and the URL comes as a map.
     */
    public void gameSystemLogin(String _openId, String _nickName, String _icon, int _gender, int _age,
                                int _order, int _macthType, HashMap<String, String> _url, String _link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1001, "", _openId, _nickName, _icon, _gender, _age,
                _order, _macthType, _url, _link, _param, _lsn);
    }

    /**
     * The code 1002 query variant that takes the URL as a String rather than a map.
     */
    public void gameSystemQuery(String _oldOpenId, String _openId, String _nickName, String _icon, int
            _gender, int _age, int _order, int _macthType, String _url, String _link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1002, _oldOpenId, _openId, _nickName, _icon, _gender, _age,
                _order, _macthType, _url, _link, _param, _lsn);
    }

    /**
     * The code 2001 report variant that takes the rate as a String instead of a map.
     */
    public void gameSystemReport(String _backData, int _strategy, int _gameStrategy, int _movId, String
            _gameRateStr, String _backUrl, String _token) {
        AccountListener.getInstance().gameSystemReport(2001, _backData, _strategy, _gameStrategy,
                _movId, _gameRateStr, _backUrl, _token);
    }

    /**
     * Forwards rewardCents as a float to a different AccountListener overload than the int-money
     * netCashGetRequireWithDraw above.
     */
    public void netCashGetRequireWithDraw(final String taskId, final String adTag, final float rewardCents) {
        AccountListener.getInstance().netCashGetRequireWithDraw(taskId, adTag, rewardCents);
    }


    /**
     * The caller supplies the first argument that the two-argument netCashLimitWithdraw fixes to a
     * constant.
     */
    public void netCashLimitWithdraw(final String openid, final int type, final float money) {
        AccountListener.getInstance().netCashLimitWithdraw(openid, type, money);
    }

    //提取金币值
    public void netCashWithdraw(final String openid, final int type, final float money) {
        // Like the two-argument netCashWithdraw, but with a caller-supplied openid in place of the
        // fixed value.
        AccountListener.getInstance().netCashWithdraw(openid, type, money);
    }

    /**
     * All five layout values are captured and forwarded on the main thread.
     */
    public void openAd(final String type, final int alignType, final int backgroundColor, final int offsetY, final int mode) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openAd(type, alignType, backgroundColor, offsetY, mode);
            }
        });
    }

    /**
     * Unlike the no-argument openFeedback, this passes a string through to the overload that takes
     * it.
     */
    public void openFeedback(final String object) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openFeedback(object);
            }
        });
    }

    /**
     * Routes to openYsAdLimitSize, which also receives the maximum width and height. The
     * five-argument openYsAd uses plain openYsAd.
     */
    public void openYsAd(final String adId, final int alignType, final int offsetX, final int offsetY, final int maxWidth, final int maxHeight) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openYsAdLimitSize(adId, alignType, offsetX, offsetY, maxWidth, maxHeight);
            }
        });
    }

    /**
     * Level plus type, forwarded on the main thread.
     */
    public void orderPay(final int _level, final int type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, type);
            }
        });
    }

    /**
     * The caller chooses the category that setGameSystemUrl(String) fixes.
     */
    public void setGameSystemUrl(String _url, String category) {
        AccountListener.getInstance().setGameSystemUrl(_url, category);
    }

    /**
     * Copies each JSON value into a map with getString, then shares it on the main thread. A
     * malformed string is caught, printed and shares nothing.
     */
    public void share(final String paramStr) {
        try {
            // A null paramStr throws from the JSONObject constructor, and the catch below handles
            // it like bad JSON.
            JSONObject js = new JSONObject(paramStr);
            Iterator<String> it = js.keys();
            final HashMap<String, String> params = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                params.put(key, js.getString(key));
            }
            // The runnable is posted only after the whole map is built, so a parse error part-way
            // posts nothing at all.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AccountListener.getInstance().share(params);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same target as the map branch of TJEventValue(String, String, int) when value is -1, but
     * takes the map directly.
     */
    public void TJCustomEvent(String eventid, HashMap<String, String> labelMap) {
        AccountListener.getInstance().TJCustomEvent(eventid, labelMap);
    }

    /**
     * This variant passes a String in the map position. It still sends code 1001 with "" as the
     * old open id.
     */
    public void gameSystemLogin(String openId, String nickName, String icon, int gender, int age,
                                int order, int macthType, String param, String link, String _param, String _lsn) {
        AccountListener.getInstance().gameSystemLogin(1001, "", openId, nickName, icon, gender, age, order,
                macthType, param, link, _param, _lsn);
    }

    /**
     * backData goes in the old-open-id position with code 1002. Every other field is "" or 0.
     */
    public void gameSystemQuery(String backData) {
        AccountListener.getInstance().gameSystemLogin(1002, backData, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    /**
     * Another openFeedback overload, with price and currencyType forwarded on the main thread.
     */
    public void openFeedback(final String price, final String currencyType) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().openFeedback(price, currencyType);
            }
        });

    }

    /**
     * Level plus an extra string, forwarded on the main thread.
     */
    public void orderPay(final int _level, final String extra) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, extra);
            }
        });
    }

    /**
     * Level, type and a price string, forwarded on the main thread.
     */
    public void orderPay(final int _level, final int type, final String price) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, type, price);
            }
        });
    }

    /**
     * Level, type, an int price and an extra string, forwarded on the main thread.
     */
    public void orderPay(final int _level, final int type, final int price, final String extra) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, type, price, extra);
            }
        });
    }

    /**
     * Eight values are forwarded in order. The next overload adds clsn at the end.
     */
    public void orderPay(final int _level, final int type, final String paySdk,
                         final String payCode, final int provider, final String adPos, final String adId, final String deviceId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, type, paySdk, payCode, provider, adPos, adId, deviceId);
            }
        });
    }

    /**
     * Same as the eight-argument orderPay, with clsn appended as the ninth argument.
     */
    public void orderPay(final int _level, final int type, final String paySdk,
                         final String payCode, final int provider, final String adPos, final String adId, final String deviceId, final String clsn) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, type, paySdk, payCode, provider, adPos, adId, deviceId, clsn);
            }
        });
    }

    //传入自身的map结构
    public void orderPay(final HashMap<String, String> map) {
        // The caller's map reference is used later on the main thread, so changes made before the
        // runnable runs are seen.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(map);
            }
        });
    }

    /**
     * A level plus a map, with the same deferred, by-reference use of the map.
     */
    public void orderPay(final int _level, final HashMap<String, String> map) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(_level, map);
            }
        });
    }

    //传入商品id
    public void orderPay(final String goodid) {
        // Only a goods id is forwarded; pricing and type are left to AccountListener.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountListener.getInstance().orderPay(goodid);
            }
        });
    }
}
