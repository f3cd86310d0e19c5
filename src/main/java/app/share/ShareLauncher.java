/*
 * Starts the share screen and a detail screen for callers, building each intent with decoded extra
 * keys. Sharing is posted through MainHandler, while opening a detail runs on the calling thread
 * and needs an Activity context.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennomex.RennoMexActivity;
import com.shareview.ShareActivity;

import app.registry.ComponentRegistry;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.lib.common.util.text.StringDecoder;
import app.lib.common.util.text.StringDecoder2;

public class ShareLauncher extends ComponentRegistry {
    /**
     * Returns the instance ComponentRegistry keeps for this class, cast to ShareLauncher.
     */
    public static ShareLauncher sharedInstance() { return (ShareLauncher) ComponentRegistry.getInstance(ShareLauncher.class); }

    /**
     * Shares with no target, so ShareData.target stays null.
     */
    public void shareText(final Context context, final String msg) { shareItem(context, null, msg); }

    public void shareItem(final Context context, final String target, final String message) {
        // Posting defers the work, so the activity may start after this method returns; the
        // runnable captures context, target and message.
        MainHandler.post(new Runnable() {
            @Override public void run() {
                Intent i = new Intent(context, ShareActivity.class);
                ShareData data = new ShareData();
                data.target = target;
                data.message = message;
                i.putExtra(StringDecoder.decode(new byte[]{}, 79), data);
                context.startActivity(i);
            }
        });
    }

    public void openDetail(Context context, String id, String need, String userid) {
        if (context instanceof Activity) {
                Intent intent = new Intent(context, RennoMexActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 58), id);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 44), need);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 27), userid);
                context.startActivity(intent);
        } else {
            // Without an Activity context nothing is launched; only a log entry is written.
            String s = StringDecoder.decode(new byte[]{}, 131) + id;
            LogHelper.info(StringDecoder2.decode(new byte[]{}, 162), s);
        }
    }
}
