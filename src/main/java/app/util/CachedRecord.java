package app.util;

/**
 * 列表项记录: 名称, 已用/总数, 封面, 位置, 标签与标记
 */
public class CachedRecord {

    public String name;
    public int count;
    public int total;
    public String cover;
    public int position;
    public String label;
    public int flag;

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
