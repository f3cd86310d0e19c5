package com.vivo.unionsdk.channel2;

import com.vivo.unionsdk.net.ParsedData;

public class RealNameData extends ParsedData {
    private String realNameStatus;
    private String realNameInfo;

    public String getRealNameStatus() { return realNameStatus; }
    public void setRealNameStatus(String status) { this.realNameStatus = status; }
    public String getRealNameInfo() { return realNameInfo; }
    public void setRealNameInfo(String info) { this.realNameInfo = info; }
}
