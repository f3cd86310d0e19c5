package app.toast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图的辅助方法
 */
public class NativeViewUtil {

    /**
     * 把视图从它的父容器中移除
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 释放广告视图: 移出父容器
     */
    public static void release(View view) {
        removeView(view);
    }

    /**
     * 页面还在 (未结束, 未销毁)
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
