package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

// Asks the service app to open one of its pages (jump type) with the given parameters.
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map params) {
        put("jumpType", jumpType);
        put("pkgName", activity.getPackageName());
        setParams(params);
    }
}
