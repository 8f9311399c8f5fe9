/*
 * Maps the tag strings found in push payloads to enum constants. The only lookup is fromString,
 * which compares each constant's wire string to the input without regard to case.
 */
package com.vw.herbie.data.api.models.notifications;

public enum PushDataTag {

  UNKNOWN("unknown"),
  ALERT_WEATHER_WINDOW("weather_window_alert"),
  ALERT_WEATHER_SUNROOF("weather_sunroof_alert"),
  ALERT_WEATHER_CONVERTIBLE("weather_convertible_alert"),
  ALERT_TRUNK_OPEN("trunk_open_alert"),
  ALERT_DOOR_OPEN("door_open_alert"),
  ALERT_DOOR_UNLOCKED("door_unlocked_alert"),
  ALERT_WINDOW_OPEN("window_open_alert"),
  ALERT_PARKING_LIGHTS("parking_lights_alert"),
  ALERT_FUEL_LEVEL("fuel_level_alert"),
  ALERT_BATTERY_CHARGE("battery_charge_alert"),
  ALERT_VHR("vhr_alert"),
  ALERT_MARKETING_INFO("marketing_info_alert"),
  ALERT_SUBSCRIPTION_EXPIRY_2DAY("sub_expiry_2day_alert"),
  ALERT_SUBSCRIPTION_EXPIRY_10DAY("sub_expiry_10day_alert"),
  RESPONSE_DOOR_LOCK("door_lock_reply"),
  RESPONSE_DOOR_UNLOCK("door_unlock_reply"),
  RESPONSE_CLIMATIZATION_ENABLED("climate_enabled_reply"),
  RESPONSE_CLIMATIZATION_DISABLED("climate_disabled_reply"),
  RESPONSE_FLASH_LIGHTS("hnf_flash_reply"),
  RESPONSE_FLASH_LIGHTS_HONK_HORN("hnk_both_reply"),
  RESPONSE_CHARGE_START("charge_start_reply"),
  RESPONSE_CHARGE_STOP("charge_stop_reply"),
  ;

  /**
   * Holds the wire string for the constant. It is private, so other code reaches it only through
   * fromString.
   */
  private final String tag;

  PushDataTag(String tag) {
    this.tag = tag;
  }


  /**
   * Scans values() in declaration order and returns the first constant whose tag equals strTag
   * ignoring case, e.g. "DOOR_LOCK_REPLY" gives RESPONSE_DOOR_LOCK. A null or unmatched string
   * returns null, and only the literal "unknown" yields UNKNOWN.
   */
  public static PushDataTag fromString(String strTag) {
    for (PushDataTag tag : PushDataTag.values()) {
      if (tag.tag.equalsIgnoreCase(strTag)) {
        return tag;
      }
    }
    return null;
  }

}
