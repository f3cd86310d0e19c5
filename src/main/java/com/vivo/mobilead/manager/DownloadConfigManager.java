package com.vivo.mobilead.manager;

/** The SDK's download settings: a finished app download opens its installer. */
public class DownloadConfigManager {
    private static final DownloadConfigManager INSTANCE = new DownloadConfigManager();

    public static DownloadConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInstall() {
        return true;
    }
}
