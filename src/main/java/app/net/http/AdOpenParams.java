/*
 * Holds the timeout settings and header map for building the shared HTTP client. Each new instance
 * starts with connect, read and write timeouts of 60, and HttpClientManager reads these as
 * seconds.
 */
package app.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

import app.shared.text.codec.strings.StringDecoder;
import app.shared.text.codec.strings.StringDecoder2;

public class AdOpenParams {

    public int connectTimeout;
    public Map<String, String> headers = new LinkedHashMap();
    public int readTimeout;
    public int writeTimeout;

    public AdOpenParams() {
        this.connectTimeout = 60;
        this.readTimeout = 60;
        this.writeTimeout = 60;
    }


    @Override
    public String toString() {
        // Joins decoded labels with each field. Headers print in insertion order because the map
        // is a LinkedHashMap.
        return StringDecoder.decode(new byte[]{}, 185) + this.connectTimeout + StringDecoder2.decode(new byte[]{}, 196) + this.headers + StringDecoder.decode(new byte[]{}, 134) + this.readTimeout + StringDecoder.decode(new byte[]{}, 81) + this.writeTimeout + "}";
    }
}
