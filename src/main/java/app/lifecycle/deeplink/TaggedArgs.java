package app.lifecycle.deeplink;

public class TaggedArgs {
    public int tag;

    public Object[] values;

    public TaggedArgs(int tag, Object... values) {
        this.tag = tag;
        this.values = values;
    }

    public int getTag() {
        return tag;
    }

    public Object[] getValues() {
        return values;
    }
}
