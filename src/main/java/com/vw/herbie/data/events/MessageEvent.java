/*
 * Immutable event carrying a single message string fixed at construction.
 */
package com.vw.herbie.data.events;

public final class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
