/*
 * Holds one shared dispatcher that keeps a single ResponseListener. dispatchResponse forwards a
 * boolean result to that listener, so setListener must be called first, or the call throws
 * NullPointerException.
 */
package app.lifecycle.deeplink;

import app.common.util.text.decode.StringDecoder;

public class ResponseDispatcher {
    public static ResponseDispatcher instance;
    public ResponseListener listener;

    public ResponseDispatcher() {
        StringDecoder.decode(new byte[]{},250);
        listener = null;
    }

    public static ResponseDispatcher getInstance() {
        if (instance == null) {
            instance = new ResponseDispatcher();
        }
        return instance;
    }

    public interface ResponseListener {
        void onResponse(boolean result);
    }

    public void dispatchResponse(boolean result) {
        listener.onResponse(result);
    }

    /**
     * Replaces any earlier listener, so only the most recently set one receives results.
     */
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }
}
