package sdk.ads.event.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.asset.loader.PrefsStore;
import app.cache.registry.StringDecoder3;
import sdk.common.common.base.base.StringDecoder;
import sdk.common.common.base.base.StringDecoder2;

/** The minor payment-limit guard (amounts in cents): age brackets against the per-payment and per-month limits. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLimitGuardTest {

    @Before
    public void setUp() {
        StringDecoder3.sdkCore = null;
    }

    private static AdEvent guardForAge(int age) {
        PrefsStore.putString(StringDecoder.decode(new byte[]{}, 228), String.valueOf(age));
        AdEvent guard = new AdEvent();
        guard.init("pay_limit_test");
        return guard;
    }

    private static void paid(AdEvent guard, int cents) {
        guard.recordEvent(new CachedRecord(0, cents));
    }

    @Test
    public void aPaymentOverTheLimitShowsTheNotice() {
        AdEvent guard = guardForAge(10);
        assertTrue(guard.showIfAllowed(5001));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_OK).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void underEightEveryPaymentIsStopped() {
        assertTrue(guardForAge(7).showIfAllowed(1));
    }

    @Test
    public void eightToFifteenMayPayFiftyAtOnceAndTwoHundredAMonth() {
        AdEvent guard = guardForAge(8);
        assertFalse(guard.showIfAllowed(5000));
        paid(guard, 15000);
        assertFalse(guard.showIfAllowed(5000));
        assertTrue(guard.showIfAllowed(5001));
        paid(guard, 1);
        assertTrue(guard.showIfAllowed(5000));
        assertEquals(15001, guard.getPlugins());
    }

    @Test
    public void sixteenAndSeventeenMayPayAHundredAtOnceAndFourHundredAMonth() {
        AdEvent guard = guardForAge(17);
        assertFalse(guard.showIfAllowed(10000));
        assertTrue(guard.showIfAllowed(10001));
        paid(guard, 30001);
        assertTrue(guard.showIfAllowed(10000));
    }

    @Test
    public void adultsAreNotLimited() {
        assertFalse(guardForAge(18).showIfAllowed(1000000));
    }

    @Test
    public void anUnknownAgeIsStopped() {
        assertTrue(guardForAge(-1).showIfAllowed(1));
    }

    @Test
    public void anUnpaidOrderDoesNotCount() {
        AdEvent guard = guardForAge(12);
        guard.recordEvent(new CachedRecord(1, 20000));
        assertEquals(0, guard.getPlugins());
        assertFalse(guard.showIfAllowed(5000));
    }

    @Test
    public void theMonthlyTotalStartsAgainInANewMonth() {
        AdEvent guard = guardForAge(12);
        paid(guard, 18000);
        String stampKey = StringDecoder2.decode(new byte[]{}, 10);
        Calendar stamp = Calendar.getInstance();
        stamp.setTimeInMillis(guard.containerCache.getLong(stampKey, 0));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), stamp.get(Calendar.MONTH));
        assertTrue(guard.showIfAllowed(5000));

        stamp.add(Calendar.MONTH, -1);
        guard.containerCache.edit().putLong(stampKey, stamp.getTimeInMillis()).apply();
        guard.resetIfNewMonth();
        assertEquals(0, guard.getPlugins());
        assertFalse(guard.showIfAllowed(5000));
    }
}
