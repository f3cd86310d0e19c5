/*
 * Shows a splash ad for the slot index passed in the launching intent, and finishes at once when
 * that extra is absent. It looks up the slot's AdConfig, builds an AdManager2 from it and gives
 * the manager a JsBridgeHost. That host's injectScript callback puts the supplied view into
 * splashContainer and the manager's own view into fallbackContainer. A 15-second countdown then
 * runs; when it ends, the skip button appears, and tapping it releases the manager, marks the slot
 * as skipped and closes the activity.
 */
package com.daldavel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.widget.CountdownView;
import com.jh.mtxxl.vivo.R;

import app.ui.ad.splash.AdConfig;
import app.ui.ad.splash.overlay.AdManager2;
import app.ui.ad.core.AppConfig;
import app.asset.loader.MainHandler;
import app.asset.loader.LogHelper;
import ad.splash.core.JsBridgeHost;
import ad.splash.core.AppContext;
import app.core.util.text.codec.StringDecoder;

public class SplashActivity extends Activity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    public LinearLayout splashContainer;
    public LinearLayout fallbackContainer;
    public CountdownView countdownView;
    public ImageView skipButton;

    public AdManager2 adManager;
    public int slotIndex;
    public AdConfig adConfig;

    // 广告倒计时时间（毫秒）
    private static final long adCountdownTime = 15 * 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogHelper.debug(TAG, StringDecoder.decode(new byte[]{}, 210));

        setContentView(R.layout.gqs);

        // The default of -1 marks a missing extra; returning right after finish() keeps the rest
        // of onCreate from running without a slot, config or views.
        slotIndex = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 33), -1);
        if (slotIndex == -1) {
            LogHelper.debug(TAG, StringDecoder.decode(new byte[]{}, 7));
            finish();
            return;
        }

        // The cast relies on AppConfig returning an AdConfig for this slot index.
        adConfig = (AdConfig) AppConfig.getInstance().getAdConfig(slotIndex);

        adManager = new AdManager2(this, adConfig);

        // The bridge callbacks and the countdown read these fields, so they are assigned before
        // the host is registered and before startCountdown runs.
        splashContainer = findViewById(R.id.w0h);
        fallbackContainer = findViewById(R.id.pti);
        countdownView = findViewById(R.id.ya5);
        skipButton = findViewById(R.id.mao);

        adManager.setJsBridgeHost(new JsBridgeHost() {
            @Override
            public Activity getActivity() {
                return SplashActivity.this;
            }

            @Override
            public void injectScript(View child, String httpResponse) {
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // The new params are used only when the child has none; -1 in both dimensions is
                // MATCH_PARENT, so such a view fills the container.
                if (layoutParams == null) layoutParams = new FrameLayout.LayoutParams(-1, -1);
                child.setLayoutParams(layoutParams);
                // Clearing each container before adding means that repeated injectScript calls
                // replace the shown views instead of stacking them.
                splashContainer.removeAllViews();
                splashContainer.addView(child);
                fallbackContainer.removeAllViews();
                fallbackContainer.addView(adManager.getView());
            }
        });

        startCountdown();
    }

    public final void startCountdown() {
        // 15 秒后显示 skip 并隐藏 countdownView
        MainHandler.postDelayed3(new Runnable() {
            @Override
            public void run() {
                skipButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, adCountdownTime);

        countdownView.setVisibility(View.VISIBLE);

        // View.post runs the setup on the UI thread after the view is attached, so the countdown
        // is configured once the view is ready to use it.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTotalTime(adCountdownTime);
                countdownView.setInterval(15L);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The first successful tap nulls adManager, so later taps do nothing. If
                    // release or skip throws, the catch only logs it; adManager stays set and the
                    // activity stays open, so the next tap runs the whole sequence again.
                    if (adManager != null) {
                        adManager.release();
                        AppContext.getInstance().getAdInfoById(slotIndex).skip();
                        adManager = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // back is ignored while the splash is shown
    }
}
