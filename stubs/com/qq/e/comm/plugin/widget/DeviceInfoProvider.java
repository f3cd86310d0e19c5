/* Stand-in for Tencent's ad SDK (GDT) interface DeviceInfoProvider: the ad service is not rebuilt; an image view that plays GIF movies. */
package com.qq.e.comm.plugin.widget;

import android.graphics.Movie;

public interface DeviceInfoProvider {
    void setMovie(Movie movie);
}
