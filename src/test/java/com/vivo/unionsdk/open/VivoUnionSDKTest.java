package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.vivo.unionsdk.channel2.SdkImpl;
import com.vivo.unionsdk.task.SdkInitializer;
import com.vivo.unionsdk.ui.SdkHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The vivo game SDK through its facade, as the game calls it after start-up. */
@RunWith(RobolectricTestRunner.class)
public class VivoUnionSDKTest {
    private Activity activity;

    @Before
    public void startSdk() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), "105000000", false, config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startUpPicksTheWebChannelWithoutTheVivoApp() {
        assertTrue(SdkInitializer.getInstance().isUseNewChannel());
        assertTrue(SdkInitializer.getInstance().getChannel() instanceof SdkImpl);
    }

    @Test
    public void exitDialogConfirmExitsAndCancelStays() {
        final List<String> answers = new ArrayList<>();
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                answers.add("exit");
            }

            @Override
            public void onExitCancel() {
                answers.add("stay");
            }
        };
        VivoUnionSDK.exit(activity, callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        VivoUnionSDK.exit(activity, callback);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[stay, exit]", answers.toString());
    }

    @Test
    public void realNameStatusIsReported() {
        final int[] status = {-1};
        VivoUnionSDK.queryRealNameStatus(activity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int s) {
                status[0] = s;
            }
        });
        assertEquals(5, status[0]);
    }

    @Test
    public void realNameInfoWithoutTheServiceReportsFailure() throws Exception {
        final CountDownLatch failed = new CountDownLatch(1);
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
                failed.countDown();
            }
        });
        for (int i = 0; i < 50 && failed.getCount() > 0; i++) {
            failed.await(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, failed.getCount());
    }

    @Test
    public void verificationWithoutTheVivoAppOpensTheGateScreenAndFails() throws Exception {
        final int[] code = {0};
        VivoUnionSDK.authenticate(activity, "105000000", new AuthenticCallback() {
            @Override
            public void verifyOk() {
                code[0] = 1;
            }

            @Override
            public void verifyFailed(int c) {
                code[0] = c;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (gate != null && !SdkHostActivity.class.getName().equals(gate.getComponent() == null ? null : gate.getComponent().getClassName())) {
            gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(gate != null);
        Activity screen = Robolectric.buildActivity(SdkHostActivity.class, gate).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(107, code[0]);
    }

    @Test
    public void aLoginStartAfterTheContextIsClearedIsSkipped() {
        com.vivo.unionsdk.task.UnionSdkCore.getInstance().clearContext();
        com.vivo.unionsdk.task.UnionSdkCore.getInstance().startLogin(0);
    }
}
