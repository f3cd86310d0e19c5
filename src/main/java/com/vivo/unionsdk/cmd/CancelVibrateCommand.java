package com.vivo.unionsdk.cmd;

public class CancelVibrateCommand extends BaseCommand {
}
