/*
 * Routes messages arriving on the Android main thread to the Request2 callbacks held in
 * containerCache. One shared instance is built when the nested Holder class is first loaded, and
 * getInstance returns it; its constructor binds the handler to the main looper and writes one log
 * line. Each message reaching handleMessage goes to every callback in the list, last to first, or
 * is only logged when the list is empty.
 */
package app.core.base.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import app.common.util.text.codec.StringDecoder2;
import app.common.util.text.codec.TextDecoder;

public class StringDecoder extends Handler {

    public static final String TAG = StringDecoder.class.getSimpleName();
    /**
     * Vector methods lock on the vector itself. dispatch visits the entries in reverse of the
     * order they are stored.
     */
    public Vector<StringDecoder.Request2> containerCache;//容器缓存

    public StringDecoder() {
        // Binding to the main looper makes handleMessage, and so every Request2.handleMsg, run on
        // the UI thread, whichever thread posts the message.
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecoder2.decode(new byte[]{}, 28));
    }

    public static StringDecoder getInstance() {
        return Holder.getInstance();
    }

    /**
     * 处理消息
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no callbacks registered, the message is logged instead of dispatched.
        if (getListenerCount() > 0) {
            dispatch(msg);
        } else {
            Log.e(TAG, TextDecoder.decode(new byte[]{}, 16));
        }
    }

    /**
     * 分发
     *
     * @param msg
     */
    public final void dispatch(Message msg) {
        // Callbacks run on a copy of the list, so adding or removing entries during dispatch does
        // not disturb the loop. With entries [a, b, c], the order of calls is c, b, a.
        Object[] array = containerCache.toArray();
        Request2 l = null;
        for (int i = array.length - 1; i >= 0; i--) {
            l = (Request2) array[i];
            l.handleMsg(msg);
        }
    }

    public synchronized int getListenerCount() {
        return containerCache.size();
    }

    /**
     * Receives each message handled by the shared handler, on the main thread.
     */
    public interface Request2 {
        void handleMsg(Message msg);
    }

    public static class Holder {

        /**
         * JVM class initialisation creates this once per class loader, on first access to Holder.
         */
        public final static StringDecoder instance = new StringDecoder();

        public static StringDecoder getInstance() {
            return instance;
        }
    }
}
