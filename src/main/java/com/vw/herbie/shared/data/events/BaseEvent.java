/*
 * Base type for events that report their category as an EventType.
 */
package com.vw.herbie.shared.data.events;

public abstract class BaseEvent
{

    public abstract EventType getEventType();
}
