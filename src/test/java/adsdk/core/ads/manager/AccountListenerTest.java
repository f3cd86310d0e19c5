package adsdk.core.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.splash.core.AdRequest;

/** The game-facing ad hub: status fan-out to its listeners and slots, the tip overlay, the activity blocklist. */
@RunWith(RobolectricTestRunner.class)
public class AccountListenerTest {

    private final List<String> heard = new ArrayList<>();

    private AdRequest ad(int id, String type, String position) {
        AdRequest request = new AdRequest();
        request.parseFrom("StringDecoder2_143=" + id + "&type=" + type + "&position=" + position);
        return request;
    }

    private AdSlot slot(final Object key, final int id) {
        return (AdSlot) java.lang.reflect.Proxy.newProxyInstance(AdSlot.class.getClassLoader(), new Class<?>[]{AdSlot.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getKey")) {
                        return key;
                    }
                    if (method.getName().equals("getId")) {
                        return id;
                    }
                    heard.add("slot " + key + " " + method.getName());
                    return null;
                });
    }

    @Test
    public void closedAndFailedAdsReachTheListenersAndTheirSlot() {
        AccountListener hub = new AccountListener();
        hub.addPlugin(new AccountListener.StringDecoder() {
            @Override
            public void onClicked(AdRequest adInfo) {
            }

            @Override
            public void onNativeLoaded(AdRequest adInfo) {
            }

            @Override
            public void onOpenResult(AdRequest adInfo, OpenResult result, AdOpenParams adOpenParams) {
            }

            @Override
            public void onStatusChanged(AdRequest adInfo, int status) {
                heard.add("status " + adInfo.getId() + " " + status);
            }
        });
        hub.containerCache.add(slot("top", 7));
        hub.containerCache.add(slot("bottom", 8));

        AdRequest closed = ad(8, "banner", "top");
        closed.notifyClose();
        hub.notifyStatus(closed);
        AdRequest failed = ad(8, "banner", "top");
        failed.notifyFailed("", "", "1", "no ad");
        hub.notifyStatus(failed);

        assertEquals("[status 8 " + AdRequest.STATUS_CLOSED + ", slot top onClosed, status 8 " + AdRequest.STATUS_FAILED
                + ", slot bottom onFailed]", heard.toString());
    }

    @Test
    public void aLoadedAdWithATipShowsItOverTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountListener hub = new AccountListener();
        AdRequest withTip = ad(9, "TextCipher_7", "top");
        withTip.putExtra("StringCipher_123", "1");
        withTip.putExtra("StringCipher_202", "tip text");
        hub.notifyLoaded(withTip);
        TextView tip = activity.findViewById(R.id.tv_tip);
        assertEquals("tip text", tip.getText().toString());

        hub.handleTag("StringCipher_84");
        assertEquals(null, activity.findViewById(R.id.tv_tip));
    }

    @Test
    public void blockedActivityNamesMatchEitherWayIgnoringCase() throws Exception {
        AccountListener hub = new AccountListener();
        assertTrue(hub.checkAllowed("com.game.MainActivity"));
        hub.blockedKeywords = new JSONArray("[\"AdActivity\"]");
        assertFalse(hub.checkAllowed("com.vivo.mobilead.ADACTIVITY"));
        assertFalse(hub.checkAllowed("Ad"));
        assertTrue(hub.checkAllowed("com.game.MainActivity"));
    }
}
