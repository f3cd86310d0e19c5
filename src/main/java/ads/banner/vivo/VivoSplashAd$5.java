/*
 * Handles the vivo native express ad events for one AdRequest on behalf of its owning
 * VivoSplashAd. onAdReady wraps the delivered view in an AdConfig, forwards its video events to
 * that config's listener, registers the load, show and splash callbacks, and then either stores
 * the view or opens the splash at once. The show, click, close and failure handlers report through
 * the request's own methods, or through the static AdRequest.reportEvent keyed by ad position when
 * the request id is -1. The handlers share the outer object's mNativeViews, mSizes, splashView and
 * lastClickId, all keyed by request id.
 */
package ads.banner.vivo;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ads.banner.core.request.AdManager2;
import ad.splash.core.AdRequest;
import ads.banner.core.config.AdConfig;
import app.ads.config.AdReporter;
import app.asset.loader.AdSize;
import app.asset.loader.LogHelper;
import app.toast.DensityUtil;
import app.ads.core.ActivityHolder;
import ads.common.util.text.decoder.StringDecoder;
import ads.common.util.text.decoder.StringDecoder2;
import ads.banner.vivo.VivoSplashAd.*;

public class VivoSplashAd$5 implements UnifiedVivoNativeExpressAdListener {
   public final VivoSplashAd outer;
   public final AdRequest request;
   /**
    * Saved into the outer mSizes map under the request id once the ad is ready.
    */
   public final AdSize slotConfig;

   public VivoSplashAd$5(VivoSplashAd outer, AdRequest request, AdSize slotConfig) {
      this.outer = outer;
      this.request = request;
      this.slotConfig = slotConfig;
   }

   @Override
   public synchronized void onAdClick(VivoNativeExpressView view) {
      LogHelper.debug(StringDecoder.decodeString(new byte[0], 242), StringDecoder.decodeString(new byte[0], 223));
      if (TextUtils.equals(this.request.getType(StringDecoder.decodeString(new byte[0], 102)), StringDecoder2.decodeString(new byte[0], 220))) {
         // Reads the view that onAdReady stored under this request id, so the close-view resize
         // depends on onAdReady having run first.
         VivoNativeExpressView nativeView = (VivoNativeExpressView)this.outer.mNativeViews.get(this.request.getId());
         RelativeLayout closeView = this.outer.getCloseView(nativeView);
         if (closeView != null) {
            ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
            // Only LinearLayout parameters are changed; any other layout type leaves the close
            // view as it is.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
               // Makes the close view a square of 20 dp converted to pixels, so a screen density
               // of 3.0 gives 60 by 60 px; gravity 16 is Android's CENTER_VERTICAL.
               params.width = params.height = DensityUtil.dipToPx(ActivityHolder.getHolder().getApplication(), 20.0F);
               params.gravity = 16;
               params.rightMargin = 0;
               LogHelper.debug(StringDecoder.decodeString(new byte[0], 70), StringDecoder.decodeString(new byte[0], 173));
            }
         }
      }

      // An id of -1 sends the click to the static reportEvent with the ad position instead of the
      // request's handleClick.
      if (this.request.getId() != -1) {
         this.request.handleClick();
      } else {
         AdRequest.reportEvent(StringDecoder2.decodeString(new byte[0], 20), AdRequest.AdType.CLICK, this.request.getAdPosition());
      }

   }

   @Override
   public void onAdClose(VivoNativeExpressView view) {
      LogHelper.debug(StringDecoder2.decodeString(new byte[0], 171), StringDecoder2.decodeString(new byte[0], 18));
      if (TextUtils.equals(this.request.getType(StringDecoder2.decodeString(new byte[0], 109)), StringDecoder.decodeString(new byte[0], 21))) {
         this.outer.closeSplash(this.request);
      } else {
         AdManager2.getManager().getCloseTag(this.request.getCloseTag());
      }

      // notifyClosed runs here only for one ad type; onAdShow calls it for the other types.
      if (TextUtils.equals(this.request.getAdType(), StringDecoder.decodeString(new byte[0], 213))) {
         this.request.notifyClosed();
      }

      this.request.release();
      view.destroy();
   }

   @Override
   public void onAdFailed(VivoAdError error) {
      LogHelper.debug(StringDecoder2.decodeString(new byte[0], 45), StringDecoder2.decodeString(new byte[0], 89) + error.getCode() + StringDecoder2.decodeString(new byte[0], 133) + error.getMsg());
      if (this.request.getId() != -1) {
         // The numeric error code becomes a string through concatenation with an empty string; the
         // second argument is passed empty.
         this.request.reportFailure(StringDecoder2.decodeString(new byte[0], 196), "", "" + error.getCode(), error.getMsg());
      } else {
         AdRequest.reportEvent(StringDecoder2.decodeString(new byte[0], 196), AdRequest.AdType.FAILED, this.request.getAdPosition());
         AdRequest.reportEvent(StringDecoder.decodeString(new byte[0], 26), AdRequest.AdType.FAILED_MESSAGE, this.request.getAdPosition());
      }

   }

   @Override
   public void onAdReady(VivoNativeExpressView view) {
      // The request is marked ready before the null check, so it counts as ready even when no view
      // arrives and a failure is reported.
      this.request.markReady();
      if (view == null) {
         this.request.reportFailure(StringDecoder2.decodeString(new byte[0], 146), StringDecoder.decodeString(new byte[0], 3), "", "");
      } else {
         // A new AdConfig is built for each delivered view and captured by the media listener
         // below, which forwards to whatever listener is set on it at the time of each event.
         final AdConfig containerCache = new AdConfig(AdManager2.getManager().getApplication(), this.request);
         containerCache.setSlotType(StringDecoder.decodeString(new byte[0], 188));
         containerCache.attachView(view);
         // Each video event is forwarded only when the config has a listener; onVideoStart
         // triggers both onVideoLoad and onVideoAdStartPlay, in that order.
         view.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCached() {
               LogHelper.info(StringDecoder.decodeString(new byte[0], 165), StringDecoder.decodeString(new byte[0], 165));
            }

            @Override
            public void onVideoCompletion() {
               LogHelper.info(StringDecoder2.decodeString(new byte[0], 149), StringDecoder2.decodeString(new byte[0], 149));
               if (containerCache.getListener() != null) {
                  containerCache.getListener().onVideoAdComplete();
               }

            }

            @Override
            public void onVideoError(VivoAdError error) {
               LogHelper.info(StringDecoder.decodeString(new byte[0], 238), StringDecoder2.decodeString(new byte[0], 186) + error.getCode() + StringDecoder.decodeString(new byte[0], 138) + error.getMsg());
               if (containerCache.getListener() != null) {
                  containerCache.getListener().onVideoError(error.getCode(), error.getMsg());
               }

            }

            @Override
            public void onVideoPause() {
               LogHelper.debugMessage(StringDecoder.decodeString(new byte[0], 236), StringDecoder.decodeString(new byte[0], 223));
               if (containerCache.getListener() != null) {
                  containerCache.getListener().onVideoAdPaused();
               }

            }

            @Override
            public void onVideoPlay() {
               LogHelper.debugMessage(StringDecoder2.decodeString(new byte[0], 23), StringDecoder2.decodeString(new byte[0], 74));
               if (containerCache.getListener() != null) {
                  containerCache.getListener().onVideoAdContinuePlay();
               }

            }

            @Override
            public void onVideoStart() {
               LogHelper.debugMessage(StringDecoder.decodeString(new byte[0], 223), StringDecoder2.decodeString(new byte[0], 55));
               if (containerCache.getListener() != null) {
                  containerCache.getListener().onVideoLoad();
                  containerCache.getListener().onVideoAdStartPlay();
               }

            }
         });
         // The three callbacks keep a reference to this listener, and the load and show callbacks
         // also keep the view, so they can reach the request and the outer ad later.
         this.request.setSplashCallback(new VivoSplashAd$5$3(this));
         containerCache.setLoadCallback(new VivoSplashAd$5$1(this, view));
         containerCache.setShowCallback(new VivoSplashAd$5$2(this, view));
         // The slot size is recorded before branching, so every path that follows has a size entry
         // for this id.
         this.outer.mSizes.put(this.request.getId(), this.slotConfig);
         // For every type except the compared one, the view is stored and the config is bound to
         // the request for later use.
         if (!TextUtils.equals(this.request.getType(StringDecoder2.decodeString(new byte[0], 138)), StringDecoder2.decodeString(new byte[0], 1))) {
            LogHelper.info(StringDecoder2.decodeString(new byte[0], 217), StringDecoder2.decodeString(new byte[0], 130) + this.request.getId());
            this.outer.mNativeViews.put(this.request.getId(), view);
            this.request.bindConfig(containerCache);
         } else {
            LogHelper.info(StringDecoder2.decodeString(new byte[0], 34), StringDecoder.decodeString(new byte[0], 5) + this.request.getId());
            // For the compared type, a tracked id stores the view and starts loading; an id of -1
            // instead keeps the view in splashView, reports, and opens the splash at once without
            // a container.
            if (this.request.getId() != -1) {
               this.outer.mNativeViews.put(this.request.getId(), view);
               this.request.startLoad();
            } else {
               this.outer.splashView = view;
               AdRequest.reportEvent(StringDecoder.decodeString(new byte[0], 185), AdRequest.AdType.SPLASH, this.request.getAdPosition());
               this.outer.openSplash(this.request, null);
            }
         }

      }
   }

   @Override
   public synchronized void onAdShow(VivoNativeExpressView view) {
      // Show handling runs only when the id differs from the last id handled. For example, two
      // shows for id 5 in a row set lastClickId to 5 and report only once, while a show for id 7
      // in between lets id 5 report again.
      if (this.request.getId() != this.outer.lastClickId) {
         this.outer.lastClickId = this.request.getId();
         LogHelper.debug(StringDecoder2.decodeString(new byte[0], 36), StringDecoder2.decodeString(new byte[0], 146));
         // The request's mode is copied to a static field on AdReporter, so the latest shown
         // request sets it for everything that reads it.
         AdReporter.mode = this.request.getMode();
         if (this.request.getId() != -1) {
            this.request.markShown();
         } else {
            AdRequest.reportEvent(StringDecoder2.decodeString(new byte[0], 232), AdRequest.AdType.SHOW, this.request.getAdPosition());
         }

         // notifyClosed runs on show for every ad type except the two compared ones.
         if (!TextUtils.equals(this.request.getAdType(), StringDecoder2.decodeString(new byte[0], 86)) && !TextUtils.equals(this.request.getAdType(), StringDecoder.decodeString(new byte[0], 55))) {
            this.request.notifyClosed();
         }

      }
   }
}
