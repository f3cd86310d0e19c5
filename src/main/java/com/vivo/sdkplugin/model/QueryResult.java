package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.ParsedData;

public class QueryResult extends ParsedData {
    private String id;
    private String name;
    private String status;
    private String detail;
    private String idValue;
    private String nameValue;
    private String statusValue;

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setStatus(String status) { this.status = status; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setIdValue(String idValue) { this.idValue = idValue; }
    public void setNameValue(String nameValue) { this.nameValue = nameValue; }
    public void setStatusValue(String statusValue) { this.statusValue = statusValue; }
}
