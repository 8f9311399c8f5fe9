package com.vw.herbie.config;

/**
 * Build flags of the watch program. Debug is on when the system property herbie.debug is "true".
 */
public final class DebugFlags {

    public boolean isDebug() {
        return Boolean.getBoolean("herbie.debug");
    }
}
