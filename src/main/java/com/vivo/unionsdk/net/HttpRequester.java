package com.vivo.unionsdk.net;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

// Starts one POST request to the vivo game service through HttpRequestTask.
public class HttpRequester {
    public static void request(String url, Map params, DataLoadListener listener, DataParser parser) {
        HashMap map = params == null ? null : new HashMap(params);
        new HttpRequestTask(map, url, listener, parser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
