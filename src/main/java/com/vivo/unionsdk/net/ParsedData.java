package com.vivo.unionsdk.net;

public class ParsedData {
    private Object data;
    private String message;
    private int statusCode;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public void setMessage(String message) { this.message = message; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
}
