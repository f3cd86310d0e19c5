package app.sdk.core.base.sdk.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 广告模块服务: 接收 Application 与 Activity 的生命周期
 */
public interface AdService {

    void init(Context context);

    void applicationAttachBaseContext2(Application app, Context context);

    void applicationOnCreate2(Application application);

    void activityOnCreate2(Activity activity);

    void activityOnStart(Activity activity);

    void activityOnResume2(Activity activity);

    void activityOnPause2(Activity activity);

    void ensureDelegate();
}
