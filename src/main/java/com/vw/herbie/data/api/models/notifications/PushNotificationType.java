/*
 * Lists the push notification types. fromString matches them ignoring case, e.g. "spot_angels"
 * gives SPOT_ANGELS, and returns null for a null or unmatched string.
 */
package com.vw.herbie.data.api.models.notifications;

public enum PushNotificationType {

  UNKNOWN("UNKNOWN"),
  SPOT_ANGELS("SPOT_ANGELS"),
  ;

  private final String type;

  PushNotificationType(String strType) {
    this.type = strType;
  }

  public static PushNotificationType fromString(String strType) {
    for (PushNotificationType type : PushNotificationType.values()) {
      if (type.type.equalsIgnoreCase(strType)) {
        return type;
      }
    }
    return null;
  }

}
