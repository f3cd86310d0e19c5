package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String orderNumbers) {
        put("orders", orderNumbers);
    }
}
