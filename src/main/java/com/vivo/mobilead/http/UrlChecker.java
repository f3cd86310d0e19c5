/*
 * Probes whether a URL answers with a success or redirect status. isUrlReachable opens a
 * connection through openHttpConnection, which applies the SSL socket factory from UrlUtils to
 * HTTPS connections. It then sends a request carrying the app client info as a header and maps the
 * response code to a boolean. Every failure path is logged and yields false, and the connection is
 * disconnected in the finally block.
 */
package com.vivo.mobilead.http;

import android.content.Context;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.AppInfoManager;
import com.vivo.mobilead.util.CloseUtils;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class UrlChecker extends BaseRequest {

    /**
     * 检查链接是否可以访问
     * @param url 目标链接
     */
    public boolean isUrlReachable(String url) {

        // The early return happens only when a context exists and reports no network; with a null
        // context the probe still runs.
        Context context = SdkManager.getInstance().getContext();
        boolean status = false;
        if (context != null && NetworkUtils.isNetworkUnavailable(SdkManager.getInstance().getContext())) {
            return false;
        }

        HttpURLConnection httpConnection = null;
        // 释放连接失败时记录的日志内容，随退出路径不同而不同
        String releaseTag = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106);
        String releasePrefix = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 183);
        try {
            URL localUrl = new URL(url);
            httpConnection = openHttpConnection(localUrl);
            // Connect and read each time out after 10000 ms; a timeout is an IOException and gives
            // false.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(10000);
            httpConnection.setDoOutput(false);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestMethod(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 116));
            final String key = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 0);
            final String value = AppInfoManager.getInstance().getClientInfo();
            httpConnection.setRequestProperty(key, value);
            // getResponseCode sends the request; a network error throws here and leaves status
            // false.
            int code = httpConnection.getResponseCode();
            LogUtils.d(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 156), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 187) + code);
            // Any code from 200 through 399 counts as reachable, so 302 gives true while 404 or
            // 500 gives false.
            status = (code>=200 && code<=399) ;
            // These tag and prefix values are used only if the cleanup in finally throws, and they
            // record which path was taken.
            releaseTag = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 202);
            releasePrefix = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106);

        } catch (EOFException e) {
            LogUtils.e(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 109), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8), e);
            releaseTag = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 115);
            releasePrefix = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 68);
        } catch (IOException e) {
            LogUtils.e(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 159), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 88), e);
            releaseTag = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 116);
            releasePrefix = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 175);
        } catch (Exception e) {
            LogUtils.e(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 160), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228), e);
            releaseTag = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228);
            releasePrefix = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 82);
        }finally {
            try {
                CloseUtils.closeQuietly(new Closeable[]{null});
                CloseUtils.closeQuietly(new Closeable[]{null});
                // The connection stays null when URL parsing or opening failed, so disconnect runs
                // only for an opened one.
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            } catch (Exception e) {
                LogUtils.e(releaseTag, releasePrefix + e);
            }
        }
        return status;
    }


    /**
     * Returns the connection before it connects, so the HTTPS socket factory is set before any
     * traffic.
     */
    private HttpURLConnection openHttpConnection(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            UrlUtils.applySslSocketFactory((HttpsURLConnection) urlConnection);
        }
        return urlConnection;
    }

}
