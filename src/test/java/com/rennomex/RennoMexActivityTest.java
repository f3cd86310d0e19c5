package com.rennomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jh.mtxxl.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.messaging.text.codec.strings.AltStringDecoder;
import app.messaging.text.codec.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class RennoMexActivityTest {

    private static final String URL = "https://example.invalid/page";

    private RennoMexActivity open(Intent intent) {
        return Robolectric.buildActivity(RennoMexActivity.class, intent).setup().get();
    }

    private Intent withUrl() {
        return new Intent().putExtra(StringDecoder.decode(new byte[]{}, 23), URL);
    }

    @Test
    public void loadsTheUrlGivenAsExtraAndItsBridgeSetsTheResults() {
        RennoMexActivity activity = open(withUrl());
        WebView webView = activity.findViewById(R.id.d3p);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // a secure page takes no plain-http script or frame
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        RennoMexActivity.JsBridge bridge = (RennoMexActivity.JsBridge)
                shadowOf(webView).getJavascriptInterface(StringDecoder.decode(new byte[]{}, 197));
        assertNotNull(bridge);

        bridge.jumpTo("level-3");
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("level-3", shadowOf(activity).getResultIntent().getStringExtra(StringDecoder.decode(new byte[]{}, 48)));

        bridge.giveReward("{\"coins\":5}");
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("{\"coins\":5}", shadowOf(activity).getResultIntent().getStringExtra(AltStringDecoder.decode(new byte[]{}, 192)));

        bridge.goback();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNeitherUrlNorContentItToastsAndFinishes() {
        Activity activity = open(new Intent());
        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void freeGetButtonRewardsAndCloses() {
        RennoMexActivity activity = open(withUrl());
        activity.findViewById(R.id.misc_freeget).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadErrorShowsTheRetryViewAndRetryReloadsTheUrl() {
        RennoMexActivity activity = open(withUrl());
        WebView webView = activity.findViewById(R.id.d3p);
        RennoMexActivity.PageClient client = (RennoMexActivity.PageClient) shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, -2, "offline", URL);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.fcw).getVisibility());

        activity.findViewById(R.id.jf8).performClick();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.fcw).getVisibility());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedImageOnTheLoadedPageKeepsThePage() {
        RennoMexActivity activity = open(withUrl());
        WebView webView = activity.findViewById(R.id.d3p);
        RennoMexActivity.PageClient client = (RennoMexActivity.PageClient) shadowOf(webView).getWebViewClient();
        android.webkit.WebResourceRequest image = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(URL + "/a.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        client.onReceivedError(webView, image, null);
        assertEquals(0, activity.errorState);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }
}
