/*
 * Keeps one process-wide channel value for the app and hands it to registered callbacks. init
 * first reads a saved value from ChannelPreferences; if there is none, ChannelLoader reads it in
 * the background and returns through onReadResult, which saves and reports it. Callbacks given to
 * addCallback are answered once loading is done, either directly or after a server query whose
 * reply ChannelResultRelay turns into a mode. Results reach callbacks on the main thread through
 * ChannelCallbackNotifier, which then clears the list.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.task.SdkInitializer;
import com.vivo.unionsdk.utils.Logger;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class ChannelInfoHolder implements ChannelInfoCallback {
    private String channel;
    private Context context;
    /**
     * Set once a channel is known, either from preferences in init or from the first onReadResult;
     * later reads are then ignored.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Starts at 0; ChannelResultRelay sets it to 1, 0 or 2 from the server reply. Only 1 changes
     * behaviour, making the notifier send the stored channel.
     */
    private int mode = 0;
    private String pendingChannel = null;
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread produced the
     * result.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A Vector, whose methods are synchronized, because callbacks are added from caller threads
     * and read and cleared on the main thread.
     */
    private List callbacks = new Vector();

    /**
     * The instance is created when InstanceHolder is first initialized, and class initialization
     * guarantees that happens once.
     */
    public static class InstanceHolder {
        public static ChannelInfoHolder getInstance() {
            return INSTANCE;
        }
        private static final ChannelInfoHolder INSTANCE =
                new ChannelInfoHolder();
    }

    public static interface ChannelReadCallback {
        public void onChannelResult(int mode, String channel);
    }

    private ChannelInfoHolder() {
    }

    // Accessors used by the helper classes of this package.
    public static int getMode(ChannelInfoHolder holder) {
        return holder.mode;
    }

    public static String getChannel(ChannelInfoHolder holder) {
        return holder.channel;
    }

    public static List getCallbacks(ChannelInfoHolder holder) {
        return holder.callbacks;
    }

    /**
     * Returns the mode it stored.
     */
    public static int setMode(ChannelInfoHolder holder, int mode) {
        holder.mode = mode;
        return mode;
    }

    public static Context getContext(ChannelInfoHolder holder) {
        return holder.context;
    }

    public static void notifyCallbacks(ChannelInfoHolder holder, String result) {
        holder.notifyCallbacks(result);
    }

    public static ChannelInfoHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Sends the channel to the server only when one is known and SdkInitializer is not using the
     * new channel; the app's package name goes with the command.
     */
    private void reportChannel() {
        if (!TextUtils.isEmpty(channel) && !SdkInitializer.getInstance().isUseNewChannel()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channel);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            String message = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{},
                    195) + channel;
            Logger.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 211), message);
        }
    }

    private void queryChannel() {
        // With no channel, callbacks are answered at once; the notifier turns this null into an
        // empty string.
        if (TextUtils.isEmpty(channel)) {
            notifyCallbacks((String) null);
            return;
        }
        // Otherwise the server is asked, and ChannelResultRelay sets the mode before notifying.
        ChannelInfoRequester.requestChannel(context.getPackageName(), channel, new ChannelResultRelay(this));
    }

    private void notifyCallbacks(String result) {
        // With no callbacks nothing is posted, so the result is simply dropped.
        if (callbacks.size() == 0) {
            return;
        }
        handler.post(new ChannelCallbackNotifier(this, result));
    }

    @Override // com.vivo.unionsdk.open.ChannelInfoCallback
    public void onReadResult(String channel2) {
        String message = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 208) + callbacks.size();
        Logger.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 209), message);
        // Only the first result is accepted; later calls just log.
        if (loaded.get()) {
            Logger.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 38),
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 165));
            return;
        }
        loaded.set(true);
        channel = channel2;
        ChannelPreferences.getInstance(context).setChannel(channel2);
        reportChannel();
        // Callbacks registered before loading finished were only logged in addCallback; they are
        // answered here.
        if (callbacks.size() > 0) {
            queryChannel();
        }
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Stores the application context so the singleton holds no Activity. When a saved channel
     * exists, the saved mode is restored too, and no background read or reportChannel happens.
     */
    public void init(Context context2) {
        context = context2.getApplicationContext();
        channel = ChannelPreferences.getInstance(context).getChannel();
        if (TextUtils.isEmpty(channel)) {
            ChannelLoader.loadChannel(context, this);
            return;
        }
        Logger.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 151),
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 9));
        loaded.set(true);
        mode = ChannelPreferences.getInstance(context).getMode();
    }

    public void addCallback(ChannelInfoCallback callback) {
        // Added before the check so that notifyCallbacks, which returns early on an empty list,
        // sees it.
        callbacks.add(callback);
        if (loaded.get()) {
            if (mode == 1) {
                // In mode 1 the notifier replaces this argument with the stored channel.
                notifyCallbacks(pendingChannel);
            } else {
                // In modes 0 and 2 the server is queried again on every add.
                queryChannel();
            }
        } else {
            // Not loaded yet: the callback waits in the list until onReadResult.
            Logger.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 61),
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{},
                    182));
        }
    }
}
