/*
 * Loads one native express ad through the ads SDK's NativeExpressAD and reports each stage to
 * BaseNativeExpressAd through handleLoadResult and to AdClickReporter. load starts a plain
 * request, while loadWithAdModel sets fromAdModel and passes the model's token as the ad string.
 * Results arrive on adListener: onADLoaded keeps the first view and renders it, and a load only
 * counts as successful in onRenderSuccess. createExpressView must run after a view has been
 * stored, wrapping it in NativeExpressAdWrapperView, and exposure, click and close reach the
 * listener only once that wrapper exists.
 */
package com.vivo.mobilead.unified.express;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.config.constant.AdSource;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.status.MessageTable;
import com.vivo.mobilead.unified.base.view.wrapper.NativeExpressAdWrapperView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdClickReporter;
import com.vivo.mobilead.util.LoadResult;

import java.util.List;

import stringcodec.runtime.internal.support.decoder.StringDecoder;
import stringcodec.runtime.internal.support.decoder.StringDecoder2;

public class NativeExpressAdLoader extends BaseNativeExpressAd {
    /**
     * Set only by onADLoaded; it stays null until a usable list arrives, so createExpressView does
     * nothing before then.
     */
    private NativeExpressADView nativeExpressView;
    public NativeExpressAdLoader(Context context, AdParams params) {
        super(context, params);
    }

    @Override
    public void load() {
        loadAd(null);
    }


    public void loadAd(String adString) {
        // A missing context or params, or an empty position id, fails with code 402116 without
        // creating any SDK object.
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            handleLoadResult(new LoadResult().setSource(AdSource.TENCENT).setCode(
                    402116)
                    .setMessage(StringDecoder.decode(new byte[]{}, 130))
                    .setSuccess(false));
            return;
        }
        // A positive width replaces the first ADSize argument while the second stays -2: width 300
        // gives ADSize(300, -2), and width 0 keeps ADSize(-1, -2).
        int width = resolveWidth(context,adParams.getNativeExpressWidth());
        ADSize size = new ADSize(-1, -2);
        if (width > 0) {
            size = new ADSize(width, -2);
        }
        NativeExpressAD expressAD;
        // A non-empty adString selects the constructor that also takes the token; null or an empty
        // string uses the plain one.
        if (!TextUtils.isEmpty(adString)) {
            expressAD = new NativeExpressAD(context, size,adParams.getPositionId(), adListener,adString);
        } else {
            expressAD = new NativeExpressAD(context, size, adParams.getPositionId(), adListener);
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        // Video is user-controllable, plays muted, and follows the autoplay policy from adParams.
        builder.setEnableUserControl(true)
                .setAutoPlayPolicy(adParams.getVideoPolicy())
                .setAutoPlayMuted(true);
        expressAD.setVideoOption(builder.build());
        // Requests a count of 1, matching the single view taken in onADLoaded; the request report
        // is sent right after, before any callback.
        expressAD.loadAD(1);
        AdClickReporter.reportRequest(reportInfo.positionId,reportInfo.requestId,StringDecoder2.decode(new byte[]{}, 186),
                1,0,1,AdSource.TENCENT,
                1,fromAdModel);
    }


    @Override
    public void loadWithAdModel(AdModel adModel, long acquisitionTime) {
        // A null model or missing ad limit fails before fromAdModel is set.
        if (adModel == null || adModel.getAdLimit() == null) {
            handleLoadResult(new LoadResult().setMessage(
                    StringDecoder2.decode(new byte[]{}, 18))
                    .setCode(
                            402116)
                    .setSuccess(false)
                    .setSource(AdSource.TENCENT));
            return;
        }
        try {
            // Setting the flag before loadAd makes the request report and every later report on
            // this instance carry true.
            fromAdModel = true;
            loadAd(adModel.getAdLimit().getToken());
        } catch (Exception e) {
            handleLoadResult(new LoadResult().setMessage(
                    StringDecoder2.decode(new byte[]{}, 226))
                    .setCode(
                            402116)
                    .setSuccess(false)
                    .setSource(AdSource.TENCENT));
        }
    }


    @Override
    public void createExpressView() {
        // Does nothing until onADLoaded has stored a view.
        if (nativeExpressView == null) {
            return;
        }
        expressView = new NativeExpressAdWrapperView(context, nativeExpressView,reportInfo.token,reportInfo.requestId,reportInfo.positionId,fromAdModel);
    }

    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            // A null adError is reported as code -1 with an empty message; the load result gets
            // the code after MessageTable.parseLeftCode, while reportResponse gets the raw code.
            int code = -1;
            String msg = "";
            if(adError != null) {
                code = adError.getErrorCode();
                msg = adError.getErrorMsg();
            }
            handleLoadResult(new LoadResult().setMessage(msg)
                            .setCode(MessageTable.parseLeftCode(code))
                            .setSuccess(false).setSource(AdSource.TENCENT));
            AdClickReporter.reportResponse(reportInfo.positionId,reportInfo.requestId,StringDecoder.decode(new byte[]{}, 241),reportInfo.token,0,
                    1,2, code,msg,AdSource.TENCENT,fromAdModel);
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // A null list, an empty list or a null first element all count as no ad, with code
            // 402116.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                handleLoadResult(new LoadResult().setMessage(StringDecoder.decode(new byte[]{}, 161)).
                        setCode(402116).
                        setSuccess(false).
                        setSource(AdSource.TENCENT));
                AdClickReporter.reportResponse(reportInfo.positionId,reportInfo.requestId,StringDecoder2.decode(new byte[]{}, 137),reportInfo.token,0,
                        1,2, 402116,StringDecoder.decode(new byte[]{}, 20),AdSource.TENCENT,fromAdModel);
                return;
            }
            // Only the first view is used, and success is reported later, from onRenderSuccess or
            // onRenderFail.
            nativeExpressView = list.get(0);
            nativeExpressView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            handleLoadResult(new LoadResult().setMessage(StringDecoder.decode(new byte[]{}, 28)).setCode(402116).setSuccess(
                    false).setSource(AdSource.TENCENT));
            // The failed view is destroyed after the failure result is delivered.
            if(view != null) {
                view.destroy();
            }
            AdClickReporter.reportResponse(reportInfo.positionId,reportInfo.requestId,StringDecoder2.decode(new byte[]{}, 188),reportInfo.token,0,
                    1,2, 402116,StringDecoder.decode(new byte[]{}, 168),AdSource.TENCENT,fromAdModel);
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            // The listener is cast to UnifiedVivoNativeExpressAdListener and skipped when absent
            // or when createExpressView has not built the wrapper, but the exposure report is sent
            // either way.
            if (expressAdListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) expressAdListener).onAdShow(expressView);
            }
            // Elapsed time since the inherited startTime, e.g. 1500 when exposure comes 1.5 s
            // after it.
            long differTime = System.currentTimeMillis() - startTime;
            AdClickReporter.reportExposure(StringDecoder.decode(new byte[]{}, 107),String.valueOf(AdSource.TENCENT),
                    reportInfo.token,reportInfo.requestId,reportInfo.positionId, differTime,0,fromAdModel);
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            if (expressAdListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) expressAdListener).onAdClick(expressView);
            }
            // Like exposure, the click report goes out even when no listener or wrapper is
            // present.
            AdClickReporter.reportClick(StringDecoder2.decode(new byte[]{}, 251),String.valueOf(AdSource.TENCENT),
                    reportInfo.token,reportInfo.requestId,reportInfo.positionId, 0,false,fromAdModel);
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            // Close is only forwarded to the listener; nothing is reported.
            if (expressAdListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) expressAdListener).onAdClose(expressView);
            }
        }


        // Leaving the app and overlay open or close events are ignored.
        @Override
        public void onADLeftApplication(NativeExpressADView view) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView view) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView view) {

        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            // Success is only signalled once the view has rendered, and the response report
            // carries code -10000 with an empty message.
            handleLoadResult(new LoadResult().setSource(AdSource.TENCENT).setSuccess(true));
            AdClickReporter.reportResponse(reportInfo.positionId,reportInfo.requestId,StringDecoder.decode(new byte[]{}, 103),reportInfo.token,0,
                    1,1, -10000,"",AdSource.TENCENT,fromAdModel);
        }
    };
}
