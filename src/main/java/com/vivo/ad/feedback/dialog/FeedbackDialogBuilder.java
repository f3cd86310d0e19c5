package com.vivo.ad.feedback.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.e.a;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.b;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Opens the SDK's feedback dialog (com.vivo.ad.e.a) for an ad: its reasons are the ad's related items (title,
 * content, sub-items); the feedback state stays with the ad, so a second report only shows the toast.
 */
public class FeedbackDialogBuilder {
    private static final Map<AdModel, b> FEEDBACKS = new WeakHashMap<>();
    private final a.c builder;

    public FeedbackDialogBuilder(Context context) {
        builder = new a.c(context);
    }

    public FeedbackDialogBuilder setAd(AdModel ad) {
        synchronized (FEEDBACKS) {
            b feedback = FEEDBACKS.get(ad);
            if (feedback == null) {
                feedback = new b(reasons(ad.getRelatedAds()));
                FEEDBACKS.put(ad, feedback);
            }
            builder.a(feedback);
        }
        return this;
    }

    private static ArrayList<com.vivo.ad.model.a> reasons(ArrayList<AdItem> items) {
        ArrayList<com.vivo.ad.model.a> reasons = new ArrayList<>();
        if (items != null) {
            for (AdItem item : items) {
                reasons.add(new com.vivo.ad.model.a(item.getContent(), item.getTitle(),
                        item.getChildren() == null ? null : reasons(item.getChildren())));
            }
        }
        return reasons;
    }

    public FeedbackDialogBuilder setSourceAppend(String sourceAppend) {
        builder.a(sourceAppend);
        return this;
    }

    public FeedbackDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        builder.a(listener);
        return this;
    }

    public FeedbackDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.a(listener);
        return this;
    }

    public void show(int gravity, float offset) {
        builder.a(gravity, offset);
    }
}
