package com.draritix;

/**
 * 一次桥接调用: 结果由 JsBridge$44$1 交给 val$callBack。
 * 本类不含匿名类, 以免与 JsBridge$44$1 同名。
 */
public class JsBridge$44 {

    public interface CallBack {
        void onResult(boolean isSuc, String data);
    }

    public final CallBack val$callBack;

    public JsBridge$44(CallBack callBack) {
        this.val$callBack = callBack;
    }
}
