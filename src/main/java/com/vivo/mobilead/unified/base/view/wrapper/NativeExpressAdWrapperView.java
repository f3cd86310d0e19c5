package com.vivo.mobilead.unified.base.view.wrapper;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/** A native express ad of another source (Tencent) as the SDK's express view: holds the source's view. */
public class NativeExpressAdWrapperView extends VivoNativeExpressView {
    private final NativeExpressADView sourceView;

    public NativeExpressAdWrapperView(Context context, NativeExpressADView sourceView, String token, String requestId,
            String positionId, boolean fromAdModel) {
        super(context);
        this.sourceView = sourceView;
        addView(sourceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void destroy() {
        sourceView.destroy();
        super.destroy();
    }
}
