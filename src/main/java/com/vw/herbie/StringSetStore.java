/*
 * Declares a persisted set of strings with add and a membership check.
 */
package com.vw.herbie;

public interface StringSetStore {
    boolean contains(String id);
    void add(String id);
}
