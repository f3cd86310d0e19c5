package app.update.dialog;

/**
 * 服务端下发的版本信息: 更新类型 (0 无更新, 1 可选, 2 强制), 说明, 安装包地址, 按钮动作 (0 下载, 1 应用市场, 2 浏览器)
 */
public class UpdateConfig {

    private final String version;
    private final String description;
    private final String url;
    private final int action;
    private boolean downloaded;
    private boolean started;

    public UpdateConfig(String version, String description, String url, int action) {
        this.version = version;
        this.description = description;
        this.url = url;
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    // 下载记录按安装包地址保存
    public String getKey() {
        return url;
    }

    public int getAction() {
        return action;
    }

    public boolean isForced() {
        return "2".equals(version);
    }

    // 已开始过下载, 可以续传
    public boolean canRetry() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
