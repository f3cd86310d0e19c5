package com.vivo.mobilead.http;

import java.util.Map;

/** Downloads a material file (an animation) into the SDK's secondary disk cache, keyed by its address. */
public class DownloadRequest extends ApiRequest<Boolean> {
    private final String url;

    public DownloadRequest(String url, Listener listener) {
        super(1, url, listener);
        this.url = url;
    }

    @Override
    public Boolean parseResponse(HttpResponse response) {
        return response != null && response.inputStream != null
                && com.vivo.mobilead.cache.CacheManager.getInstance().putInSecondary(url, response.inputStream);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
