/*
 * Holds a deep link URL and a timestamp, set and read through plain accessors with no checks on
 * either value.
 */
package app.lifecycle.deeplink;

/**
 * Deep Link 数据类
 */
public class DeepLinkData {
    public String url;
    public long timestamp;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public long getTimestamp() {
        return timestamp;
    }
}
