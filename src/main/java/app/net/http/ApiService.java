/*
 * Thin facade over the HttpClientManager singleton: constructing it makes sure the singleton
 * exists, and its get, parameterised get and post calls forward to the manager. They return
 * HttpResponse objects whose code stays 500 when nothing was received.
 */
package app.net.http;

import android.util.Log;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.shared.text.codec.strings.StringDecoder;
import app.shared.text.codec.strings.StringDecoder2;

public class ApiService {
    public ApiService() {
        //init opt
        new AdOpenParams();
        //init httpclient
        init();

    }

    public final HttpResponse post(String url, RequestBody body) {
        // body must be non-null here, since body.toString() is called before the request is sent.
        String debugMsg = StringDecoder.decode(new byte[]{}, 92) + url + StringDecoder2.decode(new byte[]{}, 121) + body.toString();
        Log.i(StringDecoder2.decode(new byte[]{}, 235), debugMsg);

        return HttpClientManager.getInstance().executePost(url, body);
    }


    public HttpResponse get(String uri) {
        return getWithParams(uri, null);
    }

    public interface ResultCallback {
        void onResult(HttpResponse result);
    }


    public HttpResponse getWithParams(String url, Map<String, String> map) {


        // Any exception, such as an invalid url rejected by the request builder, becomes a fresh
        // HttpResponse with code 500 instead of propagating.
        try {
            return HttpClientManager.getInstance().getWithParams(url, map);
        } catch (Exception e) {
            return new HttpResponse();
        }
    }



    public HttpResponse postJson(String url, String json) {
        // The content type text is decoded on each call and parsed into a MediaType before the
        // json string is wrapped.
        return post(url, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 130)), json));
    }

    public final void init() {
        HttpClientManager.getInstance();
    }
}
