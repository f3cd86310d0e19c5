package com.vivo.unionsdk.cmd;

public class GetRealNameInfoCommand extends BaseCommand {
}
