/*
 * Opens a local file in another app by building an intent for it. The URI scheme depends on the
 * platform level. From Android N the method uses a FileProvider content URI and grants read
 * access; below that it uses a plain file URI. In each branch the action and MIME type come from
 * helper calls.
 */
package app.asset.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileIntentHelper {

    /**
     * A null file is ignored. Otherwise startActivity throws if no installed app handles the
     * intent.
     */
    public static void openFile(Context context, File file) {
        if (file != null) {

            Intent intent;
            Uri uri;
            String type;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 69));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a helper-returned suffix. getUriForFile
                // throws IllegalArgumentException if the file lies outside the provider's
                // configured paths.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 44),
                        file);
                type = u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 69);
            } else {
                intent = new Intent(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 181));
                uri = Uri.fromFile(file);
                type = u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 16);
            }
            intent.setDataAndType(uri, type);
            // addFlags keeps the read grant set above. FLAG_ACTIVITY_NEW_TASK is required when
            // context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
