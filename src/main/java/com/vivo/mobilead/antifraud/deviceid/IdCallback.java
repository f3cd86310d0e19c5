package com.vivo.mobilead.antifraud.deviceid;

/**
 * Receives the device ids that DeviceIdentifiers reads from each of its sources, and the app's uid name
 */
public class IdCallback {
    public String hashedId;
    public String writableId;
    public String defaultId;
    public String fileListId;
    public String packageId;
    public String scanId;
    public String anyId;
    public String uid;

    public void setHashedId(String id) {
        hashedId = id;
    }

    public void setWritableId(String id) {
        writableId = id;
    }

    public void setDefaultId(String id) {
        defaultId = id;
    }

    public void setFileListId(String id) {
        fileListId = id;
    }

    public void setPackageId(String id) {
        packageId = id;
    }

    public void setScanId(String id) {
        scanId = id;
    }

    public void setAnyId(String id) {
        anyId = id;
    }

    public void onResult(String uid) {
        this.uid = uid;
    }
}
