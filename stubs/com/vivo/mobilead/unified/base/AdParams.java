/*
 * Stand-in for the vivo ad SDK's request parameters (outside product, not served): the position id, the
 * banner refresh interval, and the splash fetch timeout and orientation.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.text.TextUtils;

public class AdParams implements java.io.Serializable {
    private final String positionId;
    private final int refreshIntervalSeconds;
    private final int fetchTimeout;
    private final int splashOrientation;

    /** The parameters an ad model starts with before a request sets them: no position id. */
    public AdParams() {
        this(new Builder(null));
    }

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.refreshIntervalSeconds = builder.refreshIntervalSeconds;
        this.fetchTimeout = builder.fetchTimeout;
        this.splashOrientation = builder.splashOrientation;
    }

    public String getPositionId() {
        return positionId;
    }

    /** The key of the request's source: its position id ("" when none). */
    public String getSourceKey() {
        return positionId == null ? "" : positionId;
    }

    /** The width an express ad asks for; the app's requests set none (-1: the SDK's default). */
    public int getNativeExpressWidth() {
        return -1;
    }

    /** The caller's source tag that goes into the reports; the app's requests set none. */
    public String getSourceAppend() {
        return "";
    }

    /** How a video ad plays (0: the SDK's default); the app's requests set none. */
    public int getVideoPolicy() {
        return 0;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    /** The stand-in's failing case: a request without a position id gets no ad. */
    public VivoAdError check() {
        return TextUtils.isEmpty(positionId) ? new VivoAdError(402114, "position id is empty") : null;
    }

    /** As check(), and an ad that shows over an activity needs one. */
    public VivoAdError check(Activity activity) {
        VivoAdError error = check();
        return error == null && activity == null ? new VivoAdError(402112, "no activity") : error;
    }

    public static class Builder implements java.io.Serializable {
        private final String positionId;
        private int refreshIntervalSeconds;
        private int fetchTimeout;
        private int splashOrientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            this.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            this.fetchTimeout = millis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            this.splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
