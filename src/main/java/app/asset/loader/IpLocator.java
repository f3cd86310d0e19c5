/*
 * Fetches the device's public IP details once and caches them in PrefsStore. requestIpInfo checks
 * a stored string, and only when it is empty does it fire an asynchronous HTTP request. The
 * callback parses the JSON body and stores its ip, city and region values. The getters only read
 * what is stored, so they return "" until a result has been saved.
 */
package app.asset.loader;

import android.text.TextUtils;

import org.json.JSONObject;

import app.net.http.ApiService.ResultCallback;
import app.net.http.HttpClientManager;
import app.net.http.HttpResponse;
import app.util.decoder.StringDecoder;
import app.util.decoder.StringDecoder2;

public class IpLocator {

    public static String TAG = "NetIpCityUtils";

    public static IpLocator instance = null;

    /**
     * Creates the one shared instance on the first call and returns the same object on later
     * calls.
     */
    public static IpLocator getInstance() {

        if (instance == null) {
            instance = new IpLocator();
        }
        return instance;
    }

    public String getSavedIp() {
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, 43), "");
    }

    public String getSavedCity() {
        return PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 255), "");
    }

    public void requestIpInfo() {

        String ipInfo = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 252), "");
        if(TextUtils.isEmpty(ipInfo)) {

            HttpClientManager client = HttpClientManager.getInstance();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(HttpResponse response) {
                    if(!TextUtils.isEmpty(response.getBody())) {
                        // optString gives "" for a missing field instead of throwing, so a partial
                        // body still stores all three keys. Only a body that is not valid JSON
                        // reaches the catch.
                        try {
                            JSONObject js = new JSONObject(response.getBody());
                            String ip = js.optString(StringDecoder.decode(new byte[]{}, 227));
                            String city = js.optString(StringDecoder.decode(new byte[]{}, 118));
                            String region = js.optString(StringDecoder.decode(new byte[]{}, 88));

                            PrefsStore.putString(StringDecoder.decode(new byte[]{}, 19), city);
                            PrefsStore.putString(StringDecoder2.decode(new byte[]{}, 77), ip);
                            PrefsStore.putString(StringDecoder.decode(new byte[]{}, 198), region);

                            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, 118) + city + StringDecoder2.decode(new byte[]{}, 255) + ip + StringDecoder2.decode(new byte[]{}, 160) + region);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHelper.info(TAG, StringDecoder2.decode(new byte[]{}, 229) + e.getMessage());
                        }
                    }else{
                        // An empty body stores nothing, so nothing is cached from it.
                        LogHelper.debug(TAG, StringDecoder2.decode(new byte[]{}, 89));
                    }
                }
            };
            // requestIpInfo returns at once, and the values are stored later when the callback
            // runs.
            client.executeAsync(StringDecoder2.decode(new byte[]{}, 161), null, callback,  StringDecoder.decode(new byte[]{}, 215));
        }
    }
}
