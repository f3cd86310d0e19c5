package com.vivo.mobilead.unified.base.view.adtag;

/** What an interactive H5 ad's page may ask of the SDK: the app's download, its visibility, event reports. */
public interface JsInteractBridge {
    void downloadApp();

    Boolean isViewable();

    void reportAdEvent(String eventType, String encodedDotData);
}
