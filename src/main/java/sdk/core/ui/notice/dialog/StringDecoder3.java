package sdk.core.ui.notice.dialog;

/**
 * 游戏公告弹窗的一条配置 (由 StringDecoder.loadConfig 从 JSON 解析)
 */
public class StringDecoder3 {
    private String id;
    private String title;
    private String content;
    /** 1: 确认后退出游戏, 2: 确认后展示下一条 */
    private int buttonType;
    private int priority;
    /** 1001: 只展示一次, 1002: 每天一次, 1003: 最多 maxCount 次 */
    private int adType;
    private int maxCount;

    public String getId() {
        return id;
    }

    public void setNameAndUrl(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setFallbackPage(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setDefaultUrl(String content) {
        this.content = content;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setPosition(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getPriority() {
        return priority;
    }

    public void setLevel(int priority) {
        this.priority = priority;
    }

    public int getAdType() {
        return adType;
    }

    public void setType(int adType) {
        this.adType = adType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setThreshold(int maxCount) {
        this.maxCount = maxCount;
    }
}
