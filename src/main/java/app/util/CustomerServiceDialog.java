/*
 * Builds a full-screen or centered dialog with a message, a percentage readout, a close button and
 * two optional action buttons, finding every layout, view and drawable by resource name at run
 * time. The constructor runs initViews, which takes one of two paths: if the first layout name
 * resolves, it inflates it and sizes the panel, illustration and close button from the screen's
 * width and height; otherwise it falls back to a second, wrap-content layout centered in the
 * window. Both paths route button clicks through the primaryListener and secondaryListener fields,
 * which are read at click time. Because of that, setPrimaryListener and setSecondaryListener can
 * be called any time after construction and also show or hide the buttons. setTitle and
 * setProgress only reach views that the fallback path looks up.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import java.text.DecimalFormat;

import app.toast.DensityUtil;
import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.text.codec.decode.strings.StringDecoder;
import app.text.codec.decode.strings.StringDecoder2;

/**
 * Dialog whose views are all resolved in the constructor; callers then attach listeners, a title
 * or a progress ratio through the public setters.
 */
public class CustomerServiceDialog extends Dialog {
    /**
     * Assigned only on the fallback path, so it stays null when the main layout is used.
     */
    public TextView titleText;

    public LinearLayout panelLayout;
    public ImageView illustration;
    public TextView messageText;
    /**
     * percentText is found only on the main path and progressText only on the fallback path; at
     * most one of them is ever non-null.
     */
    public TextView percentText;
    public TextView progressText;
    public ImageView progressIcon;
    public ImageView closeButton;
    public View primaryButton;
    public View secondaryButton;

    /**
     * Read from preferences with a default of 0. A value of 0 stacks the primary container below
     * the secondary one, and 1 does the reverse. Any other value keeps the order given in the XML.
     */
    public int layoutType;

    public LinearLayout secondaryContainer;
    public LinearLayout primaryContainer;

    /**
     * Hold the button container ids so the RelativeLayout BELOW rules can refer to them. In
     * initViews a local named primaryId shadows this field, so only the this.primaryId assignment
     * writes it.
     */
    public int primaryId;
    public int secondaryId;

    /**
     * Null until a setter is called; the click handlers check for null, so a click with no
     * listener does nothing.
     */
    public View.OnClickListener primaryListener = null;
    public View.OnClickListener secondaryListener = null;

    @Override
    public void setTitle(CharSequence text) {
        // Empty text keeps whatever title the layout already shows. This override does not call
        // the superclass, so only the found TextView changes, not the window title.
        if (text.length() > 0) {
            if (titleText != null) {
                titleText.setText(text);
            }
        }
    }

    public void setPrimaryListener(View.OnClickListener listener) {
        // A null listener hides the button (GONE) and a non-null one shows it; primaryButton must
        // already be non-null.
        int visibility = (listener == null) ? View.GONE : View.VISIBLE;
        primaryButton.setVisibility(visibility);
        primaryListener = listener;
    }

    public void setSecondaryListener(View.OnClickListener listener) {
        int visibility = (listener == null) ? View.GONE : View.VISIBLE;
        secondaryButton.setVisibility(visibility);
        secondaryListener = listener;
    }

    /**
     * ratio is a fraction, not a percentage: 0.5 becomes (int)(0.5 * 100) = 50, which is placed
     * between two decoded strings. Non-positive ratios are ignored. Both views exist only on the
     * fallback path, so on the main path this call has no effect.
     */
    public void setProgress(float ratio) {
        if (ratio > 0 && progressText != null && progressIcon != null) {
            progressText.setText(StringDecoder.decode(new byte[]{}, 206) + (int)(ratio * 100.0f) + StringDecoder2.decode(new byte[]{}, 113));
            progressText.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout is chosen and wired during construction, so all view fields are set before any
     * setter can run.
     */
    public CustomerServiceDialog(Context context, int progress, String message) {
        super(context);
        initViews(context, progress, message);
    }

    /**
     * Static accessors used by the anonymous listeners, so they read the current field values at
     * event time rather than values captured at construction.
     */
    public static TextView getMessageText(CustomerServiceDialog dialog) {
        return dialog.messageText;
    }

    public static View.OnClickListener getPrimaryListener(CustomerServiceDialog dialog) {
        return dialog.primaryListener;
    }

    public static View.OnClickListener getSecondaryListener(CustomerServiceDialog dialog) {
        return dialog.secondaryListener;
    }

    /**
     * progress is an integer percentage and message must be non-null. An empty message or progress
     * of 0 or less leaves the layout's default text.
     */
    public void initViews(Context context, int progress, String message) {
        Resources rs = getContext().getResources();
        String servicePackageName = getContext().getPackageName();
        // getIdentifier returns 0 when the name is not found; that 0 sends construction to the
        // fallback branch below.
        int customerServiceLayoutId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 7), servicePackageName);
        layoutType = PreferenceHelper.getInt(StringDecoder2.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 30), 0);
        // Logs the chosen layout type together with the incoming progress.
        String debugStr = StringDecoder.decode(new byte[]{}, 137) + layoutType + StringDecoder2.decode(new byte[]{}, 59) + progress;
        LogHelper.info(StringDecoder.decode(new byte[]{}, 55), debugStr);
        if (customerServiceLayoutId > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with a null parent, so the root's XML layout params are dropped;
            // setContentView later supplies match-parent params instead.
            RelativeLayout rootView = (RelativeLayout) inflater.inflate(customerServiceLayoutId, null);
            int panelId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 66), servicePackageName);
            int imageId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 117), servicePackageName);

            // findViewById returns null for a missing id; the later setLayoutParams and
            // setOnClickListener calls on these views expect them to be present.
            panelLayout = (LinearLayout) rootView.findViewById(panelId);
            illustration = (ImageView) rootView.findViewById(imageId);

            int messageId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 70), servicePackageName);
            messageText = (TextView) rootView.findViewById(messageId);

            int progressId = rs.getIdentifier(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 193), servicePackageName);
            percentText = (TextView) rootView.findViewById(progressId);

            int primaryId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 225), servicePackageName);
            primaryButton = rootView.findViewById(primaryId);

            int secondaryId = rs.getIdentifier(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 104), servicePackageName);
            secondaryButton = rootView.findViewById(secondaryId);

            // 获取关闭按钮Id
            int closeButtonId = rs.getIdentifier(StringDecoder2.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 5), servicePackageName);
            closeButton = (ImageView) rootView.findViewById(closeButtonId);

            // The ids are stored in fields rather than locals so the BELOW rules in the next block
            // can point at the sibling container.
            this.secondaryId = rs.getIdentifier(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 113), servicePackageName);
            this.primaryId = rs.getIdentifier(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 17), servicePackageName);

            secondaryContainer = (LinearLayout) rootView.findViewById(this.secondaryId);
            primaryContainer = (LinearLayout) rootView.findViewById(this.primaryId);

            // 按布局类型决定两个按钮容器的上下顺序
            if (layoutType == 0) {
                // New params replace the container's XML params, dropping any rules it had.
                // Primary goes below secondary with a 10dp gap.
                RelativeLayout.LayoutParams layBtn = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layBtn.addRule(RelativeLayout.BELOW, this.secondaryId);
                layBtn.topMargin = DensityUtil.dip2px(context, 10);
                primaryContainer.setLayoutParams(layBtn);
            } else if (layoutType == 1) {
                // The mirror case: secondary goes below primary, again with a 10dp top margin.
                RelativeLayout.LayoutParams layBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layBtn.addRule(RelativeLayout.BELOW, this.primaryId);
                layBtn.topMargin = DensityUtil.dip2px(context, 10);
                secondaryContainer.setLayoutParams(layBtn);
            }

            // 当progress不大于0时，就不去设置
            if (progress > 0) {
                // progress is scaled to a fraction before formatting: 75 becomes 0.75, which is
                // formatted with the decoded pattern before the decoded suffix is appended.
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 51));
                if (percentText != null) {
                    String strProgress = df.format(progress / 100.0) + StringDecoder2.decode(new byte[]{}, 11);
                    percentText.setText(strProgress);
                }
            }

            if (message.length() > 0) {
                if (messageText != null) {
                    messageText.setText(message);
                    // A marquee repeat limit of -1 repeats indefinitely. A TextView marquee only
                    // scrolls while the view is focused or selected, hence the focus calls that
                    // follow.
                    messageText.setHorizontallyScrolling(true);
                    messageText.setMarqueeRepeatLimit(-1);

                    messageText.setClickable(true);
                    messageText.setFocusableInTouchMode(true);
                    messageText.requestFocus();

                    // Clicking the message requests focus again, so the marquee can resume after
                    // focus has moved elsewhere.
                    messageText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMessageText(CustomerServiceDialog.this).setClickable(true);
                            getMessageText(CustomerServiceDialog.this).setFocusableInTouchMode(true);
                            getMessageText(CustomerServiceDialog.this).requestFocus();
                        }
                    });
                }
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Forwards to whatever listener is set at click time, so the listener may be attached
            // or replaced after the dialog is built.
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPrimaryListener(CustomerServiceDialog.this) != null) {
                        getPrimaryListener(CustomerServiceDialog.this).onClick(v);
                    }
                }
            });

            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSecondaryListener(CustomerServiceDialog.this) != null) {
                        getSecondaryListener(CustomerServiceDialog.this).onClick(v);
                    }
                }
            });

            // 获取屏幕尺寸
            DisplayMetrics metric = new DisplayMetrics();
            // Reads the default display size in pixels; the orientation test below compares these
            // two values.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int screenWidth = metric.widthPixels; // 宽度
            int screenHeight = metric.heightPixels; // 高度

            // 下方空白高度
            int whiteBottomHeight = DensityUtil.dip2px(getContext(), 60.f);

            // The 350dp panel height, converted to pixels, serves as the portrait height and as
            // the landscape upper bound.
            int minServiceContainerHeight = DensityUtil.dip2px(getContext(), 350);

            // Logs the minimum panel height and the screen size used by the branch below.
            String rs_ms = StringDecoder2.decode(new byte[]{}, 19) + minServiceContainerHeight + StringDecoder2.decode(new byte[]{}, 107) + screenWidth + StringDecoder.decode(new byte[]{}, 52) + screenHeight;
            LogHelper.info(StringDecoder.decode(new byte[]{}, 224), rs_ms);

            // 横屏 宽度 > 高度
            if (screenWidth > screenHeight) {
                // 面板高度不超过屏幕高度
                int panelHeight = minServiceContainerHeight > screenHeight ? screenHeight : minServiceContainerHeight;
                // Landscape: panelHeight is the smaller of 350dp and the screen height. At density
                // 2 on a 1920x1080 screen, panelHeight is 700 and whiteBottomHeight is 120, giving
                // a square-ish panel 580 wide and 560 high, with a bottom margin of -120.
                int panelLayoutWidth = panelHeight - whiteBottomHeight;
                RelativeLayout.LayoutParams layPanel = new RelativeLayout.LayoutParams(panelLayoutWidth, panelLayoutWidth - DensityUtil.dip2px(getContext(), 10));
                layPanel.bottomMargin = -1 * whiteBottomHeight;
                layPanel.addRule(RelativeLayout.CENTER_IN_PARENT);
                panelLayout.setLayoutParams(layPanel);

                // Logs the clamped panel height and the bottom white-space height used for the
                // sizes above.
                String rs_p3 = StringDecoder.decode(new byte[]{}, 185) + panelHeight;
                LogHelper.info(StringDecoder.decode(new byte[]{}, 156), rs_p3);

                String rs_p4 = StringDecoder2.decode(new byte[]{}, 184) + whiteBottomHeight;
                LogHelper.info(StringDecoder2.decode(new byte[]{}, 34), rs_p4);

                // The illustration is 140dp narrower than panelHeight; in the example above that
                // is 700 - 280 = 420px wide and 120px tall. It sits above the panel, and its -34dp
                // bottom margin makes it overlap the panel.
                int serviceWidth = panelHeight - (DensityUtil.dip2px(getContext(), 70) * 2);
                RelativeLayout.LayoutParams layIllustration = new RelativeLayout.LayoutParams(serviceWidth, whiteBottomHeight);
                layIllustration.bottomMargin = DensityUtil.dip2px(getContext(), -34);
                layIllustration.topMargin = DensityUtil.dip2px(getContext(), 10);
                layIllustration.addRule(RelativeLayout.ABOVE, panelId);
                layIllustration.addRule(RelativeLayout.CENTER_HORIZONTAL);
                illustration.setLayoutParams(layIllustration);

                int close_width = DensityUtil.dip2px(getContext(), 40);
                RelativeLayout.LayoutParams layClose = new RelativeLayout.LayoutParams(close_width, close_width);
                // The 40dp square close button sits to the right of the illustration, 10dp away
                // and 18dp from the top.
                layClose.addRule(RelativeLayout.RIGHT_OF, imageId);
                layClose.leftMargin = DensityUtil.dip2px(getContext(), 10);
                layClose.topMargin = DensityUtil.dip2px(getContext(), 18);
                closeButton.setLayoutParams(layClose);
            } else {
                // ====== 竖屏适配设置 ======
                int panelPaddingHorizontal = DensityUtil.dip2px(getContext(), 30);
                // Portrait: the panel spans the width minus 30dp on each side at a fixed 350dp
                // height, without clamping to the screen height.
                RelativeLayout.LayoutParams layPanel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, minServiceContainerHeight);
                layPanel.rightMargin = panelPaddingHorizontal;
                layPanel.leftMargin = panelPaddingHorizontal;
                layPanel.addRule(RelativeLayout.CENTER_IN_PARENT);
                panelLayout.setLayoutParams(layPanel);

                // The illustration spans the width minus 70dp per side, is 60dp tall and overlaps
                // the panel top by 22dp.
                int serviceWidth = DensityUtil.dip2px(getContext(), 70);
                RelativeLayout.LayoutParams layIllustration = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, whiteBottomHeight);
                layIllustration.rightMargin = serviceWidth;
                layIllustration.leftMargin = serviceWidth;
                layIllustration.bottomMargin = DensityUtil.dip2px(getContext(), -22);
                layIllustration.addRule(RelativeLayout.ABOVE, panelId);
                layIllustration.addRule(RelativeLayout.CENTER_HORIZONTAL);
                illustration.setLayoutParams(layIllustration);
            }

            // The Android framework requires requestWindowFeature to be called before
            // setContentView, so this line must stay above the next.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
            setContentView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // Removing the dim, the decor padding and the window background, then stretching
                // the window, lets the root layout fill the screen with only its own visuals.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // 指定窗口距离四个方向的距离[上下左右]
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);

            }

        } else {
            // Fallback path, reached when the main layout name did not resolve; it uses the
            // constructor's context rather than getContext().
            String packageName = context.getPackageName();
            Window window = getWindow();

            // Centers the window and sizes it to its content, unlike the full-screen main path.
            WindowManager.LayoutParams lp = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            int layout = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 240), StringDecoder2.decode(new byte[]{}, 173), packageName);
            // Inflated with a null parent, so the wrap-content window attributes above set the
            // window size. One TextView in this layout is addressed through a compile-time R.id
            // rather than by name.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);

            ((TextView) viewGroup.findViewById(R.id.txt_kfdh)).setText(StringDecoder.decode(new byte[]{}, 174));
            // Setting the content view first lets the following Dialog.findViewById calls search
            // this layout.
            setContentView(viewGroup);
            int bg = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 49), packageName);

            getWindow().setBackgroundDrawableResource(bg);

            // Same scaling as the main path: 75 is formatted as 0.75 before the decoded suffix is
            // appended.
            if (progress > 0) {
                DecimalFormat df = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 116));
                int progressId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 85), packageName);
                TextView tvInstallProgress = (TextView) findViewById(progressId);
                if (tvInstallProgress != null) {
                    String progressStr = df.format(progress / 100.0) + StringDecoder2.decode(new byte[]{}, 207);
                    tvInstallProgress.setText(progressStr);
                }
            }

            // Focus is requested for the marquee just as on the main path, but no click handler
            // re-requests it here.
            if (message.length() > 0) {
                int contentId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 251), packageName);
                TextView tvContent = (TextView) findViewById(contentId);
                if (tvContent != null) {
                    tvContent.setHorizontallyScrolling(true);
                    tvContent.setMarqueeRepeatLimit(-1);

                    tvContent.setClickable(true);
                    tvContent.setFocusableInTouchMode(true);
                    tvContent.requestFocus();

                    tvContent.setText(message);
                }
            }

            // progressText and progressIcon are assigned only here, which is what makes
            // setProgress work on this path alone.
            int progressId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 149), packageName);
            progressText = (TextView) findViewById(progressId);

            int progressIconId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 212), packageName);
            progressIcon = (ImageView) findViewById(progressIconId);
            // The close button is optional here; without it the dialog has no close handler from
            // this code.
            int image_clostId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 251), packageName);
            ImageView image_close = (ImageView) findViewById(image_clostId);
            if (image_close != null) {
                image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // Wired like the main path, delegating to the listener current at click time.
            int kf_primaryId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 15), packageName);
            primaryButton = findViewById(kf_primaryId);
            if (primaryButton != null) {
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getPrimaryListener(CustomerServiceDialog.this) != null) {
                            getPrimaryListener(CustomerServiceDialog.this).onClick(v);
                        }
                    }
                });
            }

            // Starts hidden; setPrimaryListener with a non-null listener makes it visible.
            primaryButton.setVisibility(View.GONE);

            int kf_secondaryId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 142), packageName);
            secondaryButton = findViewById(kf_secondaryId);
            if (secondaryButton != null) {
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getSecondaryListener(CustomerServiceDialog.this) != null) {
                            getSecondaryListener(CustomerServiceDialog.this).onClick(v);
                        }
                    }
                });
            }

            // Starts hidden as well, until setSecondaryListener receives a non-null listener.
            secondaryButton.setVisibility(View.GONE);

            // titleText is set only here, so setTitle has a target only on the fallback path.
            int titleId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 124), packageName);
            titleText = (TextView) findViewById(titleId);
        }
    }
}
