package com.vivo.unionsdk.cmd;

// Asks the service app for the game vibration status; it answers through UnionSdkCore.onVibrateStatus.
public class VibrateStatusCommand extends BaseCommand {
}
