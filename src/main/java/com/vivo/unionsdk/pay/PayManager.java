/*
 * Coordinates one payment at a time. startPay or startPayWithCode clears the previous payment's
 * state, records the order and callback, turns the order plus session, device and sandbox data
 * into a query string, and opens the client page through LoginManager. While that page is up,
 * setPayResult may store the outcome and queryPayResult may reopen the page. notifyPayFinished
 * then hands the stored outcome, or a -1 result if none arrived, to the callback and resets state.
 * The session and sandbox flag persist across payments and are read each time a query is built.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cookie.CookieReporter;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.LoginManager;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/**
 * Shared through getInstance, but the constructor is the implicit public one, so separate
 * instances can still be created.
 */
public class PayManager {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static PayManager instance;

    /**
     * Query string of the current payment, reused verbatim by queryPayResult to reopen the page.
     */
    private String payToken;
    /**
     * Outcome stored by setPayResult; if it is still null when notifyPayFinished delivers, a -1
     * result is built instead.
     */
    private OrderResultInfo resultInfo;
    /**
     * True from the moment a start method opens the page until resetState runs.
     */
    private boolean submitted;
    /**
     * Number of upcoming page returns to ignore, raised once per queryPayResult call.
     */
    private int pendingReturns;
    /**
     * Order of the current payment; null between payments, which makes setPayResult and
     * queryPayResult return early.
     */
    private VivoPayInfo payInfo;
    /**
     * Not cleared by resetState, so it stays the last start call's callback until another start
     * replaces it.
     */
    private VivoPayCallback callback;
    /**
     * Session whose three values are copied into each query; it survives resetState and is dropped
     * only by clearSession or replaced by the setters.
     */
    private CookieBean session;
    /**
     * Chooses between two values sent in every query, and is read only when a query is built.
     */
    private boolean sandbox;

    /**
     * Reports the start event with an empty argument list, using the application context supplied
     * by the start methods.
     */
    private void reportPayStart(Context appContext) {
        String[] args =  new String[0];
        PayReporter.reportEvent(appContext, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 134), args);
    }

    /**
     * Clears per-payment state only; callback, session and sandbox are left in place.
     */
    private void resetState() {
        submitted = false;
        resultInfo = null;
        payToken = null;
        payInfo = null;
        pendingReturns = 0;
    }

    /**
     * Synchronized so that concurrent first calls end up sharing a single instance.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Reports the finish event with a fixed first argument, followed by the result code and the
     * transaction number.
     */
    private void reportPayResult(Context appContext, int resultCode, String transNo) {
        String[] args = new String[] {u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 216), String.valueOf(resultCode), transNo};
        PayReporter.reportEvent(appContext, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 162), args);
    }

    /**
     * Adds session id, open id and token under three keys; with no session set, the query simply
     * omits these entries.
     */
    private void putSessionParams(Map map) {
        if (map == null || session == null) {
            return;
        }
        String sessId = session.getSessionId();
        map.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 71), sessId);
        String openId = session.getOpenId();
        map.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 3), openId);
        String authToken = session.getToken();
        map.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 245), authToken);
    }

    /**
     * Ends any current payment and forgets the session, so later queries carry no session entries.
     */
    public void clearSession() {
        resetState();
        session = null;
    }

    /**
     * Stays true after setPayResult; only notifyPayFinished or clearSession turn it false.
     */
    public boolean isPaying() {
        return submitted;
    }

    /**
     * Stores the outcome without notifying anyone; delivery waits for notifyPayFinished. The price
     * comes from the stored order, not the caller, and a second call overwrites the first.
     */
    public void setPayResult(int resultCode, String cpOrderTransNo, String cpOrderNumber) {
        if (payInfo == null || callback == null) {
            return;
        }
        String msg = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 33) + resultCode +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 50) + cpOrderTransNo +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 209) + cpOrderNumber;
        Logger.i(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 23), msg);
        resultInfo = new OrderResultInfo.Builder()
                .transNo(cpOrderTransNo)
                .cpOrderNumber(cpOrderNumber)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
    }

    /**
     * Reopens the page with the same query and raises pendingReturns. For example, one call sets
     * it to 1; the next notifyPayFinished lowers it to 0 and returns, and the one after that
     * delivers the result.
     */
    public void queryPayResult(Activity activity) {
        if (TextUtils.isEmpty(payToken) || payInfo == null) {
            return;
        }
        pendingReturns++;
        LoginManager.getInstance().openClientPage(activity, payToken, 1);
    }

    /**
     * State is reset before the new callback and order are stored. payToken and submitted are set
     * before the page opens, so a return from that page sees this payment.
     */
    public void startPay(Activity activity, VivoPayInfo payData, VivoPayCallback payCallback) {
        resetState();
        callback = payCallback;
        payInfo = payData;
        PayReporter.reportPay(activity, payData);
        Map params = payData.toMapParams();
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 120), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 174));
        String orderPrice = payData.getOrderAmount();
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 134), orderPrice);
        String productInfo = payData.getProductDesc();
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 215), productInfo);
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 105), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145));
        // Both the key and the value of this entry depend on whether the order already carries a
        // transaction number.
        String extraType = TextUtils.isEmpty(payData.getTransNo())
                ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 113)
                : u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 42);
        String extraValue = TextUtils.isEmpty(payData.getTransNo())
                ? u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 244)
                : u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 31);
        params.put(extraType, extraValue);
        // Map.put replaces existing keys, so session entries override any same-named entries from
        // toMapParams.
        putSessionParams(params);
        String deviceId = DeviceUtil.getDeviceId((Context) activity);
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 7), deviceId);
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 2), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 100));
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 249),
                sandbox ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 87) : u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 61));
        Map extraParams = payData.getExtraMap();
        // An entry is copied from the order's extra map only when that map exists and holds the
        // checked key.
        if (extraParams != null && extraParams.containsKey(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 57))) {
            Object callbackUrl = extraParams.get(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 157));
            params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 10), callbackUrl);
        }
        // The built string is kept as payToken for queryPayResult.
        String query = MapUtils.buildQuery(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 230), params);
        payToken = query;
        submitted = true;
        LoginManager.getInstance().openClientPage(activity, query, 1);
        reportPayStart(activity.getApplicationContext());
    }

    /**
     * Same flow as startPay, except that payType is sent as its decimal string and nothing is
     * copied from the order's extra map.
     */
    public void startPayWithCode(Activity activity, VivoPayInfo payData, VivoPayCallback payCallback, int payType) {
        resetState();
        callback = payCallback;
        payInfo = payData;
        PayReporter.reportPay(activity, payData);
        Map params = payData.toMapParams();
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 112), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 65));
        String payTypeStr = String.valueOf(payType);
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 208), payTypeStr);
        String orderPrice = payData.getOrderAmount();
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 114), orderPrice);
        String productInfo = payData.getProductDesc();
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 224), productInfo);
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 14), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 33));
        String extraType = TextUtils.isEmpty(payData.getTransNo())
                ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 239)
                : u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 111);
        String extraValue = TextUtils.isEmpty(payData.getTransNo())
                ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 38)
                : u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 74);
        params.put(extraType, extraValue);
        putSessionParams(params);
        String deviceId = DeviceUtil.getDeviceId((Context) activity);
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 64), deviceId);
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 214), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 134));
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 181),
                sandbox ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 164) : u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 184));
        String query = MapUtils.buildQuery(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 80), params);
        payToken = query;
        submitted = true;
        LoginManager.getInstance().openClientPage(activity, query, 1);
        reportPayStart(activity.getApplicationContext());
    }

    /**
     * Called on each return from the payment page; only a return that finds pendingReturns at zero
     * delivers a result.
     */
    public void notifyPayFinished(Context appContext) {
        // Each re-opened payment page produces one extra return that is skipped here.
        if (pendingReturns > 0) {
            pendingReturns--;
            return;
        }
        // No outcome was stored, so a result with code -1 is built from the order's own numbers.
        if (resultInfo == null) {
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        // The callback runs before reporting and logging, and it receives the code both as an int
        // and inside the info object.
        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        reportPayResult(appContext, resultInfo.getResultCode(), payInfo.getTransNo());
        String msg = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 139) + resultInfo.getResultCode() +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 203) + resultInfo.getTransNo();
        Logger.i(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 13), msg);
        // Reset comes last, so isPaying is still true while the callback runs, and a later
        // setPayResult finds no order and is ignored.
        resetState();
    }

    /**
     * A null argument leaves the current session untouched. Otherwise the session is rebuilt from
     * the plugin's three values, and the same params are passed on to LoginManager.
     */
    public void setSessionFromPlugin(SdkParams pluginSession) {
        if (pluginSession == null) {
            return;
        }
        session = new CookieBean(pluginSession.getSessionId(),
                pluginSession.getOpenId(), pluginSession.getToken());
        LoginManager.getInstance().setLoginInfo(pluginSession);
    }

    /**
     * Replaces the session with whatever CookieReporter builds from the string; there is no null
     * check here.
     */
    public void setSessionFromString(String sessionStr) {
        session = CookieReporter.buildCookieBean(sessionStr);
    }

    /**
     * Takes effect on the next query built; a page that is already open keeps the value it was
     * sent.
     */
    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }
}
