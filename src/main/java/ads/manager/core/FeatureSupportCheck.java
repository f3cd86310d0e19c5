/*
 * Reports a notch when the package manager declares a system feature whose name is decoded at call
 * time.
 */
package ads.manager.core;

import android.content.Context;

import support.lang.internal.Preconditions;
import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;

/**
 * 平台特性判断
 */
public final class FeatureSupportCheck extends NotchProvider {

    @Override
    public boolean hasNotch(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, 75));
        // Nothing is cached, so each call queries the package manager again.
        return context.getPackageManager().
                hasSystemFeature(StringDecoder2.decode(new byte[]{}, 155));
    }
}
