/*
 * Supplies the ExteriorLayerBuilder image hooks for the 2016 Passat CC, with every getter
 * returning a constant R.drawable id boxed as an Integer. All four doors have closed and open
 * drawables, all four windows have open drawables, and the hood, sunroof, rear opening and lights
 * are covered. Besides PASSAT_CC_2016, ModelImageSetFactory returns this set for any model type
 * without its own case. A change here therefore alters the pictures for those unlisted models as
 * well.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

/**
 * The class is final and stateless, so each instance created by the factory is interchangeable
 * with any other.
 */
public final class PassatCc2016ImageSet extends ExteriorLayerBuilder {

  /**
   * The placeholder outline is the only public hook, reachable from outside the
   * ExteriorLayerBuilder hierarchy.
   */
  @Override public Integer getOutlineId() {
    return R.drawable.passat_cc_2016_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.passat_cc_2016_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    return R.drawable.passat_cc_2016_door_front_left_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.passat_cc_2016_door_front_right_closed;
  }

  @Override protected
  Integer getRearLeftClosedId() {
    return R.drawable.passat_cc_2016_door_rear_left_closed;
  }

  @Override protected
  Integer getRearRightClosedId() {
    return R.drawable.passat_cc_2016_door_rear_right_closed;
  }

  @Override protected
  Integer getSunRoofClosedId() {
    return R.drawable.passat_cc_2016_sunroof_closed;
  }

  @Override protected
  Integer getEngineHoodOpenId() {
    return R.drawable.passat_cc_2016_engine_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.passat_cc_2016_door_front_left_open;
  }

  @Override protected Integer getFrontRightOpenId() {
    return R.drawable.passat_cc_2016_door_front_right_open;
  }

  @Override protected
  Integer getRearLeftOpenId() {
    return R.drawable.passat_cc_2016_door_rear_left_open;
  }

  @Override protected
  Integer getRearRightOpenId() {
    return R.drawable.passat_cc_2016_door_rear_right_open;
  }

  /**
   * This is the rear door drawable, distinct from the rear-left and rear-right side doors
   * overridden above.
   */
  @Override protected
  Integer getRearOpenId() {
    return R.drawable.passat_cc_2016_door_rear_open;
  }

  @Override protected
  Integer getSunRoofOpenId() {
    return R.drawable.passat_cc_2016_sunroof_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.passat_cc_2016_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.passat_cc_2016_window_front_right_open;
  }

  @Override protected
  Integer getRearLeftWindowId() {
    return R.drawable.passat_cc_2016_window_rear_left_open;
  }

  @Override protected
  Integer getRearRightWindowId() {
    return R.drawable.passat_cc_2016_window_rear_right_open;
  }

  /**
   * The left and right lights are separate hooks, each returning its own lights-on drawable.
   */
  @Override protected
  Integer getLeftLightId() {
    return R.drawable.passat_cc_2016_lights_left_on;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.passat_cc_2016_lights_right_on;
  }

}
