/*
 * Forwards each lifecycle callback of the AdService interface to the singleton returned by
 * AppConfig.getInstance(), adding no logic of its own, so every behavior lives in AppConfig. The
 * app and activity objects go through unchanged, while init ignores its Context argument.
 */
package app.ads.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ad.splash.core.AppConfig;
import app.sdk.core.base.sdk.service.AdService;

@ServiceImpl
public class AdServiceImpl implements AdService {

    @Override
    public void init(Context context)
    {
        AppConfig.getInstance().init();
    }

    @Override
    public void applicationAttachBaseContext2(Application app, Context context)
    {
        AppConfig.getInstance().applicationAttachBaseContext(app, context);
    }

    @Override
    public void activityOnPause2(Activity activity)
    {
        AppConfig.getInstance().activityOnPause(activity);
    }

    @Override
    public void activityOnResume2(Activity activity)
    {
        AppConfig.getInstance().activityOnResume(activity);
    }

    @Override
    public void applicationOnCreate2(Application application)
    {
        AppConfig.getInstance().applicationOnCreate(application);
    }

    /**
     * Only obtains the AppConfig instance and discards it, so its sole effect is whatever getting
     * that instance does; the other methods do the same before their call.
     */
    @Override
    public void ensureDelegate()
    {
        AppConfig.getInstance();
    }

    @Override
    public void activityOnCreate2(Activity activity)
    {
        AppConfig.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnStart(Activity activity)
    {
        AppConfig.getInstance().activityOnStart(activity);
    }
}
