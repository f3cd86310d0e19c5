/*
 * Stand-in for the vivo ad SDK's reward-video screen (outside product, not served): shows the SDK's own
 * RewardVideoView for the ad that UnifiedVivoRewardVideoAd.showAd hands it, built on the SDK's reward-video
 * template (the widgets the view looks up by name), and forwards back, pause, resume and destroy to it.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.container.Container;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VirtualViewHolder;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.card.RewardVideoView;
import com.vivo.mobilead.unified.base.widget.element.AdInfoElement;
import com.vivo.mobilead.unified.base.widget.element.RatingElement;
import com.vivo.mobilead.unified.base.widget.element.VideoElement;

import java.util.HashMap;
import java.util.Map;

import text.encoded.codec.runtime.decoder.SecondaryStringDecoder;
import text.encoded.codec.runtime.decoder.StringDecoder;

public class RewardVideoActivity extends Activity {
    public static final String EXTRA_SHOW = "show";
    private static final Map<Integer, Show> SHOWS = new HashMap<>();
    private static final byte[] NONE = new byte[]{};

    private RewardVideoView rewardView;

    private static class Show {
        final AdModel ad;
        final UnifiedVivoRewardVideoAdListener listener;
        final MediaListener mediaListener;

        Show(AdModel ad, UnifiedVivoRewardVideoAdListener listener, MediaListener mediaListener) {
            this.ad = ad;
            this.listener = listener;
            this.mediaListener = mediaListener;
        }
    }

    static void start(Activity from, AdModel ad, UnifiedVivoRewardVideoAdListener listener, MediaListener mediaListener) {
        int id;
        synchronized (SHOWS) {
            id = SHOWS.size() + 1;
            while (SHOWS.containsKey(id)) {
                id++;
            }
            SHOWS.put(id, new Show(ad, listener, mediaListener));
        }
        from.startActivity(new Intent(from, RewardVideoActivity.class).putExtra(EXTRA_SHOW, id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Show show;
        synchronized (SHOWS) {
            show = SHOWS.remove(getIntent().getIntExtra(EXTRA_SHOW, 0));
        }
        if (show == null) {
            finish();
            return;
        }
        VafContext vafContext = new VafContext(this);
        VirtualViewHolder holder = new VirtualViewHolder(vafContext, new Container(vafContext, template(vafContext)));
        rewardView = new RewardVideoView(this, holder, show.ad.getAdStyle());
        rewardView.setRewardVideoAdListener(show.listener);
        rewardView.setMediaListener(show.mediaListener);
        setContentView(rewardView);
        rewardView.setAdData(show.ad, new BackUrlInfo(), "", 1, 1);
    }

    private static <T extends ViewBase> T named(T view, String name, String action) {
        view.setName(name);
        view.setAction(action);
        return view;
    }

    /** The reward-video template: header, countdown and skip, video, app details, rating, end-card close. */
    private static ViewBase template(VafContext c) {
        ViewCache cache = new ViewCache();
        Layout header = named(new Layout(c, cache), SecondaryStringDecoder.decode(NONE, 218), null)
                .addView(named(new NativeImage(c, cache), StringDecoder.decode(NONE, 51), null))
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 133), null))
                .addView(named(new NativeImage(c, cache), StringDecoder.decode(NONE, 41), StringDecoder.decode(NONE, 9)));
        Layout player = named(new Layout(c, cache), SecondaryStringDecoder.decode(NONE, 44), null)
                .addView(header)
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 103), null))
                .addView(named(new NativeLine(c, cache), StringDecoder.decode(NONE, 40), null))
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 177), SecondaryStringDecoder.decode(NONE, 6)))
                .addView(named(new VideoElement(c, cache), SecondaryStringDecoder.decode(NONE, 20), StringDecoder.decode(NONE, 231)))
                .addView(named(new AdInfoElement(c, cache), SecondaryStringDecoder.decode(NONE, 197), null))
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 85), null))
                .addView(named(new NativeText(c, cache), StringDecoder.decode(NONE, 201), null))
                .addView(named(new NativeText(c, cache), StringDecoder.decode(NONE, 37), null))
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 201), null))
                .addView(named(new NativeText(c, cache), SecondaryStringDecoder.decode(NONE, 69), StringDecoder.decode(NONE, 178)))
                .addView(named(new RatingElement(c, cache), StringDecoder.decode(NONE, 8), null))
                .addView(named(new NativeText(c, cache), StringDecoder.decode(NONE, 228), null));
        NativeText endCardClose = named(new NativeText(c, cache), "endCardClose", StringDecoder.decode(NONE, 250));
        endCardClose.setText("X");
        return new Layout(c, cache).addView(player).addView(endCardClose);
    }

    @Override
    public void onBackPressed() {
        rewardView.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardView != null) {
            rewardView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardView != null) {
            rewardView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (rewardView != null) {
            rewardView.destroy();
        }
        super.onDestroy();
    }
}
