package com.cyretro.sdk;

public class AdjustEvent {
}
