package com.vivo.unionsdk;

import java.util.zip.CRC32;

// Stand-in for the vivo SDK's request-checksum library (Wave). The real algorithm is the vendor's and is checked by
// its servers; here the checksum is a CRC32 of the request text, enough for this project's own stand-in service.
public class Wave {
    public static void init() {
    }

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
