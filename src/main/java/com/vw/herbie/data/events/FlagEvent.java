/*
 * Event holding one boolean fixed at construction.
 */
package com.vw.herbie.data.events;

public class FlagEvent {
    private final boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
