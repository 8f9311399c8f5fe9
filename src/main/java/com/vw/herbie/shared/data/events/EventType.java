package com.vw.herbie.shared.data.events;

/**
 * The type of a {@link BaseEvent}.
 */
public enum EventType
{
    /** Indicates that this is an event wrapper to pass on to the analytics side */
    ANALYTICS_EVENT,

    /** A wake event. */
    WAKE,

    /** A PIN update event. */
    PIN_UPDATE,

    /** A PIN response event. */
    PIN_RESPONSE,

    /** A request to start or stop charging. */
    COMMAND_REQUEST_CHARGE,

    /** A request to start or stop climate control. */
    COMMAND_REQUEST_CLIMATE,

    /** A request to lock or unlock the doors. */
    COMMAND_REQUEST_SECURITY,

    /** A response to a command request. */
    COMMAND_RESPONSE,

    /** A request for an unknown command. */
    COMMAND_REQUEST_UNKNOWN,
}
