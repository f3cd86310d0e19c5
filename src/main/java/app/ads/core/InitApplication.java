package app.ads.core;

import android.app.Application;
import android.content.Context;

public class InitApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdInfo.attach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdInfo.init(this);
        // the work library's start-up, as the initializer that its manifest adds runs it (androidx.startup)
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(androidx.work.WorkManagerInitializer.class);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
