/*
 * Wraps a Lottie animation view as a virtual-view widget driven by template attributes. The
 * setAttribute overloads store attribute values in fields. onParseValueFinished packs those fields
 * into an AdData/AdStyle pair, queues a one-time background download of the animation file when
 * the cache lacks it, and builds a ShakeManager for interactive types. bindAnimation must run
 * after that, because it reads adInfo and shakeManager to load and loop the animation, install a
 * tap-or-slide touch listener, and, for video types, attach a TouchHandler to a companion view.
 * The static accessors let the anonymous listeners reach the private state.
 */
package com.vivo.mobilead.unified.base.image.vaf;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdClickArea;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStyle;
import com.vivo.ad.view.LottieAnimView;
import com.vivo.ad.view.ShakeManager;
import com.vivo.ad.view.ShakeTouchListener;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.http.DownloadException;
import com.vivo.mobilead.http.DownloadRequest;
import com.vivo.mobilead.http.HttpRequestTask;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.unified.base.image.ClickListener;
import com.vivo.mobilead.unified.base.image.TouchHandler;
import com.vivo.mobilead.unified.base.interaction.model.LayoutUtil;
import com.vivo.mobilead.util.task.ThreadUtils;
import com.vivo.mobilead.util.task.SafeRunnable;

import obfuscated.strings.runtime.decode.core.StringDecoder;
import obfuscated.strings.runtime.decode.core.StringDecoder2;

/**
 * The native view is the LottieAnimView created in the constructor, and the pause, stop and resume
 * methods delegate straight to it.
 */
public class AnimationNativeView extends NativeViewBase {

    private int typeAttrId;
    private int pathAttrId;
    private int delayAttrId;
    private int durationAttrId;
    private int strengthAttrId;
    private int clickAttrId;
    private int scaleAttrId;
    private int modelAttrId;
    private int shakeAttrId;
    /**
     * Starts at -1 and becomes the integer type attribute; the AdData type checks on it decide
     * shake, slide and click behaviour, so they see -1 until that attribute arrives.
     */
    private int adType = -1;
    /**
     * Both durations default to 500 and are replaced by the int attributes; they travel through
     * AdStyle show delay and interval into the ShakeManager.
     */
    private long enterDuration = 500;
    private long exitDuration = 500;
    private ShakeManager shakeManager;
    /**
     * The defaults below are replaced by the float attributes matched to strengthAttrId,
     * clickAttrId, scaleAttrId, frequencyAttrId and shakeAttrId respectively.
     */
    private float shakeStrength = 10;
    private float shakeDistance = 15;
    /**
     * Written only by the scale attribute, always in pixels whichever unit arrives; it becomes
     * AdStyle base height, which bindAnimation multiplies by mScaleFactor for the TouchHandler
     * threshold.
     */
    private float shakeDelay = 10;
    private float shakeAngle = 5;
    private float shakeFrequency = 5;
    private AdData adInfo;
    /**
     * Keeps the download task to a single submission per instance even when parsing finishes more
     * than once.
     */
    private boolean hasScheduled;
    private String animationPath;
    private LottieAnimView lottieView;
    /**
     * Set only in bindAnimation for download-enabled types with a non-null companion view;
     * otherwise null, and getClickRatio then returns 0.
     */
    private TouchHandler touchHandler;
    private ClickListener clickListener;
    private AdClickArea adModel;
    private int frequencyAttrId;

    public AnimationNativeView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        lottieView = new LottieAnimView(context.forViewConstruction());
        // Makes the Lottie view the native view the framework uses for this widget.
        __mNative = lottieView;
        StringLoader loader = context.getStringLoader();
        // Each attribute name is turned into the integer id the string loader assigns it; the
        // setAttribute overloads compare incoming keys against these ids.
        typeAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 102), false);
        pathAttrId = loader.getStringId(StringDecoder.decode(new byte[]{}, 220), false);
        delayAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 58), false);
        durationAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 1), false);
        strengthAttrId = loader.getStringId(StringDecoder.decode(new byte[]{}, 41), false);
        clickAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 54), false);
        scaleAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 116), false);
        modelAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 77), false);
        shakeAttrId = loader.getStringId(StringDecoder2.decode(new byte[]{}, 234), false);
        frequencyAttrId = loader.getStringId(StringDecoder.decode(new byte[]{}, 189), false);
    }

    /**
     * The static accessors below exist so the anonymous Runnable and touch listener can read
     * private fields through the outer instance.
     */
    public static AdData getAdInfo(AnimationNativeView animationNativeView) {
        return animationNativeView.adInfo;
    }

    private int getAdType() {
        return adType;
    }

    public static int peekAdType(AnimationNativeView animationNativeView) {
        return animationNativeView.getAdType();
    }

    /**
     * Decides whether onParseValueFinished creates a ShakeManager; startShake and stopShake do
     * nothing without one.
     */
    public boolean isShakeEnabled() {
        return AdData.isInteractiveType(adType);
    }

    public static TouchHandler getTouchHandler(AnimationNativeView animationNativeView) {
        return animationNativeView.touchHandler;
    }

    public static ClickListener getClickListener(AnimationNativeView animationNativeView) {
        return animationNativeView.clickListener;
    }

    public static AdClickArea getAdModel(AnimationNativeView animationNativeView) {
        return animationNativeView.adModel;
    }

    /**
     * Decides whether slides are acted on and whether bindAnimation builds a TouchHandler or gives
     * the companion view visibility 2.
     */
    public boolean isDownloadEnabled() {
        return AdData.isVideoType(adType);
    }

    public void pauseAnimation() {
        lottieView.pauseAnimation();
    }

    public void stopAnimation() {
        lottieView.stop();
    }

    public void resumeAnimation() {
        lottieView.resumeAnimation();
    }

    @Override
    public void onParseValueFinished(float f) {
        super.onParseValueFinished(f);
        // A fresh AdData replaces adInfo on every call, so later readers see only the latest
        // attribute values.
        AdData adData = new AdData();
        adData.setType(adType);
        adData.setName(animationPath);
        AdClickArea adClickArea = adModel;
        if (adClickArea != null) {
            // The current scale factor is applied to the click area before it is attached as the
            // secondary config.
            adClickArea.setScale(mScaleFactor);
            adData.setSecondaryConfig(adClickArea);
        }
        AdStyle adStyle = new AdStyle();
        adStyle.setScale(mScaleFactor);
        adStyle.setThreshold(shakeDistance);
        adStyle.setShowDelay(enterDuration);
        // Field-to-style mapping: shakeStrength to base width (read back through getScaledWidth),
        // shakeDelay to base height, shakeAngle to top padding and shakeFrequency to bottom
        // padding.
        adStyle.setBaseWidth(shakeStrength);
        adStyle.setIntervalMs(exitDuration);
        adStyle.setBaseHeight(shakeDelay);
        adStyle.setPaddingTop(shakeAngle);
        adStyle.setPaddingBottom(shakeFrequency);
        adData.setStyle(adStyle);
        adInfo = adData;
        if (!hasScheduled) {
            hasScheduled = true;
            // Fetches the animation file in the background when it is not cached yet.
            ThreadUtils.submit(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Reads adInfo when the task actually runs, so it uses whichever AdData the
                    // latest parse stored.
                    AdData adData = AnimationNativeView.getAdInfo(AnimationNativeView.this);
                    if (adData == null) {
                        return;
                    }
                    String name = adData.getName();
                    // A download is needed only when the name is non-empty and the main cache does
                    // not already hold it; an empty path skips both the cache check and the
                    // download.
                    boolean needsDownload = (adData == null || TextUtils.isEmpty(name)) ? false : true;
                    if (needsDownload) {
                        needsDownload = !CacheManager.getInstance().existsInMain(name);
                    }
                    if (needsDownload) {
                        DownloadRequest downloadRequest = new DownloadRequest(name, null);
                        HttpRequestTask httpRequestTask = new HttpRequestTask(downloadRequest);
                        try {
                            // The request runs synchronously on this background thread, so the UI
                            // thread never waits on it.
                            httpRequestTask.execute();
                        } catch (DownloadException e) {
                            // A failed download is ignored.
                        }
                    }
                }
            });
        }
        // The Lottie view gets the type from the AdData just built, which equals adType.
        lottieView.setType(adData.getType());
        if (isShakeEnabled()) {
            // Interactive types get a new manager on every parse, replacing any earlier one,
            // configured from the AdStyle values set above.
            ShakeManager shakeManager = new ShakeManager(mContext.forViewConstruction());
            this.shakeManager = shakeManager;
            shakeManager.setShowDelay(adStyle.getShowDelay());
            this.shakeManager.setInterval(adStyle.getIntervalMs());
            this.shakeManager.setStrength(adStyle.getScaledWidth());
            this.shakeManager.setThreshold(adStyle.getThreshold());
            this.shakeManager.setAngle(adStyle.getPaddingTop());
            this.shakeManager.setFrequency(adStyle.getPaddingBottom());
            lottieView.setShakeManager(shakeManager);
        }
    }

    @Override
    public boolean setAttribute(int i, String str) {
        // Custom keys are handled only when the superclass does not recognise them. Expression
        // values are queued in the view cache with a value-kind code (0, 1 or 2) for resolution
        // against data later. A literal string is kept only for the path; literals for the other
        // ids are accepted without being stored.
        boolean attribute = super.setAttribute(i, str);
        if (!attribute) {
            if (i == typeAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, typeAttrId, str, 0);
                }
            } else if (i == pathAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, pathAttrId, str, 2);
                } else {
                    this.animationPath = str;
                }
            } else if (i == delayAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, delayAttrId, str, 0);
                }
            } else if (i == durationAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, durationAttrId, str, 0);
                }
            } else if (i == strengthAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, strengthAttrId, str, 1);
                }
            } else if (i == clickAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, clickAttrId, str, 1);
                }
            } else if (i == modelAttrId) {
                // The model string is parsed by LayoutUtil into the click rectangle used by the
                // tap bounds check.
                adModel = loadModel(str);
                return attribute;
            } else if (i == shakeAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, shakeAttrId, str, 1);
                }
            } else if (i == frequencyAttrId) {
                if (Utils.isEL(str)) {
                    mViewCache.put(this, frequencyAttrId, str, 1);
                }
            } else {
                return attribute;
            }
            return true;
        }
        return attribute;
    }

    @Override
    public boolean setPXAttribute(int i, int i2) {
        boolean attributePXValue = super.setPXAttribute(i, i2);
        // A pixel value for the scale id is stored unchanged; the rp overloads convert with rp2px
        // and the float overload with dp2px, so shakeDelay always holds pixels.
        if (!attributePXValue && i == scaleAttrId) {
            shakeDelay = (float) i2;
            return true;
        }
        return attributePXValue;
    }

    @Override
    public boolean setRPAttribute(int i, int i2) {
        boolean attributeRPValue = super.setRPAttribute(i, i2);
        if (!attributeRPValue && i == scaleAttrId) {
            shakeDelay = (float) rp2px(i2);
            return true;
        }
        return attributeRPValue;
    }

    public boolean isClickEnabled() {
        return AdData.isFeedType(adType);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Always returns 0; with no manager, because the type is not interactive or parsing has not
     * finished, nothing happens.
     */
    public int startShake() {
        if (shakeManager != null) {
            shakeManager.start();
        }
        return 0;
    }

    /**
     * Gives the distance the TouchHandler computes over its recorded points, or 0.0 when no
     * handler was attached.
     */
    public double getClickRatio() {
        TouchHandler touchHandler = this.touchHandler;
        if (touchHandler != null) {
            return touchHandler.calculateDistance();
        }
        return 0.0d;
    }

    public int stopShake() {
        if (shakeManager != null) {
            shakeManager.stop();
        }
        return 0;
    }

    public String getAnimationPath() {
        return animationPath;
    }

    private AdClickArea loadModel(String str) {
        return LayoutUtil.parseRect(mContext, str);
    }

    /**
     * Float values for the shake fields land here directly; only the scale id is converted, from
     * dp to px.
     */
    @Override
    public boolean setAttribute(int i, float f) {
        boolean attributeValue = super.setAttribute(i, f);
        if (!attributeValue) {
            if (i == strengthAttrId) {
                shakeStrength = f;
            } else if (i == clickAttrId) {
                shakeDistance = f;
            } else if (i == scaleAttrId) {
                shakeDelay = Utils.dp2px(f);
            } else if (i == frequencyAttrId) {
                shakeFrequency = f;
            } else if (i == shakeAttrId) {
                shakeAngle = f;
            } else {
                return attributeValue;
            }
            return true;
        }
        return attributeValue;
    }

    @Override
    public boolean setRPAttribute(int i, float f) {
        boolean attributeRPValue = super.setRPAttribute(i, f);
        if (!attributeRPValue) {
            if (i == scaleAttrId) {
                shakeDelay = rp2px(f);
                return true;
            }
        }
        return attributeRPValue;
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AnimationNativeView(context, viewCache);
        }
    }

    /**
     * Integer values set the type and the two durations; other unrecognised ids return the
     * superclass result of false.
     */
    @Override
    public boolean setAttribute(int i, int i2) {
        boolean attributeValue = super.setAttribute(i, i2);
        if (!attributeValue) {
            if (i == typeAttrId) {
                adType = i2;
            } else if (i == this.delayAttrId) {
                enterDuration = (long) i2;
            } else if (i == durationAttrId) {
                exitDuration = (long) i2;
            } else {
                return attributeValue;
            }
            return true;
        }
        return attributeValue;
    }

    /**
     * Expects onParseValueFinished to have run so adInfo and shakeManager exist. Any exception in
     * the setup gives visibility 2 to both views and leaves the model unloaded.
     */
    public void bindAnimation(final AdModel model, ViewBase viewBase) {
        if (model == null) {
            return;
        }
        try {
            // Loads from the path CacheManager builds for animationPath, the location the
            // background task downloads into, with animationPath as the second argument.
            lottieView.load(
                CacheManager.getInstance().buildSecondaryPath(mContext.forViewConstruction(), animationPath), animationPath);
            AdData adData = adInfo;
            // Type 7 plays once; every other type, and a missing adInfo, loops.
            if (adData != null && adData.getType() == 7) {
                lottieView.loop(false);
            } else {
                lottieView.loop(true);
            }
            ShakeManager shakeManager = this.shakeManager;
            if (shakeManager != null) {
                // The shake listener joins the manager, the Lottie view, this widget and the click
                // listener so a detected shake can be reported as a click.
                shakeManager.setShakeListener(new ShakeTouchListener(mContext.forViewConstruction(), this.shakeManager, lottieView, null, this, clickListener, false)
                );
            }
            // A text delegate with text caching on is attached to the animation.
            TextDelegate textDelegate = new TextDelegate(lottieView);
            lottieView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);
            // A move of more than 24px between down and up counts as a slide, anything less as a tap.
            lottieView.setOnTouchListener(new View.OnTouchListener() {
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Type 5, or type 3 when the model style is not 2, returns false so the event
                    // goes unhandled here.
                    if (AnimationNativeView.peekAdType(AnimationNativeView.this) == 5 || (
                        AnimationNativeView.peekAdType(AnimationNativeView.this) == 3 && model
                            .getAdStyle() != 2)) {
                        return false;
                    }
                    // Action 0 is ACTION_DOWN: the raw start point is saved and the handler's
                    // track is reset and seeded with that first point.
                    if (motionEvent.getAction() == 0) {
                        this.downX = motionEvent.getRawX();
                        this.downY = motionEvent.getRawY();
                        if (AnimationNativeView.getTouchHandler(AnimationNativeView.this) != null) {
                            AnimationNativeView.getTouchHandler(AnimationNativeView.this).reset();
                            AnimationNativeView.getTouchHandler(AnimationNativeView.this)
                                .addPoint(new Pair(Float.valueOf(this.downX), Float.valueOf(this.downY)));
                        }
                    }
                    // Action 1 is ACTION_UP: the end point completes the track before the
                    // tap-or-slide decision.
                    if (motionEvent.getAction() == 1) {
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        if (AnimationNativeView.getTouchHandler(AnimationNativeView.this) != null) {
                            AnimationNativeView.getTouchHandler(AnimationNativeView.this)
                                .addPoint(new Pair(Float.valueOf(rawX), Float.valueOf(rawY)));
                        }
                        // Euclidean distance of the gesture: down (100,100) and up (120,115) give
                        // sqrt(400+225) = 25, a slide; up at (110,110) gives about 14.1, a tap.
                        if (Math.sqrt(Math.pow(rawX - this.downX, 2.0d) + Math.pow(rawY - this.downY, 2.0d))
                                > 24.0d) {
                            // Slides are consumed without effect unless the type allows downloads.
                            if (!AnimationNativeView.this.isDownloadEnabled()) {
                                return true;
                            }
                            if (AnimationNativeView.getTouchHandler(AnimationNativeView.this) != null) {
                                double d = AnimationNativeView.getTouchHandler(AnimationNativeView.this).calculateDistance();
                                // A slide is reported only when the handler's distance passes its
                                // threshold; the direction flag is 1 for types 1 and 2 and -1 for
                                // the rest.
                                if (AnimationNativeView.getTouchHandler(AnimationNativeView.this).isOverThreshold(d)) {
                                    int i = -1;
                                    if (AnimationNativeView.peekAdType(AnimationNativeView.this) == 1
                                            || AnimationNativeView.peekAdType(AnimationNativeView.this) == 2) {
                                        i = 1;
                                    }
                                    if (AnimationNativeView.getClickListener(AnimationNativeView.this)
                                            != null) {
                                        AnimationNativeView.getClickListener(AnimationNativeView.this).onSlideClick(
                                            AnimationNativeView.this, AnimationNativeView.this.isAutoDL(),
                                            LayoutUtil.getActionParamValue(AnimationNativeView.this), i, d,
                                            (int) motionEvent.getRawX(), (int) motionEvent.getRawY(),
                                            (int) motionEvent.getX(), (int) motionEvent.getY());
                                    }
                                    return true;
                                }
                            }
                        } else {
                            // Taps are consumed without effect unless the type is a feed type.
                            if (!AnimationNativeView.this.isClickEnabled()) {
                                return true;
                            }
                            if (AnimationNativeView.getAdModel(AnimationNativeView.this) != null) {
                                float x = motionEvent.getX();
                                float y = motionEvent.getY();
                                // With a click area set, a tap counts only inside the box from
                                // (downX, downY) extended by upX and upY, also clipped to the
                                // measured size. With downX 10, upX 50 and width 200, x = 70
                                // exceeds 60 and is dropped.
                                if (y < AnimationNativeView.getAdModel(AnimationNativeView.this).getDownY() ||
                                    y > (float) AnimationNativeView.this.getComMeasuredHeight() ||
                                    y > AnimationNativeView.getAdModel(AnimationNativeView.this).getUpY() +
                                        AnimationNativeView.getAdModel(AnimationNativeView.this).getDownY() ||
                                    x < AnimationNativeView.getAdModel(AnimationNativeView.this).getDownX() ||
                                    x > (float) AnimationNativeView.this.getComMeasuredWidth() ||
                                    x > AnimationNativeView.getAdModel(AnimationNativeView.this).getUpX() +
                                        AnimationNativeView.getAdModel(AnimationNativeView.this).getDownX()) {
                                    return true;
                                }
                            }
                            // Taps that pass the checks are reported with both raw screen and
                            // view-local coordinates.
                            if (AnimationNativeView.getClickListener(AnimationNativeView.this)
                                != null) {
                                AnimationNativeView.getClickListener(AnimationNativeView.this).onClick(AnimationNativeView.this,
                                    AnimationNativeView.this.isAutoDL(),
                                    LayoutUtil.getActionParamValue(AnimationNativeView.this),
                                    (int) motionEvent.getRawX(), (int) motionEvent.getRawY(),
                                    (int) motionEvent.getX(), (int) motionEvent.getY());
                            }
                        }
                    } else if (motionEvent.getAction() == 2) {
                        // Action 2 is ACTION_MOVE: every move point joins the track, so
                        // calculateDistance sees the whole path, not just its ends.
                        float rawX2 = motionEvent.getRawX();
                        float rawY2 = motionEvent.getRawY();
                        if (AnimationNativeView.getTouchHandler(AnimationNativeView.this) != null) {
                            AnimationNativeView.getTouchHandler(AnimationNativeView.this)
                                .addPoint(new Pair(Float.valueOf(rawX2), Float.valueOf(rawY2)));
                        }
                    }
                    // Every event reaching this point is consumed, including slides under the
                    // threshold.
                    return true;
                }
            });
            // For download types the handler watches the companion view. Its threshold is base
            // height times scale, so shakeDelay 30 px at scale 1.5 gives 45.
            if (isDownloadEnabled()) {
                if (viewBase != null) {
                    View view = viewBase.getNativeView();
                    TouchHandler touchHandler2 = new TouchHandler(this, view, model);
                    touchHandler2.setAutoDownload(isAutoDL());
                    touchHandler2.setActionParam(LayoutUtil.getActionParamValue(this));
                    touchHandler2.setAdType(adType);
                    // adData here is the adInfo read near the top of this method, so a missing
                    // style leaves the handler's own threshold unchanged.
                    if (adData != null) {
                        AdStyle style = adData.getStyle();
                        if (style != null) {
                            touchHandler2.setThreshold(style.getBaseHeight() * mScaleFactor);
                        }
                    }
                    if (view != null) {
                        view.setOnTouchListener(touchHandler2);
                    }
                    touchHandler2.setClickListener(clickListener);
                    touchHandler = touchHandler2;
                } else {
                    // With no companion view to attach to, this widget gets visibility value 2.
                    setVisibility(2);
                }
            }
            // Non-download types give the companion view the same visibility value.
            if (!isDownloadEnabled() && viewBase != null) {
                viewBase.setVisibility(2);
            }
            // The model is marked loaded only after every step above succeeds.
            model.setLoaded(true);
        } catch (Exception e) {
            // On failure both the companion view and this widget get visibility 2, and the model
            // stays unloaded.
            if (viewBase != null) {
                viewBase.setVisibility(2);
            }
            setVisibility(2);
        }
    }
}
