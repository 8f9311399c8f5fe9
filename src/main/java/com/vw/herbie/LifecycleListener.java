/*
 * Two argument-free start hooks; each implementer decides what configuring and extra setup mean.
 */
package com.vw.herbie;

/**
 * The watch application's start hooks, the counterpart of CoreApplication's configure() and
 * setupExtras().
 */
public interface LifecycleListener {

    void configure();

    void setupExtras();
}
