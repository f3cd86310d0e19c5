package com.landeno.privacyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    private Activity activity;
    private int confirmed;
    private int cancelled;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void check() {
        new PrivicyHelper(activity)
                .setConfirmClickListener(() -> confirmed++)
                .setCancelClickListener(() -> cancelled++)
                .check();
    }

    private void click(Dialog dialog, String idName) {
        dialog.findViewById(ResourceUtil.getId(activity, idName)).performClick();
    }

    @Test
    public void firstStartAsksAndEnterRecordsConsentSoTheSameVersionSkipsIt() {
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, confirmed);

        click(dialog, "btn_enter");
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed);
        assertEquals(true, SPUtil.get(activity, "sp_privacy", false));
        assertEquals(AppUtil.getAppVersionCode(activity), SPUtil.get(activity, "sp_version_code", 0L));

        ShadowDialog.reset();
        check();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, confirmed);
    }

    @Test
    public void exitLeavesWithoutConsent() {
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "btn_exit");
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelled);
        assertEquals(0, confirmed);
        assertEquals(false, SPUtil.get(activity, "sp_privacy", false));
    }

    @Test
    public void consentOfAnOlderVersionAsksAgain() {
        SPUtil.put(activity, "sp_privacy", true);
        SPUtil.put(activity, "sp_version_code", AppUtil.getAppVersionCode(activity) - 1);
        check();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, confirmed);
    }

    @Test
    public void showPrivacyWithoutExitHidesTheExitButton() {
        new PrivicyHelper(activity).showPrivacy(false);
        View exit = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "btn_exit"));
        assertEquals(View.GONE, exit.getVisibility());
    }
}
