package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.LoadResult;

import java.util.UUID;

/**
 * The base of a native express ad loaded from one ad source: it loads, makes the express view of a loaded ad
 * and tells the caller's listener that it is ready, or why it failed.
 */
public abstract class BaseNativeExpressAd {
    protected final Context context;
    protected final AdParams adParams;
    protected final ReportInfo reportInfo;
    protected final long startTime = System.currentTimeMillis();
    protected boolean fromAdModel;
    protected UnifiedVivoNativeExpressAdListener expressAdListener;
    protected VivoNativeExpressView expressView;

    /** What the reports of one load name: the position, the request and the source's token. */
    public static class ReportInfo {
        public final String positionId;
        public final String requestId = UUID.randomUUID().toString();
        public String token = "";

        ReportInfo(String positionId) {
            this.positionId = positionId;
        }
    }

    public BaseNativeExpressAd(Context context, AdParams params) {
        this.context = context;
        this.adParams = params;
        this.reportInfo = new ReportInfo(params == null ? null : params.getPositionId());
    }

    public void setExpressAdListener(UnifiedVivoNativeExpressAdListener listener) {
        this.expressAdListener = listener;
    }

    public abstract void load();

    public abstract void loadWithAdModel(AdModel adModel, long acquisitionTime);

    public abstract void createExpressView();

    protected void handleLoadResult(LoadResult result) {
        if (result.isSuccess()) {
            createExpressView();
        }
        if (expressAdListener == null) {
            return;
        }
        if (result.isSuccess() && expressView != null) {
            expressAdListener.onAdReady(expressView);
        } else {
            expressAdListener.onAdFailed(new VivoAdError(result.getCode(), result.getMessage()));
        }
    }

    /** The width (dp) the caller asked for, at most the screen's; -1 when none was asked for. */
    protected int resolveWidth(Context context, int width) {
        if (width <= 0) {
            return -1;
        }
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(width, (int) (metrics.widthPixels / metrics.density));
    }
}
