/*
 * Loads the first image of the AdConfig entry matched to an ad request and records the image's
 * pixel width and height in the params of the entry's own AdRequest. The request is looked up
 * through AppContext, and then one of three paths runs: fetch the first URL through ImageCache and
 * handle the result in a callback, reuse a bitmap already stored on the entry, or report an error.
 * The entry is state shared between calls, because a bitmap stored on it by one call is reused by
 * later ones.
 */
package app.keys.remote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ads.banner.base.config.AdConfig;
import app.asset.loader.LogHelper;
import app.common.base.util.strings.StringDecoder;
import app.common.base.util.strings.StringDecoder2;
import app.imagecache.ImageCache;

public class PreviewLoader {

    /**
     * A null request returns at once, with nothing reported.
     */
    public static void loadPreview(final AdRequest adInfo) {
        if (adInfo == null) {
            return;
        }

        final AdConfig entry = AppContext.getInstance().findEntry(adInfo);
        // Without a matching entry there is nothing to load, so a failure is reported on the
        // request and the method stops.
        if (entry == null) {
            adInfo.reportFailure(StringDecoder.decode(new byte[]{}, 67),
                    StringDecoder.decode(new byte[]{}, 45), "", "");
            return;
        }

        final List<String> urlList = entry.getImageUrls();
        // Only the first URL is fetched, and any others in the list are ignored.
        if (urlList != null && urlList.size() > 0) {
            String url = urlList.get(0);
            ImageCache.sharedInstance().loadImage(AppContext.getInstance().getApplication(),
                    url, new ImageCache.Listener() {
                        @Override
                        public void onBitmapLoaded(String url, final Bitmap bitmap) {
                            if (bitmap != null) {
                                // The first bitmap stored wins: a later load for the same entry
                                // neither replaces it nor writes its size again.
                                if (entry.getBitmap() == null) {
                                    entry.setBitmap(bitmap);
                                    // The size goes into the entry's AdRequest params, but the log
                                    // tag below is built from the type and placement id of the
                                    // request passed in.
                                    AdRequest ad = entry.getAdInfo();
                                    if (ad != null) {
                                        HashMap<String, String> extras = ad.getParams();
                                        if (extras != null) {
                                            extras.put(StringDecoder2.decode(new byte[]{}, 106),
                                                    String.valueOf(bitmap.getWidth()));
                                            extras.put(StringDecoder2.decode(new byte[]{}, 253),
                                                    String.valueOf(bitmap.getHeight()));

                                            String adTag = StringDecoder.decode(new byte[]{}, 56) + adInfo.getType() + StringDecoder2.decode(new byte[]{}, 94)
                                                    + adInfo.getPlacementId();
                                            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 82), adTag);
                                            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 218),
                                                    StringDecoder.decode(new byte[]{}, 48) + bitmap.getWidth()
                                                            + StringDecoder2.decode(new byte[]{}, 91) + bitmap.getHeight());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String url, String reason) {
                            // A failed download is reported on the request passed in, with a
                            // message that joins the URL and the reason given by ImageCache.
                            adInfo.reportError(StringDecoder2.decode(new byte[]{}, 113),
                                    StringDecoder.decode(new byte[]{}, 52) + url + StringDecoder2.decode(new byte[]{}, 120) + reason, "", "");
                        }
                    });
        } else if (entry.getBitmap() != null) {
            // With no URLs but a bitmap stored by an earlier call, the size is written again from
            // that bitmap and nothing is loaded.
            AdRequest ad = entry.getAdInfo();
            if (ad != null) {
                HashMap<String, String> extras = ad.getParams();
                if (extras != null) {
                    extras.put(StringDecoder.decode(new byte[]{}, 127),
                            String.valueOf(entry.getBitmap().getWidth()));
                    extras.put(StringDecoder.decode(new byte[]{}, 235),
                            String.valueOf(entry.getBitmap().getHeight()));
                }
            }
        } else if (TextUtils.isEmpty(entry.getLocalPath()) && entry.getError() == null && !TextUtils.equals(entry.getStatus(), StringDecoder.decode(new byte[]{}, 103))) {
            // An error is reported only when the entry has no local path, no recorded error and a
            // status other than the decoded value; in any other case the method returns silently.
            adInfo.reportError(StringDecoder.decode(new byte[]{}, 154),
                    StringDecoder2.decode(new byte[]{}, 231), "", "");
        }
    }
}
