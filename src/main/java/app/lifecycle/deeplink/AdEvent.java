/*
 * Pairs an integer code with a variable argument list and returns both unchanged through getCode
 * and getArgs.
 */
package app.lifecycle.deeplink;

public class AdEvent {
    public int tag;

    public Object[] values;

    public AdEvent(int tag, Object... values) {
        this.tag = tag;
        this.values = values;
    }

    public int getCode() {
        return tag;
    }

    public Object[] getArgs() {
        return values;
    }
}
