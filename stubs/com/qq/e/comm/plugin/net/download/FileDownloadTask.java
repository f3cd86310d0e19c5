/* Stand-in for Tencent's ad SDK (GDT) class FileDownloadTask: the ad service is not rebuilt; it copies the URL's content into the file. */
package com.qq.e.comm.plugin.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import com.qq.e.comm.plugin.net.RequestConfig;

public class FileDownloadTask {
    private final String url;
    private final File target;
    private final RequestConfig config;
    private int errorCode;
    private String errorMessage;

    public FileDownloadTask(String url, File target, int retries, RequestConfig config) {
        this.url = url;
        this.target = target;
        this.config = config;
    }

    public boolean execute() {
        File temp = new File(target.getPath() + ".tmp");
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() != 200) {
                errorCode = ((HttpURLConnection) connection).getResponseCode();
                errorMessage = "HTTP " + errorCode;
                return false;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return temp.renameTo(target);
        } catch (Exception e) {
            temp.delete();
            errorCode = 1;
            errorMessage = e.toString();
            return false;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
