package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.plugin.error.SdkException;
import com.qq.e.comm.plugin.report.AdContext;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A native-express ad from the Tencent source, as the vivo ad SDK's NativeExpressAdLoader asks for one. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {
    private final List<String> calls = new ArrayList<>();
    private NativeExpressADView loaded;

    private final NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            calls.add("noAD " + adError.getErrorCode());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            calls.add("loaded " + list.size());
            loaded = list.get(0);
            loaded.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            calls.add("renderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            calls.add("rendered");
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            calls.add("exposure");
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            calls.add("clicked");
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView view) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView view) {
        }
    };

    @Test
    public void loadsShowsAndReportsThroughTheProjectsReporter() throws Exception {
        SdkStart.restart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int loadedReports = SdkStart.reports(1030032).size();
        int shownReports = SdkStart.reports(1130103).size();
        int clickReports = SdkStart.reports(1030033).size();

        new NativeExpressAD(activity, new ADSize(-1, -2), "pos-1", listener).loadAD(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded);
        activity.setContentView(loaded);
        shadowOf(Looper.getMainLooper()).idle();
        loaded.performClick();

        assertEquals(List.of("loaded 1", "rendered", "exposure", "clicked"), calls);
        assertEquals(loadedReports + 1, SdkStart.reports(1030032).size());
        assertEquals(shownReports + 1, SdkStart.reports(1130103).size());
        assertEquals(clickReports + 1, SdkStart.reports(1030033).size());
        assertEquals("pos-1", SdkStart.reports(1130103).get(shownReports).getAdContext().getPlacementId());
    }

    @Test
    public void aLoadErrorIsReportedByItsCode() throws Exception {
        SdkStart.restart();
        int limited = SdkStart.reports(1030025).size();
        int withPayload = SdkStart.reports(1030015).size();
        int other = SdkStart.reports(1030016).size();
        AdContext adContext = new AdContext().setPlacementId("pos-2");

        AdEventReporter.reportLoadException(new SdkException(5018, "limit"), adContext);
        AdEventReporter.reportLoadException(new SdkException(5001, "{\"reason\":7}"), adContext);
        AdEventReporter.reportLoadException(new SdkException(4001, "other"), adContext);

        assertEquals(5018, SdkStart.reports(1030025).get(limited).getCode());
        assertEquals(7, SdkStart.reports(1030015).get(withPayload).getParams().getJson().getInt("reason"));
        assertEquals(4001, SdkStart.reports(1030016).get(other).getCode());
    }
}
