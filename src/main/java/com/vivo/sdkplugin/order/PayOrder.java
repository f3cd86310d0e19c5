package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.cmd.BaseCommand;

// Asks the service app for the order that passes the verification.
public class PayOrder extends BaseCommand {
}
