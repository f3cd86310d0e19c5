package app.state;

/**
 * 进程内计数状态: counter 记录最近一次启动/上报的时间
 */
public final class CounterState {

    private static final CounterState INSTANCE = new CounterState();

    public long counter;

    public static CounterState getInstance() {
        return INSTANCE;
    }
}
