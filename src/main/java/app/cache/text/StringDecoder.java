package app.cache.text;

import app.cache.registry.services.EnvChecker;

/**
 * 注册在 EnvChecker 下的服务实现
 */
public class StringDecoder implements EnvChecker {
}
