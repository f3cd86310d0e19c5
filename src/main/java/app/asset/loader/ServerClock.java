package app.asset.loader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.Date;

import app.ads.core.ActivityHolder;

/**
 * 统计用时钟与网络状态: ready 表示已按服务器时间校准 (offset), 未校准时用本机时间
 */
public final class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public boolean ready;
    public long offset;
    public long startElapsed;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public static ServerClock exitGameCallback() {
        return INSTANCE;
    }

    public Date now() {
        return new Date(System.currentTimeMillis() + offset);
    }

    public Date getCurrentDate() {
        return now();
    }

    // 记录统计开始时的开机时长
    public void recordStart() {
        startElapsed = SystemClock.elapsedRealtime();
    }

    // 当前网络类型名, 无网络时为空
    public String networkType() {
        ConnectivityManager cm = (ConnectivityManager) ActivityHolder.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }
}
