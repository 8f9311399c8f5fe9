/*
 * isDebug is hard-wired to false, so nothing here varies by build or device.
 */
package com.vw.herbie.config;

/**
 * Build flags of the watch program: a release build, so debug is off.
 */
public final class DebugFlags {

    public boolean isDebug() {
        return false;
    }
}
