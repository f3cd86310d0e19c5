package com.vivo.mobilead.parser;

/**
 * Base of the ad SDK's answer parsers
 */
public abstract class AbstractParser implements ResponseParser {
}
