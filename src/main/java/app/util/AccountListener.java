/*
 * Builds a full-screen, transparent, undimmed dialog from a layout resource whose name and child
 * ids are resolved at runtime through decoded strings. The constructor inflates and wires
 * everything at once, so the three setters can be called right after construction. A stored
 * integer preference decides which of two inner sections is stacked below the other. Screen
 * orientation decides how the content panel, logo and close image are sized. Three clickable views
 * forward to caller-supplied listeners, and the close image also dismisses the dialog.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.toast.DensityUtil;
import app.decoder.StringDecoder;
import app.decoder.StringDecoder2;

/**
 * All view fields below are filled by init; until then they are null.
 */
public class AccountListener extends Dialog
{
   public LinearLayout state;
   public ImageView logoImage;
   public LinearLayout contentLayout;
   public LinearLayout layoutWidth;
   public View bannerWidth;
   public View cachedHosts;
   public ImageView pluginClassNames;
   /**
    * viewState and enabled hold resource ids, not states; they serve both as findViewById keys and
    * as RelativeLayout.BELOW anchors.
    */
   public int viewState;
   public int enabled;
   public int layoutType;
   /**
    * Listener forwarded by the bannerWidth view; while null, clicks on that view do nothing.
    */
   public View.OnClickListener blockedHosts = null;
   /**
    * Listener forwarded by the cachedHosts view; it is set through setCachedListener.
    */
   public View.OnClickListener application = null;
   /**
    * Listener run by the close image just before the dialog dismisses itself.
    */
   public View.OnClickListener trustedHosts = null;

   /**
    * init runs here, so every view field is ready before any setter can be called.
    */
   public AccountListener(Context context)
   {
      super(context);
      init(context);
   }

   public void setBlockedListener(View.OnClickListener blockedHosts)
   {
      // A null listener uses GONE rather than INVISIBLE, so the view also gives up its layout
      // space.
      int visibilityState = blockedHosts == null ? View.GONE : View.VISIBLE;
      bannerWidth.setVisibility(visibilityState);
      this.blockedHosts = blockedHosts;
   }

   public void setCachedListener(View.OnClickListener cachedHosts)
   {
      // The parameter shadows the view field of the same name: this.cachedHosts is the view, while
      // the listener is stored in application.
      int visibilityState = cachedHosts == null ? View.GONE : View.VISIBLE;
      this.cachedHosts.setVisibility(visibilityState);
      application = cachedHosts;
   }


   public void setTrustedListener(View.OnClickListener trustedHosts)
   {
      // Unlike the other two setters, this one leaves visibility alone; the close image stays
      // shown, and a null listener means it only dismisses.
      this.trustedHosts = trustedHosts;
   }

   public void init(Context context)
   {
      int LAYOUT_TYPE_1 = 0;
      int LAYOUT_TYPE_2 = 1;
      // Layout resource looked up by name in the app's own package rather than through a compiled
      // constant.
      int layoutId = context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 56), StringDecoder.decode(new byte[] {}, 235), context.getPackageName());
      // Falls back to LAYOUT_TYPE_1 (0) when the preference is absent.
      layoutType = PreferenceHelper.getInt(StringDecoder.decode(new byte[] {}, 251), StringDecoder.decode(new byte[] {}, 18), LAYOUT_TYPE_1);
      if (layoutId != -1)
      {
         RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
         int contentLayoutId = context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 150), StringDecoder2.decode(new byte[] {}, 105), context.getPackageName());
         int logoImageViewId = context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 198), StringDecoder2.decode(new byte[] {}, 24), context.getPackageName());
         contentLayout = (LinearLayout) rootView.findViewById(contentLayoutId);
         logoImage = (ImageView) rootView.findViewById(logoImageViewId);
         bannerWidth = rootView.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 197), StringDecoder.decode(new byte[] {}, 46), context.getPackageName()));
         cachedHosts = rootView.findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 133), StringDecoder.decode(new byte[] {}, 9), context.getPackageName()));
         pluginClassNames = (ImageView) rootView.findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[] {}, 98), StringDecoder2.decode(new byte[] {}, 240), context.getPackageName()));
         enabled = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[] {}, 64), StringDecoder.decode(new byte[] {}, 135), getContext().getPackageName());
         viewState = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[] {}, 230), StringDecoder.decode(new byte[] {}, 112), getContext().getPackageName());
         state = (LinearLayout) rootView.findViewById(enabled);
         layoutWidth = (LinearLayout) rootView.findViewById(viewState);
         // Type 0 places layoutWidth under state, and type 1 places state under layoutWidth; any
         // other value keeps the order from the inflated layout. Both use a 20dp gap.
         if (layoutType == LAYOUT_TYPE_1)
         {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.BELOW, enabled);
            relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 20);
            layoutWidth.setLayoutParams(relativeLayoutParams);
         }
         else if (layoutType == LAYOUT_TYPE_2)
         {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.BELOW, viewState);
            relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 20);
            state.setLayoutParams(relativeLayoutParams);
         }
         pluginClassNames.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               // Fades the clicked view from alpha 0 to 1 over 300 ms.
               ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0.f, 1.f);
               animator.setDuration(300);
               animator.start();
               // The caller's listener runs before dismiss, so it still sees the dialog as
               // showing.
               if (trustedHosts != null)
                  trustedHosts.onClick(v);
               dismiss();
            }
         });

         bannerWidth.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               if (blockedHosts != null)
                  blockedHosts.onClick(v);
            }
         });

         cachedHosts.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               if (application != null)
                  application.onClick(v);
            }
         });

         DisplayMetrics metrics = new DisplayMetrics();
         // Metrics come from the dialog window's display; this works before setContentView because
         // the window already exists.
         getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int screenWidth = metrics.widthPixels;
         int screenHeight = metrics.heightPixels;
         int logoImageViewHeight = DensityUtil.dpToPx(context, 60);
         int bottomContainerHeight = DensityUtil.dpToPx(context, 340);
         String about = StringDecoder2.decode(new byte[] {}, 133) + bottomContainerHeight + StringDecoder.decode(new byte[] {}, 33) + screenWidth + StringDecoder2.decode(new byte[] {}, 61) + screenHeight;
         LogHelper.info(StringDecoder.decode(new byte[] {}, 114), about);
         // A square screen (width equal to height) takes the portrait branch.
         if (screenWidth > screenHeight)
         {
            // Landscape: the content is bounded by the smaller of the screen height and the default height
            int contentLayoutWidth = bottomContainerHeight;
            // The panel edge is min(340dp, screen height); for example, 680px on a 1920x1080
            // screen stays 680, but on a 600px-high screen it becomes 600.
            if (bottomContainerHeight > screenHeight)
            {
               contentLayoutWidth = screenHeight;
            }
            // With a 680px edge and a 120px logo, the panel is 560px wide and 560 minus 10dp tall.
            int contentSize = contentLayoutWidth - logoImageViewHeight;
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(contentSize, contentSize - DensityUtil.dpToPx(context, 10));
            // The negative margin equal to the logo height makes room for the logo stacked above
            // the centred panel.
            relativeLayoutParams.bottomMargin = logoImageViewHeight * -1;
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(relativeLayoutParams);

            about = StringDecoder.decode(new byte[] {}, 26) + contentLayoutWidth;
            LogHelper.info(StringDecoder2.decode(new byte[] {}, 247), about);

            about = StringDecoder.decode(new byte[] {}, 6) + logoImageViewHeight;
            LogHelper.info(StringDecoder2.decode(new byte[] {}, 183), about);

            int o = DensityUtil.dpToPx(context, 70);
            // The logo is the panel edge minus 70dp on each side; with 680px and 70dp = 140px,
            // that gives 400px wide and the logo height tall.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentLayoutWidth - o * 2, logoImageViewHeight);
            // The -34dp bottom margin pulls the logo down so it overlaps the panel's top edge.
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, -34);
            layoutParams.topMargin = DensityUtil.dpToPx(context, 10);
            layoutParams.addRule(RelativeLayout.ABOVE, contentLayoutId);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoImage.setLayoutParams(layoutParams);

            int g = DensityUtil.dpToPx(context, 40);
            // The close image is a 40dp square to the right of the logo, offset 10dp left and 18dp
            // down.
            RelativeLayout.LayoutParams keepLogedIn = new RelativeLayout.LayoutParams(g, g);
            keepLogedIn.addRule(RelativeLayout.RIGHT_OF, logoImageViewId);
            keepLogedIn.leftMargin = DensityUtil.dpToPx(context, 10);
            keepLogedIn.topMargin = DensityUtil.dpToPx(context, 18);
            pluginClassNames.setLayoutParams(keepLogedIn);
         }
         else
         {
            // Portrait: the panel spans the width minus 30dp on each side, with a fixed 340dp
            // height, centred.
            int m = DensityUtil.dpToPx(context, 30);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomContainerHeight);
            relativeLayoutParams.rightMargin = m;
            relativeLayoutParams.leftMargin = m;
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(relativeLayoutParams);

            int o = DensityUtil.dpToPx(context, 70);
            RelativeLayout.LayoutParams keepLogedIn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, logoImageViewHeight);
            keepLogedIn.rightMargin = o;
            keepLogedIn.leftMargin = o;
            // The -22dp margin overlaps the logo with the panel's top edge; the logo spans the
            // width minus 70dp on each side.
            keepLogedIn.bottomMargin = DensityUtil.dpToPx(context, -22);
            keepLogedIn.addRule(RelativeLayout.ABOVE, contentLayoutId);
            keepLogedIn.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoImage.setLayoutParams(keepLogedIn);
         }
         // Must come before setContentView; Android rejects window feature requests once content
         // has been added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
         Window dialogWindow = getWindow();
         if (dialogWindow != null)
         {
            // Together these remove the dim, decor padding and window background and stretch the
            // window to full screen, so only the inflated layout is visible.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0.0f);
         }
      }
   }
}
