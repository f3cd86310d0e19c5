package com.vivo.unionsdk.open;

// Start-up options the game hands to VivoUnionSDK.initSdk.
public class VivoConfigInfo {
    private boolean passPrivacy;
    private boolean selfCheck = true;
    private int appType = -1;
    private String processName;

    public boolean isPassPrivacy() { return passPrivacy; }
    public void setPassPrivacy(boolean passPrivacy) { this.passPrivacy = passPrivacy; }
    public boolean isSelfCheck() { return selfCheck; }
    public void setSelfCheck(boolean selfCheck) { this.selfCheck = selfCheck; }
    public int getAppType() { return appType; }
    public void setAppType(int appType) { this.appType = appType; }
    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
}
