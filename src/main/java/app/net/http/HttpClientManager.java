/*
 * Owns one shared OkHttpClient and performs blocking and queued HTTP requests with it, copying
 * status code, message and body or bytes into HttpResponse objects. getInstance lazily creates the
 * single instance under a static lock, and the constructor builds the client from AdOpenParams
 * timeouts in seconds with no proxy. Every request URL passes through resolve, so relative
 * addresses get the app.server prefix, and buildUrl appends query parameters. Blocking calls
 * swallow exceptions and return the partly filled result. executeAsync reports through
 * ApiService.ResultCallback on OkHttp's callback thread.
 */
package app.net.http;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.asset.loader.LogHelper;
import app.shared.text.codec.strings.StringDecoder;
import app.shared.text.codec.strings.StringDecoder2;

public class HttpClientManager {

    // default err code
    public static int errorCode = -1;

    public static String logTag = "HttpClientManager";

    /**
     * Null until the first getInstance call creates it.
     */
    public static HttpClientManager instance;
    /**
     * Guards creation in getInstance so that concurrent first calls construct one manager.
     */
    public static ReentrantLock lock = new ReentrantLock();
    public AdOpenParams params;
    public OkHttpClient client;

    // setting (system property app.server) that points the app's hidden server addresses at a reachable host
    public static String serverBase = System.getProperty("app.server");

    // a hidden address that is not an http(s) URL is looked up under the server setting
    public static String resolve(String url) {
        if (serverBase != null && url != null && !url.startsWith("http")) {
            return serverBase + "/" + url;
        }
        return url;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static HttpClientManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops a thread that was waiting from building a second one.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public HttpClientManager() {
        // Any exception here is swallowed, leaving client null.
        try {
            params = new AdOpenParams();
            client = new OkHttpClient.Builder()
                    .connectTimeout(params.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(params.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(params.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once and attaches httpName to the request as its tag. The outcome arrives in
     * callback, and if callback is null the result is only logged.
     */
    public void executeAsync(String url, Map<String, String> params, ApiService.ResultCallback callback, String httpName) {
        try {
            Request request = new Request.Builder()
                    .url(buildUrl(url, params))
                    .tag(httpName)
                    .get()
                    .build();

            // One result object per request, filled by whichever of the two callbacks OkHttp
            // invokes.
            HttpResponse httpResult = new HttpResponse();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.debugMessage(getLogTag(), StringDecoder2.decode(new byte[]{}, 16) + e.toString());
                    if (callback != null) {
                        // A failure reports errorCode (-1) and the exception message, leaving the
                        // body empty.
                        httpResult.setCode(errorCode);
                        httpResult.setMessage(e.getMessage());
                        callback.onResult(httpResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogHelper.debugMessage(getLogTag(), StringDecoder2.decode(new byte[]{}, 47) + response.toString());
                    if (callback != null) {
                        httpResult.setCode(response.code());
                        httpResult.setMessage(response.message());
                        // string() reads and consumes the whole response body, so it can be read
                        // only once.
                        httpResult.setBody(response.body().string());
                        callback.onResult(httpResult);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until the server answers or a timeout expires.
     */
    public HttpResponse executePost(String url, RequestBody body) {
        LogHelper.debugMessage(getLogTag(), StringDecoder.decode(new byte[]{}, 235) + url + StringDecoder2.decode(new byte[]{}, 101) + body.toString());
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        HttpResponse httpResult = new HttpResponse();
        try {
            // On any exception the result keeps code 500 with an empty message and body.
            Response response = client.newCall(request).execute();
            httpResult.setCode(response.code());
            httpResult.setMessage(response.message());
            httpResult.setBody(response.body().string());
        } catch (Exception e) {
            LogHelper.debug(getLogTag(), e.getMessage());
        }
        return httpResult;
    }


    public HttpResponse getWithParams(String url, Map<String, String> map) {
        // Request building sits outside the try, so an invalid URL throws to the caller.
        // ApiService.getWithParams catches that.
        Request request = new Request.Builder().url(buildUrl(url, map)).get().build();
        HttpResponse httpResult = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResult.setCode(response.code());
            httpResult.setMessage(response.message());
            httpResult.setBody(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }


    // Appends the map entries to the url as query parameters
    public final String buildUrl(String url, Map<String, String> params) {
        // Resolving first means relative addresses get the server prefix before any parameters are
        // appended.
        url = resolve(url);
        if (params == null) {
            return url;
        }
        // The first entry gets its own leading separator only when the url lacks a certain decoded
        // marker. Every other entry gets the joining separator. Keys and values are appended
        // unencoded, and an empty map returns the resolved url unchanged.
        boolean isFirst = true;
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst && !url.contains(StringDecoder.decode(new byte[]{}, 51))) {
                builder.append(StringDecoder.decode(new byte[]{}, 198));
                builder.append(entry.getKey());
                builder.append(StringDecoder2.decode(new byte[]{}, 3));
                builder.append(entry.getValue());
                isFirst = false;
                continue;
            }
            builder.append(StringDecoder2.decode(new byte[]{}, 35));
            builder.append(entry.getKey());
            builder.append(StringDecoder.decode(new byte[]{}, 210));
            builder.append(entry.getValue());
        }
        return builder.toString();
    }




    /**
     * Same as getWithParams with no parameters.
     */
    public HttpResponse get2(String url) {
        return getWithParams(url, null);
    }


    /**
     * Like executePost, but it stores the raw response bytes instead of a text body, so getBody
     * stays empty.
     */
    public HttpResponse postForBytes(String url, RequestBody body) {
        LogHelper.debugMessage(getLogTag(), StringDecoder2.decode(new byte[]{}, 150) + url + StringDecoder.decode(new byte[]{}, 70) + body.toString());
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        HttpResponse httpResult = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            httpResult.setCode(response.code());
            httpResult.setMessage(response.message());
            httpResult.setBytes(response.body().bytes());
        } catch (Exception e) {
            LogHelper.debug(getLogTag(), e.getMessage());
        }

        return httpResult;

    }


    public HttpResponse postBytes(String url, byte[] body) {
        // Wraps the array in a decoded media type and sends it through postForBytes, so the reply
        // comes back as bytes.
        return postForBytes(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 11)), body));
    }


    public HttpResponse postJson(String url, String body) {
        return executePost(url, RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 196)), body));
    }

    public HttpResponse postBinary(String url, byte[] body) {
        // Sends bytes but goes through executePost, so the reply is read as a string, unlike
        // postBytes.
        return executePost(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 103)), body));
    }
}
