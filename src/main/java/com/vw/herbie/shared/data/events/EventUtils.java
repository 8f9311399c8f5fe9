/*
 * Declares a final class with no members and therefore no behaviour.
 */
package com.vw.herbie.shared.data.events;

public final class EventUtils
{

}
