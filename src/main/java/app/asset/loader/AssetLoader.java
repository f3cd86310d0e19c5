package app.asset.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 读取 assets 下一个目录里的全部配置文件, 每个文件的内容为一项 (插件列表等 XML 文档)
 */
public class AssetLoader {

    /**
     * 内容的形式: 3 为原样可用, 其它值时调用者先做两次 Base64 编码
     */
    private static int mode;

    public static List<String> parseList(Context context, String assetDir) throws IOException {
        List<String> list = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(assetDir)) {
            return list;
        }
        String[] names = context.getAssets().list(assetDir);
        if (names == null) {
            return list;
        }
        Arrays.sort(names);
        for (String name : names) {
            String content = AssetHelper.readAsset(assetDir + "/" + name, context);
            if (!TextUtils.isEmpty(content)) {
                list.add(content);
            }
        }
        return list;
    }

    public static List<String> loadEntries(Context context, String assetDir) throws IOException {
        return parseList(context, assetDir);
    }

    /**
     * @return 先是给定的内容 (非空时), 然后是目录里各文件的内容
     */
    public static List<String> parseUrls(Context context, String assetDir, String content) throws IOException {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            list.add(content);
        }
        list.addAll(parseList(context, assetDir));
        return list;
    }

    public static int getMode() {
        return mode;
    }
}
