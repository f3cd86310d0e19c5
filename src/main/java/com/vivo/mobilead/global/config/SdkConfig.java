package com.vivo.mobilead.global.config;

/** The SDK's global settings that go into its reports. */
public class SdkConfig {
    /** The SDK's type in reports (0: the SDK itself, no mediation). */
    public static int sdkType = 0;
}
