/*
 * Sends one HTTP request in the background and hands the outcome to a listener. doInBackground
 * does nothing while ReportSwitch is off. Otherwise it writes the parameter map as a form body, or
 * as a JSON object when useJson is set, and reads the response line by line into a JSONObject for
 * the parser. Success goes to onDataLoadSucceeded. Failures go to onDataLoadFailed with code 2 for
 * a non-200 status or a missing parser, 1 for a parse failure and 0 for a request exception. The
 * stream and connection are closed on both the normal and the throwing path.
 */
package com.vivo.unionsdk.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.unionsdk.task.ReportSwitch;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import encrypted.strings.runtime.support.decoder.StringDecoder;
import encrypted.strings.runtime.support.decoder.TextDecoder;

public class HttpRequestTask extends AsyncTask {
    private DataLoadListener listener;
    private DataParser parser;
    private HashMap params;
    private String url;
    /**
     * Chooses a JSON body and its extra request header over form encoding; the constructor starts
     * it as false.
     */
    private boolean useJson;

    public HttpRequestTask(HashMap map, String str, DataLoadListener
            dataLoadListener, DataParser dataParser) {
        this.useJson = false;
        this.params = map;
        this.url = str;
        this.listener = dataLoadListener;
        this.parser = dataParser;
    }

    /**
     * Builds key=value& pairs with URLEncoder, and every pair, the last included, ends with '&'.
     * For {a: "x y"} with UTF-8 the result is "a=x+y&". A null value becomes an empty value.
     * Returns null if the encoding name is not supported.
     */
    private String encodeParams(Map paramsMap, String encodeType) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
                builder.append(URLEncoder.encode((String) entry.getKey(), encodeType));
                builder.append('=');
                String value = (String) entry.getValue();
                String str = "";
                if (value != null) {
                    str = URLEncoder.encode(value, encodeType);
                }
                builder.append(str);
                builder.append('&');
            }
            return builder.toString();
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    @Override
    public Object doInBackground(Object... args) {
        if (!ReportSwitch.getInstance().isEnabled()) {
            return null;
        }
        InputStream stream = null;
        HttpURLConnection connection = null;
        // 标记是否进入了请求异常分支，关闭流失败时据此输出不同的日志
        boolean failed = false;
        try {
            // The inner catch turns any request Exception into LoadError(0). The outer catch runs
            // only for a Throwable that escapes it; it closes resources and then rethrows.
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(StringDecoder.name(new byte[]{}, 47));
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                // Output is enabled only when there is a body to write.
                connection.setDoOutput(params != null);
                if (useJson) {
                    connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 33),
                            TextDecoder.decode(new byte[]{}, 27));
                }
                if (params != null) {
                    // When MapUtils.toStringArray gives at least two strings and neither of the
                    // first two is empty, they are put into params as an extra key and value. This
                    // changes the map passed to the constructor, and it happens before the body is
                    // built, so the pair is sent.
                    String[] pair = MapUtils.toStringArray(params);
                    String key;
                    String value;
                    if (pair.length > 1) {
                        key = pair[0];
                        value = pair[1];
                    } else {
                        value = null;
                        key = null;
                    }
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        params.put(key, value);
                    }
                    PrintWriter writer = new PrintWriter(connection.getOutputStream());
                    writer.write(useJson ? new JSONObject(params).toString()
                            : encodeParams(params, TextDecoder.decode(new byte[]{}, 85)));
                    writer.flush();
                    writer.close();
                }
                // A missing parser is treated like a bad status, so the response body is not read
                // at all.
                if (connection.getResponseCode() != 200 || parser == null) {
                    if (listener != null) {
                        listener.onDataLoadFailed(new LoadError(2));
                    }
                } else {
                    stream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream,
                            TextDecoder.decode(new byte[]{}, 82)));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                        // A separator string is appended after every line, the last included,
                        // before the text is parsed as JSON.
                        buffer.append(StringDecoder.name(new byte[]{}, 34));
                    }
                    try {
                        // Exceptions from JSON parsing, from the parser or from the success
                        // callback are reported as LoadError(1) and logged here, so they never
                        // reach the outer catch.
                        ParsedData parsedData = parser.parseData(new JSONObject(buffer.toString()));
                        if (listener != null) {
                            listener.onDataLoadSucceeded(parsedData);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onDataLoadFailed(new LoadError(1));
                        }
                        Logger.error(StringDecoder.name(new byte[]{}, 116),
                                TextDecoder.decode(new byte[]{}, 153), e);
                    }
                }
            } catch (Exception e) {
                // Marks the request-failure path so that a later close error is logged with a
                // different message.
                failed = true;
                if (listener != null) {
                    listener.onDataLoadFailed(new LoadError(0));
                }
                Logger.error(StringDecoder.name(new byte[]{}, 147),
                        TextDecoder.decode(new byte[]{}, 191), e);
            }
        } catch (Throwable t) {
            // A close failure here calls onDataLoadFailed with null, so listeners must accept a
            // null error.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.error(TextDecoder.decode(new byte[]{}, 233),
                            TextDecoder.decode(new byte[]{}, 245), e);
                    if (listener != null) {
                        listener.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw t;
        }
        // On the normal path a close error also calls onDataLoadFailed(null), even after a success
        // or failure was already reported. One request can therefore reach the listener twice.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                if (failed) {
                    Logger.error(StringDecoder.name(new byte[]{}, 205),
                            StringDecoder.name(new byte[]{}, 109), e);
                } else {
                    Logger.error(TextDecoder.decode(new byte[]{}, 227),
                            StringDecoder.name(new byte[]{}, 162), e);
                }
                if (listener != null) {
                    listener.onDataLoadFailed(null);
                }
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Outcomes travel only through the listener; the task's own result is null.
        return null;
    }
}
