package app.core.base.device.check;

import com.nativebridge.NativeBridge;

/**
 * native 功能是否可用 (native 库已加载)
 */
public final class FeatureCheck {

    private static final FeatureCheck instance = new FeatureCheck();

    private FeatureCheck() {
    }

    public static FeatureCheck getInstance() {
        return instance;
    }

    public boolean isAvailable() {
        return NativeBridge.isLoaded();
    }
}
