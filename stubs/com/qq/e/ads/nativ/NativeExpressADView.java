/* Stand-in for Tencent's ad SDK (GDT) class NativeExpressADView: the ad service is not rebuilt; a plain view that
   shows the placement it was made for with a close control (the ad's dislike), reports its exposure and clicks through the project's AdEventReporter and
   tells the listener. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.ad.comm.plugin.util.AdEventReporter;
import com.qq.e.comm.plugin.model.BaseAdInfo;

public class NativeExpressADView extends FrameLayout {
    private final BaseAdInfo adInfo;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    public NativeExpressADView(Context context, ADSize adSize, BaseAdInfo adInfo,
                               NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adInfo = adInfo;
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText("Ad " + adInfo.getPlacementId());
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.LTGRAY);
        text.setGravity(Gravity.CENTER);
        int width = adSize != null && adSize.getWidth() > 0
                ? (int) (adSize.getWidth() * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        addView(text, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeExpressADView.this.listener.onADClosed(NativeExpressADView.this);
            }
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventReporter.reportAdClicked(NativeExpressADView.this.adInfo);
                NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        if (destroyed) {
            listener.onRenderFail(this);
            return;
        }
        rendered = true;
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered && !exposed && !destroyed) {
            exposed = true;
            AdEventReporter.reportAdShown(adInfo);
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }
}
