package com.vw.herbie.config;

/**
 * Build flags of the watch program. Debug is on when the system property herbie.debug is "true",
 * as the start command and tests set it.
 */
public final class DebugFlags {

    public boolean isDebug() {
        return Boolean.getBoolean("herbie.debug");
    }
}
