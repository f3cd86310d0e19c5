/*
 * Tracks a Vivo account session. login registers a Vivo union SDK account callback that logs each
 * login, cancel or logout event. It forwards each event first to the listener passed to login and
 * then to the listener held in the listener field. The class also keeps a name and a list of
 * pending result callbacks. addCallback registers a callback and triggers notifyResult, which
 * delivers the name, or a stored fallback, to every pending callback and then drops it.
 */
package sdk.core.channel.vivo.account;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.concurrent.CopyOnWriteArrayList;

import app.asset.loader.MainHandler;
import app.asset.loader.PrefsStore;
import app.asset.loader.LogHelper;
import sdk.core.base.common.api.callback.account.ResultCallback;
import sdk.core.base.common.api.callback.account.AccountListener;

public class StringDecoder {
    public String name;

    public AccountListener listener;

    /**
     * A copy-on-write list, so notifyResult can remove entries while it loops over a snapshot
     * without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ResultCallback> callbacks = new CopyOnWriteArrayList<>();

    public static StringDecoder instance;

    public static StringDecoder getInstance() {
        if (null == instance) {
            synchronized (StringDecoder.class) {
                instance = new StringDecoder();
            }
        }
        return instance;
    }

    public static String nameOf(StringDecoder manager) {
        return manager.name;
    }

    public static AccountListener listenerOf(StringDecoder manager) {
        return manager.listener;
    }

    /**
     * The anonymous callback captures the listener argument, so each event reaches that listener
     * and then whatever the listener field holds when the event arrives.
     */
    public void login(Activity activity, AccountListener listener) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {


            @Override
            public void onVivoAccountLogin(final String nickName, String openId, String authToken) {
                String msg = sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 209)  + nickName;
                LogHelper.debug(sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 72), msg);
                StringDecoder3 mVivoAccount  = new StringDecoder3();
                mVivoAccount.setUsername(nickName);
                mVivoAccount.setToken(authToken);
                mVivoAccount.setOpenId(openId);

                wrap(mVivoAccount);

                if (listener != null) {
                    // The arguments are passed as openId, nickName, authToken, which is not the
                    // order in which the Vivo callback received them.
                    listener.onVivoAccountLogin(openId, nickName, authToken);
                }

                if (StringDecoder.this.listener != null) {
                    StringDecoder.this.listener.onVivoAccountLogin(openId, nickName, authToken);
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                LogHelper.info(sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 75), sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 51));

                if (listener != null) {
                    listener.onVivoAccountLoginCancel();
                }

                if (StringDecoder.this.listener != null) {
                    StringDecoder.this.listener.onVivoAccountLoginCancel();
                }
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                String msg = sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 197) + retCode;
                LogHelper.info(sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 2), msg);

                if (listener != null) {
                    listener.onVivoAccountLogout(retCode);
                }

                if (StringDecoder.this.listener != null) {
                    StringDecoder.this.listener.onVivoAccountLogout(retCode);
                }
            }


        });
    }

    public static StringDecoder3 wrap(StringDecoder3 mVivoAccount) {
        return mVivoAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addCallback(ResultCallback callback) {
        // A duplicate registration is not stored again, but it still triggers another notification
        // below for all pending callbacks.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        // Notify right away when the stored flag is set, otherwise after a delay
        boolean  status = PrefsStore.getBoolean(sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 139), false);
        if (status) {
            notifyResult(name);
        } else {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The name field is read when the runnable runs 2000 ms later, not when it is
                    // posted.
                    notifyResult(name);
                }
            }, 2000L);
        }
    }

    public void notifyResult(String providerId) {
        // The argument overwrites the field even when it is null or empty. addCallback passes the
        // field itself, so an empty name is replaced by the stored string and kept for later
        // calls.
        name = providerId;
        // Fall back to the stored value when none is given
        if (name == null || name.isEmpty()) {
            name = PrefsStore.getString(sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 2), "");
        }
        if (callbacks == null) {
            return;
        }
        for (ResultCallback callback : callbacks) {
            if (callback != null) {
                callback.onResult(name);
            }
            // Every entry is removed after its turn, including a null one that was never called. A
            // callback therefore gets one result and must be added again to get another.
            callbacks.remove(callback);
        }
    }
}
