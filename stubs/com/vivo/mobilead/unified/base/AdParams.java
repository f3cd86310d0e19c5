/*
 * Stand-in for the vivo ad SDK's request parameters (outside product, not served): the position id and the
 * banner refresh interval.
 */
package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

public class AdParams {
    private final String positionId;
    private final int refreshIntervalSeconds;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.refreshIntervalSeconds = builder.refreshIntervalSeconds;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    /** The stand-in's failing case: a request without a position id gets no ad. */
    public VivoAdError check() {
        return TextUtils.isEmpty(positionId) ? new VivoAdError(402114, "position id is empty") : null;
    }

    public static class Builder {
        private final String positionId;
        private int refreshIntervalSeconds;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            this.refreshIntervalSeconds = seconds;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
