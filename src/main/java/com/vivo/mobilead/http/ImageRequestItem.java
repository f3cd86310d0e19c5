package com.vivo.mobilead.http;

import com.vivo.mobilead.cache.CacheManager;

import java.util.Map;

/** Downloads an image into the SDK's main disk cache, keyed by its address. */
public class ImageRequestItem extends ApiRequest<ImageRequestItem.Result> {

    public static class Result {
        public boolean success;
    }

    private final String url;

    public ImageRequestItem(String url, Listener listener) {
        super(1, url, listener);
        this.url = url;
    }

    @Override
    public Result parseResponse(HttpResponse response) {
        Result result = new Result();
        result.success = response != null && response.inputStream != null
                && CacheManager.getInstance().putInMain(url, response.inputStream);
        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
