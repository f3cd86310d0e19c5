package com.vivo.unionsdk.pay;

// The signed-in session sent with each payment: session id (ticket), open id and auth token.
public class CookieBean {
    private final String sessionId;
    private final String openId;
    private final String token;

    public CookieBean(String sessionId, String openId, String token) {
        this.sessionId = sessionId;
        this.openId = openId;
        this.token = token;
    }

    public String getSessionId() { return sessionId; }
    public String getOpenId() { return openId; }
    public String getToken() { return token; }
}
