/*
 * Base for typed API requests: it holds the request type, URL and listener, defines the parse and
 * header hooks that subclasses supply, and keeps volatile finished and cancelled flags that other
 * threads can read.
 */
package com.vivo.mobilead.http;

import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/**
 * 各接口请求类的基类
 */
public abstract class ApiRequest<T> extends BaseRequest {
    // Listener
    public Listener listener;
    /**
     * Type and URL are fixed at construction.
     */
    private final int type;
    private final String url;
    // 是否已完成
    private volatile boolean finished = false;
    //是否已取消
    private volatile boolean cancelled = false;

    public ApiRequest(int requestType, String url, Listener listener) {
        this.type = requestType;
        this.url = url;
        this.listener = listener;
    }

    /**
     * 把解析好的值返回给调用方
     * @param reslultTotalEntity 解析好的实体类
     */
    public void dispatch(T reslultTotalEntity) {
        // The field is read once into a local, so a listener cleared by another thread between the
        // null check and the call cannot cause a NullPointerException.
        Listener listener = this.listener;
        if (null != listener) {
            listener.onResult(reslultTotalEntity);
        }
    }

    /**
     * 响应返回后由子类处理
     */
    public abstract T parseResponse(HttpResponse response) throws DownloadException;

    public abstract Map<String, String> getHeaders();

    /**
     * Returns a fixed method string unless a subclass overrides it.
     */
    public String getMethod() {
        return u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 230);
    }

    /** ---- 一些get/set ---- */

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
