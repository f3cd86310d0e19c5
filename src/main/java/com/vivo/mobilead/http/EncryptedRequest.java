/*
 * Builds a request whose parameters are encrypted when encryption is on, and turns the response
 * body into a JSON object passed to an optional parser. The constructor fills the shared params
 * map with device info. getUrl either folds params into the URL (type 1) or encrypts a chosen
 * subset of params in place, and caches the URL it builds. Because getHeaders hands back that same
 * params map, the headers differ before and after getUrl has run. parseResponse maps JSON and
 * other failures to DownloadException codes.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ParamReplacer;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.SecureCipher;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.runtime.core.strings.decoder.StringDecoder;
import obfuscation.runtime.core.strings.decoder.StringDecoder2;

/**
 * 请求参数可按需加密的请求，返回数据解析为 JSON 后交给解析器处理。
 */

public class EncryptedRequest extends ApiRequest {

    /**
     * Shared by getUrl, which adds encrypted entries and removes originals, and getHeaders, which
     * returns it as is.
     */
    public HashMap<String, String> params;
    /**
     * Optional; when null, parseResponse returns null after still checking that the body parses as
     * JSON.
     */
    private ResponseParser Callback;

    /**
     * Holds the URL from the first getUrl call; while non-empty, later calls return it without
     * encrypting or changing params again.
     */
    private String cachedData;

    public EncryptedRequest(int method, String url,
                            HashMap<String, String> params,
                            Listener listener,
                            ResponseParser callback) {
        super(method, url, listener);
        this.params = params;
        this.Callback = callback;
        // Encryption starts on; getUrl reads this flag in both branches.
        setCurrentEncry(true);
        // A null map is replaced so fillDeviceInfo and the later putAll and remove calls always
        // have a map to work on.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        ParamUtils.fillDeviceInfo(this.params);
    }

    @Override
    public Object parseResponse(HttpResponse response) throws DownloadException {
        try {
            // Stays empty if reading the stream fails, since the IOException is only printed and
            // parsing goes on with that empty body.
            byte[] body = new byte[0];
            try {
                body = UrlUtils.readAllBytes(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 按返回的字符集把数据转换为字符串
            String responseStr = new String(body, UrlUtils.getLocationValue(response.headers, StringDecoder.name(new byte[]{}, 207)));
            String responseData;
            JSONObject responseJson;
            try {
                responseData = UrlUtils.identity(responseStr);
                responseJson = new JSONObject(responseData);
                String logVersion = StringDecoder2.decode(new byte[]{}, 154);
                LogUtils.debug(logVersion, StringDecoder.name(new byte[]{}, 7) + responseData);
            } catch (JSONException e) {
                LogUtils.error(StringDecoder2.decode(new byte[]{}, 173), StringDecoder.name(new byte[]{}, 164), e);
                // Invalid JSON gets code 402120, while any other failure in this block gets
                // 402121.
                throw new DownloadException(402120, StringDecoder.name(new byte[]{}, 202));
            } catch (Exception e) {
                LogUtils.error(StringDecoder.name(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 10), e);
                throw new DownloadException(402121, StringDecoder2.decode(new byte[]{}, 123));
            }

            return Callback != null ? Callback.parse(responseJson) : null;
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(StringDecoder.name(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 211), e);
            throw new DownloadException(402121, StringDecoder2.decode(new byte[]{}, 12));
        } catch (JSONException e) {
            LogUtils.error(StringDecoder2.decode(new byte[]{}, 112), StringDecoder.name(new byte[]{}, 44), e);
            throw new DownloadException(402121, StringDecoder2.decode(new byte[]{}, 12));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live params map, not a copy, so its contents depend on whether getUrl has
        // already encrypted and removed keys.
        return params;
    }


    @Override
    public String getUrl() {
        if (!TextUtils.isEmpty(cachedData)) {
            return cachedData;
        }
        // Stays true unless encryption throws; it picks the URL form below and is recorded through
        // setEncryptResult.
        boolean encryptResult = true;
        SecureCipher secureCipher = SecureCipher.getInstance();
        String host = super.getUrl();
        int requestType = this.getType();
        // Type 1 puts params into the URL itself; every other type leaves the URL alone and
        // encrypts params instead.
        if (requestType == 1) {
            // 参数拼接到 URL 上，需要加密时对整个 URL 加密
            host = ParamUtils.replaceParams(host, params);
            String encryptedString = "";
            if (isCurrentEncry()) {
                try {
                    encryptedString = secureCipher.encrypt(host, secureCipher.getKey());
                } catch (Throwable throwable) {
                    String errLog = StringDecoder.name(new byte[]{}, 186) + throwable.getMessage();
                    VOpenLog.w(StringDecoder.name(new byte[]{}, 66), errLog);
                    encryptedString = "";
                    // On failure the plain URL is used in the else branch below, so the request
                    // still goes out unencrypted.
                    encryptResult = false;
                }
            }
            String finalUrl;
            if (isCurrentEncry() && encryptResult) {
                String encryptedRequestString = UrlUtils.sendGetWithParams(host, false, encryptedString, false);
                finalUrl = UrlUtils.appendParam(encryptedString, StringDecoder.name(new byte[]{}, 78), encryptedRequestString);
            } else {
                String normalRequestString = UrlUtils.sendGetWithParams(host, true, "", false);
                finalUrl = UrlUtils.appendParam(host, StringDecoder.name(new byte[]{}, 48), normalRequestString);
            }
            String urlLog = StringDecoder.name(new byte[]{}, 108) + finalUrl;
            LogUtils.debug(StringDecoder.name(new byte[]{}, 110), urlLog);
            cachedData = finalUrl;
        } else {
            cachedData = host;
            if (isCurrentEncry()) {
                try {
                    byte[] cipherKey = secureCipher.getKey();
                    // Only entries whose keys are in ParamUtils.getKeys are encrypted; the result
                    // is merged into params, and a null or empty result adds nothing.
                    Map<String, String> extraParams = ParamUtils.filterParams(params, ParamUtils.getKeys());
                    Map<String, String> newParams = secureCipher.encryptParams(extraParams, cipherKey);
                    if (newParams != null && newParams.size() > 0) {
                        params.putAll(newParams);
                    }
                } catch (Throwable throwable) {
                    // A failure is reported and logged but not thrown, leaving the original params
                    // in place.
                    ParamReplacer.getInstance().reportException(throwable);
                    String errLog = StringDecoder.name(new byte[]{}, 121) + throwable.getMessage();
                    VOpenLog.w(StringDecoder2.decode(new byte[]{}, 217), errLog);
                    encryptResult = false;
                }
            }
            // Runs before the removal below, so it sees both the original and the encrypted
            // entries.
            UrlUtils.sendAndStore(host, params);
            if (isCurrentEncry() && encryptResult) {
                // 加密成功后移除这些原始参数
                String[] needEncrypt = ParamUtils.getKeys();
                // Only after a successful encryption are the plain values of those keys dropped
                // from params.
                for (String key : needEncrypt) {
                    params.remove(key);
                }
            }
        }
        // Records whether encryption succeeded; it is also true when encryption was off.
        setEncryptResult(encryptResult);
        return cachedData;
    }


}
