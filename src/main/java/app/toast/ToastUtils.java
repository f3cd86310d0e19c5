/*
 * Shows a short toast; the second argument is displayed as literal text and is not looked up as a
 * resource.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String stringResourceId) {
        Toast.makeText(context, stringResourceId, Toast.LENGTH_SHORT).show();
    }
}
