package app.common.core.runtime.log;

import app.asset.loader.LogHelper;

/**
 * 运行日志输出
 */
public final class LogWriter {

    private static final LogWriter instance = new LogWriter();

    private LogWriter() {
    }

    public static LogWriter getInstance() {
        return instance;
    }

    public void write(String msg) {
        LogHelper.info("LogWriter", msg);
    }
}
