package app.logging;

public interface LogPrinter {
    /**
     * 输出日志
     * @param level Log.VERBOSE, Log.DEBUG, Log.INFO, ...
     * @param tag Log tag
     * @param msg 信息
     * @param tr 异常
     */
     void println (int level, String tag, String msg, Throwable tr);
}
