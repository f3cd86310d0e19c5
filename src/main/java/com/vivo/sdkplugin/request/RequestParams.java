package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

// The verification request sent to the service app.
public class RequestParams extends BaseCommand {
}
