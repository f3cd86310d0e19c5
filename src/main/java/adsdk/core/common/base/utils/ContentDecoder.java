package adsdk.core.common.base.utils;

/**
 * 广告中心配置文件的解码. 这里的配置以明文 JSON 随包发布, 原样返回.
 */
public final class ContentDecoder {

    private ContentDecoder() {
    }

    public static String decode(String content) {
        return content;
    }
}
