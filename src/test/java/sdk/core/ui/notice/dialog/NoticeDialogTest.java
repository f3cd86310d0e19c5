package sdk.core.ui.notice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sdk.strings.codec.impl.decoder.StringCodec;
import sdk.strings.codec.impl.decoder.StringDecoder2;

/** The game-notice popups: the config keys are the tokens that the hidden-string stand-ins give. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    private Activity activity;
    private StringDecoder notices;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        notices = new StringDecoder();
    }

    private static JSONObject item(String id, String title, int buttonType, int type, int priority) throws Exception {
        return new JSONObject()
                .put(StringDecoder2.decode(new byte[]{}, 229), id)
                .put(StringCodec.decode(new byte[]{}, 149), id)
                .put(StringCodec.decode(new byte[]{}, 55), title)
                .put(StringDecoder2.decode(new byte[]{}, 16), "content of " + id)
                .put(StringCodec.decode(new byte[]{}, 158), String.valueOf(buttonType))
                .put(StringDecoder2.decode(new byte[]{}, 110), String.valueOf(type))
                .put(StringDecoder2.decode(new byte[]{}, 183), "2")
                .put(StringDecoder2.decode(new byte[]{}, 113), String.valueOf(priority))
                .put(StringDecoder2.decode(new byte[]{}, 102), String.valueOf(priority));
    }

    private static String config(JSONObject... items) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject i : items) {
            list.put(i);
        }
        return new JSONObject()
                .put(StringCodec.decode(new byte[]{115, 116, 50, 54, 48, 55, 51, 122, 110, 79, 105, 66, 52, 111, 99, 61, 10}, 222), 1)
                .put(StringDecoder2.decode(new byte[]{}, 97), 1)
                .put(StringDecoder2.decode(new byte[]{}, 124), new JSONObject().put(StringDecoder2.decode(new byte[]{}, 123), list))
                .toString();
    }

    private Dialog shownAfterASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog d) {
        return ((TextView) d.findViewById(R.id.xet)).getText().toString();
    }

    @Test
    public void showsTheHighestPriorityFirstAndConfirmOnType2ShowsTheNext() throws Exception {
        String data = config(item("low", "Low", 2, 1003, 1), item("high", "High", 2, 1002, 9), item("mid", "Mid", 2, 1001, 5));
        notices.showNext(data);
        assertNull(ShadowDialog.getLatestDialog());
        Dialog first = shownAfterASecond();
        assertEquals("High", title(first));
        assertEquals(activity.getString(R.string.kz9), ((Button) first.findViewById(R.id.ce8)).getText().toString());

        first.findViewById(R.id.ce8).performClick();
        assertFalse(first.isShowing());
        assertEquals("Mid", title(shownAfterASecond()));

        ShadowDialog.getLatestDialog().findViewById(R.id.ce8).performClick();
        assertEquals("Low", title(shownAfterASecond()));
    }

    @Test
    public void aType1NoticeOffersToExit() throws Exception {
        notices.showNext(config(item("stop", "Closed for repair", 1, 1001, 3)));
        Dialog dialog = shownAfterASecond();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ssy), ((Button) dialog.findViewById(R.id.ce8)).getText().toString());
    }

    @Test
    public void afterTheLastNoticeNothingMoreIsShown() throws Exception {
        String data = config(item("only", "Only", 2, 1003, 3));
        notices.showNext(data);
        Dialog only = shownAfterASecond();
        ShadowDialog.reset();
        only.findViewById(R.id.ce8).performClick();
        assertNull(shownAfterASecond());
    }

    @Test
    public void aPriorityWhoseNoticeWasReplacedUnderTheSameIdIsSkippedWithoutACrash() throws Exception {
        notices.showNext(config(item("dup", "Old", 2, 1003, 5), item("dup", "New", 2, 1003, 3)));
        assertNull(shownAfterASecond());
    }

    @Test
    public void aConfigWithoutItsListOrWithABadNumberShowsNothing() throws Exception {
        notices.showNext(new JSONObject()
                .put(StringCodec.decode(new byte[]{115, 116, 50, 54, 48, 55, 51, 122, 110, 79, 105, 66, 52, 111, 99, 61, 10}, 222), 1)
                .put(StringDecoder2.decode(new byte[]{}, 97), 1).toString());
        assertNull(shownAfterASecond());

        notices = new StringDecoder();
        notices.showNext(config(item("good", "Good", 2, 1003, 3), item("bad", "Bad", 2, 1003, 4)
                .put(StringDecoder2.decode(new byte[]{}, 113), "high")));
        assertNull(shownAfterASecond());
    }
}
