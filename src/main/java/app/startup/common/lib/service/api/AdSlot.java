package app.startup.common.lib.service.api;

/**
 * 启动完成回调
 */
public interface AdSlot {
    void onFinish();
}
