package com.vivo.ad.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.ad.model.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The ad feedback dialog: choosing a reason dismisses it and reports the reason once. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenReasonDismissesAndIsReportedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        b feedback = new b(new ArrayList<>(Arrays.asList(
                new com.vivo.ad.model.a("not interested", "", new ArrayList<com.vivo.ad.model.a>()),
                new com.vivo.ad.model.a("seen too often", "", null))));
        final String[] reported = new String[1];
        a.d listener = new a.d() {
            @Override
            public void a(String content) {
                reported[0] = content;
            }
        };

        new a.c(activity).a(feedback).a("reward").a(listener).a();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView reasons = list(dialog.getWindow().getDecorView());
        assertNotNull(reasons);
        assertEquals(2, reasons.getAdapter().getCount());

        reasons.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("seen too often", reported[0]);
        assertTrue(feedback.a().e());
        assertEquals(1, ShadowToast.shownToastCount());

        // a second report only shows the toast
        new a.c(activity).a(feedback).a("reward").a(listener).a();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void adWithoutReasonsOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new a.c(activity).a(new b()).a("reward").a();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
