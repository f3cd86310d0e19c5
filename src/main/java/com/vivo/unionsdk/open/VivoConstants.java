package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        SECRETARY, FORUM
    }
}
