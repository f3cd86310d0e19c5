package ouid.sdk.internal.state.holder;

import android.content.Context;

import ouid.sdk.api.provider.query.StringDecoder3;

/**
 * ouid SDK 的状态与取值入口
 */
public class OuidHolder {

    public static class State {
        /** 系统是否支持 ouid */
        public static boolean application;
        /** 是否已 init */
        public static boolean containerCache;
    }

    public static class Manager {
        public static final Manager decoder = new Manager();
        public final Provider containerCache = new Provider();
    }

    public static class Provider {
        public boolean getInstance(Context context) {
            return StringDecoder3.getInstance(context).isSupported();
        }

        public String getValue(Context context, String name) {
            return "OUID".equals(name) ? StringDecoder3.getInstance(context).getOuid() : null;
        }
    }
}
