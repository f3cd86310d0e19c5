package com.vivo.mobilead.model.track;

/** The ad events that go to the ad's monitoring. */
public enum TrackEvent {
    EXPOSURE, CLICK, VIDEO_START, VIDEO_END
}
