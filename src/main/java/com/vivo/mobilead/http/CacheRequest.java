/*
 * Builds a request that streams a downloaded asset into the cache under its own URL and reports a
 * byte count for it. parseResponse first sizes the body, from the stream and then from a response
 * header. It then hands the stream to CacheManager. All instances share one static lock, so only
 * one response is sized and stored at a time.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.mobilead.cache.CacheManager;

import java.io.IOException;
import java.util.Map;

import stringguard.core.core.codec.codec.StringCipher;

/**
 * Description:素材缓存请求
 */

public class CacheRequest extends ApiRequest<CacheRequest.ResponseData> {
    private String url2;
    /**
     * Static, so every CacheRequest instance serializes parseResponse on the same monitor.
     */
    private static byte[] BYTE_LOCK = new byte[0];//同步块对象

    public CacheRequest(String url, Listener listener) {
        super(1, url, listener);
        // Kept so the cache entry is stored under the same URL the request was made with.
        this.url2 = url;
    }

    /**
     * 下载素材
     */
    @Override
    public ResponseData parseResponse(HttpResponse httpResponse) {
        synchronized (BYTE_LOCK) {
            ResponseData responseData = new ResponseData();
            try {
                if (httpResponse != null && httpResponse.inputStream != null) {
                    // available() only counts bytes readable without blocking, so it can be 0 for
                    // a non-empty body; an IOException also leaves 0.
                    responseData.contentLength = httpResponse.inputStream.available();
                }
            } catch (IOException e) {
            }
            try {
                // The header is consulted only when the stream gave 0; a non-numeric header throws
                // inside the try and leaves contentLength at 0.
                if (responseData.contentLength == 0 && httpResponse != null
                        && httpResponse.headers != null) {
                    if (httpResponse.headers.containsKey(StringCipher.cacheHelper(new byte[]{}, 88))) {
                        String contentStr = httpResponse.headers.get(StringCipher.cacheHelper(new byte[]{}, 157));
                        if (!TextUtils.isEmpty(contentStr)) {
                            responseData.contentLength = Long.parseLong(contentStr);
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (httpResponse != null) {
                if (httpResponse.inputStream != null) {
                    // Runs after sizing, because storing consumes the stream and available() would
                    // no longer reflect the body.
                    CacheManager.getInstance().putToDirectory(url2, httpResponse.inputStream);//下载素材
                }
            }
            // May be returned with contentLength 0 even though the asset was stored.
            return responseData;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // No extra request headers are supplied; null is returned rather than an empty map.
        return null;
    }

    /**
     * 返回的缓存大小
     */
    public static class ResponseData {
        /**
         * 返回的缓存大小
         */
        public long contentLength;
    }
}
