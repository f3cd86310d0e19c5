package com.vivo.mobilead.antifraud;

import java.util.HashSet;
import java.util.Set;

/**
 * The anti-fraud module's options
 */
public final class VivoAntiFraud {
    public static VivoOption option = new VivoOption();

    public static class VivoOption {
        private final Set<String> blockedSources = new HashSet<String>();

        // Id sources that must not be read or written
        public Set<String> getBlockedSources() {
            return blockedSources;
        }
    }
}
