package com.vivo.unionsdk.cmd;

public class MissOrderHandlerCommand extends BaseCommand {
}
