package app.asset.loader;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 数据的 Base64 编解码 (UTF-8, 不换行)
 */
public final class PayloadEncoder {

    private PayloadEncoder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
