package com.vivo.mobilead.unified.base.view.card.endcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdClickListener;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.model.track.ClickTrigger;
import com.vivo.mobilead.unified.base.view.adtag.AdLabelView;
import com.vivo.mobilead.unified.base.view.card.AdCardView;
import com.vivo.mobilead.unified.base.view.card.AdCloseBar;
import com.vivo.mobilead.unified.base.view.card.RewardVideoView;
import com.vivo.mobilead.unified.base.view.overlay.H5AdOverlay;
import com.vivo.mobilead.util.AutoDownloadUtils;
import com.vivo.mobilead.util.ReportUtil;

/**
 * The end card of a reward video, laid over its screen when the video ends: a close bar, the ad's header, the
 * ad's card (AdCardView: icon, app details, title, button) and the app label; a click on the header or the card
 * is a click on the ad. An interactive ad's end card is its H5 page
 * (H5AdOverlay) instead. Its views are made when it first shows. A close reaches the screen's end-card close.
 */
public class EndCardController {
    private final Context context;
    private ViewGroup parent;
    private RelativeLayout layout;
    private AdCloseBar closeBar;
    private AdLabelView labelView;
    private H5AdOverlay h5Overlay;
    private AdModel ad;
    private String sourceAppend;
    private BackUrlInfo backUrlInfo;
    private int renderMode;
    private boolean hasEndCard;
    private boolean interactive;
    private boolean showing;
    private int showSource;
    private String title;
    private Bitmap icon;
    private EndCardListener listener;

    public EndCardController(Context context) {
        this.context = context;
    }

    public void setAdData(AdModel ad, String sourceAppend, BackUrlInfo backUrlInfo, int renderMode, int showSource) {
        this.ad = ad;
        this.sourceAppend = sourceAppend;
        this.backUrlInfo = backUrlInfo;
        this.renderMode = renderMode;
        this.showSource = showSource;
    }

    /** The screen view the card is laid over and the template it belongs to. */
    public void attach(ViewGroup parent, ViewBase virtualView) {
        this.parent = parent;
    }

    public void initViews(Context context) {
        labelView = new AdLabelView(context);
    }

    public void bindViews() {
        if (labelView != null && ad != null) {
            labelView.bindData(ad, context);
        }
    }

    public void setHeader(String title, Bitmap icon) {
        this.title = title;
        this.icon = icon;
    }

    public void setHasEndCard(boolean hasEndCard) {
        this.hasEndCard = hasEndCard;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setListener(EndCardListener listener) {
        this.listener = listener;
    }

    public void setShowSource(int showSource) {
        this.showSource = showSource;
    }

    /** The card is made from the ad itself; it is ready when the ad has one. */
    public void load() {
        if (listener == null) {
            return;
        }
        if (hasEndCard) {
            listener.onLoaded();
        } else {
            listener.onLoadError("no end card");
        }
    }

    /** Makes the card's layer over the screen (still hidden). */
    public void prepareShow() {
        if (layout == null && parent != null) {
            layout = new RelativeLayout(context);
            layout.setBackgroundColor(Color.WHITE);
            layout.setVisibility(View.GONE);
            parent.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void show() {
        prepareShow();
        if (layout == null) {
            return;
        }
        if (layout.getChildCount() == 0) {
            if (interactive) {
                h5Overlay = new H5AdOverlay(context);
                h5Overlay.attachViews(layout, true);
                h5Overlay.loadAd(ad, ad.getPosId(), backUrlInfo, 1, renderMode);
            } else {
                buildCard();
            }
        }
        layout.setVisibility(View.VISIBLE);
        showing = true;
        ReportUtil.reportEndCardEvent(ad, "show" + showSource, sourceAppend, "");
    }

    public void showFallback() {
        interactive = false;
        if (h5Overlay != null) {
            // the H5 page is replaced by the static card
            h5Overlay.destroy();
            h5Overlay = null;
            layout.removeAllViews();
        }
        show();
    }

    /** The card without a video before it (the ad had none to play). */
    public void showStatic() {
        showFallback();
    }

    private void buildCard() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        closeBar = new AdCloseBar(context);
        closeBar.showCloseOnly();
        closeBar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClosed();
                }
                if (parent instanceof RewardVideoView) {
                    ((RewardVideoView) parent).onEndCardClose();
                }
            }
        });
        column.addView(closeBar);
        LinearLayout header = new LinearLayout(context);
        ImageView iconView = new ImageView(context);
        iconView.setImageBitmap(icon);
        header.addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        header.addView(titleView);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(4, AutoDownloadUtils.isAutoDownloadOnApp(ad), ClickTrigger.CLICK);
                }
            }
        });
        column.addView(header);
        AdCardView card = new AdCardView(context);
        card.setAdData(ad);
        card.setBtnClick(new AdClickListener() {
            @Override
            public void onAdClick(int rawX, int rawY, int x, int y, int area, ClickType clickType) {
                onButtonClick(rawX, rawY, x, y, area, clickType);
            }

            @Override
            public void onButtonClick(int rawX, int rawY, int x, int y, int area, ClickType clickType) {
                if (listener != null) {
                    listener.onClick(area, AutoDownloadUtils.isAutoDownloadOnApp(ad), ClickTrigger.CLICK);
                }
            }
        });
        column.addView(card);
        if (labelView != null) {
            column.addView(labelView);
        }
        layout.addView(column, new RelativeLayout.LayoutParams(-1, -1));
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isCloseShown() {
        return showing && closeBar != null && closeBar.isCloseVisible();
    }

    public void hide() {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        showing = false;
    }

    public void pause() {
        if (h5Overlay != null) {
            h5Overlay.pause();
        }
    }

    public void resume() {
        if (h5Overlay != null) {
            h5Overlay.resume();
        }
    }

    public void destroy() {
        if (h5Overlay != null) {
            h5Overlay.destroy();
        }
        if (layout != null && parent != null) {
            parent.removeView(layout);
        }
        showing = false;
    }
}
