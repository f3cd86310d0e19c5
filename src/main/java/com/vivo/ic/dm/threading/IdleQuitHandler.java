/*
 * Stops an idle handler thread. Each non-quit message sent through sendMessageAtTime records its
 * target time and cancels any pending quit. After each dispatched message, scheduleQuit re-arms a
 * quit message 10 seconds out unless a later message is still queued. Handling that quit message
 * asks ThreadManager to drop this handler, which quits the looper.
 */
package com.vivo.ic.dm.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import stringguard.runtime.internal.text.codec.StringDecoder;
import stringguard.runtime.internal.text.codec.StringDecoder2;

/**
 * Handler that asks the {@link ThreadManager} to quit its thread once no message
 * has been sent for {@link #IDLE_TIMEOUT_MS}.
 */
public class IdleQuitHandler extends Handler {

    private static final String TAG = null;

    private static final boolean LOGGING_ENABLED = true;

    private static final int IDLE_TIMEOUT_MS = 10000;

    /**
     * Any message with this what is treated as the quit request and never moves lastMessageTime.
     */
    private static final int QUIT_WHAT = -27;

    /**
     * Set once the quit message is handled; from then on scheduleQuit returns at once.
     */
    private boolean quitting = false;
    /**
     * Latest target uptime of any non-quit message sent so far, or -1 until the first one.
     */
    private long lastMessageTime = -1;

    private final String threadName;

    public IdleQuitHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        log(StringDecoder2.decode(new byte[]{}, 70));
    }

    private void scheduleQuit() {
        if (quitting) {
            return;
        }

        // Example: a message posted at uptime 1000 with a 5000 ms delay sets lastMessageTime to
        // 6000. A message dispatched at 2000 gives a delta of -4000 and arms nothing. The delayed
        // one, run at 6000, gives 0 and arms the quit for 16000.
        final long deltaSinceLastMessage = SystemClock.uptimeMillis() - lastMessageTime;
        if (LOGGING_ENABLED) {
            log(StringDecoder2.decode(new byte[]{}, 225) + deltaSinceLastMessage + StringDecoder2.decode(new byte[]{}, 75));
        }

        // Only arm the quit timer when no later message is still pending.
        if (deltaSinceLastMessage >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (LOGGING_ENABLED) {
            log(StringDecoder.decode(new byte[]{}, 76) + msg.what);
        }
        super.dispatchMessage(msg);
        // Runs after the callback or handleMessage, so no quit timer exists until a first message
        // has been dispatched.
        scheduleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        if (LOGGING_ENABLED) {
            log(StringDecoder.decode(new byte[]{}, 132) + msg.what);
        }
        if (msg.what == QUIT_WHAT) {
            ThreadManager.getInstance().removeHandler(threadName);
            removeMessages(QUIT_WHAT);
            quitting = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (LOGGING_ENABLED) {
            log(StringDecoder2.decode(new byte[]{}, 40)
                    + msg.what);
        }
        if (msg.what != QUIT_WHAT && lastMessageTime < uptimeMillis) {
            lastMessageTime = uptimeMillis;
            removeMessages(QUIT_WHAT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(final String message) {
        if (LOGGING_ENABLED) {
            VLog.d(StringDecoder.decode(new byte[]{}, 10), threadName + StringDecoder2.decode(new byte[]{}, 200) + message);
        }
    }
}
