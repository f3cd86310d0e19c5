/*
 * Runs a payment attempt in one of three modes. It checks installed package version codes and
 * remote config, then either jumps to a client activity through a built URL, sends a jump command
 * to a server, or returns true so the caller continues on its own path. Each entry method calls
 * resetState first and then stores the mode, activity, pay info and callback in fields that later
 * result handlers read. Results arrive through handlePayResult and handleServerResponse, which
 * route to notifyPayment or notifyPayFailed; both dispatch on payMode and then clear state. When
 * handleServerResponse gets ret true it sets hasPendingResult, which resumePendingResult later
 * consumes; orderStarted and payStarted block re-entry until they are cleared.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.TimeRecorder;
import com.vivo.unionsdk.cache.RemoteDataCache;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.connection.ServicePlugin;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.CmdUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.util.HashMap;

import stringguard.runtime.codec.text.decoder.StringDecoder;
import stringguard.runtime.codec.text.decoder.StringDecoder2;

public class PayFlow {
    /**
     * Values stored in payMode. The value -1 means no flow is active: it matches no switch case,
     * so the notify methods then only reset state.
     */
    private static final int PAY_MODE_QUICK = 0;
    private static final int PAY_MODE_NORMAL = 1;
    private static final int PAY_MODE_CPONLY = 2;
    /**
     * Application context, so the flow does not hold the caller's context. It is used for version
     * lookups, toasts and the package name put into jump URLs.
     */
    private final Context appContext;
    private int payMode;
    private VivoPayInfo payInfo;
    private VivoPayCallback callback;
    /**
     * Set once startPay gets past its guard and checked by that guard. It is cleared by
     * notifyPayFailed in normal mode, by resetFlags, or by resetState when its version lookup
     * gives zero or less.
     */
    private boolean payStarted;
    /**
     * paymentType from startPayForClient, passed on only in client-only mode; -1 while unset.
     */
    private int pendingCode;
    /**
     * Re-entry guard for startPayWithType, cleared the same ways as payStarted except that
     * notifyPayFailed clears it in quick mode.
     */
    private boolean orderStarted;
    /**
     * Set by handleServerResponse when ret is true and consumed by resumePendingResult.
     */
    private boolean hasPendingResult;
    /**
     * Set by the entry and check methods. handlePayResult and notifyPayment do nothing without it.
     */
    private Activity activity;

    public PayFlow(Context context) {
        this.appContext = context.getApplicationContext();
        this.payMode = -1;
        this.payStarted = false;
        this.pendingCode = -1;
        this.orderStarted = false;
        this.hasPendingResult = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Command code 25 with no extra data, sent under the activity's package name.
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    private void notifyPayment() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 106) + payMode);
        // Returns before resetState, so mode, info and callback stay stored when no activity is
        // set.
        if (activity == null) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 233), StringDecoder2.decode(new byte[]{}, 31));
            return;
        }

        // Quick mode only opens an activity view. Normal mode starts a pay task with the stored
        // info and callback, and client-only mode also passes pendingCode.
        switch (payMode){
            case PAY_MODE_QUICK:
                UnionSdkCore.getInstance().openActivityView(activity);
                break;
            case PAY_MODE_NORMAL:
                UnionSdkCore.getInstance().startPayTask(activity, payInfo, callback);
                break;
            case PAY_MODE_CPONLY:
                UnionSdkCore.getInstance().startPayTaskWithMode(activity, payInfo, callback, pendingCode);
                break;
        }
        
        // Clearing after dispatch stops a later result from replaying the same payment.
        resetState();
    }

    private void notifyPayFailed() {
        // Quick mode reports through onAccountLogin and clears orderStarted. Normal and
        // client-only modes send result -1, built from the stored payInfo, to the stored callback,
        // and only normal mode clears payStarted. Each case shows a short toast.
        switch (payMode){
            case PAY_MODE_QUICK:
                UnionSdkCore.getInstance().onAccountLogin(StringDecoder2.decode(new byte[]{}, 223));
                orderStarted = false;
                Toast.makeText(appContext, StringDecoder2.decode(new byte[]{}, 244), Toast.LENGTH_SHORT).show();
                break;
            case PAY_MODE_NORMAL:
                UnionSdkCore.getInstance().dispatchPayResult(-1,
                        OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                payStarted = false;
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 93), Toast.LENGTH_SHORT).show();
                break;
            case PAY_MODE_CPONLY:
                UnionSdkCore.getInstance().dispatchPayResult(-1,
                        OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 239), Toast.LENGTH_SHORT).show();
                break;
        }
        
        resetState();
    }

    /**
     * True only for a version code from 0 to 599 on a supported device. For example, 300 on a
     * supported device gives true, and startPayWithType then returns true at once.
     */
    private boolean isLocalPaySupported() {
        int currentVersionCode = CmdUtils.getVersionCode(appContext, StringDecoder2.decode(new byte[]{}, 145));

        if (currentVersionCode < 0)
            return false;

        boolean isMin = currentVersionCode < 600;
        return isMin && CmdUtils.isDeviceSupported();
    }

    private void resetState() {
        payMode = -1;
        payInfo = null;
        callback = null;
        pendingCode = -1;
        activity = null;
        // Flags are cleared here only when this lookup gives zero or less. Otherwise they survive
        // the reset, and a second entry call returns true from its guard.
        int mainPkgVc = CmdUtils.getVersionCode(appContext, StringDecoder.decode(new byte[]{}, 59));
        if (mainPkgVc <= 0)
            resetFlags();
    }

    /**
     * True only for type 0, a version code from 9 to 599, and a supported device. Type 0 with 100
     * on a supported device gives true, while type 1 or 2 always gives false.
     */
    private boolean canPayWithVersion(int type) {
        int passPayApkVerCode = CmdUtils.getVersionCode(appContext, StringDecoder.decode(new byte[]{}, 214));

        if (passPayApkVerCode < 0)
            return false;

        boolean isLocalPayType = type == PAY_MODE_QUICK;
        boolean isPassV3Version = passPayApkVerCode < 600 && passPayApkVerCode >= 9;
        boolean canLocalPay = isLocalPayType && isPassV3Version;
        boolean hasBasePower = CmdUtils.isDeviceSupported();

        return canLocalPay && hasBasePower;
    }

    public void resetFlags() {
        orderStarted = false;
        payStarted = false;
    }


    /**
     * The three ability checks differ only in the string they pass to checkApkAbility.
     */
    public boolean hasPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[]{}, 35));
    }

    public boolean checkActivityVersion(Activity activity) {
        // Stored before the check because handlePayResult needs it to report the failure.
        this.activity = activity;

        int passVersionCode = CmdUtils.getVersionCode(activity, StringDecoder.decode(new byte[]{}, 94));

        // Below 4200 the failure is reported through handlePayResult with result 0 and the failed
        // flag set, and false tells the caller to stop.
        if (passVersionCode < 4200) {
            handlePayResult(0, true, null);
            return false;
        }
        return true;
    }
    
    public boolean hasQuickPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[]{}, 153));
    }

    /**
     * Completes a payment deferred by handleServerResponse. The flag is cleared whether or not it
     * was set, so one call consumes it.
     */
    public void resumePendingResult() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 212) + payMode
                + StringDecoder.decode(new byte[]{}, 11) + hasPendingResult);
        if (hasPendingResult) {
            notifyPayment();
        }
        hasPendingResult = false;
    }

    /**
     * Result 0 or 101 on a live activity jumps to a client activity with a URL holding the fixed
     * value 26, a token and the isFailed2 flag. Any other result, or a finishing activity, goes to
     * notifyPayFailed when isFailed2 is set and to notifyPayment otherwise.
     */
    public void handlePayResult(int result, boolean isFailed2, String backUrl) {
        if (activity == null) {
            Logger.error(StringDecoder.decode(new byte[]{}, 50), StringDecoder2.decode(new byte[]{}, 20));
            return;
        }
        boolean isFinishing = activity.isFinishing();
        Logger.debug(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 246) + result +
                StringDecoder2.decode(new byte[]{}, 48) + isFailed2 +
                StringDecoder.decode(new byte[]{}, 225) + payMode + StringDecoder2.decode(new byte[]{}, 233) + isFinishing);
        if (!isFinishing && (result == 0 || result == 101)) {
            // result 0 uses the account token, result 101 passes the given value on
            String token = result == 0 ? UnionSdkCore.getInstance().getAccountToken() : backUrl;

            HashMap<String, String> params = new HashMap<>();

            params.put(StringDecoder2.decode(new byte[]{}, 46), String.valueOf(26));
            params.put(StringDecoder.decode(new byte[]{}, 56), token);
            params.put(StringDecoder2.decode(new byte[]{}, 192), String.valueOf(isFailed2));
            String url = MapUtils.buildUrl(StringDecoder.decode(new byte[]{}, 149), params);
            JumpUtils.jumpToClientActivity(activity, url,
                    appContext.getPackageName(), null);
        } else if (isFailed2) {
            notifyPayFailed();
        } else {
            notifyPayment();
        }
    }

    public void handleServerResponse(boolean ret, boolean needReport, int code) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 99) + ret
                + StringDecoder2.decode(new byte[]{}, 27) + needReport
                + StringDecoder2.decode(new byte[]{}, 165) + code);
        // When ret is false, needReport chooses failure or payment, and the time is recorded only
        // when no failure is reported.
        if (!ret) {
            if (needReport) {
                notifyPayFailed();
            } else {
                notifyPayment();
            }

            if (!needReport) {
                TimeRecorder.getInstance(appContext).
                        recordTime(System.currentTimeMillis());
            }
        } else {
            // When ret is true, payment runs at once only if the account info is a ServicePlugin,
            // but the result is marked pending in both cases.
            if (UnionSdkCore.getInstance().getAccountInfo() instanceof ServicePlugin) {
                notifyPayment();
            }
            hasPendingResult = true;
        }
    }

    public boolean hasPayPluginAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[]{}, 181));
    }

    /**
     * Same pattern as checkActivityVersion, with a threshold of 3370 on a different package
     * lookup.
     */
    public boolean checkPayVersion(Activity activity) {
        this.activity = activity;
        int categoryServicePayVc = CmdUtils.getVersionCode(activity, StringDecoder2.decode(new byte[]{}, 72));

        if (categoryServicePayVc < 3370) {
            handlePayResult(0, true, null);
            return false;
        }
        return true;
    }

    /**
     * Returns true when the caller should go on by its own path, and false when this method has
     * taken over by jumping or by reporting failure.
     */
    public boolean startPayWithType(Activity activity, int type) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 74) + type);
        resetState();
        hasPendingResult = false;
        // An active order, or local pay support, returns true without storing any state.
        if (orderStarted || isLocalPaySupported()) {
            return true;
        }
        orderStarted = true;
        payMode = PAY_MODE_QUICK;
        this.activity = activity;
        int passPayApkVc = CmdUtils.getVersionCode(appContext, StringDecoder.decode(new byte[]{}, 35));
        // Both remote values default to empty. A missing or unparsable minimum leaves minPassVC at
        // -1, and then the minimum comparison can hold only for a version code below -1.
        String minPassVcStr = RemoteDataCache.getInstance().
                getString(StringDecoder.decode(new byte[]{}, 231), "");
        boolean canDoHybrid = Boolean.parseBoolean(RemoteDataCache.getInstance().
                getString(StringDecoder.decode(new byte[]{}, 35), ""));
        int minPassVC = -1;

        if (!TextUtils.isEmpty(minPassVcStr)) {
            try {
                minPassVC = Integer.parseInt(minPassVcStr);
            } catch (Exception ex) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 108), ex);
            }
        }
        boolean payFlow = type == PAY_MODE_QUICK;
        boolean payS115 = type == PAY_MODE_CPONLY;
        boolean highVcPassOrHybridSuspicion = CmdUtils.isDeviceSupported()
                || passPayApkVc >= 600;
        boolean lowVcPassAndSuspicionSure = !CmdUtils.isDeviceSupported()
                && passPayApkVc < minPassVC && canDoHybrid;
        // Example: type 2, version code 500 on a supported device gives lowVersion true through
        // the 600 test. Version code 700 on an unsupported device, with a minimum of 800 and
        // canDoHybrid true, also gives true through the last term.
        boolean lowVersion = passPayApkVc < 0
                || (passPayApkVc < 9 && payFlow)
                || (passPayApkVc < 600 && payS115)
                || !highVcPassOrHybridSuspicion
                || lowVcPassAndSuspicionSure;

        if (lowVersion) {
            handlePayResult(0, true, null);
            Logger.debug(StringDecoder.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 39));
            return false;
        } else if (passPayApkVc >= 600) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 124));
            sendJumpCommand(activity);
        } else {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 4));
            return true;
        }
        return false;
    }

    public boolean startPay(Activity activity, final VivoPayInfo pInfo, VivoPayCallback callback, int keyType) {
        resetState();

        this.hasPendingResult = false;

        // The guard here uses canPayWithVersion on keyType, so only keyType 0 can skip through it.
        if (this.payStarted || this.canPayWithVersion(keyType))
            return true;

        this.payStarted = true;
        this.payMode = PAY_MODE_NORMAL;
        this.activity = activity;
        this.payInfo = pInfo;
        this.callback = callback;

        int passPayApkVc = CmdUtils.getVersionCode(appContext,
                StringDecoder2.decode(new byte[]{}, 173));

        String minPassVcStr = RemoteDataCache.getInstance().
                getString(StringDecoder2.decode(new byte[]{}, 21), "");

        boolean canDoHybrid = Boolean.parseBoolean(RemoteDataCache.getInstance().
                getString(StringDecoder2.decode(new byte[]{}, 28), ""));

        int minPassVersionCode = -1;

        if (!TextUtils.isEmpty(minPassVcStr)) {
            try {
                minPassVersionCode = Integer.parseInt(minPassVcStr);
            } catch (Exception ex) {
                Logger.error(StringDecoder.decode(new byte[]{}, 126),
                        StringDecoder.decode(new byte[]{}, 29), ex);
            }
        }
        // Example: a non-empty order number with version code 1500 needs the plugin, and withhold
        // pay needs at least 2110. This check comes before isLowVersion, and both report the same
        // failure, but only the low-version path logs.
        boolean isNeedPlugin = (pInfo != null
                && ((!TextUtils.isEmpty(pInfo.getCpOrderNo()) && (passPayApkVc < 1800))
                || (pInfo.isWithHoldPay() && passPayApkVc < 2110)));

        // keyType is compared with the literal 0 and with PAY_MODE_CPONLY; keyType 1 hits only the
        // shared terms.
        boolean isLowVersion = passPayApkVc < 0
                || (keyType == 0 && passPayApkVc < 9)
                || (keyType == PAY_MODE_CPONLY && passPayApkVc < 600)
                || (!CmdUtils.isDeviceSupported()
                && passPayApkVc < 600)
                || (!CmdUtils.isDeviceSupported()
                && passPayApkVc < minPassVersionCode && canDoHybrid);

        if (isNeedPlugin) {
            handlePayResult(0, true, null);
            return false;
        } else if (isLowVersion) {
            handlePayResult(0, true, null);
            Logger.debug(StringDecoder.decode(new byte[]{}, 79),
                    StringDecoder.decode(new byte[]{}, 234));
            return false;
        } else if (passPayApkVc >= 600) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 142),
                    StringDecoder.decode(new byte[]{}, 229));
            sendJumpCommand(activity);
        } else {
            Logger.debug(StringDecoder.decode(new byte[]{}, 209),
                    StringDecoder.decode(new byte[]{}, 175));
            return true;
        }
        return false;
    }

    public boolean startPayForClient(Activity activity, VivoPayInfo pInfo, VivoPayCallback callback, int paymentType, int pFlowType, boolean needPwd) {
        resetState();
        hasPendingResult = false;
        int passPayApkVc = CmdUtils.getVersionCode(appContext,
                StringDecoder2.decode(new byte[]{}, 220));
        Logger.debug(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 195) + passPayApkVc);

        // isCurlyBraces ends up true when any reason requires the client. For example, version
        // code 1700 with an order number leads to a jump and a false return. Version code 2000
        // with no order number, a supported device and needPwd false returns true without storing
        // anything.
        boolean isCurlyBraces = pInfo != null
                && !TextUtils.isEmpty(pInfo.getCpOrderNo())
                && passPayApkVc < 1800;

        boolean isNoHybrid = passPayApkVc < 600
                && !CmdUtils.isDeviceSupported();

        boolean isNeedPluginPayPwd = needPwd &&
                passPayApkVc < 1500;

        isCurlyBraces = isCurlyBraces || passPayApkVc < 21
                || isNoHybrid || isNeedPluginPayPwd;

        // The jump uses the current top activity, while the passed activity is stored for the
        // later notify call. A null top activity returns true even when a jump is needed.
        Activity curActivity = UnionSdkCore.getInstance().getTopActivity();

        if (!isCurlyBraces || curActivity == null) {
            Logger.info(StringDecoder.decode(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 80) + isCurlyBraces +
                    StringDecoder.decode(new byte[]{}, 75) + curActivity);
            return true;
        }

        // Unlike the other entry methods, this one sets no started flag, so repeated calls are not
        // blocked.
        payMode = PAY_MODE_CPONLY;
        this.activity = activity;
        payInfo = pInfo;
        this.callback = callback;
        pendingCode = paymentType;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 59),
                String.valueOf(26));
        String token = UnionSdkCore.getInstance().getAccountToken();
        params.put(StringDecoder2.decode(new byte[]{}, 205), token);
        // The third URL value is always the string true, while handlePayResult passes its
        // isFailed2 flag there.
        params.put(StringDecoder.decode(new byte[]{}, 2), String.valueOf(true));

        JumpUtils.jumpToClientActivity(curActivity, MapUtils.
                        buildUrl(StringDecoder.decode(new byte[]{}, 132), params),
                appContext.getPackageName(), null);
        return false;
    }
    
    /**
     * True at version code 5320 or above. It uses the passed context and changes no state.
     */
    public boolean checkBaseVersion(Context context) {
        int passPayApkVc = CmdUtils.getVersionCode(context,
                StringDecoder.decode(new byte[]{}, 146));
        return passPayApkVc >= 5320;
    }
}
