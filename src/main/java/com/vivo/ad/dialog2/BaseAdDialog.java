package com.vivo.ad.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.view.ClickListener;
import com.vivo.mobilead.cache.ImageCache;
import com.vivo.mobilead.dialog.DialogStyle;

/**
 * The base of the SDK's ad dialogs: it holds the ad, builds the content (initContentView) and fills it
 * (bindAdData) in a vertical content view, and tells its listener when it shows and closes. The ad tag shows in
 * the content (adTagMode 1) when the ad has one.
 */
public abstract class BaseAdDialog extends Dialog implements DialogInterface.OnShowListener {
    protected final AdModel adModel;
    protected final AppDetail appDetail;
    protected final AdDialogListener adDialogListener;
    protected final String source;
    protected final ClickListener clickListener;
    protected final DialogStyle dialogStyle;
    protected final Data adData;
    protected final int adTagMode;
    protected final LinearLayout contentView;
    protected final LinearLayout contentParent;
    protected final View adView;
    protected RelativeLayout rootView;
    protected TextView detailText;
    protected TextView sizeTextFirst;
    protected TextView sizeTextSecond;
    protected TextView titleTextFirst;
    protected TextView titleTextSecond;
    protected TextView topTextFirst;
    protected TextView topTextSecond;
    protected TextView topTextThird;

    /** What the dialog shows of the ad: its kind (by material type and ad kind), texts and images. */
    public static class Data {
        private final AdModel ad;
        private final int materialType;

        Data(AdModel ad, int materialType) {
            this.ad = ad;
            this.materialType = materialType;
        }

        /** An icon-and-text ad (material type 20). */
        public boolean isTextAd() {
            return materialType == 20;
        }

        public boolean isVideoAd() {
            return ad.isVideoType();
        }

        public boolean isInteractAd() {
            return ad.getClickInfo() != null && ad.getClickInfo().isInteractive();
        }

        public int getMaterialType() {
            return materialType;
        }

        public boolean isGifImage() {
            return getGifUrl() != null && getGifUrl().toLowerCase().endsWith(".gif");
        }

        public String getGifUrl() {
            return ad.getAdIcon();
        }

        public Bitmap getIconBitmap() {
            return ImageCache.getInstance().get(ad.getAdIcon());
        }

        public Bitmap getBitmap() {
            return ad.getDownloadInfo() == null ? null : ImageCache.getInstance().get(ad.getDownloadInfo().getImageUrl());
        }

        public String getTitle() {
            return ad.getAdTitle();
        }

        public String getDesc() {
            return ad.getDesc();
        }

        public int getAdType() {
            return ad.getAdStyle();
        }
    }

    public BaseAdDialog(Context context, AdModel adModel, AppDetail appDetail, AdDialogListener adDialogListener,
            String source, ClickListener clickListener, DialogStyle dialogStyle, int materialType) {
        super(context);
        this.adModel = adModel;
        this.appDetail = appDetail;
        this.adDialogListener = adDialogListener;
        this.source = source;
        this.clickListener = clickListener;
        this.dialogStyle = dialogStyle;
        this.adData = adModel == null ? null : new Data(adModel, materialType);
        this.adTagMode = adModel != null && !TextUtils.isEmpty(adModel.getAdTag()) ? 1 : 0;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentParent = contentView;
        adView = contentView;
        initContentView();
        bindAdData();
        setOnShowListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (BaseAdDialog.this.adDialogListener != null) {
                    BaseAdDialog.this.adDialogListener.onDismiss();
                }
            }
        });
    }

    public abstract void initContentView();

    public abstract void bindAdData();

    /** Shows the dialog's root again before it is filled. */
    protected void resetLayout() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (adDialogListener != null) {
            adDialogListener.onShow();
        }
    }
}
