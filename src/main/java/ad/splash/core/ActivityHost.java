/*
 * Bridge host type that re-declares the inherited getActivity method unchanged.
 */
package ad.splash.core;

import android.app.Activity;

public interface ActivityHost extends JsBridgeHost {
    @Override
    Activity getActivity();
}
