/*
 * Runs one HTTP exchange described by an ApiRequest, with an optional retry loop around it.
 * execute checks connectivity and cancellation, builds a form-encoded body from the request's map
 * when the type is 2, and opens the connection through openConnection2. It hands a 200 response to
 * the request's parseResponse and dispatch. Every failure ends with the streams closed, the
 * connection disconnected and a DownloadException thrown. executeWithRetry calls execute
 * repeatedly until one call returns.
 */
package com.vivo.mobilead.http;

import android.net.Uri;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import textguard.runtime.runtime.codec.codec.StringDecoder;
import textguard.runtime.runtime.codec.codec.StringDecoder2;

/**
 * <pre>
 *     desc   : 网络请求执行类
 * </pre>
 */
public class HttpRequestTask extends BaseRequest {
    /**
     * Supplies the URL, the type code, the parameter map, the body charset name, the cancel and
     * finish flags, and the parse and dispatch callbacks used by execute.
     */
    private ApiRequest request;

    public HttpRequestTask(ApiRequest request) {
        this.request = request;
    }

    /**
     * 重试连接
     *
     * @param count 重试次数
     * @return response
     * @throws DownloadException 异常
     */
    public Object executeWithRetry(int count) throws DownloadException {
        // Returns the first successful result. With count 3 and two failures, the third call's
        // result is returned. A count of zero or less skips the loop and throws at once.
        for (int num = 0; num < count; num++) {
            String retryLog = StringDecoder.name(new byte[]{}, 78) + num;
            LogUtils.d(StringDecoder.name(new byte[]{}, 16), retryLog);
            try {
                return execute();
            } catch (DownloadException e) {
                // Only DownloadException is swallowed and retried; any other exception from
                // execute leaves the loop immediately.
                LogUtils.e(StringDecoder.name(new byte[]{}, 177), StringDecoder2.cacheHelper(new byte[]{}, 56));
            }
        }
        // Reached only after all count attempts failed, and the last cause is not kept.
        throw new DownloadException(40216, StringDecoder2.cacheHelper(new byte[]{}, 89));
    }

    /**
     * 单次网络请求
     *
     * @return response
     * @throws DownloadException 异常
     */
    public Object execute() throws DownloadException {

        // The connectivity check is skipped when the SDK has no context yet, so the request is
        // still tried.
        if (SdkManager.getInstance().getContext() != null && NetworkUtils.isNetworkUnavailable(SdkManager.getInstance().getContext())) {
            throw new DownloadException(40216, StringDecoder.name(new byte[]{}, 249));
        }

        String url = request.getUrl();
        // A request that is both cancelled and finished is not rejected here and goes on to run.
        if (request.isCancelled() && !request.isFinished()) {
            throw new DownloadException(402127, StringDecoder2.cacheHelper(new byte[]{}, 214));
        }

        String requestLog = StringDecoder2.cacheHelper(new byte[]{}, 192) + url + StringDecoder.name(new byte[]{}, 233);
        LogUtils.d(StringDecoder.name(new byte[]{}, 210), requestLog);

        int method = request.getType();
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream out = null;

        Uri.Builder builder = new Uri.Builder();
        // Type 2 sends a body built from the map returned by getHeaders, as query parameters
        // rather than HTTP headers. A null map gives an empty body.
        if (method == 2) {
            Map<String, String> params = request.getHeaders();
            if (params == null) {
                params = new HashMap<String, String>();
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.appendQueryParameter(key, value);
            }

        }

        // getEncodedQuery returns null when nothing was appended. That happens for types other
        // than 2 and for an empty map, hence the fallback to an empty string.
        String query = builder.build().getEncodedQuery();
        if (query == null) {
            // no parameters: send an empty body
            query = "";
        }
        String urlPrint = StringDecoder2.cacheHelper(new byte[]{}, 10) + url;
        LogUtils.d(StringDecoder.name(new byte[]{}, 166), urlPrint);
        Object response = null;
        boolean responseOk = false;
        try {
            urlConnection = openConnection2(url);
            // Both timeouts are in milliseconds, so each phase may wait up to 10 seconds.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            if (method == 2) {
                urlConnection.setDoOutput(true);

                // set length of post body
                urlConnection.setFixedLengthStreamingMode(
                        query.getBytes().length);

                urlConnection.setRequestMethod(StringDecoder2.cacheHelper(new byte[]{}, 143));
                outputStream = urlConnection.getOutputStream();
                out = new BufferedOutputStream(outputStream);
                // The bytes are encoded with the charset name from request.getMethod(); an unknown
                // name throws and lands in the generic Exception handler.
                out.write(query.getBytes(request.getMethod()));
                out.flush();
                // Closing and nulling each stream right after the write keeps the error handlers
                // from closing them a second time.
                out.close();
                out = null;
                outputStream.close();
                outputStream = null;
            } else if (method == 1) {
                urlConnection.setRequestMethod(StringDecoder2.cacheHelper(new byte[]{}, 202));
            }

            // Reading the header fields makes the connection send the request and wait for the
            // response, so network errors usually surface here or at getResponseCode.
            Map<String, String> responseHeader = UrlUtils.flattenHeaders(urlConnection.getHeaderFields());
            LogUtils.d(StringDecoder2.cacheHelper(new byte[]{}, 167), StringDecoder2.cacheHelper(new byte[]{}, 102) + urlConnection.getResponseCode());
            // Only status 200 counts as success. Any other code, including other 2xx, leaves
            // responseOk false and ends in the final DownloadException.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                HttpResponse httpResponse = new HttpResponse(inputStream, responseHeader);

                response = request.parseResponse(httpResponse);
                // A null parse result is not dispatched, yet the call still counts as successful
                // and returns null.
                if (response != null) {
                    request.dispatch(response);
                }
                responseOk = true;
            } else {
                LogUtils.d(StringDecoder.name(new byte[]{}, 15), StringDecoder2.cacheHelper(new byte[]{}, 155) + "false");
            }
        } catch (EOFException e) {
            try {
                LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 16), StringDecoder2.cacheHelper(new byte[]{}, 106), e);
            } catch (Throwable logError) {
                releaseAfterError(out, outputStream, inputStream, urlConnection);
                throw logError;
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 50), StringDecoder2.cacheHelper(new byte[]{}, 37) + closeError);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 148), StringDecoder2.cacheHelper(new byte[]{}, 43) + closeError);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 101), StringDecoder2.cacheHelper(new byte[]{}, 25) + closeError);
                }
            }
        } catch (IOException e) {
            try {
                LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 2), StringDecoder2.cacheHelper(new byte[]{}, 120), e);
            } catch (Throwable logError) {
                releaseAfterError(out, outputStream, inputStream, urlConnection);
                throw logError;
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 244), StringDecoder.name(new byte[]{}, 224) + closeError);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 123), StringDecoder.name(new byte[]{}, 188) + closeError);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 120), StringDecoder.name(new byte[]{}, 224) + closeError);
                }
            }
        } catch (Exception e) {
            try {
                LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 185), StringDecoder.name(new byte[]{}, 46), e);
            } catch (Throwable logError) {
                releaseAfterError(out, outputStream, inputStream, urlConnection);
                throw logError;
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 97), StringDecoder2.cacheHelper(new byte[]{}, 192) + closeError);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 188), StringDecoder.name(new byte[]{}, 64) + closeError);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 0), StringDecoder.name(new byte[]{}, 5) + closeError);
                }
            }
        } catch (Throwable e) {
            releaseAfterError(out, outputStream, inputStream, urlConnection);
            throw e;
        }
        // On success the output streams are already closed and null, so only the response stream
        // and the connection remain to release.
        if (responseOk) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtils.e(StringDecoder.name(new byte[]{}, 206), StringDecoder2.cacheHelper(new byte[]{}, 175) + e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            return response;
        }
        // Failure path: streams were already closed in the catch blocks or never opened, so only
        // the disconnect is left before the uniform 40216 exception.
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
        throw new DownloadException(40216, StringDecoder2.cacheHelper(new byte[]{}, 109));
    }

    // Closes whatever is still open after an unexpected failure and drops the connection.
    private void releaseAfterError(BufferedOutputStream out, OutputStream outputStream, InputStream inputStream, HttpURLConnection urlConnection) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
                LogUtils.e(StringDecoder.name(new byte[]{}, 222), StringDecoder2.cacheHelper(new byte[]{}, 216) + e);
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                LogUtils.e(StringDecoder2.cacheHelper(new byte[]{}, 168), StringDecoder2.cacheHelper(new byte[]{}, 74) + e);
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                LogUtils.e(StringDecoder.name(new byte[]{}, 29), StringDecoder2.cacheHelper(new byte[]{}, 227) + e);
            }
        }
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    private HttpURLConnection openConnection2(String urlString) throws IOException {
        URL url = new URL(urlString);
        // The cast assumes an http or https URL. A malformed URL throws MalformedURLException,
        // which is an IOException and is handled by the IOException handler.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            // HTTPS connections get their socket factory from UrlUtils before any request data is
            // written.
            UrlUtils.applySslSocketFactory((HttpsURLConnection) urlConnection);
        }
        return urlConnection;
    }
}
