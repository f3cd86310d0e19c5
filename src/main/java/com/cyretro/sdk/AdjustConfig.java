package com.cyretro.sdk;

public class AdjustConfig {
}
