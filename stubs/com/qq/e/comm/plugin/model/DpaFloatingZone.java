/* Stand-in for Tencent's ad SDK (GDT) class DpaFloatingZone: the ad service is not rebuilt; the floating product card of an ad. */
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

public class DpaFloatingZone {
    public String title;
    public String imageUrl;
    public String[] tags;
    public String description;
    public String subtitle;
    public String buttonText;

    @Override
    public String toString() {
        return title + "|" + imageUrl + "|" + Arrays.toString(tags) + "|" + description + "|" + subtitle + "|" + buttonText;
    }
}
