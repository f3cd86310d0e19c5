/*
 * Mutable holder for one HTTP result: status code, reason message, text body, raw bytes and a
 * timestamp. The defaults mark an unfilled result (code 500, empty message and body, null bytes,
 * timestamp 0), which callers see when a request fails before a response.
 */
package app.net.http;

import app.shared.text.codec.strings.StringDecoder;
import app.shared.text.codec.strings.StringDecoder2;

public class HttpResponse {

    /**
     * error default 500
     */
    public int code = 500;

    /**
     * Set by postForBytes, and stays null when the text body was read instead.
     */
    public byte[] bytes;

    public void setCode(int val) {
        this.code = val;
    }

    public void setBytes(byte[] bs) {
        bytes = bs;
    }

    public byte[] getBytes() {
        return bytes;
    }


    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String message = "";
    public String body = "";
    public long timestamp = 0;

    public HttpResponse() {
    }

    @Override
    public String toString() {
        // Joins decoded labels with the fields, with body and message wrapped in single quotes.
        return StringDecoder2.decode(new byte[]{}, 237) + this.body + '\'' + StringDecoder.decode(new byte[]{}, 64) + this.code + StringDecoder2.decode(new byte[]{}, 184) + this.timestamp + StringDecoder2.decode(new byte[]{}, 164) + this.message + '\'' + '}';
    }
}
