/*
 * Runs a full-screen rewarded video ad built from a virtual-view template. setAdData reads the
 * ad's config, binds template elements by name in initViews, registers this view as the template's
 * event processor and starts playback. From then on the player's videoCallback drives the state:
 * it grants the reward once the position reaches rewardTime seconds, updates the countdown and
 * skip views, detects stalls, blocks clicks near the end and starts a one-time exposure poll.
 * Template actions arrive through process and the ClickListener methods, go through ClickHandler
 * and are reported, while clickCallback decides whether a click is followed by the end card or a
 * landing page. Closing goes through handleClose, which may pause and show a retain dialog;
 * onPlayEnd picks the end card, a landing page or a static end screen, and finishAd notifies the
 * listener and finishes the hosting Activity.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.feedback.dialog.FeedbackDialogBuilder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.model.MotionInfo;
import com.vivo.ad.model.RetainConfig;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.AppDetailDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache.ImageCache;
import com.vivo.mobilead.global.config.SdkConfig;
import com.vivo.mobilead.media.VideoCallback;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VirtualViewHolder;
import com.vivo.mobilead.model.track.ClickTrigger;
import com.vivo.mobilead.model.track.TrackEvent;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.ErrorConverter;
import com.vivo.mobilead.unified.base.view.AppRetainDialog;
import com.vivo.mobilead.unified.base.view.DefaultRetainDialog;
import com.vivo.mobilead.unified.base.view.ToastView;
import com.vivo.mobilead.unified.base.view.card.endcard.EndCardController;
import com.vivo.mobilead.unified.base.view.card.endcard.EndCardListener;
import com.vivo.mobilead.unified.base.view.retain.RetainDialog;
import com.vivo.mobilead.unified.base.view.retain.callback.RetainListener;
import com.vivo.mobilead.unified.base.view.retain.model.ClickPoint;
import com.vivo.mobilead.unified.base.widget.ClickListener;
import com.vivo.mobilead.unified.base.widget.element.AdInfoElement;
import com.vivo.mobilead.unified.base.widget.element.InteractiveElement;
import com.vivo.mobilead.unified.base.widget.element.MuteElement;
import com.vivo.mobilead.unified.base.widget.element.RatingElement;
import com.vivo.mobilead.unified.base.widget.element.VideoElement;
import com.vivo.mobilead.unified.base.widget.util.WidgetUtils;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.AutoDownloadUtils;
import com.vivo.mobilead.util.ClickHandler;
import com.vivo.mobilead.util.EndCardUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.MonitorUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.StringUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.h;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import text.encoded.codec.runtime.decoder.SecondaryStringDecoder;
import text.encoded.codec.runtime.decoder.StringDecoder;

/**
 * 激励视频广告View类
 */
public class RewardVideoView extends BaseAdView implements IEventProcessor, ClickListener {
    /**
     * Last duration in milliseconds passed to onProgress; reports fall back to it once
     * releaseVideo has set videoView to null.
     */
    public long videoDuration;
    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardListener;
    public ViewBase playerLayout;
    public VideoElement videoView;
    public AdInfoElement adInfoView;
    private NativeText adTitleText;
    private NativeImage adIconImage;
    private NativeImage feedbackImage;
    private NativeText skipText;
    private NativeText countdownText;
    private NativeLine countdownDivider;
    public InteractiveElement interactiveView;
    public MuteElement muteView;
    public AdModel adItem;
    public BackUrlInfo backUrlInfo;
    /**
     * Single-thread scheduler created by startExposureCheck; it is shut down when the exposure is
     * reported or by stopVideo, whichever comes first.
     */
    private ScheduledExecutorService exposureExecutor;
    public String sourceAppend;
    private boolean firstFrameReported;
    public int renderMode;
    /**
     * Result of the last ClickHandler.handle call made in handleWidgetClick; every widget click
     * report carries it, including the reports process sends for non-click actions.
     */
    public int clickResult;
    private boolean windowFocused;
    public String token;
    private String interactionType;
    /**
     * Raw screen coordinates of the latest touch, recorded by dispatchTouchEvent; dispatchClick
     * and dispatchPlainClick report these as the raw position instead of a value passed in.
     */
    private int touchRawX;
    private int touchRawY;
    private String videoUrl;
    /**
     * Becomes true the first time onVideoComplete runs, so VIDEO_END is tracked once;
     * openLandingPage and finishAd also use it to pick their reason text.
     */
    public boolean videoCompleted;
    private boolean videoError;
    public boolean retainDialogEnabled;
    private boolean endJumped;
    private AppDetailDialog appDetailDialog;
    public boolean dialogShowing;
    /**
     * Marks that playback must be prepared again later: set by a video error while offline, or by
     * a network change while the window has no focus; consumed by onWindowFocusChanged or resume.
     */
    private boolean pendingResume;
    /**
     * Position captured at the last video error; resume restarts from here when pendingResume is
     * set.
     */
    private long errorPosition;
    /**
     * Last position in milliseconds from onProgress; the fallback for reports and the exposure
     * poll when videoView is null.
     */
    public long playPosition;
    private boolean hasEndCard;
    public boolean muted;
    /**
     * Set by onPlayEnd; after that, showBackTip no longer shows a toast.
     */
    private boolean endShown;
    private boolean endCardLoadFailed;
    private boolean endCardLoaded;
    /**
     * Set once by whichever path grants the reward first: the progress check, a zero rewardTime at
     * start, completion, or a retain-dialog click through grantReward.
     */
    public volatile boolean rewarded;
    /**
     * Becomes true when the close threshold is crossed or on a video error; handleClose then shows
     * the retain dialog instead of ending the video at once.
     */
    private boolean closeThresholdReached;
    public boolean endCardAvailable;
    /**
     * Percentage of the duration after which the countdown and skip views appear; defaults to 80
     * and is replaced by the ad config in setAdData.
     */
    private int closeShowPercent;
    /**
     * onProgress checks for a stall on every n-th progress callback, where n is this value;
     * defaults to 5.
     */
    private int stallCheckInterval;
    /**
     * Seconds of playback needed before onRewardVerify is sent; defaults to 30, replaced by the
     * config, and 0 grants the reward as soon as the video starts.
     */
    private int rewardTime;
    /**
     * Counts onProgress callbacks, so that the stall check runs every stallCheckInterval
     * callbacks.
     */
    private int progressCount;
    private long lastCheckPosition;
    /**
     * Seconds shown by the countdown, set in onVideoPrepared to the smaller of the video length
     * and rewardTime.
     */
    private int rewardCountdown;
    private Handler handler;
    /**
     * Delay in seconds before showEndCard shows the end card a second time; 0 shows it at once.
     */
    private long endCardDelay;
    /**
     * Gate for template clicks in process; false from setAdData until the video is prepared or
     * fails, and during the last half second of playback.
     */
    private boolean clickEnabled;
    /**
     * Checked by the mute action in process before it toggles sound.
     */
    private boolean muteClickable;
    private boolean videoStartReported;
    /**
     * True when the end card was opened because playback ended; onEndCardClose then finishes the
     * ad instead of returning to the video.
     */
    private boolean endedByCompletion;
    private boolean showProgress;
    private ClickHandler.Callback clickCallback;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;
    public VideoCallback videoCallback;
    private AppDetailDialog.Listener dialogListener;
    private Context context;
    private VirtualViewHolder viewHolder;
    private int adType;
    private boolean interactiveEndCard;
    private ToastView toastView;
    private RetainDialog<AdModel> retainDialog;
    public EndCardController endCardController;

    public RewardVideoView(Context context, VirtualViewHolder viewHolder, int adType) {
        super(context);
        hasEndCard = false;
        muted = false;
        endShown = false;
        endCardLoadFailed = false;
        endCardLoaded = false;
        rewarded = false;
        closeThresholdReached = false;
        endCardAvailable = false;
        closeShowPercent = 80;
        stallCheckInterval = 5;
        rewardTime = 30;
        progressCount = 0;
        lastCheckPosition = 0L;
        rewardCountdown = 0;
        // Main-thread handler that posts the delayed end-card show in showEndCard.
        handler = new Handler(Looper.getMainLooper());
        endCardDelay = 0L;
        clickEnabled = false;
        muteClickable = true;
        videoStartReported = false;
        endedByCompletion = false;
        showProgress = true;
        // Decides what follows a click's jump: returning true means this callback opened the end
        // card or a landing page itself; false means nothing further was started here.
        clickCallback = new ClickHandler.Callback() {
            @Override
            public boolean onJumpResult(AdModel ad, boolean success) {
                // A failed jump falls back to the end card when the ad has one, or else to a
                // landing page when the ad auto-jumps; endJumped records the landing-page case.
                if (!success) {
                    if (hasEndCard) {
                        showEndCard(false, 1);
                        return true;
                    }
                    if (ad.isAutoJump()) {
                        endJumped = true;
                        openLandingPage(false, 1);
                        return true;
                    }
                }
                AppDetail appInfo = ad.getImageInfo();
                // After a successful jump of type 1, an ad with an end card still shows it over
                // the paused video.
                if (success && hasEndCard && appInfo != null && appInfo.getJumpType() == 1) {
                    showEndCard(false, 1);
                    return true;
                }
                // A successful type-1 jump for an auto-jump ad whose package is not installed also
                // opens the landing page.
                if (success && appInfo != null && appInfo.getJumpType() == 1 && ad.isAutoJump()
                        && !AdJumpUtils.isAppInstalled(RewardVideoView.this.context, appInfo.getPackageName())) {
                    endJumped = true;
                    openLandingPage(false, 1);
                    return true;
                }
                return false;
            }

            @Override
            public void onJumpSkipped(AdModel ad) {
                // A skipped jump shows the end card if there is one, otherwise the landing page,
                // with no further checks.
                if (hasEndCard) {
                    showEndCard(false, 1);
                } else {
                    openLandingPage(false, 1);
                }
            }
        };
        showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShow();
            }
        };
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismiss();
            }
        };
        videoCallback = new VideoCallback() {
            // Ensures the delayed click re-enable is posted at most once for the life of this
            // callback, because the flag is never reset.
            public boolean enableClickPosted = false;
            public Runnable enableClickTask = new Runnable() {
                @Override
                public void run() {
                    enableClick();
                }
            };

            @Override
            public void onVideoError(int what, int extra, String message) {
                // An error opens the close path to the retain dialog and re-enables clicks so the
                // user can still act on the ad.
                closeThresholdReached = true;
                videoError = true;
                enableClick();
                hideCountdown();
                MediaListener listener = mediaListener;
                if (listener != null) {
                    listener.onVideoError(new VivoAdError(ErrorConverter.toVideoErrorCode(what), message));
                }
                VideoElement video = videoView;
                if (video != null) {
                    errorPosition = video.getPlayPosition();
                }
                // With no network, the restart is deferred until focus returns or resume runs.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    pendingResume = true;
                }
                ReportUtil.reportVideoError(adItem, 1, sourceAppend, token);
            }

            @Override
            public void onVideoPrepared() {
                // The countdown starts from the real duration; for a 15000 ms video with
                // rewardTime 30, rewardCountdown is 15 and 15 is shown.
                updateRewardCountdown();
                updateCountdown(rewardCountdown, 0L);
                enableClick();
            }

            @Override
            public void onVideoCompletion() {
                onVideoComplete();
            }

            @Override
            public void onVideoPause() {
                MediaListener listener = mediaListener;
                if (listener != null) {
                    listener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                MediaListener listener = mediaListener;
                if (listener != null) {
                    listener.onVideoPlay();
                }
            }

            @Override
            public void onVideoStart() {
                VideoElement video = videoView;
                if (video != null) {
                    // The cover image is hidden once frames start.
                    video.hideCover();
                }
                MediaListener listener = mediaListener;
                if (listener != null) {
                    listener.onVideoStart();
                    mediaListener.onVideoPlay();
                }
                UnifiedVivoRewardVideoAdListener adListener = rewardListener;
                if (adListener != null) {
                    adListener.onAdShow();
                }
                // A rewardTime of 0 means no watching is required, so the reward is granted on the
                // first start.
                if (!rewarded && rewardTime == 0) {
                    rewarded = true;
                    UnifiedVivoRewardVideoAdListener rewardAdListener = rewardListener;
                    if (rewardAdListener != null) {
                        rewardAdListener.onRewardVerify();
                    }
                    hideCountdown();
                }
                // This start report runs on every start callback, while the block below tracks
                // VIDEO_START and starts the exposure poll only once.
                ReportUtil.reportVideoStart(adItem, sourceAppend, token, "" + SdkConfig.sdkType);
                if (!videoStartReported) {
                    videoStartReported = true;
                    MonitorUtil.track(adItem, TrackEvent.VIDEO_START, sourceAppend);
                    startExposureCheck();
                }
                showRewardTip();
            }

            @Override
            public void onNetworkChanged(int state) {
                VideoElement video = videoView;
                // State 0 is ignored; any other state prepares the video now if the window has
                // focus, or defers it through pendingResume.
                if (video != null && state != 0) {
                    if (windowFocused) {
                        video.prepare();
                    } else {
                        pendingResume = true;
                    }
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                playPosition = position;
                videoDuration = duration;
                // clicks are blocked during the last half second of the video
                if (duration - position <= 500L) {
                    disableClick();
                    // Example: duration 30000 and position 29600 leave 400 ms, so clicks are
                    // disabled and enableClickTask turns them back on 500 ms later.
                    if (!enableClickPosted) {
                        enableClickPosted = true;
                        RewardVideoView.this.postDelayed(enableClickTask, 500L);
                    }
                }
                progressCount = progressCount + 1;
                // a position that did not move between checks means the playback is stuck
                if (progressCount % stallCheckInterval == 0) {
                    // Example with interval 5: the check on the 10th callback compares with the
                    // position saved on the 5th, and a move of under 1000 ms ends playback;
                    // lastCheckPosition starts at 0, so the first check also needs a position of
                    // at least 1000.
                    if (Math.abs(lastCheckPosition - position) < 1000L) {
                        // A stall is handled like an error and an early end together: release the
                        // player, report error 40221, let the element show its stall state, then
                        // run the end-of-play flow.
                        stopVideo();
                        MediaListener listener = mediaListener;
                        if (listener != null) {
                            listener.onVideoError(new VivoAdError(40221,
                                    SecondaryStringDecoder.decode(new byte[]{}, 205)));
                        }
                        VideoElement video = videoView;
                        if (video != null) {
                            video.handleStall();
                        }
                        onPlayEnd(adItem);
                        // Returning here skips the reward and countdown updates for the stalled
                        // callback.
                        return;
                    }
                    lastCheckPosition = position;
                }
                // Whole seconds are compared by integer division: with rewardTime 30, position
                // 29999 gives 29 and waits, and 30000 gives 30 and grants the reward.
                if (!rewarded && position / 1000L >= rewardTime) {
                    rewarded = true;
                    UnifiedVivoRewardVideoAdListener listener = rewardListener;
                    if (listener != null) {
                        listener.onRewardVerify();
                    }
                    hideCountdown();
                }
                if (!rewarded) {
                    // Example: rewardCountdown 15 at position 4200 shows 15 - 4 = 11.
                    updateCountdown(rewardCountdown, position / 1000L);
                }
                // Example with duration 30000 and closeShowPercent 80: (position + 1000) / 30000
                // must exceed 0.8, so the threshold is crossed once position passes 23000; a
                // duration of 0 makes the float ratio infinite and crosses it at once.
                if (!closeThresholdReached && (float) (position + 1000L) / duration > closeShowPercent / 100.0F) {
                    closeThresholdReached = true;
                    // Once rewarded, hideCountdown leaves only the skip view visible; otherwise
                    // the countdown, divider and skip view are all shown.
                    if (rewarded) {
                        hideCountdown();
                    } else {
                        showCountdownAndSkip();
                    }
                }
            }

            @Override
            public void onFirstFrame() {
                // The first-frame report is sent once per view, with a load time of 0 when the
                // video element is gone.
                if (!firstFrameReported) {
                    firstFrameReported = true;
                    VideoElement video = videoView;
                    long loadTime = video == null ? 0L : video.getLoadTime();
                    ReportUtil.reportFirstFrame(adItem, sourceAppend, token, "" + SdkConfig.sdkType, loadTime, videoUrl);
                }
            }
        };
        // Listener for the app detail dialog; it pauses and resumes playback in the same way as
        // the other dialogs.
        dialogListener = new AppDetailDialog.Listener() {
            @Override
            public void dismiss() {
                onDialogDismiss();
            }

            @Override
            public void onShow() {
                onDialogShow();
            }
        };
        this.context = context;
        this.viewHolder = viewHolder;
        this.adType = adType;
        // Ad type 45 selects an interactive end card, which changes how end-card load errors and
        // clicks are handled.
        interactiveEndCard = adType == 45;
        toastView = new ToastView(context);
        // Default retain dialog; setAdData may replace it with another kind, depending on the ad's
        // config.
        retainDialog = new DefaultRetainDialog(context);
        endCardController = new EndCardController(context);
    }

    private void enableClick() {
        clickEnabled = true;
    }

    /**
     * Grants the reward if no other path has, and returns true only when a listener was notified
     * by this call; with no listener the reward is still marked as granted and false is returned.
     */
    private boolean grantReward() {
        boolean rewarded = this.rewarded;
        boolean notified = false;
        if (!rewarded) {
            this.rewarded = true;
            UnifiedVivoRewardVideoAdListener listener = rewardListener;
            if (listener != null) {
                listener.onRewardVerify();
                notified = true;
            }
            hideCountdown();
        }
        return notified;
    }

    /**
     * The close control counts as shown when the skip view has visibility 1 or the end card
     * reports its close as shown; this picks the back-press message.
     */
    private boolean isCloseShown() {
        ViewBase skip = skipText;
        if (skip != null && skip.getVisibility() == 1) {
            return true;
        }
        if (endCardController.isCloseShown()) {
            return true;
        }
        return false;
    }

    /**
     * With the retain switch on, a rewarded user closes the ad and anyone else gets a paused video
     * with the retain dialog. With it off, a rewarded user ends playback; an unrewarded user is
     * offered the dialog only after the close threshold or an error, and otherwise playback simply
     * ends.
     */
    private void handleClose() {
        if (retainDialogEnabled) {
            if (rewarded) {
                closeAd();
            } else {
                VideoElement video = videoView;
                if (video != null) {
                    video.pause();
                }
                showRetainDialog();
            }
        } else {
            if (rewarded) {
                stopVideo();
                onPlayEnd(adItem);
                return;
            }
            if (closeThresholdReached || videoError) {
                VideoElement video = videoView;
                if (video != null) {
                    video.pause();
                }
                showRetainDialog();
                return;
            }
            stopVideo();
            onPlayEnd(adItem);
        }
    }

    /**
     * Runs on the exposure executor's thread, not the main thread.
     */
    private void reportExposure() {
        ReportUtil.reportExposure(adItem, sourceAppend, token, "" + SdkConfig.sdkType, 1, interactionType);
        MonitorUtil.track(adItem, TrackEvent.EXPOSURE, sourceAppend);
    }

    private void disableClick() {
        clickEnabled = false;
    }

    /**
     * Whole seconds of the video, capped at rewardTime; e.g. a 45000 ms duration with rewardTime
     * 30 gives 30.
     */
    private void updateRewardCountdown() {
        VideoElement video = videoView;
        if (video != null) {
            rewardCountdown = Math.min(video.getDuration() / 1000, rewardTime);
        }
    }

    // polls until playback has actually started, then reports the exposure once
    private void startExposureCheck() {
        (exposureExecutor = new ScheduledThreadPoolExecutor(1)).scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Runs every 100 ms from time 0; it uses the element's current position, or
                // playPosition once the element is null, and reports only after that position is
                // above 0.
                VideoElement video = videoView;
                if ((video == null ? (int) playPosition : video.getCurrentPosition()) > 0) {
                    reportExposure();
                    // Shutting down after the report keeps the exposure report to one; stopVideo
                    // shuts the executor down if playback never advanced.
                    exposureExecutor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Closes the ad as a normal close, using close code 7 in finishAd.
     */
    private void closeAd() {
        finishAd(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is dispatched first and the raw coordinates are stored afterwards, so click
        // handling inside this dispatch still sees the previous touch.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        touchRawX = (int) event.getRawX();
        touchRawY = (int) event.getRawY();
        return dispatchTouchEvent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // onNetworkChanged reads this flag to decide whether it may prepare the video at once.
        this.windowFocused = hasFocus;
        if (hasFocus) {
            VideoElement video = videoView;
            // Completes a prepare that was deferred while the window had no focus.
            if (pendingResume && video != null) {
                video.prepare();
                pendingResume = false;
            }
        }
    }

    @Override
    public boolean process(EventData data) {
        if (data != null) {
            ViewBase mVB = data.mVB;
            if (mVB != null && data.mContainer != null) {
                // Returning true here consumes the touch even though nothing is done with it.
                if (!clickEnabled) {
                    return true;
                }
                String action = mVB.getAction();
                int rawX = data.rawX;
                int rawY = data.rawY;
                int x = data.x;
                int y = data.y;
                String log = SecondaryStringDecoder.decode(new byte[]{}, 56) + action + SecondaryStringDecoder.decode(new byte[]{}, 168)
                        + data.mView.getVisibility() + StringDecoder.decode(new byte[]{}, 224) + data.mVB.decideFinalVisibility();
                VOpenLog.d(SecondaryStringDecoder.decode(new byte[]{}, 36), log);
                // The click action goes through the full click path, with a click parameter read
                // from the element's JSON action parameter.
                if (StringDecoder.decode(new byte[]{}, 231).equals(action)) {
                    boolean autoDL = data.mVB.isAutoDL();
                    String clickParam;
                    // The click parameter stays empty when the action parameter is empty or fails
                    // to parse; a parse failure is logged and does not stop the click.
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        String actionParam = data.mVB.getActionParam();
                        if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                            try {
                                JSONObject object = new JSONObject(actionParam);
                                byte[] encoded = new byte[9];
                                encoded[0] = -73;
                                encoded[1] = -37;
                                encoded[2] = -78;
                                encoded[3] = -47;
                                encoded[4] = -70;
                                encoded[5] = -5;
                                encoded[6] = -119;
                                encoded[7] = -20;
                                encoded[8] = -115;
                                clickParam = JsonParserUtil.getString(SecondaryStringDecoder.decode(encoded, 212),
                                        object);
                            } catch (Exception e) {
                                String message = "" + e.getMessage();
                                LogUtils.e(StringDecoder.decode(new byte[]{}, 149), message);
                                clickParam = "";
                            }
                        } else {
                            clickParam = "";
                        }
                    } else {
                        clickParam = "";
                    }
                    handleWidgetClick(autoDL, null, rawX, rawY, x, y, clickParam, interactionType, clickCallback, ClickTrigger.CLICK);
                } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
                    boolean autoDL = data.mVB.isAutoDL();
                    String clickParam;
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        try {
                            JSONObject object = new JSONObject(data.mVB.getActionParam());
                            byte[] encoded = new byte[9];
                            encoded[0] = 47;
                            encoded[1] = 67;
                            encoded[2] = 42;
                            encoded[3] = 73;
                            encoded[4] = 34;
                            encoded[5] = 99;
                            encoded[6] = 17;
                            encoded[7] = 116;
                            encoded[8] = 21;
                            clickParam = JsonParserUtil.getString(SecondaryStringDecoder.decode(encoded, 76),
                                    object);
                        } catch (Exception e) {
                            String message = StringDecoder.decode(new byte[]{}, 135) + e.getMessage();
                            LogUtils.e(SecondaryStringDecoder.decode(new byte[]{}, 214), message);
                            clickParam = "";
                        }
                    } else {
                        clickParam = "";
                    }
                    ReportUtil.reportWidgetClick(adItem, clickParam, rawX, rawY, x, y, clickResult, sourceAppend, token,
                            "" + SdkConfig.sdkType, 1, "", autoDL, -1, interactionType);
                }
                // The feedback action opens the feedback dialog only when feedbackImage has
                // visibility 1; both branches return, so no later action checks run.
                if (StringDecoder.decode(new byte[]{}, 9).equals(action)) {
                    ViewBase feedback = feedbackImage;
                    if (feedback != null && feedback.getVisibility() == 1) {
                        float offset;
                        int gravity;
                        if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                            gravity = 17;
                            try {
                                JSONObject object = new JSONObject(data.mVB.getActionParam());
                                int position = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 107), object);
                                // Maps the position from the action parameter to Android Gravity
                                // values: 2 gives 80 (BOTTOM), 3 gives 48 (TOP), and 1 or anything
                                // else gives 17 (CENTER).
                                if (position != 1) {
                                    if (position == 2) {
                                        gravity = 80;
                                    } else if (position == 3) {
                                        gravity = 48;
                                    } else {
                                        gravity = 17;
                                    }
                                } else {
                                    gravity = 17;
                                }
                                // If parsing fails partway, the offset becomes 0 and the gravity
                                // keeps whatever value it had reached.
                                offset = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 52), object);
                            } catch (Exception e) {
                                String message = SecondaryStringDecoder.decode(new byte[]{}, 151) + e.getMessage();
                                LogUtils.e(SecondaryStringDecoder.decode(new byte[]{}, 67), message);
                                offset = 0.0F;
                            }
                        } else {
                            offset = 0.0F;
                            gravity = 17;
                        }
                        new FeedbackDialogBuilder(context).setAd(adItem).setSourceAppend(sourceAppend)
                                .setOnShowListener(showListener).setOnDismissListener(dismissListener).show(gravity, offset);
                        return true;
                    }
                    return true;
                }
                // These two actions start or pause the video element found by name in the current
                // template, not necessarily the videoView field.
                if (StringDecoder.decode(new byte[]{}, 252).equals(action)) {
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase video = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 15));
                        if (video instanceof VideoElement) {
                            ((VideoElement) video).start();
                        }
                    }
                } else if (SecondaryStringDecoder.decode(new byte[]{}, 134).equals(action)) {
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase video = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 43));
                        if (video instanceof VideoElement) {
                            ((VideoElement) video).pause();
                        }
                    }
                }
                if (SecondaryStringDecoder.decode(new byte[]{}, 133).equals(action)) {
                    // Mute toggles are consumed without effect while muteClickable is false.
                    if (!muteClickable) {
                        return true;
                    }
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase video = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 11));
                        if (video instanceof VideoElement) {
                            ((VideoElement) video).setMute(muted ^= true);
                            ViewBase muteBase = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 126));
                            if (muteBase instanceof MuteElement) {
                                MuteElement mute = (MuteElement) muteBase;
                                if (muted) {
                                    mute.showMuted();
                                } else {
                                    mute.showUnmuted();
                                }
                            }
                        }
                    }
                } else if (StringDecoder.decode(new byte[]{}, 178).equals(action)) {
                    // Both app detail actions report a dialog open first; they differ only in the
                    // mode passed to the dialog, 1 or 0.
                    ReportUtil.reportDialogOpen(adItem, sourceAppend);
                    showAppDetailDialog(1);
                } else if (StringDecoder.decode(new byte[]{}, 234).equals(action)) {
                    ReportUtil.reportDialogOpen(adItem, sourceAppend);
                    showAppDetailDialog(0);
                } else if (SecondaryStringDecoder.decode(new byte[]{}, 6).equals(action)) {
                    VOpenLog.w(SecondaryStringDecoder.decode(new byte[]{}, 129),
                            SecondaryStringDecoder.decode(new byte[]{}, 119));
                    // The close action goes through handleClose, so it may show the retain dialog
                    // instead of closing.
                    onCloseClick();
                } else if (StringDecoder.decode(new byte[]{},
                        250).equals(action)) {
                    VOpenLog.w(SecondaryStringDecoder.decode(new byte[]{}, 250),
                            StringDecoder.decode(new byte[]{}, 24));
                    // The end-card close action either returns to the video or finishes the ad;
                    // see onEndCardClose.
                    onEndCardClose();
                }
                return true;
            }
        }
        // Events without data, view or container are left to other processors.
        return false;
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardListener = listener;
    }

    /**
     * Shows the countdown, divider and skip views, changing only those not already at visibility
     * 1.
     */
    public void showCountdownAndSkip() {
        ViewBase countdown = countdownText;
        if (countdown != null && countdown.getVisibility() != 1) {
            countdownText.setVisibility(1);
        }
        ViewBase divider = countdownDivider;
        if (divider != null && divider.getVisibility() != 1) {
            countdownDivider.setVisibility(1);
        }
        ViewBase skip = skipText;
        if (skip != null && skip.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    /**
     * Shows the reward tip toast; onVideoStart calls this on every start callback.
     */
    public void showRewardTip() {
        ToastView toastView = this.toastView;
        if (toastView == null) {
            return;
        }
        toastView.show(StringDecoder.decode(new byte[]{}, 103));
    }

    public void hideToast() {
        ToastView toastView = this.toastView;
        if (toastView != null) {
            toastView.hide();
        }
    }

    public void onCloseClick() {
        handleClose();
    }

    /**
     * The flag is cleared before resume because resume does nothing while a dialog is marked as
     * showing.
     */
    public void onDialogDismiss() {
        dialogShowing = false;
        resume();
    }

    public void exit() {
        closeAd();
    }

    /**
     * Marks the dialog before pausing, so a resume that arrives while it is open is ignored.
     */
    public void onDialogShow() {
        dialogShowing = true;
        pause();
    }

    public void onEndCardClose() {
        try {
            // An end card opened by a click during playback is closed by going back to the video,
            // resuming the interactive element and the player; one opened because playback ended
            // finishes the ad.
            if (!endedByCompletion && hasEndCard) {
                InteractiveElement interactive = interactiveView;
                if (interactive != null) {
                    interactive.resume();
                }
                VideoElement video = videoView;
                if (video != null) {
                    video.resume();
                }
                showPlayerLayout();
                endCardController.hide();
            } else {
                InteractiveElement interactive = interactiveView;
                if (interactive != null) {
                    interactive.stop();
                }
                finishAd(true);
                ReportUtil.reportEndCardClose(adItem, sourceAppend);
            }
        } catch (Exception e) {
            String message = SecondaryStringDecoder.decode(new byte[]{}, 7) + e.getMessage();
            LogUtils.e(SecondaryStringDecoder.decode(new byte[]{}, 41), message);
        }
    }

    public void hidePlayerLayout() {
        ViewBase layout = playerLayout;
        if (layout != null) {
            layout.setVisibility(2);
        }
    }

    /**
     * Ends playback: the toast is hidden, the player is released and the exposure poll is stopped;
     * videoView is kept, unlike in releaseVideo.
     */
    public void stopVideo() {
        muteClickable = true;
        hideToast();
        VideoElement video = videoView;
        if (video != null) {
            video.release();
        }
        // Shutdown errors are ignored so that teardown continues.
        try {
            ScheduledExecutorService executor = exposureExecutor;
            if (executor != null) {
                executor.shutdown();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Unlike stopVideo, this also hides the element and sets videoView to null, so later code uses
     * playPosition and videoDuration instead.
     */
    public void releaseVideo() {
        VideoElement video = videoView;
        if (video != null) {
            video.release();
            video.setVisibility(2);
            videoView = null;
        }
    }

    /**
     * Back presses never close the ad here; before playback has ended they show one of two
     * messages, chosen by whether a close control is visible.
     */
    public void showBackTip() {
        if (!endShown && getContext() != null) {
            showToast(isCloseShown() ? SecondaryStringDecoder.decode(new byte[]{}, 115)
                    : StringDecoder.decode(new byte[]{}, 26));
        }
    }

    /**
     * Hides the countdown and divider but makes the skip view visible, because after the reward or
     * an error only the way out is needed.
     */
    public void hideCountdown() {
        ViewBase countdown = countdownText;
        if (countdown != null && countdown.getVisibility() != 2) {
            countdownText.setVisibility(2);
        }
        ViewBase divider = countdownDivider;
        if (divider != null && divider.getVisibility() != 2) {
            countdownDivider.setVisibility(2);
        }
        ViewBase skip = skipText;
        if (skip != null && skip.getVisibility() != 1) {
            skipText.setVisibility(1);
        }
    }

    public void showPlayerLayout() {
        ViewBase layout = playerLayout;
        if (layout != null) {
            layout.setVisibility(1);
        }
    }

    /**
     * A new action listener is set on every call. 501 closes, 502 resumes, 503 runs the confirm
     * click, 504 exits and 505 runs the app click; 503 to 505 need adItem, and 503 also needs a
     * click point.
     */
    public void showRetainDialog() {
        retainDialog.setListener(new RetainListener() {
            @Override
            public void onAction(int action, ClickPoint point, ClickTrigger trigger) {
                AdModel ad = adItem;
                switch (action) {
                    case 501:
                        closeAd();
                        break;
                    case 502:
                        resume();
                        break;
                    case 503:
                        if (ad != null && point != null) {
                            onRetainConfirmClick(point.getX(), point.getY(), action, adItem, trigger);
                        }
                        break;
                    case 504:
                        if (ad != null) {
                            exit();
                        }
                        break;
                    case 505:
                        if (ad != null) {
                            onRetainAppClick(point.getX(), point.getY(), action, ad, trigger);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        retainDialog.setOnDismissListener(dismissListener);
        retainDialog.setOnShowListener(showListener);
        retainDialog.show();
    }

    /**
     * The interactive element's sensor readings, or zeros without one, are reported before
     * playback is stopped and the end card and view holder are destroyed.
     */
    @Override
    public void destroy() {
        InteractiveElement interactive = interactiveView;
        double sensorX;
        double sensorY;
        double sensorZ;
        if (interactive != null) {
            sensorX = interactive.getSensorX();
            sensorY = interactiveView.getSensorY();
            sensorZ = interactiveView.getSensorZ();
        } else {
            sensorX = 0.0;
            sensorY = 0.0;
            sensorZ = 0.0;
        }
        ReportUtil.reportSensorData(adItem, sourceAppend, sensorX, sensorY, sensorZ);
        stopVideo();
        endCardController.destroy();
        VirtualViewHolder holder = viewHolder;
        if (holder != null) {
            holder.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        showBackTip();
    }

    @Override
    public void pause() {
        VideoElement video = videoView;
        if (video != null) {
            video.pause();
        }
        endCardController.pause();
    }

    @Override
    public void resume() {
        // Nothing resumes while a dialog is open or after a video error.
        if (!dialogShowing && !videoError) {
            VideoElement video = videoView;
            // A deferred restart releases the player and restarts from the position saved at the
            // error.
            if (pendingResume && video != null) {
                pendingResume = false;
                video.release();
                video.restartFrom(errorPosition);
            }
            // Only the visible content resumes: the end card if it is showing, otherwise the
            // video.
            if (!endCardController.isShowing()) {
                if (video != null) {
                    video.resume();
                }
            } else {
                endCardController.resume();
            }
        }
    }

    /**
     * Completion grants the reward if no other path has, then reports and ends playback; for a
     * null element the reports use playPosition and videoDuration cut to int.
     */
    public void onVideoComplete() {
        if (!rewarded) {
            rewarded = true;
            UnifiedVivoRewardVideoAdListener listener = rewardListener;
            if (listener != null) {
                listener.onRewardVerify();
            }
            hideCountdown();
        }
        MediaListener listener = mediaListener;
        if (listener != null) {
            listener.onVideoCompletion();
        }
        VideoElement video = videoView;
        int position = video == null ? (int) playPosition : video.getCurrentPosition();
        int duration = video == null ? (int) videoDuration : video.getDuration();
        ReportUtil.reportVideoComplete(adItem, position, duration, 1, sourceAppend, token);
        // VIDEO_END is tracked only for the first completion.
        if (!videoCompleted) {
            videoCompleted = true;
            MonitorUtil.track(adItem, TrackEvent.VIDEO_END, sourceAppend);
        }
        // stopVideo runs before onPlayEnd, which then releases the element for the end screen.
        stopVideo();
        onPlayEnd(adItem);
    }

    /**
     * completed is true when called from onPlayEnd (source 2) and false when a click callback
     * shows the end card over the paused video (source 1).
     */
    private void showEndCard(boolean completed, int source) {
        try {
            this.endedByCompletion = completed;
            if (!completed) {
                VideoElement video = videoView;
                if (video != null) {
                    video.pause();
                }
            }
            InteractiveElement interactive = interactiveView;
            if (interactive != null) {
                interactive.hide();
            }
            EndCardController controller = endCardController;
            if (controller != null) {
                // With a delay, the loaded end card, or the fallback when loading failed or has
                // not finished, is shown at once and shown again after the delay; without one it
                // is shown once.
                if (endCardDelay > 0L) {
                    if (!endCardLoadFailed && endCardLoaded) {
                        controller.show();
                    } else {
                        controller.showFallback();
                    }
                    hidePlayerLayout();
                    endCardController.prepareShow();
                    endCardController.setShowSource(source);
                    // The delay is in seconds: endCardDelay 3 posts the second show 3000 ms later
                    // on the main thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endCardController.show();
                        }
                    }, endCardDelay * 1000L);
                } else {
                    hidePlayerLayout();
                    endCardController.prepareShow();
                    endCardController.setShowSource(source);
                    endCardController.show();
                }
            }
        } catch (Exception e) {
            String message = SecondaryStringDecoder.decode(new byte[]{}, 244) + e.getMessage();
            LogUtils.e(SecondaryStringDecoder.decode(new byte[]{}, 185), message);
        }
    }

    private void openLandingPage(boolean completed, int source) {
        String reason = StringDecoder.decode(new byte[]{}, 76);
        // The landing page closes the ad after the jump only for mid-video clicks after an error
        // or completion; e.g. completed false with videoError true gives true.
        boolean closeAfterJump = !completed && (videoError || videoCompleted);
        // One reason text is used when the video completed without error and another otherwise.
        String finalReason = videoCompleted && !videoError ? SecondaryStringDecoder.decode(new byte[]{}, 0) : reason;
        VideoElement video = videoView;
        int position = video == null ? (int) this.playPosition : video.getCurrentPosition();
        AdUtils.openLandingPageAfterPlay(context, adItem, false, false, backUrlInfo, sourceAppend, -1, 1, renderMode,
                closeAfterJump, finalReason, position, completed, source);
    }

    /**
     * Notifies onAdClose, reports the close, stops playback and finishes the hosting Activity; a
     * context that is not an Activity is left open.
     */
    public void finishAd(boolean fromEndCard) {
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClose();
        }
        VideoElement video = videoView;
        int position;
        if (video == null) {
            position = 0;
        } else {
            position = video.getCurrentPosition();
        }
        // Ordinary closes are reported with code 7; closes from the end card use code 16 plus a
        // reason chosen by whether the video completed without error.
        if (!fromEndCard) {
            ReportUtil.reportClose(adItem, sourceAppend, token, 1, position, 7);
        } else {
            String reason = StringDecoder.decode(new byte[]{}, 206);
            String finalReason = videoCompleted && !videoError ? StringDecoder.decode(new byte[]{}, 31) : reason;
            ReportUtil.reportCloseWithReason(adItem, sourceAppend, token, -1, position, 16, finalReason, -1, null);
        }
        stopVideo();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Binds the title, icon and feedback image from the header template group, then fills them
     * from the ad; the same title and icon go to the end card.
     */
    private void initHeaderViews(ViewBase base, AdModel ad, Context context) {
        ViewBase header = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 218));
        if (header != null) {
            ViewBase titleBase = header.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 133));
            if (titleBase instanceof NativeText) {
                adTitleText = (NativeText) titleBase;
            }
            ViewBase iconBase = header.findViewBaseByName(StringDecoder.decode(new byte[]{}, 51));
            if (iconBase instanceof NativeImage) {
                adIconImage = (NativeImage) iconBase;
            }
        }
        String advertiser = ad.getBrand();
        String title = ad.getAdTitle();
        // A missing title becomes empty so the prefix below can still be added.
        if (title == null) {
            title = "";
        }
        Bitmap icon = ImageCache.getInstance().get(ad.getAdIcon());
        // Without a cached icon the advertiser name is put in front of the title: at most 4
        // characters if it contains Chinese, else at most 8, e.g. "ExampleBrand" becomes
        // "ExampleB".
        if (icon == null && !TextUtils.isEmpty(advertiser)) {
            if (StringUtils.containsChinese(advertiser)) {
                if (advertiser.length() > 4) {
                    advertiser = advertiser.substring(0, 4);
                }
            } else if (advertiser.length() > 8) {
                advertiser = advertiser.substring(0, 8);
            }
            title = advertiser + title;
        }
        setHeader(title, icon);
        ViewBase feedbackBase = null;
        if (header != null) {
            feedbackBase = header.findViewBaseByName(StringDecoder.decode(new byte[]{}, 41));
        }
        if (feedbackBase instanceof NativeImage) {
            NativeImage image = (NativeImage) feedbackBase;
            feedbackImage = image;
            // A default feedback icon is loaded only when the template gives none.
            if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                image.setImageDrawable(h.b(context,
                        StringDecoder.decode(new byte[]{}, 76)), true);
            }
        }
        endCardController.setHeader(title, icon);
    }

    /**
     * Stores the ad, picks the retain dialog, applies the config, builds the views and starts
     * playback through initViews, then loads the end card; the end card's data is set before
     * initViews because initViews attaches it and binds its views.
     */
    @Override
    public void setAdData(AdModel ad, BackUrlInfo backUrlInfo, String sourceAppend, int renderMode, int showSource) {
        adItem = ad;
        this.backUrlInfo = backUrlInfo;
        this.sourceAppend = sourceAppend;
        token = ad.getToken();
        this.renderMode = renderMode;
        hasEndCard = EndCardUtils.hasEndCard(ad);
        if (ad != null) {
            if (ad.getBidInfo() != null && context != null) {
                // Retain style 1 with any retain type except 1 uses the app retain dialog; every
                // other config uses the default one.
                if (ad.getBidInfo().getRetainStyle() == 1 && ad.getBidInfo().getRetainType() != 1) {
                    this.retainDialog = new AppRetainDialog(context);
                } else {
                    this.retainDialog = new DefaultRetainDialog(context);
                }
            }
            RetainDialog<AdModel> retainDialog = this.retainDialog;
            if (retainDialog != null) {
                retainDialog.setAd(ad);
            }
        }
        // Clicks stay disabled until the video is prepared or fails.
        disableClick();
        AdConfig config = ad.getBidInfo();
        if (config != null) {
            // The retain dialog is enabled when switch 3 of the config is 1; the remaining values
            // replace the constructor defaults.
            retainDialogEnabled = AdUtils.getSwitch(config.getSwitches(), 3) == 1;
            closeShowPercent = config.getClosePercent();
            stallCheckInterval = config.getStallCheckInterval();
            config.getCloseDelay();
            rewardTime = config.getRewardTime();
            endCardDelay = config.getEndCardDelay();
            showProgress = config.isShowProgress();
        }
        endCardController.setAdData(ad, sourceAppend, backUrlInfo, renderMode, showSource);
        initViews(ad, null, context);
        endCardController.setHasEndCard(hasEndCard);
        endCardController.setInteractive(interactiveEndCard);
        endCardController.setListener(new EndCardListener() {
            private boolean errorReported = false;

            @Override
            public void onLoadError(String message) {
                // A failed interactive end card only marks itself unavailable; a failed regular
                // one sets the fallback flag and reports the error once per listener.
                if (interactiveEndCard) {
                    endCardAvailable = false;
                } else {
                    endCardLoadFailed = true;
                    if (!errorReported) {
                        AdModel item = adItem;
                        String source = sourceAppend;
                        ReportUtil.reportEndCardEvent(item, SecondaryStringDecoder.decode(new byte[]{}, 29), source, "");
                        errorReported = true;
                    }
                }
            }

            @Override
            public void onLoaded() {
                endCardAvailable = true;
                endCardLoaded = true;
            }

            @Override
            public void onClick(int area, boolean autoDownload, ClickTrigger trigger) {
                // Only interactive end-card clicks are reported here, with -999 for every
                // coordinate, click type 6 and jump type 1.
                if (interactiveEndCard) {
                    reportClick(-999, -999, -999, -999, 0.0, 0.0, 6, 1, false, "", autoDownload, -1, trigger);
                    UnifiedVivoRewardVideoAdListener listener = rewardListener;
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }

            @Override
            public void onClosed() {}
        });
        // Loading starts after the listener is set, so the listener is in place when results
        // arrive.
        endCardController.load();
    }

    /**
     * Looks up template elements by name and configures each one that exists and has the expected
     * type; missing elements are skipped. It ends by registering for events, adding the view and
     * starting the video.
     */
    private void initViews(AdModel ad, AdParams params, Context context) {
        if (params != null) {
            sourceAppend = params.getSourceAppend();
        }
        if (params != null) {
            params.getVideoPolicy();
        }
        View view = viewHolder.getView();
        if (view instanceof IContainer) {
            ViewBase virtualView = ((IContainer) view).getVirtualView();
            if (virtualView != null) {
                ViewBase layout = virtualView.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 44));
                playerLayout = layout;
                if (layout != null) {
                    layout.setVisibility(1);
                }
                // The end card is attached to this view and the template before its initViews and
                // bindViews calls below.
                endCardController.attach(this, virtualView);
                ViewBase videoBase = virtualView.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 20));
                if (videoBase instanceof VideoElement) {
                    VideoElement video = (VideoElement) videoBase;
                    videoView = video;
                    // The video element plays full screen and controllable; its progress bar is
                    // hidden only when the config turns progress off.
                    video.setFullScreen(true);
                    VideoInfo info = ad.getVideoInfo();
                    if (info != null) {
                        video.setCoverUrl(info.getCoverUrl());
                        video.setDuration(info.getDuration());
                    }
                    video.setPositionId(ad.getPosId());
                    video.setRequestId(ad.getRequestId());
                    if (!showProgress) {
                        video.setProgressVisible(false);
                    }
                    video.setControllable(true);
                    video.setMute(muted);
                }
                // The mute element appears only for ad style 4; otherwise it is hidden.
                boolean showMute = AdStyleUtils.getStyle(ad) == 4;
                ViewBase muteBase = virtualView.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 250));
                if (muteBase instanceof MuteElement) {
                    MuteElement mute = muteView = (MuteElement) muteBase;
                    if (showMute) {
                        String mutedIcon = mute.getMutedIcon();
                        String unmutedIcon = muteView.getUnmutedIcon();
                        // If either icon is missing both defaults are used, and the icons are set
                        // only when both bitmaps load.
                        if (com.vivo.advv.TextUtils.isEmpty(mutedIcon) || com.vivo.advv.TextUtils.isEmpty(unmutedIcon)) {
                            mutedIcon = StringDecoder.decode(new byte[]{}, 168);
                            unmutedIcon = SecondaryStringDecoder.decode(new byte[]{}, 241);
                        }
                        Bitmap mutedBitmap = ImageUtils.getBitmap(context, mutedIcon);
                        Bitmap unmutedBitmap = ImageUtils.getBitmap(context, unmutedIcon);
                        if (mutedBitmap != null && unmutedBitmap != null) {
                            muteView.setIcons(new Bitmap[]{mutedBitmap, unmutedBitmap});
                        }
                        if (muted) {
                            muteView.showMuted();
                        } else {
                            muteView.showUnmuted();
                        }
                    } else {
                        muteBase.setVisibility(2);
                    }
                }
                initHeaderViews(virtualView, ad, context);
                initCountdownViews(virtualView);
                initAppInfoViews(virtualView, ad);
                initRatingViews(virtualView, ad, context);
                endCardController.initViews(context);
                ViewBase infoBase = virtualView.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 197));
                if (infoBase instanceof AdInfoElement) {
                    (adInfoView = (AdInfoElement) infoBase).bind(ad);
                }
                endCardController.bindViews();
                ViewBase interactiveBase = virtualView.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 213));
                if (interactiveBase instanceof InteractiveElement) {
                    // The interaction type read here goes into the exposure and click reports.
                    interactionType = (interactiveView = (InteractiveElement) interactiveBase).getInteractionType();
                    interactiveView.setClickListener(this);
                    ViewBase anchor = virtualView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 195));
                    interactiveView.bind(adItem, anchor);
                }
            }
            VirtualViewHolder holder = viewHolder;
            if (holder != null) {
                VafContext vafContext = holder.getVafContext();
                if (vafContext != null) {
                    // Registers for event type 0 so template events reach process; the view is
                    // added and playback starts only when the holder has a VafContext.
                    vafContext.getEventManager().register(0, this);
                    addView(view);
                    startVideo(ad);
                }
            }
        }
    }

    /**
     * Action 505 runs the full click with clickCallback and grants the reward; any other action
     * runs a plain click without reward. onAdClick is sent in both cases.
     */
    public void onRetainAppClick(int x, int y, int action, AdModel ad, ClickTrigger trigger) {
        boolean autoDownload = AutoDownloadUtils.isAutoDownloadOnApp(ad);
        if (action == 505) {
            dispatchRetainClick(autoDownload, 4, 1, x, y, clickCallback, action, trigger);
            grantReward();
        } else {
            dispatchPlainClick(autoDownload, 4, 1, x, y, trigger);
        }
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Stops the interactive element and marks the end. With no end card URL: show the end card, or
     * for auto-jump ads open the landing page and finish, or else show the static end screen. With
     * a URL: open the landing page and close the ad.
     */
    private void onPlayEnd(AdModel ad) {
        InteractiveElement interactive = interactiveView;
        if (interactive != null) {
            interactive.stop();
        }
        endShown = true;
        if (TextUtils.isEmpty(ad.getEndCardUrl())) {
            releaseVideo();
            if (hasEndCard) {
                showEndCard(true, 2);
            } else if (ad.isAutoJump()) {
                openLandingPage(true, 2);
                finishAd(true);
            } else {
                ViewBase layout = playerLayout;
                if (layout != null) {
                    layout.setVisibility(2);
                }
                endCardController.showStatic();
                String sourceAppend = this.sourceAppend;
                ReportUtil.reportEndCardEvent(ad, StringDecoder.decode(new byte[]{}, 63), sourceAppend, "");
            }
        } else {
            releaseVideo();
            AdUtils.openLandingPage(getContext(), ad, false, false, backUrlInfo, this.sourceAppend, -1, 1, renderMode, false, "", -1, false);
            closeAd();
        }
    }

    /**
     * Countdown, divider and skip views start hidden and appear later through the progress
     * threshold, updateCountdown or hideCountdown; the skip view gets default text when the
     * template has none.
     */
    private void initCountdownViews(ViewBase base) {
        ViewBase skipBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 177));
        if (skipBase instanceof NativeText) {
            skipBase.setVisibility(2);
            if (com.vivo.advv.TextUtils.isEmpty((skipText = (NativeText) skipBase).getText())) {
                skipText.setText(StringDecoder.decode(new byte[]{},
                        232));
            }
        }
        ViewBase dividerBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 40));
        if (dividerBase instanceof NativeLine) {
            dividerBase.setVisibility(2);
            countdownDivider = (NativeLine) dividerBase;
        }
        ViewBase countdownBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 103));
        if (countdownBase instanceof NativeText) {
            countdownBase.setVisibility(2);
            countdownText = (NativeText) countdownBase;
        }
    }

    /**
     * With a bitmap the icon is set, and without one the icon view is hidden; the title is set
     * only when non-empty, and both views need to have been found by initHeaderViews.
     */
    public void setHeader(String title, Bitmap icon) {
        if (icon != null) {
            ImageBase image = adIconImage;
            if (image != null) {
                image.setBitmap(icon);
            }
        } else {
            ViewBase image = adIconImage;
            if (image != null) {
                image.setVisibility(2);
            }
        }
        if (adTitleText != null && !TextUtils.isEmpty(title)) {
            adTitleText.setText(title);
        }
    }

    private void initRatingViews(ViewBase base, AdModel ad, Context context) {
        AppDetail appInfo = ad.getImageInfo();
        ViewBase ratingBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 8));
        ViewBase scoreBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 228));
        ViewBase extraBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 91));
        ViewBase downloadsBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 172));
        ViewBase iconBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 23));
        if (appInfo != null) {
            // The rating is clamped to the range 4 to 5: 3.2 gives 4, 4.6 stays 4.6 and 7 gives 5;
            // a NaN rating passes both checks unchanged.
            float score = 5.0F;
            float clamped = 4.0F;
            if (appInfo != null) {
                float rawScore = appInfo.getRating();
                if (!(rawScore < 4.0F)) {
                    clamped = rawScore;
                }
                if (!(clamped > 5.0F)) {
                    score = clamped;
                }
            } else {
                score = 4.0F;
            }
            if (ratingBase instanceof RatingElement) {
                ((RatingElement) ratingBase).setRating(score);
            }
            if (scoreBase instanceof NativeText) {
                NativeText text = (NativeText) scoreBase;
                // Template text wins: score and download count are filled in only where the
                // template left them empty.
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText("" + score);
                }
            }
            if (downloadsBase instanceof NativeText) {
                NativeText text = (NativeText) downloadsBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    String downloadCount = appInfo.getDownloadCount();
                    if (!com.vivo.advv.TextUtils.isEmpty(downloadCount)) {
                        text.setText(downloadCount
                                + StringDecoder.decode(new byte[]{}, 167));
                    }
                }
            }
            if (iconBase instanceof NativeImage) {
                NativeImage image = (NativeImage) iconBase;
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(h.b(context,
                            StringDecoder.decode(new byte[]{}, 63)),
                            true);
                }
            }
        } else {
            // Without app details, every rating-related view is hidden.
            if (ratingBase != null) {
                ratingBase.setVisibility(2);
            }
            if (scoreBase != null) {
                scoreBase.setVisibility(2);
            }
            if (extraBase != null) {
                extraBase.setVisibility(2);
            }
            if (downloadsBase != null) {
                downloadsBase.setVisibility(2);
            }
            if (iconBase != null) {
                iconBase.setVisibility(2);
            }
        }
    }

    private void startVideo(AdModel ad) {
        VideoInfo info = ad.getVideoInfo();
        // videoUrl is reset, so the first-frame report never carries a URL from an earlier ad.
        videoUrl = "";
        if (info != null) {
            String url = videoUrl = info.getVideoUrl();
            VideoElement video = videoView;
            // The callback is attached before prepare and start, so the prepared and start events
            // reach it; nothing plays when the URL is empty or there is no video element.
            if (!TextUtils.isEmpty(url) && video != null) {
                video.setCoverUrl(info.getCoverUrl());
                video.setDuration(info.getDuration());
                video.setPositionId(ad.getPosId());
                video.setRequestId(ad.getRequestId());
                video.setMute(muted);
                video.setVideoCallback(videoCallback);
                video.prepare();
                video.start();
            }
        }
    }

    private void initAppInfoViews(ViewBase base, AdModel ad) {
        ViewBase nameBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 85));
        ViewBase versionBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 201));
        ViewBase sizeBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 37));
        ViewBase permissionBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 69));
        ViewBase privacyBase = base.findViewBaseByName(StringDecoder.decode(new byte[]{}, 63));
        ViewBase developerBase = base.findViewBaseByName(SecondaryStringDecoder.decode(new byte[]{}, 201));
        // When app info should not be shown, all six app-info views are hidden; otherwise each
        // empty text view is filled from the app details.
        if (!AppInfoUtils.shouldShowAppInfo(ad)) {
            if (nameBase != null) {
                nameBase.setVisibility(2);
            }
            if (versionBase != null) {
                versionBase.setVisibility(2);
            }
            if (sizeBase != null) {
                sizeBase.setVisibility(2);
            }
            if (permissionBase != null) {
                permissionBase.setVisibility(2);
            }
            if (privacyBase != null) {
                privacyBase.setVisibility(2);
            }
            if (developerBase != null) {
                developerBase.setVisibility(2);
            }
        } else {
            AppDetail appInfo = ad.getImageInfo();
            if (nameBase instanceof NativeText) {
                NativeText text = (NativeText) nameBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(appInfo.getAppName());
                }
            }
            if (versionBase instanceof NativeText) {
                NativeText text = (NativeText) versionBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(SecondaryStringDecoder.decode(new byte[]{}, 48) + appInfo.getVersionName());
                }
            }
            if (sizeBase instanceof NativeText) {
                NativeText text = (NativeText) sizeBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    // The size is divided by 1024 before the suffix is added, e.g. 5242880 becomes
                    // 5120.
                    text.setText(appInfo.getSize() / 1024L
                            + StringDecoder.decode(new byte[]{}, 155));
                }
            }
            if (permissionBase instanceof NativeText) {
                NativeText text = (NativeText) permissionBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder.decode(new byte[]{}, 75));
                }
            }
            if (privacyBase instanceof NativeText) {
                NativeText text = (NativeText) privacyBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder.decode(new byte[]{}, 143));
                }
            }
            if (developerBase instanceof NativeText) {
                NativeText text = (NativeText) developerBase;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(appInfo.getDeveloper());
                }
            }
        }
    }

    /**
     * A new dialog is built on every call, and the isShowing check sees that new dialog; without
     * an ad nothing happens.
     */
    private void showAppDetailDialog(int mode) {
        if (adItem == null) {
            return;
        }
        AppDetailDialog dialog = this.appDetailDialog = new AppDetailDialog(getContext(), adItem, sourceAppend);
        AppDetailDialog.Listener listener = this.dialogListener;
        if (listener != null) {
            dialog.setDialogListener(listener);
        }
        Dialog shownDialog = this.appDetailDialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            this.appDetailDialog.show(mode);
        }
    }

    /**
     * Retain-dialog clicks use clickCallback with zero sensor values and are not marked as
     * motion-triggered.
     */
    private void dispatchRetainClick(boolean autoDownload, int clickType, int jumpType, int x, int y,
            ClickHandler.Callback callback, int action, ClickTrigger trigger) {
        dispatchClick(autoDownload, clickType, jumpType, x, y, 0.0, 0.0, false, action, callback, trigger);
    }

    /**
     * Does nothing once the Activity is finishing; jump type 2 sets the second-jump flag, and the
     * report uses the last recorded touch as the raw position.
     */
    private void dispatchClick(boolean autoDownload, int clickType, int jumpType, int x, int y, double sensorX,
            double sensorY, boolean fromMotion, int action, ClickHandler.Callback callback, ClickTrigger trigger) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean secondJump = jumpType == 2;
            ClickHandler.handle(context, adItem, autoDownload, secondJump, clickType, jumpType, sourceAppend, token,
                    backUrlInfo, 1, renderMode, callback);
            reportClick(touchRawX, touchRawY, x, y, sensorX, sensorY, clickType, jumpType, fromMotion, "", autoDownload,
                    action, trigger);
        }
    }

    /**
     * Same checks as dispatchClick but without a follow-up callback, reported with action -2 and a
     * fixed click parameter.
     */
    private void dispatchPlainClick(boolean autoDownload, int clickType, int jumpType, int x, int y, ClickTrigger trigger) {
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            boolean secondJump = jumpType == 2;
            ClickHandler.handleWithoutCallback(context, adItem, autoDownload, secondJump, clickType, jumpType,
                    sourceAppend, token, backUrlInfo, 1, renderMode);
            reportClick(touchRawX, touchRawY, x, y, 0.0, 0.0, clickType, jumpType, false,
                    SecondaryStringDecoder.decode(new byte[]{}, 220), autoDownload, -2, trigger);
        }
    }

    /**
     * Action 503 runs the full click with clickCallback and grants the reward; any other action
     * runs a plain click with jump type 2. onAdClick is sent in both cases.
     */
    public void onRetainConfirmClick(int x, int y, int action, AdModel ad, ClickTrigger trigger) {
        boolean autoDownload = AutoDownloadUtils.isAutoDownloadOnConfirm(ad);
        if (action == 503) {
            dispatchRetainClick(autoDownload, 4, 1, x, y, clickCallback, action, trigger);
            grantReward();
        } else {
            dispatchPlainClick(autoDownload, 4, 2, x, y, trigger);
        }
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    public void showToast(String message) {
        ToastView toastView = this.toastView;
        if (toastView != null) {
            toastView.show(message);
        }
    }

    /**
     * Negative inputs leave the view unchanged; otherwise it is made visible and shows total minus
     * elapsed, e.g. 30 and 12 show 18.
     */
    public void updateCountdown(long total, long elapsed) {
        if (total >= 0L && elapsed >= 0L) {
            ViewBase countdown = countdownText;
            if (countdown != null) {
                if (countdown.getVisibility() != 1) {
                    countdownText.setVisibility(1);
                }
                countdownText.setText(StringDecoder.decode(new byte[]{}, 72) + (total - elapsed)
                        + SecondaryStringDecoder.decode(new byte[]{}, 70));
            }
        }
    }

    @Override
    public void onWidgetClick(ViewBase base, boolean autoDownload, String clickParam, int rawX, int rawY, int x, int y) {
        // Plain widget clicks take the same path as the template click action, tagged CLICK.
        handleWidgetClick(autoDownload, null, rawX, rawY, x, y, clickParam, interactionType, clickCallback, ClickTrigger.CLICK);
    }

    @Override
    public void onWidgetSlide(ViewBase base, boolean autoDownload, String clickParam, int direction, double distance,
            int rawX, int rawY, int x, int y) {
        handleWidgetClick(autoDownload, null, rawX, rawY, x, y, clickParam, interactionType, clickCallback, ClickTrigger.SLIDE);
    }

    @Override
    public void onWidgetMotion(ViewBase base, MotionInfo motionInfo, boolean autoDownload) {
        // Motion-triggered clicks have no touch point, so placeholder coordinates are reported and
        // the click parameter comes from the element.
        handleWidgetClick(autoDownload, motionInfo, -999, -999, -99, -999, WidgetUtils.getClickParam(base), interactionType,
                clickCallback, ClickTrigger.MOTION);
    }

    /**
     * onAdClick is sent before the Activity check, so the listener hears of clicks even while the
     * Activity is finishing; clickResult is stored before the report so the report carries it.
     */
    private void handleWidgetClick(boolean autoDownload, MotionInfo motionInfo, int rawX, int rawY, int x, int y,
            String clickParam, String interactionType, ClickHandler.Callback callback, ClickTrigger trigger) {
        UnifiedVivoRewardVideoAdListener listener = rewardListener;
        if (listener != null) {
            listener.onAdClick();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            clickResult = ClickHandler.handle(context, adItem, autoDownload, false, -1, -1, sourceAppend, token,
                    backUrlInfo, 1, renderMode, callback);
            reportWidgetClick(motionInfo, rawX, rawY, x, y, clickParam, "", autoDownload, -1, interactionType, trigger);
        }
    }

    /**
     * Tracks the click with the monitor and sends the widget click report, both with the given
     * coordinates.
     */
    public void reportWidgetClick(MotionInfo motionInfo, int rawX, int rawY, int x, int y, String clickParam,
            String extra, boolean autoDownload, int action, String interactionType, ClickTrigger trigger) {
        MonitorUtil.trackClick(adItem, TrackEvent.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, motionInfo,
                sourceAppend, trigger);
        ReportUtil.reportWidgetClick(adItem, clickParam, rawX, rawY, x, y, clickResult, sourceAppend, token,
                "" + SdkConfig.sdkType, 1, extra, autoDownload, action, interactionType);
    }

    public void reportClick(int rawX, int rawY, int x, int y, double sensorX, double sensorY, int clickType,
            int jumpType, boolean fromMotion, String clickParam, boolean autoDownload, int action, ClickTrigger trigger) {
        // The sensor values travel to the monitor inside a MotionInfo built for this ad's id.
        MotionInfo motionInfo = new MotionInfo(adItem.getAdId());
        motionInfo.setSensorX(sensorX);
        motionInfo.setSensorY(sensorY);
        MonitorUtil.trackClick(adItem, TrackEvent.CLICK, rawX, rawY, x, y, -999, -999, -999, -999, motionInfo,
                sourceAppend, trigger);
        AdModel ad = adItem;
        Map<String, String> extras = new HashMap<>();
        if ((action == 3 || action == 4 || action == 505 || action == 503) && ad != null && ad.getBidInfo() != null
                && ad.getBidInfo().getRetainStyle() == 1) {
            List<RetainConfig> configs = ad.getBidInfo().getRetainConfigs();
            if (configs != null && configs.size() > 0) {
                RetainConfig config = configs.get(0);
                if (config != null) {
                    int countdown = config.getCountdown();
                    if (action != 505 && action != 503) {
                        if (countdown > 0) {
                            String value = String.valueOf(countdown);
                            extras.put(SecondaryStringDecoder.decode(new byte[]{}, 171), value);
                        }
                    } else if (countdown >= 10) {
                        String value = String.valueOf(10);
                        extras.put(StringDecoder.decode(new byte[]{}, 45), value);
                    }
                }
            }
        }
        if (action == 505) {
            String value = String.valueOf(0);
            extras.put(StringDecoder.decode(new byte[]{}, 152), value);
        } else if (action == 503) {
            String value = String.valueOf(1);
            extras.put(StringDecoder.decode(new byte[]{}, 23), value);
        }
        ReportUtil.reportAdClick(adItem, -1, clickType, jumpType, rawX, rawY, x, y, clickResult, sourceAppend, token,
                "" + SdkConfig.sdkType, 1, fromMotion, clickParam, -999, autoDownload);
    }

    /**
     * Does nothing; playback is ended through stopVideo instead.
     */
    @Override
    public void stop() {}
}
