package app.analytics.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.usage.track.PlatformAdapter;

/**
 * 统计平台适配器的完整基类 (PlatformAdapter 加上游戏统计的方法), 各方法默认不做事, 平台按需覆盖。
 * com.cat.nn.Analytics 按类名加载各适配器并分发。
 */
public abstract class AnalyticsAdapter extends PlatformAdapter {

    public void applicationAttachBaseContext(Application application) {}
    public void applicationOnCreate(Application application) {}
    public void setOpenGLContext(GL10 gl) {}
    public void setDebugMode(boolean debugMode) {}

    @Override public void event(Context context, String eventId) {}
    @Override public void event(Context context, String eventId, String eventValue) {}
    @Override public void event(Context context, String eventId, HashMap<String, String> params) {}
    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {}
    public void setFirstLaunchEvent(Context context, List<String> list) {}

    public void onPageStart(String page) {}
    public void onPageEnd(String page) {}
    public void setPlayerLevel(int level) {}
    public void startLevel(String level) {}
    public void finishLevel(String level, String param) {}
    public void failLevel(String level, String param) {}

    public void profileSignIn(String id) {}
    public void profileSignIn(String provider, String id) {}
    public void profileSignOff() {}
    public void setAccountId(String accountId) {}

    @Override public void pay(double cash, double coin, int source) {}
    @Override public void pay(double cash, String item, int number, double price, int source) {}
    public void buy(String item, int number, double price) {}
    public void use(String item, int number, double price) {}
    public void bonus(double coin, int trigger) {}
    public void bonus(String item, int number, double price, int trigger) {}

    public void crashUpload(String type, HashMap<String, Object> params) {}
    public void realTimeUpload(String type, HashMap<String, Object> params) {}
    public void trackCommonParameter(Map<String, Object> params) {}
    public void trackCustomParameter(String scheme) {}

    @Override public void onCreate(Activity activity) {}
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    @Override public void onResume(Activity activity) {}
    @Override public void onPause(Activity activity) {}
    @Override public void onDestroy(Activity activity) {}
}
