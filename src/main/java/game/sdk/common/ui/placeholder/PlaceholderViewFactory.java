package game.sdk.common.ui.placeholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.ads.core.ActivityHolder;

/**
 * 开屏广告加载时垫在下面的占位视图 (纯色)
 */
public final class PlaceholderViewFactory {

    private static final PlaceholderViewFactory INSTANCE = new PlaceholderViewFactory();

    public static PlaceholderViewFactory getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityHolder.getInstance().getApplication();
    }

    public View createView(Activity activity, Context context) {
        View view = new View(activity != null ? activity : context);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
