package sdk.core.base.config.privacy;

import android.content.Context;

import com.landeno.privacyview.SPUtil;

import app.ads.core.ActivityHolder;

/**
 * 隐私协议状态: 用户在隐私弹窗 (PrivicyHelper) 中同意后为已通过
 */
public final class AdOpenParams {

    private static final AdOpenParams instance = new AdOpenParams();

    private AdOpenParams() {
    }

    public static AdOpenParams getInstance() {
        return instance;
    }

    public boolean isPrivacyPassed() {
        Context context = ActivityHolder.getInstance().getContext();
        return context != null && (boolean) SPUtil.get(context, "sp_privacy", false);
    }
}
