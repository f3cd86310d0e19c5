package app.asset.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public final class MainHandler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post3(Runnable runnable) {
        post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public static void postDelayed3(Runnable runnable, long delay) {
        postDelayed(runnable, delay);
    }
}
