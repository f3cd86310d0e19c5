/*
 * Host contract: run a script in a view; expose the Activity.
 */
package ad.splash.core;

import android.app.Activity;
import android.view.View;

public interface JsBridgeHost {
    void injectScript(View view, String script);

    Activity getActivity();
}
