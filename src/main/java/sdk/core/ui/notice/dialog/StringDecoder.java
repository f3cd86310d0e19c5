/*
 * Runs a queue of notice dialogs taken from a JSON payload. loadConfig parses the payload once
 * into entries keyed by id and a list of priorities sorted from high to low. Each showNext call
 * takes the highest remaining priority, removes the matching entry, and on the main thread checks
 * that entry's display rule (once ever, once a day, or up to a maximum count). It then either
 * shows the entry after one second through showDialog or moves straight to the next entry. The
 * dialog's button either exits the app or calls showNext again, so the queue advances one dialog
 * at a time through shared singleton state.
 */
package sdk.core.ui.notice.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.common.base.track.api.EventTracker;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.asset.loader.MainThreadRunner;
import app.asset.loader.PreferenceHelper;
import app.ads.core.ActivityHolder;
import app.config.remote.SplashAdHelper;
import sdk.strings.codec.impl.decoder.StringCodec;
import sdk.strings.codec.impl.decoder.StringDecoder2;

/**
 * A singleton that holds every piece of queue state, so loadConfig, showNext and showDialog must
 * all run on the same instance.
 */
public class StringDecoder {
    /**
     * Serves as the log tag and also as the preference file name for every PreferenceHelper call
     * below.
     */
    public static String TAG = StringDecoder2.decode(new byte[]{}, 210);
    public static StringDecoder instance;
    /**
     * Holds the dialog built most recently; showNext dismisses it before moving on, and the button
     * cancels it.
     */
    public Dialog dialog;
    public TextView title;
    public TextView content;
    public Button btn_confirm;

    /**
     * Holds the parsed entries, keyed by a string read from each config item; showNext removes
     * each entry as it is chosen, and once the map is empty parseAds returns false.
     */
    public HashMap<String, StringDecoder3> application = new HashMap<>();
    /**
     * Holds the priorities in parse order at first; showNext later rebuilds it from bannerWidth to
     * pop the head.
     */
    public List<Integer> plugins = new ArrayList<>();
    /**
     * Holds the remaining priority queue, sorted from high to low, so index 0 is the next one to
     * try.
     */
    public Integer[] bannerWidth;

    public Object[] adsById;

    /**
     * Set true at the end of the first loadConfig call, whatever its outcome, so the config is
     * parsed at most once per instance.
     */
    public boolean layoutWidth;

    /**
     * Creates the instance lazily on first use.
     */
    public static StringDecoder getInstance() {
        if (null == instance) {
            instance = new StringDecoder();
        }
        return instance;
    }

    /**
     * Removes every app task on API 21 and above, finishes the top activity if it is not already
     * finishing, and then ends the process.
     */
    public final void exitApp() {

        final Activity activity = ActivityHolder.getInstance().getTopActivity();

        final ActivityManager activityManager = (ActivityManager) activity.getSystemService(StringCodec.decode(new byte[]{}, 95));

        // getAppTasks and finishAndRemoveTask only exist from Lollipop onward, so older devices
        // rely only on finish and System.exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();

            if (appTaskList != null) {
                for (ActivityManager.AppTask appTask : appTaskList) {
                    LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 229) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

        // Terminates the process, so no code after a call to exitApp ever runs.
        System.exit(0);
    }


    /**
     * 检查数据是否为有效配置,并且是否还有可展示的弹窗数据
     * @param data JSON 数据
     */
    public boolean parseAds(String data) {
        // Returns true only when data is non-empty, valid JSON, contains a marker substring, and
        // at least one entry is still queued; an empty string logs and returns false, and bad JSON
        // prints the error and returns false.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                // The marker check runs on the whole serialized text, so a match in any key or
                // value counts.
                String msg = jsonObject.toString();

                if (msg.contains(StringDecoder2.decode(new byte[]{}, 97))) {
                    return !application.isEmpty();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            LogHelper.debug(TAG, StringDecoder2.decode(new byte[]{}, 70));
        }
        return false;
    }

    /**
     * Builds and shows one entry's dialog on the current top activity, only while that activity is
     * alive; the tracking event carries the entry id.
     */
    public void showDialog(StringDecoder3 bottomSheetData,final String data) {

        final Activity activity = ActivityHolder.getInstance().getTopActivity();

        if(activity != null){
            // isDestroyed needs API 17, so below that nothing is shown.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if(activity != null){
                    if(!activity.isFinishing() && !activity.isDestroyed()){
                        HashMap<String,String> bottomSheetParams = new HashMap<>();

                        bottomSheetParams.put(StringCodec.decode(new byte[]{}, 64), bottomSheetData.getId());
                        bottomSheetParams.put(StringCodec.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 70));

                        logEvent(activity,bottomSheetParams);

                        SplashAdHelper.getInstance().attach(activity);

                        // The dialog cannot be cancelled by back or an outside touch, so the
                        // button is the only way to close it.
                        dialog = new Dialog(activity, R.style.p6g);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);

                        RelativeLayout view = null;

                        // The layout type reported by SplashAdHelper selects which of two layouts
                        // is inflated.
                        if(SplashAdHelper.getInstance().getLayoutType() == 0){
                            view = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.k0s, null);
                        } else {
                            view = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.d3x, null);
                        }

                        title = view.findViewById(R.id.xet);
                        content = view.findViewById(R.id.vyl);

                        btn_confirm = view.findViewById(R.id.ce8);

                        title.setText(bottomSheetData.getTitle());
                        content.setText(bottomSheetData.getContent());

                        title.setMovementMethod(ScrollingMovementMethod.getInstance());

                        // Button text is set only for types 1 and 2; any other type keeps the
                        // layout's text, and a click then only cancels the dialog.
                        if(bottomSheetData.getButtonType() == 1){
                            btn_confirm.setText(R.string.ssy);
                        } else if(bottomSheetData.getButtonType() == 2) {
                            btn_confirm.setText(R.string.kz9);
                        }

                        btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Type 1 ends the process, so the cancel below is never reached.
                                // Type 2 queues the next dialog with a one-second delay, so this
                                // cancel still acts on the current dialog.
                                if(bottomSheetData.getButtonType() == 1){
                                    exitApp();
                                } else if(bottomSheetData.getButtonType() == 2){
                                    showNext(data);
                                }
                                dialog.cancel();
                            }
                        });

                        // Passing -1 for width and height fills the window with the layout.
                        dialog.setContentView(view, new FrameLayout.LayoutParams(-1, -1));
                        LinearLayout contentContainer = (LinearLayout) view.findViewById(R.id.ll_container);
                        // Sets the container to full width and wrapped height (-1, -2), centred in
                        // its parent; this runs after setContentView, once the view is attached.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.height = -2;
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        contentContainer.setLayoutParams(layoutParams);

                        dialog.show();

                    }
                }
            }
        }


    }

    /**
     * Casts each element to Integer, so any non-Integer element throws ClassCastException; an
     * empty input gives an empty array.
     */
    public Integer[] toIntegerArray(Object[] tempArr) {
        Integer[] castArr = new Integer[tempArr.length];
        for (int i = 0; i < tempArr.length; i++) {
            castArr[i] = (Integer) tempArr[i];
        }
        return castArr;
    }


    /**
     * Holds the entry chosen by the latest showNext; the delayed runnables read it when they run,
     * not when they are posted.
     */
    public StringDecoder3 selectPlugin;

    /**
     * Pops one priority per call and recurses when an entry is skipped. For example, parsed
     * priorities [3,10,5] sort to [10,5,3]; the first call tries 10 and leaves [5,3], and a skip
     * then tries 5. The chain stops when the queue or the map is empty.
     */
    public void showNext(final String data) {

        if(dialog != null){
            dialog.dismiss();
        }

        // Has no effect after the first call, so later payloads are ignored.
        loadConfig(data);

        if (!parseAds(data)) return;

        // Once parseAds has passed, the map is non-empty, which only happens after loadConfig has
        // assigned bannerWidth.
        if (bannerWidth.length > 0) {
            plugins = new ArrayList<>(Arrays.asList(bannerWidth));
            selectPlugin = null;
            // There is no break, so when several entries share a priority the last one iterated
            // wins; if none match, the priority is still dropped and nothing further happens.
            for(Map.Entry<String, StringDecoder3> entry:application.entrySet()){
                if(entry.getValue().getPriority() == plugins.get(0)){
                    selectPlugin = entry.getValue();
                }
            }
            LogHelper.debugMessage(TAG,  StringDecoder2.decode(new byte[]{}, 22) + plugins);
            plugins.remove(0);
            bannerWidth = toIntegerArray(plugins.toArray());

            LogHelper.debugMessage(TAG,  StringDecoder2.decode(new byte[]{}, 7) + bannerWidth);

            if(selectPlugin != null){
                // Removes the chosen entry so later calls never pick it again.
                application.remove(selectPlugin.getId());
                LogHelper.debugMessage(TAG,  StringDecoder2.decode(new byte[]{}, 157) + selectPlugin.getId() + StringCodec.decode(new byte[]{}, 205) + selectPlugin.getAdType());
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only ad types 1001, 1002 and 1003 act; any other value neither shows a
                        // dialog nor advances the queue.
                        switch (selectPlugin.getAdType()) {
                            // 只展示一次
                            case 1001:
                                // If the shown flag is unset, stores a true flag and shows the
                                // dialog after 1000 ms; otherwise skips to the next entry.
                                if(!PreferenceHelper.getBoolean(TAG, StringDecoder2.decode(new byte[]{}, 112) + selectPlugin.getId(), false)){
                                    PreferenceHelper.putBoolean3(TAG, StringDecoder2.decode(new byte[]{}, 115) + selectPlugin.getId(), true);
                                    MainHandler.postDelayed3(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(StringDecoder.this.selectPlugin,data);
                                        }
                                    },1000);
                                } else {
                                    showNext(data);
                                }
                                break;
                            // 每天展示一次
                            case 1002:
                                // A stored value of -1 means the entry has never been shown. For
                                // example, with a stored 45 and today 46, the dialog is shown and
                                // 46 is stored; a stored 46 skips it. Only the day of the year is
                                // compared.
                                int day = PreferenceHelper.getInt(TAG, StringDecoder2.decode(new byte[]{}, 33) + selectPlugin.getId(), -1);

                                Calendar calendar = Calendar.getInstance();

                                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

                                if (day == -1 || day != dayOfYear){
                                    PreferenceHelper.putInt3(TAG, StringDecoder2.decode(new byte[]{}, 71) + selectPlugin.getId(), dayOfYear);
                                    LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 36) + PreferenceHelper.getInt(TAG, StringCodec.decode(new byte[]{}, 109), 0));
                                    MainHandler.postDelayed3(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(StringDecoder.this.selectPlugin,data);
                                        }
                                    },1000);
                                } else {
                                    showNext(data);
                                }
                                break;
                            // 最多展示 getMaxCount() 次
                            case 1003:
                                // With maxCount 3, stored counts 0, 1 and 2 show the dialog and
                                // store count+1, and 3 skips it; a maxCount of 0 never shows.
                                int count = PreferenceHelper.getInt(TAG, StringCodec.decode(new byte[]{}, 1) + selectPlugin.getId(), 0);
                                int maxCount = selectPlugin.getMaxCount();
                                if (count < maxCount) {
                                    PreferenceHelper.putInt3(TAG, StringDecoder2.decode(new byte[]{}, 190) + selectPlugin.getId(), count + 1);
                                    LogHelper.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 197) + PreferenceHelper.getInt(TAG, StringCodec.decode(new byte[]{}, 252) + selectPlugin.getId(), 0));
                                    MainHandler.postDelayed3(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(StringDecoder.this.selectPlugin,data);
                                        }
                                    },1000);
                                } else {
                                    showNext(data);
                                }
                                break;
                        }

                    }
                });


            }

        }

    }

    /**
     * 加载广告配置
     */
    public final void loadConfig(String data) {
        if (layoutWidth) return;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String jsonMsg = jsonObject.toString();
                // Checks for a marker substring before reading the nested config object and its
                // array.
                if (jsonMsg.contains(StringCodec.decode(new byte[]{115, 116, 50, 54, 48, 55, 51, 122, 110, 79, 105, 66, 52, 111, 99, 61, 10}, 222))) {
                    JSONObject py_ad_config = jsonObject.getJSONObject(StringDecoder2.decode(new byte[]{}, 124));
                    JSONArray ad_info = py_ad_config.getJSONArray(StringDecoder2.decode(new byte[]{}, 123));
                    LogHelper.debugMessage(TAG, StringCodec.decode(new byte[]{}, 192) + ad_info.length());
                    // Missing fields fall back to defaults through optString; numeric fields go
                    // through Integer.parseInt, and a failure is handled by the catch below.
                    for (int i = 0; i < ad_info.length(); i++) {
                        StringDecoder3 adData = new StringDecoder3();
                        JSONObject info = ad_info.getJSONObject(i);
                        adData.setNameAndUrl(info.optString(StringCodec.decode(new byte[]{}, 149), StringCodec.decode(new byte[]{}, 156)));
                        adData.setFallbackPage(info.optString(StringCodec.decode(new byte[]{}, 55), ""));
                        adData.setDefaultUrl(info.optString(StringDecoder2.decode(new byte[]{}, 16), StringCodec.decode(new byte[]{}, 20)));
                        adData.setPosition(Integer.parseInt(info.optString(StringCodec.decode(new byte[]{}, 158), StringCodec.decode(new byte[]{}, 22))));
                        int clickType = Integer.parseInt(info.optString(StringDecoder2.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 110)));
                        adData.setType(clickType);
                        // A threshold is read only for click type 1003.
                        if (clickType == 1003) {
                            adData.setThreshold(Integer.parseInt(info.optString(StringDecoder2.decode(new byte[]{}, 183), StringCodec.decode(new byte[]{}, 126))));
                        }
                        adData.setLevel(Integer.parseInt(info.optString(StringDecoder2.decode(new byte[]{}, 113), StringCodec.decode(new byte[]{}, 253))));
                        // A duplicate key overwrites the earlier entry, but the next line still
                        // adds its priority, so the queue can hold a priority with no matching
                        // entry.
                        application.put(info.optString(StringDecoder2.decode(new byte[]{}, 229), StringCodec.decode(new byte[]{}, 154)), adData);
                        plugins.add(Integer.parseInt(info.optString(StringDecoder2.decode(new byte[]{}, 102), StringCodec.decode(new byte[]{}, 23))));
                    }
                    adsById = plugins.toArray(); //优先级
                    bannerWidth = toIntegerArray(adsById);

                    LogHelper.debugMessage(TAG, StringCodec.decode(new byte[]{}, 81) + adsById.length + StringCodec.decode(new byte[]{}, 120) + bannerWidth.length);

                    //对数组元素进行降序排序
                    Integer tem;
                    // Exchange sort, high to low. For example, [3,10,5] with i=0 swaps 3 and 10 to
                    // give [10,3,5]; with i=1 it swaps 3 and 5 to give [10,5,3].
                    for (int i = 0; i < bannerWidth.length; i++) {
                        for (int j = i + 1; j < bannerWidth.length; j++) {
                            if (bannerWidth[i] < bannerWidth[j]) {
                                tem = bannerWidth[i];
                                bannerWidth[i] = bannerWidth[j];
                                bannerWidth[j] = tem;
                            }
                        }
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // Clearing the map makes parseAds return false, so the queue stays empty;
                // layoutWidth is still set below, so parsing is never retried.
                application.clear();
            }
        }
        layoutWidth = true;

    }

    /**
     * Sends the event through a static tracker and does nothing if no tracker is registered.
     */
    public static void logEvent(Context context, HashMap<String,String> params){
        EventTracker tracker = app.cache.registry.StringDecoder3.application;
        if(tracker != null){
            tracker.track(context, StringCodec.decode(new byte[]{}, 35), params);
        }

    }

    /**
     * Static accessors give outside callers the instance's current dialog, selection and tag.
     */
    public static android.app.Dialog getDialog(StringDecoder d){
        return d.dialog;
    }

    public static StringDecoder3 getSelectedPlugin(StringDecoder d){
        return d.selectPlugin;
    }

    public static String getTag(){
        return TAG;
    }

    /**
     * Delegates to exitApp, so the process ends inside this call.
     */
    public static void exit(StringDecoder d){
        d.exitApp();
    }

}
