package app.config.ini;

import com.appstarter.DeviceInfo;

import java.util.HashMap;

import app.util.strings.StringDecoder;
import app.util.strings.StringDecoder2;

public class StringDecoder3 {

    public static void cacheHelper() {

    }

    public static void buildReport(HashMap downData) {
        String deviceData = StringDecoder2.decode(new byte[]{},
                246);
        deviceData += DeviceInfo.getMapValue(downData, StringDecoder2.decode(new byte[]{},
                189)) +
                StringDecoder2.decode(new byte[]{}, 231);
        deviceData += DeviceInfo.getMapValue(downData, StringDecoder2.decode(new byte[]{},
                226)) +
                StringDecoder2.decode(new byte[]{}, 130);
        deviceData += DeviceInfo.getMapValue(downData, StringDecoder2.decode(new byte[]{},
                44)) +
                StringDecoder2.decode(new byte[]{}, 70);
        deviceData += DeviceInfo.getMapValue(downData, StringDecoder.decode(new byte[]{},
                45)) +
                StringDecoder.decode(new byte[]{}, 227);
        deviceData += DeviceInfo.getMapValue(downData, StringDecoder2.decode(new byte[]{},
                159));
        deviceData += StringDecoder.decode(new byte[]{},
                133) +
                DeviceInfo.getMapValue(downData, StringDecoder.decode(new byte[]{},
                        232));
        deviceData += StringDecoder.decode(new byte[]{},
                208) +
                DeviceInfo.formatDate(System.currentTimeMillis(),
                        StringDecoder.decode(new byte[]{},
                                236));
    }

}
