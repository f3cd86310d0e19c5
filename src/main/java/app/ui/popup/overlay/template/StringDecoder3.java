/*
 * Builds an overlay popup from three children stacked in one wrapper: a plain background view, a
 * label view and a frame that holds the ad content plus a horizontal row. state() creates the
 * children, gives them ids and stores a PopupPosition built from those ids in the inherited
 * viewState. parseLayout() then reads JSON from the inherited styleData map to colour and place
 * the children, so state() must run before parseLayout(), addImage() and addCenteredView().
 * Content added to the frame fills it, and the row is pinned to the frame's bottom-right corner.
 */
package app.ui.popup.overlay.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jh.mtxxl.vivo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import app.asset.loader.LogHelper;
import app.ads.core.config.AdConfig;
import app.ads.core.config.PopupStyle;
import app.popup.BaseOverlayView;

public class StringDecoder3 extends BaseOverlayView {

    /**
     * The wrapper is added to this view at wrap-content size; every view field stays null until
     * state() runs.
     */
    public FrameLayout wrapper;
    public FrameLayout frame;
    public View backgroundView;
    public TextView label;
    public LinearLayout row;

    public StringDecoder3(@NonNull Context context, AdConfig adConfig) {
        super(context, adConfig);
        // Logs the supplied config with a decoded tag and prefix; no child views exist yet.
        LogHelper.info(StringDecoder2.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 46) + adConfig);
    }

    @Override
    public void state() {
        frame = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        label = new TextView(getContext());
        wrapper = new FrameLayout(getContext());
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);

        // Adding order sets drawing order: the frame is drawn first, then the background view,
        // then the label on top.
        wrapper.addView(frame);
        wrapper.addView(backgroundView);
        wrapper.addView(label);

        addView(wrapper, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The same ids are passed to PopupPosition below, so the two sets must stay in step.
        frame.setId(R.id.y5g);
        backgroundView.setId(R.id.k1c);
        label.setId(R.id.jhj);

        // Both views start fully transparent, so they stay invisible unless parseLayout finds a
        // colour for them.
        backgroundView.setBackgroundColor(0x00000000);
        label.setBackgroundColor(0x00000000);
        // The row is not added to the wrapper here; parseLayout attaches it inside the frame.
        row.setId(R.id.z19);

        PopupStyle.PopupPosition popupViewState = new PopupStyle.PopupPosition(wrapper);
        popupViewState.setLabelId(R.id.jhj);
        popupViewState.setFrameId(R.id.y5g);
        popupViewState.setRowId(R.id.z19);
        this.viewState = popupViewState;
    }

    @Override
    public String adsById() {
        // Returns a fixed decoded identifier for this template.
        return StringDecoder.decode(new byte[]{}, 49);
    }

    @Override
    public boolean parseLayout() {
        try {
            // The JSON string holds a config object and a layers array, each under a decoded key.
            String dataStr = styleData.get(StringDecoder.decode(new byte[]{}, 177));

            JSONObject sourceObj = new JSONObject(dataStr);
            LogHelper.info(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 24) + dataStr);
            JSONObject config = sourceObj.optJSONObject(StringDecoder.decode(new byte[]{}, 218));
            JSONArray layers = sourceObj.optJSONArray(StringDecoder.decode(new byte[]{}, 125));
            JSONObject widget1 = null;
            JSONObject widget2 = null;
            // Colours and positions are set only when layers has at least one entry and config
            // exists; otherwise the children keep their state() defaults.
            if (layers != null && layers.length() > 0) {
                if (config != null) {
                    // The first layer drives the background view; the second, if present, drives
                    // the label.
                    widget1 = layers.optJSONObject(0);
                    if (layers.length() > 1) {
                        widget2 = layers.optJSONObject(1);
                        if (widget2 != null) {
                            String widget2BgColor = widget2.optString(StringDecoder.decode(new byte[]{}, 128));
                            // A colour is applied only when the string is non-empty and contains a
                            // decoded marker; a bad value makes Color.parseColor throw
                            // IllegalArgumentException, which the catch handles, skipping all
                            // positioning below.
                            if (!TextUtils.isEmpty(widget2BgColor) && widget2BgColor.contains(StringDecoder2.decode(new byte[]{}, 17))) {
                                label.setBackgroundColor(Color.parseColor(widget2BgColor));
                            }
                        }
                    }
                    String frameBgColor = widget1.optString(StringDecoder.decode(new byte[]{}, 167));
                    if (!TextUtils.isEmpty(frameBgColor) && frameBgColor.contains(StringDecoder2.decode(new byte[]{}, 96))) {
                        backgroundView.setBackgroundColor(Color.parseColor(frameBgColor));
                    }
                    int widget1X = widget1.optInt(StringDecoder.decode(new byte[]{}, 229));
                    int widget1Y = widget1.optInt(StringDecoder.decode(new byte[]{}, 98));
                    int widget1W = widget1.optInt(StringDecoder.decode(new byte[]{}, 93));
                    int widget1H = widget1.optInt(StringDecoder2.decode(new byte[]{}, 102));
                    int widget1X2 = widget1X + widget1W;
                    int widget1Y2 = widget1Y + widget1H;
                    // Without a second layer, the label gets the same box as the first layer.
                    int widget2X = widget1X;
                    int widget2Y = widget1Y;
                    int widget2W = widget1W;
                    int widget2H = widget1H;
                    int widget2X2 = widget1X2;
                    int widget2Y2 = widget1Y2;
                    if (widget2 != null) {
                        widget2X = widget2.optInt(StringDecoder2.decode(new byte[]{}, 31));
                        widget2Y = widget2.optInt(StringDecoder.decode(new byte[]{}, 25));
                        widget2W = widget2.optInt(StringDecoder2.decode(new byte[]{}, 152));
                        widget2H = widget2.optInt(StringDecoder.decode(new byte[]{}, 204));
                        widget2X2 = widget2X + widget2W;
                        widget2Y2 = widget2Y + widget2H;
                    }

                    // As the params below show, configWidth and configHeight act as the frame's
                    // left and top, while configWidth2 and configHeight2 are its width and height.
                    int configWidth = config.optInt(StringDecoder2.decode(new byte[]{}, 23));
                    int configHeight = config.optInt(StringDecoder2.decode(new byte[]{}, 110));
                    int configWidth2 = config.optInt(StringDecoder.decode(new byte[]{}, 184));
                    int contentHeight = configHeight;
                    int configHeight2 = config.optInt(StringDecoder2.decode(new byte[]{}, 172));
                    // This view spans the bounding box of both layers and the frame;
                    // the children are placed relative to its top-left corner.
                    int minX = Math.min(Math.min(widget1X, widget2X), configWidth);
                    int minY = Math.min(Math.min(widget1Y, widget2Y), configHeight);

                    int maxX = Math.max(Math.max(widget1X2, widget2X2), configWidth + configWidth2);
                    int maxY = Math.max(Math.max(widget1Y2, widget2Y2), contentHeight + configHeight2);

                    // Example: layer at x=10, y=20, 100x50 with no second layer, and frame at x=0,
                    // y=40, 60x30 give minX=0, minY=20, maxX=110, maxY=70, so this view is 110x50
                    // at (0,20), the background sits at (10,0) and the frame at (0,20).
                    int stageWidth = maxX - minX;
                    int stageHeight = maxY - minY;
                    FrameLayout.LayoutParams stageParams = new FrameLayout.LayoutParams(stageWidth, stageHeight);
                    // These margins place this view within its parent, so each child margin below
                    // is an offset from minX and minY.
                    stageParams.topMargin = minY;
                    stageParams.leftMargin = minX;
                    setLayoutParams(stageParams);
                    FrameLayout.LayoutParams widget1Params = new FrameLayout.LayoutParams(widget1W, widget1H);
                    widget1Params.topMargin = widget1Y - minY;
                    widget1Params.leftMargin = widget1X - minX;
                    backgroundView.setLayoutParams(widget1Params);
                    FrameLayout.LayoutParams widget2Params = new FrameLayout.LayoutParams(widget2W, widget2H);
                    widget2Params.topMargin = widget2Y - minY;
                    widget2Params.leftMargin = widget2X - minX;
                    label.setLayoutParams(widget2Params);
                    FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(configWidth2, configHeight2);
                    labelParams.topMargin = configHeight - minY;
                    labelParams.leftMargin = configWidth - minX;
                    frame.setLayoutParams(labelParams);
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // -2 is WRAP_CONTENT, and 85 is Gravity.BOTTOM | Gravity.RIGHT (80 + 5), which pins the
        // row to the frame's bottom-right corner.
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(-2, -2);
        rowParams.gravity = 85;
        frame.addView(row, rowParams);
        // Hands the row to the inherited attachRow method after it has been added to the frame.
        attachRow( row);
        // Registers the three children in the inherited stateViews list in this order.
        stateViews.add(backgroundView);
        stateViews.add(frame);
        stateViews.add(label);
        return true;
    }


    @Override
    public void addImage(Bitmap bitmap) {
        // Each call adds another ImageView that fills the frame and scales the bitmap to fit while
        // keeping its aspect ratio; views added later draw over earlier ones, including the row.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.wzc);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        frame.addView(imageView, params);
    }

    @Override
    public void addCenteredView(View view) {
        // Fills the frame in the same way as addImage; the view is added as given, so Android
        // throws if it already has a parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        frame.addView(view, params);
    }
}
