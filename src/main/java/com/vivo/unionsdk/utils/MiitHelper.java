package com.vivo.unionsdk.utils;

// Holder of the MIIT device ids (OAID, VAID, AAID, UDID). No id provider library is present, so the ids stay empty.
public class MiitHelper {
    private static final MiitIds IDS = new MiitIds();

    public static class MiitIds {
        private String udid = "";
        private String oaid = "";
        private String vaid = "";
        private String aaid = "";

        public String getUdid() { return udid; }
        public String getOaid() { return oaid; }
        public String getVaid() { return vaid; }
        public String getAaid() { return aaid; }
    }

    public static void initMiitLibrary() {
        Logger.d("MiitHelper", "no id provider, ids stay empty");
    }

    public static MiitIds getIds() {
        return IDS;
    }

    // Overseas builds read an extra config; this build is the domestic one.
    public static boolean isOutward() {
        return false;
    }
}
