package com.vivo.unionsdk.cmd;

public class QueryOrderCommand extends BaseCommand {
}
