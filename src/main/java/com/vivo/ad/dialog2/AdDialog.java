/*
 * Builds and fills a full-screen ad dialog whose layout depends on the ad's kind and material. The
 * constructor sizes the content, and the base dialog is expected to call initContentView to build
 * one view tree holding every possible part: media area, icon card, texts, rating, optional ad tag
 * and app-info rows, and a download button. bindAdData then shows, hides or re-lays-out those
 * parts for the bound ad. Clicks, interactions and shake gestures are passed to the shared click
 * listener, and dismiss reports where the ad tag was and how far a shake moved.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStyle;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.view.AdTagView;
import com.vivo.ad.view.BottomContainer;
import com.vivo.ad.view.ClickListener;
import com.vivo.ad.view.ClickableLayout;
import com.vivo.ad.view.RelativeContainer;
import com.vivo.ad.view.RoundCornerImageView;
import com.vivo.ad.view.RoundImageView;
import com.vivo.ad.view.ShakeView;
import com.vivo.ad.view.WidgetClickListener;
import com.vivo.ad.view.widget.RatingView;
import com.vivo.mobilead.dialog.DialogStyle;
import com.vivo.mobilead.model.click.ClickTrigger;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.unified.base.view.interact.InteractListener;
import com.vivo.mobilead.unified.base.view.interact.InteractViewHelper;
import com.vivo.mobilead.util.AdClickReporter;
import com.vivo.mobilead.util.AdTextUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.broadcast.ActivityResultUtils;
import com.vivo.mobilead.util.h;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.LoaderManager;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.io.File;

import app.toast.DensityUtil;

import stringcodec.runtime.internal.decode.impl.StringDecoder;
import stringcodec.runtime.internal.decode.impl.StringDecoder2;

/**
 * Adds two roles to the base dialog. As a show listener and an InteractListener it turns
 * interaction callbacks from the ad tag and interact view into widget clicks on the same click
 * listener the tappable views use.
 */
public class AdDialog extends BaseAdDialog implements DialogInterface.OnShowListener, InteractListener {
    /**
     * Holds the large image, the optional bottom shake view and the text column; bindAdData hides
     * it for image-only ads and uses smallImage instead.
     */
    private RelativeContainer mediaContainer;
    private RoundCornerImageView mainImage;
    public RoundImageView iconImage;
    public BottomContainer bottomContainer;
    public TextView titleText;
    public TextView descText;
    public DownloadButton downloadButton;
    /**
     * Full-size image placed directly in rootView, used only by the image-only branch of
     * bindAdData.
     */
    public RoundCornerImageView smallImage;
    private LinearLayout contentLayout;
    private RatingView ratingView;
    /**
     * The ad tag view placed in contentLayout, kept so the material-20 branch can remove it again.
     */
    private View adTagView;
    private AdTagView adTag;
    /**
     * Shake view over smallImage, created only in the image-only branch of bindAdData; dismiss
     * prefers its distance over bottomShakeView's.
     */
    private ShakeView mainShakeView;
    /**
     * Shake view over mainImage, created in initContentView when the click info is interactive.
     */
    private ShakeView bottomShakeView;


    public AdDialog(Context context,
                    AdModel adModel,
                    AppDetail appDetail,
                    AdDialogListener adDialogListener,
                    String source,
                    ClickListener clickListener,
                    DialogStyle dialogStyle,
                    int materialType) {
        super(context, adModel, appDetail, adDialogListener,
                source, clickListener, dialogStyle, materialType);
        // The first argument of the layout params is the width, so the content is 260 dp wide, or
        // 276 dp when app info is shown; -2 lets the height wrap content.
        int height = DensityUtil.dp2px(getContext(), 260.0f);
        if (AppInfoUtils.shouldShowAppInfo(adModel)) {
            height = DensityUtil.dp2px(getContext(), 276.0f);
        }
        // contentView is expected to be built by this point, since it is attached right after the
        // base constructor returns.
        setContentView(contentView, new ViewGroup.LayoutParams(height, -2));
    }

    @Override
    public void initContentView() {
        // rootView is 266.67 dp tall and fills its parent's width; mainImage below gets the same
        // height, so the picture covers the whole card.
        int height = DensityUtil.dp2px(getContext(), 266.67f);
        rootView = new RelativeContainer(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, height);
        rootView.setLayoutParams(layoutParams);
        rootView.setBackgroundColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 49)));
        contentParent.addView(rootView);
        // mediaContainer fills rootView, so its children and smallImage share the same area.
        mediaContainer = new RelativeContainer(getContext());
        mediaContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        rootView.addView(mediaContainer);
        mainImage = new RoundCornerImageView(getContext(), DensityUtil.dp2px(getContext(), 3.33f));
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, DensityUtil.dp2px(getContext(), 266.67f));
        mainImage.setLayoutParams(layoutParams2);
        mediaContainer.addView(mainImage);
        AdModel mAdData = adModel;
        // Both the model and its click info are checked first, because createShakeView reads
        // adModel.getClickInfo().getStyle() without checking for null.
        if (!(mAdData == null || mAdData.getClickInfo() == null)) {
            if (adModel.getClickInfo().isInteractive()) {
                bottomShakeView = createShakeView();
                // The shake view gets a copy of mainImage's params, so it covers exactly the image
                // area.
                mediaContainer.addView(bottomShakeView, new RelativeLayout.LayoutParams(layoutParams2));
            }
        }
        contentLayout = new LinearLayout(getContext());
        // Orientation 1 is vertical and gravity 1 centers children horizontally; children stack in
        // the order they are added below.
        contentLayout.setOrientation(1);
        contentLayout.setGravity(1);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        contentLayout.setLayoutParams(layoutParams3);
        mediaContainer.addView(contentLayout);
        smallImage = new RoundCornerImageView(getContext(), DensityUtil.dp2px(getContext(), 3.33f));
        smallImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        smallImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // Added to rootView after mediaContainer, so smallImage sits over the same area;
        // bindAdData keeps only one of the two visible.
        rootView.addView(smallImage);
        bottomContainer = new BottomContainer(getContext());
        bottomContainer.setLayoutParams(
                new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(getContext(), 106.67f)));
        bottomContainer.setBackgroundDrawable(h.b(getContext(), StringDecoder.name(new byte[0], 227)));
        iconImage = new RoundImageView(getContext(), DensityUtil.dp2px(getContext(), 11.0f));
        int iconSize = DensityUtil.dp2px(getContext(), 65.33f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Rule 13 is CENTER_IN_PARENT, which centers the 65.33 dp icon in the card.
        iconParams.addRule(13);
        iconImage.setLayoutParams(iconParams);
        bottomContainer.addView(iconImage);
        // With tag mode 1 an ad tag is added to the card here and a second AdTagView is created
        // further down; the field adTag ends up holding the later one.
        if (adTagMode == 1) {
            adTag = new AdTagView(getContext(), adModel, clickListener, this);
            View view = adTag.getView();
            if (view != null) {
                bottomContainer.addView(view);
            }
        }
        contentLayout.addView(bottomContainer);
        titleText = new TextView(getContext());
        titleText.setTextColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 224)));
        // Unit 1 is dip, so title and description sizes do not follow the user's font scale;
        // gravity 17 centers the text.
        titleText.setTextSize(1, 21.33f);
        titleText.setSingleLine();
        titleText.setGravity(17);
        layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, DensityUtil.dp2px(getContext(), 20.0f), 0,
                DensityUtil.dp2px(getContext(), 7.0f));
        titleText.setLayoutParams(layoutParams);
        contentLayout.addView(titleText);
        // The title row goes right after titleText; bindAdData hides titleText and fills this row
        // instead when app info is shown.
        if (AppInfoUtils.shouldShowAppInfo(adModel)) {
            addTitleRow();
        }
        descText = new TextView(getContext());
        descText.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 28)));
        descText.setTextSize(1, 11.67f);
        descText.setSingleLine();
        descText.setGravity(17);
        descText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        contentLayout.addView(descText);

        ratingView = new RatingView(getContext());
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams4.setMargins(0, DensityUtil.dp2px(getContext(), 5.0f), 0, 0);
        // The rating sits 5 dp below the description; bindAdData changes this margin to 14 dp or 9
        // dp depending on orientation.
        contentLayout.addView(ratingView, layoutParams4);
        if (adTagMode == 1) {
            adTag = new AdTagView(getContext(), adModel, clickListener, this);
            View view = adTag.getView();
            adTagView = view;
            if (view != null) {
                contentLayout.addView(view);
                // The helper returns a view id rather than the view, so the view is looked up in
                // rootView; if nothing is found, the lookup gives null and layout is skipped.
                int interactViewId = InteractViewHelper.addInteractView(this, -1, adModel, getContext(), rootView, adTag);
                View interactView = rootView.findViewById(interactViewId);
                if (interactView != null) {
                    interactView.setTag(Integer.valueOf(8));
                    RelativeLayout.LayoutParams interactParams = new RelativeLayout.LayoutParams(layoutParams2);
                    // The interact view copies mainImage's params but keeps 56.33 dp free at the
                    // bottom, so it stays clear of the lower part of the card.
                    interactParams.bottomMargin = DensityUtil.dip2px(getContext(), 56.33F);
                    interactView.setLayoutParams(interactParams);
                }
            }
        }
        if (AppInfoUtils.shouldShowAppInfo(adModel)) {
            addTopInfoRow();
        }

        downloadButton = new DownloadButton(getContext());
        // init runs before setText; the button text comes from the ad model.
        downloadButton.init();

        downloadButton.setText(adModel);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.setMargins(0, DensityUtil.dp2px(getContext(), 6.0f), 0, 0);
        buttonParams.gravity = 17;
        downloadButton.setLayoutParams(buttonParams);
        contentLayout.addView(downloadButton);
        if (AppInfoUtils.shouldShowAppInfo(adModel)) {
            addSizeRow();
        }
        // The button gets tag 9 and click area 2, unlike the tag 8 and area 1 given to the media
        // parts below, so its clicks reach the listener marked apart from media clicks.
        downloadButton.setTag(Integer.valueOf(9));
        downloadButton.setClickArea(2);
        downloadButton.setOnAWClickListener(clickListener);

        // Only when area clicks are allowed do the media parts get the listener; otherwise only
        // the button and the app-info rows react to taps.
        if (AdTypeUtils.isAreaClickable(adModel)) {

            if (mediaContainer != null) {
                mediaContainer.setTag(Integer.valueOf(8));
                mediaContainer.setClickArea(1);
                mediaContainer.setOnADWidgetClickListener(clickListener);
            }
            if (mainImage != null) {
                mainImage.setTag(Integer.valueOf(8));
                mainImage.setClickArea(1);
                mainImage.setOnADWidgetClickListener(clickListener);
            }
            if (smallImage != null) {
                smallImage.setTag(Integer.valueOf(8));
                smallImage.setClickArea(1);
                smallImage.setOnADWidgetClickListener(clickListener);


            }
            // mainShakeView is only created in bindAdData, so at this point it is normally still
            // null and this block is skipped.
            if (mainShakeView != null) {
                mainShakeView.setTag(Integer.valueOf(8));
                // Shake views use click area 9, which keeps a tap on a shake view apart from a
                // plain image tap with area 1.
                mainShakeView.setClickArea(9);
                mainShakeView.setOnADWidgetClickListener(clickListener);
            }
            if (bottomShakeView != null) {
                bottomShakeView.setTag(Integer.valueOf(8));
                bottomShakeView.setClickArea(9);
                bottomShakeView.setOnADWidgetClickListener(clickListener);
            }
            if (bottomContainer!= null) {
                bottomContainer.setTag(Integer.valueOf(8));
                bottomContainer.setClickArea(1);
                bottomContainer.setOnADWidgetClickListener(clickListener);
            }
            if (iconImage != null) {
                iconImage.setTag(Integer.valueOf(8));
                iconImage.setClickArea(1);
                iconImage.setOnADWidgetClickListener(clickListener);
            }

        }


    }

    @Override
    public void bindAdData() {
        // Without bound ad data nothing is changed, so every part keeps the state initContentView
        // left it in.
        if (adData == null) {
            return;
        }
        // resetLayout runs before any branch so that each bind starts from the base dialog's reset
        // state.
        resetLayout();
        // Text, video and interact ads use the media area; any other kind falls through to the
        // image-only branch.
        if (adData.isTextAd()
                || adData.isVideoAd()
                || adData.isInteractAd()) {
            // -1 is opaque white, drawn with 3.33 dp rounded corners by createRoundBackground.
            rootView.setBackgroundDrawable(createRoundBackground(-1));
            mediaContainer.setVisibility(View.VISIBLE);
            smallImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams;
            // Material type 20 shows the icon card with title, description and rating and hides
            // the large image; every other material shows the large image and hides the card and
            // texts.
            if (adData.getMaterialType() == 20) {
                bottomContainer.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                mainImage.setVisibility(View.GONE);
                // For a non-GIF ad the icon bitmap is set at once; for a GIF the icon stays empty
                // until the loader calls onGifLoaded.
                if (!adData.isGifImage()) {
                    iconImage.setImageBitmap(adData.getIconBitmap());
                } else {
                    LoaderManager.getInstance().load(adData.getGifUrl(),
                            new ImageLoadCallback() {
                        @Override
                        public void onGifLoaded(String url, byte[] bytes, File file) {
                            // Posting to the view keeps the view updates on the UI thread
                            // whichever thread delivers the callback.
                            iconImage.post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    iconImage.setGifRoundWithOverlayColor(-1);
                                    iconImage.setGifData(bytes, file);
                                }
                            });
                        }
                    });


                }
                AdTextUtil.setText(getContext(), adModel, titleText, adData.getTitle());
                descText.setText(adData.getDesc());
                // The rating becomes INVISIBLE, not GONE, so it keeps its space. The negated test
                // also hides it when the rating is NaN: for example rating 4.5 with download count
                // "120" shows it, while rating 0 or an empty count hides it.
                if (!(appDetail.getRating() > 0.0f) || TextUtils.isEmpty(appDetail.getDownloadCount())) {
                    ratingView.setVisibility(View.INVISIBLE);
                } else {
                    ratingView.setDownloadStr(
                            appDetail.getDownloadCount() + StringDecoder2.cacheHelper(new byte[0], 4));
                    ratingView.setRating(appDetail.getRating());
                    // Orientation 1 is portrait: the rating sits 14 dp below the description in
                    // portrait and 9 dp below in landscape.
                    int orientation = getContext().getResources().getConfiguration().orientation;
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ratingView.getLayoutParams();
                    if (orientation == 1) {
                        layoutParams2.setMargins(0, DensityUtil.dp2px(getContext(), 14.0f), 0, 0);
                    } else {
                        layoutParams2.setMargins(0, DensityUtil.dp2px(getContext(), 9.0f), 0, 0);
                    }
                    ratingView.setLayoutParams(layoutParams2);
                    ratingView.setVisibility(View.VISIBLE);
                }
                // topTextThird is only set by addTopInfoRow, so the null check tells whether the
                // app-info rows exist. The app details come from adModel.getImageInfo(), not from
                // appDetail.
                if ( AppInfoUtils.shouldShowAppInfo(adModel) && topTextThird != null) {
                    AppDetail imageInfo = adModel.getImageInfo();
                    ratingView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    titleTextFirst.setMaxLines(1);
                    // At most 6 ems of the app name are shown, with an ellipsis at the end, so the
                    // permissions text fits on the same row.
                    titleTextFirst.setMaxEms(6);
                    titleTextFirst.setEllipsize(TextUtils.TruncateAt.END);
                    AdTextUtil.setText(getContext(), adModel, titleTextFirst, imageInfo.getAppName());
                    titleTextSecond.setMaxLines(1);
                    titleTextSecond.setEllipsize(TextUtils.TruncateAt.END);
                    titleTextSecond.setText(StringDecoder2.cacheHelper(new byte[0], 223) + imageInfo.getPermissionsUrl());
                    sizeTextFirst.setText(
                            adModel.getImageInfo().getSourceName() + StringDecoder2.cacheHelper(new byte[0], 50) + (adModel.getImageInfo().getSize() / 1024L) + StringDecoder2.cacheHelper(new byte[0], 68));
                    // 8 is GONE: the material-20 layout uses the title and size rows, so it hides
                    // the first and third texts of the top info row.
                    setTopTextsVisibility(8);
                }
                // indexOfChild is -1 when the tag is not a child, so the tag is removed only if
                // initContentView added it and it is still there.
                if (adTagMode == 1 && contentLayout.indexOfChild(adTagView) >= 0) {
                    contentLayout.removeView(adTagView);
                }
            } else {
                bottomContainer.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                descText.setVisibility(View.GONE);
                ratingView.setVisibility(View.GONE);
                mainImage.setVisibility(View.VISIBLE);
                mainImage.setImageBitmap(adData.getBitmap());
                if ( bottomShakeView != null) {
                    bottomShakeView.setImageBitmap(adData.getBitmap());
                }
                // Rule 12 is ALIGN_PARENT_BOTTOM and rule 14 is CENTER_HORIZONTAL, so the text
                // column with the button sits at the bottom center of the large image.
                layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(12);
                layoutParams.addRule(14);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams3.setMargins(0, DensityUtil.dip2px(getContext(), 8.0f), 0,
                        DensityUtil.dip2px(getContext(), 23.33f));
                layoutParams3.gravity = 17;
                if ( AppInfoUtils.shouldShowAppInfo(adModel)) {
                    AppDetail imageInfo = adModel.getImageInfo();
                    topTextFirst.setMaxLines(1);
                    // The top row allows 7 ems of app name, one more than the title row uses in
                    // the material-20 branch.
                    topTextFirst.setMaxEms(7);
                    topTextFirst.setEllipsize(TextUtils.TruncateAt.END);
                    AdTextUtil.setText(getContext(), adModel, topTextFirst, imageInfo.getAppName());
                    topTextSecond.setMaxLines(1);
                    topTextSecond.setEllipsize(TextUtils.TruncateAt.END);
                    topTextSecond.setText(StringDecoder.name(new byte[0], 189) + imageInfo.getPermissionsUrl());
                    detailText.setText((imageInfo.getSize() / 1024L) + StringDecoder2.cacheHelper(new byte[0], 100));
                    topTextThird.setText(imageInfo.getSourceName());
                    // This is the reverse of the material-20 case: it hides the first texts of the
                    // size and title rows and keeps the top info row.
                    setDetailTextsVisibility(8);
                } else {
                    downloadButton.setLayoutParams(layoutParams3);
                }
                contentLayout.setLayoutParams(layoutParams);
            }
            // Ad type 6 never shows the download button, whichever material layout was chosen
            // above.
            if (6 == adData.getAdType()) {
                downloadButton.setVisibility(View.GONE);
            }
        } else {
            // Neither text, video nor interact ad: only the image is shown
            rootView.setBackgroundDrawable(createRoundBackground(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 142))));
            // Image-only ads show smallImage in place of the whole media area, on a rounded
            // background whose color comes from a fixed string.
            mediaContainer.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            smallImage.setImageBitmap(adData.getBitmap());
            AdModel mAdData = adModel;
            if (!(mAdData == null || mAdData.getClickInfo() == null)) {
                if (adModel.getClickInfo().isInteractive()) {
                    // The shake view is added to rootView with smallImage's params, so it covers
                    // the image. Each bind call that reaches here adds a new one and replaces the
                    // field.
                    ShakeView boxShakeView = createShakeView();
                    mainShakeView = boxShakeView;
                    rootView.addView(boxShakeView, smallImage.getLayoutParams());
                }
            }
            if (mainShakeView != null) {
                mainShakeView.setImageBitmap(adData.getBitmap());
            }
            if (adTagMode == 1) {
                adTag = new AdTagView(getContext(), adModel, clickListener, this);
                View adtagView = adTag.getView();
                // The tag is added only if its params are RelativeLayout params, because rule 12
                // (ALIGN_PARENT_BOTTOM) is set on them directly to pin it to the bottom of
                // rootView.
                if (!(adtagView == null || !(adtagView.getLayoutParams() instanceof RelativeLayout.LayoutParams))) {
                    ((RelativeLayout.LayoutParams) adtagView.getLayoutParams()).addRule(12);
                    rootView.addView(adtagView);


                    // The interact view is found by the id the helper returns and then given a
                    // copy of smallImage's params, so it covers the same area; the local variable
                    // is reused for it.
                    adtagView = rootView.findViewById(InteractViewHelper.addInteractView(this, -1, adModel, getContext(), rootView, adTag));
                    if (adtagView != null) {
                        adtagView.setTag(Integer.valueOf(8));
                        adtagView.setLayoutParams(new RelativeLayout.LayoutParams(smallImage.getLayoutParams()));
                    }
                }
            }
        }
    }


    private Drawable createRoundBackground(int color) {
        float dimensionPixelSize = (float) DensityUtil.dp2px(getContext(), 3.33f);
        // Eight radii give an x and y radius for each of the four corners, all 3.33 dp; the null
        // inner rect and radii make a solid shape with no hole.
        RoundRectShape roundRectShape = new RoundRectShape(
                new float[]{dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize,
                        dimensionPixelSize, dimensionPixelSize}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        Paint.Style style = Paint.Style.FILL;
        // FILL paints the whole rounded rectangle in the given color, with no outline.
        shapeDrawable.getPaint().setStyle(style);
        return shapeDrawable;
    }

    /**
     * Each field is checked for null because the app-info rows, and so these views, exist only
     * when shouldShowAppInfo was true during initContentView.
     */
    private void setTopTextsVisibility(int visibility) {
        if (topTextFirst != null) {
            topTextFirst.setVisibility(visibility);
        }
        if (topTextThird != null) {
            topTextThird.setVisibility(visibility);
        }
    }

    /**
     * Like setTopTextsVisibility, but for the first text of the size row and the first text of the
     * title row.
     */
    private void setDetailTextsVisibility(int visibility) {
        if (sizeTextFirst != null) {
            sizeTextFirst.setVisibility(visibility);
        }
        if (titleTextFirst != null) {
            titleTextFirst.setVisibility(visibility);
        }
    }

    private void addTopInfoRow() {
        // The outer layout is vertical: a horizontal row of app name, permissions text and size,
        // then topTextThird on its own line below.
        ClickableLayout linearLayout = new ClickableLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayout.setOrientation(1);
        LinearLayout innerLayout = new LinearLayout(getContext());
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView4 = new TextView(getContext());
        textView4.setGravity(17);
        textView4.setTextColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 194)));
        // Each text gets a 1 dp shadow offset 1 dp down, with its own fixed shadow color.
        textView4.setShadowLayer((float) DensityUtil.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtil.dp2px(getContext(), 1.0f),
                Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 119)));
        textView4.setTextSize(1, 11.0f);
        textView4.setSingleLine();
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams1.rightMargin = DensityUtil.dip2px(getContext(), 3.0f);
        innerLayout.addView(textView4, layoutParams1);
        topTextFirst = textView4;
        textView4 = new TextView(getContext());
        textView4.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 231)));
        textView4.setShadowLayer((float) DensityUtil.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtil.dp2px(getContext(), 1.0f),
                Color.parseColor(StringDecoder.name(new byte[0], 168)));
        textView4.setTextSize(1, 11.0f);
        textView4.setSingleLine();
        // Gravity 19 is CENTER_VERTICAL plus LEFT, so the second and third texts start at the left
        // edge of their space.
        textView4.setGravity(19);
        layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams1.rightMargin = DensityUtil.dip2px(getContext(), 3.0f);
        innerLayout.addView(textView4, layoutParams1);
        topTextSecond = textView4;
        textView4 = new TextView(getContext());
        textView4.setTextColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 125)));
        textView4.setShadowLayer((float) DensityUtil.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtil.dp2px(getContext(), 1.0f),
                Color.parseColor(StringDecoder.name(new byte[0], 77)));
        textView4.setTextSize(1, 11.0f);
        textView4.setSingleLine();
        textView4.setGravity(19);
        innerLayout.addView(textView4);
        detailText = textView4;
        textView4 = new TextView(getContext());
        textView4.setGravity(17);
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        textView4.setTextSize(1, 11.0f);
        textView4.setTextColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[0], 63)));
        textView4.setShadowLayer((float) DensityUtil.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtil.dp2px(getContext(), 1.0f),
                Color.parseColor(StringDecoder.name(new byte[0], 246)));
        linearLayout.addView(innerLayout);
        linearLayout.addView(textView4);

        // The whole row is one click target with tag 8 and area 1, the same as the media parts.
        linearLayout.setTag(Integer.valueOf(8));
        linearLayout.setClickArea(1);
        linearLayout.setOnADWidgetClickListener(clickListener);

        // The row wraps its content and is added after the rating and ad tag, so it appears just
        // above the download button.
        contentLayout.addView(linearLayout, layoutParams);
        // topTextThird is set last, so bindAdData's check on it passes only once the whole row has
        // been built and added.
        topTextThird = textView4;
    }

    private void addSizeRow() {
        ClickableLayout linearLayout = new ClickableLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(1, 11.0f);
        textView.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 67)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Gravity 17 centers the row; it sits 13 dp below the download button and 10 dp above
        // whatever follows.
        layoutParams.gravity = 17;
        layoutParams.topMargin = DensityUtil.dp2px(getContext(), 13.0f);
        layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 10.0f);
        linearLayout.addView(textView);
        // sizeTextFirst gets the source name, a separator and the size in bindAdData's material-20
        // branch; sizeTextSecond is only created here.
        sizeTextFirst = textView;
        textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(1, 11.0f);
        textView.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 184)));
        linearLayout.addView(textView);

        linearLayout.setTag(Integer.valueOf(8));
        linearLayout.setClickArea(1);
        linearLayout.setOnADWidgetClickListener(clickListener);
        contentLayout.addView(linearLayout, layoutParams);
        sizeTextSecond = textView;
    }

    private void addTitleRow() {
        ClickableLayout linearLayout = new ClickableLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The two 20 dp texts are centered as a pair; the first has 3 dp right padding to keep a
        // gap before the second.
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 198)));
        textView.setTextSize(1, 20.0f);

        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(0, 0, DensityUtil.dp2px(getContext(), 3.0f), 0);
        textView.setGravity(17);

        linearLayout.addView(textView);
        titleTextFirst = textView;
        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor(StringDecoder.name(new byte[0], 163)));
        textView.setTextSize(1, 20.0f);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(17);
        linearLayout.addView(textView);

        linearLayout.setTag(Integer.valueOf(8));
        linearLayout.setClickArea(1);
        linearLayout.setOnADWidgetClickListener(clickListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10.0f);
        // The bottom margin copies the top margin, so the row has 10 dp above and below it.
        layoutParams.bottomMargin = layoutParams.topMargin;
        contentLayout.addView(linearLayout, layoutParams);
        titleTextSecond = textView;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first; the report below then reads values from the ad tag and
        // shake views after that.
        super.dismiss();
        double d = 0.0d;
        double x = 0.0;
        double y = 0.0;
        if (this.adTag != null) {
            x = this.adTag.getX();
            y = this.adTag.getY();
            // Without an ad tag, x, y and distance are all reported as 0.
            d = adTag.getDistance();
        }
        if (adModel != null && adModel.getClickInfo() != null) {
            // For interactive click info the shake distance replaces the tag's distance:
            // mainShakeView is used when the image-only branch created it, otherwise
            // bottomShakeView.
            if (adModel.getClickInfo().isInteractive()) {
                if (mainShakeView != null) {
                    d = (double) mainShakeView.getDistance();
                } else if (bottomShakeView != null) {
                    d = (double) bottomShakeView.getDistance();
                }
            }
        }
        // Reporting happens on every dismiss, before the activity-result helper is told of it.
        AdClickReporter.reportDismiss(adModel, adView, x, y, d);
        ActivityResultUtils.onDismiss(adModel);
    }

    @Override
    public void onInteract(int type, double radius, View view, int downXRaw, int downYRaw, int upXRaw, int upYRaw) {
        // The parameters are not used apart from the view: the click is reported with -999 for all
        // four coordinates, zero exposure values, mode 2 and the WIDGET trigger. The cast on null
        // works because WIDGET is read as a static member.
        if (clickListener != null && (clickListener instanceof WidgetClickListener)) {
            ((WidgetClickListener) clickListener).onWidgetClick(view,
                    -999, -999, -999, -999, 0, 0, true, 2,
                    ((ClickTrigger) null).WIDGET);
        }
    }

    @Override
    public void onTrigger(double exposureRate, double exposureTime) {
        // Reports the exposure values as a click on the download button, with -999 coordinates,
        // mode 3 and the BUTTON trigger.
        if (clickListener != null && (clickListener instanceof WidgetClickListener)) {
            ((WidgetClickListener) clickListener).onWidgetClick(downloadButton,
                    -999, -999, -999, -999, exposureRate, exposureTime, true, 3, ((ClickTrigger) null).BUTTON);
        }
    }

    /**
     * Both callers check that adModel and its click info are not null first; this method reads
     * them without checking.
     */
    private ShakeView createShakeView() {
        ShakeView shakeView = new ShakeView(getContext());
        AdStyle style = adModel.getClickInfo().getStyle();
        if (style != null) {
            // The style's base height becomes the distance threshold; without a style the
            // threshold is 10.
            shakeView.setDistanceThreshold(style.getBaseHeight());
        } else {
            shakeView.setDistanceThreshold(10.0f);
        }
        return shakeView;
    }
}
