package com.vivo.unionsdk.open;

// Role data that the game reports; the SDK only passes it on.
public class VivoRoleInfo {
}
