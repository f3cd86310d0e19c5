package app.asset.loader;

import android.os.Looper;

/**
 * 在主线程执行: 已在主线程时直接执行, 否则投递到主线程
 */
public final class MainThreadRunner {

    private MainThreadRunner() {
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainHandler.post(runnable);
        }
    }
}
