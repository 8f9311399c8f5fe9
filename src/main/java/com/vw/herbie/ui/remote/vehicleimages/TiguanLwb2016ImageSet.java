/*
 * Supplies the ExteriorLayerBuilder image hooks for the 2016 long-wheelbase Tiguan, with every
 * getter returning a fixed R.drawable id as an Integer. It covers the same hooks as
 * Tiguan2016ImageSet but points each one at a tiguan_lwb drawable, so the two sets never share
 * pictures. The sunroof overrides come last in the class. Their position has no effect, because
 * Java picks overrides by signature, not by order. ModelImageSetFactory returns this set only for
 * TIGUAN_LWB_2016.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

/**
 * The class is final and holds no fields, so the factory can create a fresh copy per call without
 * any setup step.
 */
public final class TiguanLwb2016ImageSet extends ExteriorLayerBuilder {

  /**
   * This public outline getter is the one hook callers can use outside the ExteriorLayerBuilder
   * hierarchy.
   */
  @Override public Integer getOutlineId() {
    return R.drawable.tiguan_lwb_2016_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.tiguan_lwb_2016_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    return R.drawable.tiguan_lwb_2016_door_front_left_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.tiguan_lwb_2016_door_front_right_closed;
  }

  @Override protected
  Integer getRearLeftClosedId() {
    return R.drawable.tiguan_lwb_2016_door_rear_left_closed;
  }

  @Override protected
  Integer getRearRightClosedId() {
    return R.drawable.tiguan_lwb_2016_door_rear_right_closed;
  }

  @Override protected
  Integer getEngineHoodOpenId() {
    return R.drawable.tiguan_lwb_2016_engine_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.tiguan_lwb_2016_door_front_left_open;
  }

  @Override protected
  Integer getFrontRightOpenId() {
    return R.drawable.tiguan_lwb_2016_door_front_right_open;
  }

  @Override protected
  Integer getRearLeftOpenId() {
    return R.drawable.tiguan_lwb_2016_door_rear_left_open;
  }

  @Override protected
  Integer getRearRightOpenId() {
    return R.drawable.tiguan_lwb_2016_door_rear_right_open;
  }

  /**
   * The rear door drawable is separate from the rear-left and rear-right side door hooks above.
   */
  @Override protected
  Integer getRearOpenId() {
    return R.drawable.tiguan_lwb_2016_door_rear_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.tiguan_lwb_2016_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.tiguan_lwb_2016_window_front_right_open;
  }

  @Override protected
  Integer getRearLeftWindowId() {
    return R.drawable.tiguan_lwb_2016_window_rear_left_open;
  }

  @Override protected
  Integer getRearRightWindowId() {
    return R.drawable.tiguan_lwb_2016_window_rear_right_open;
  }

  @Override protected
  Integer getLeftLightId() {
    return R.drawable.tiguan_lwb_2016_lights_left_on;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.tiguan_lwb_2016_lights_right_on;
  }

  /**
   * The sunroof hooks sit after the light hooks, yet they override the same base methods as in the
   * other sets.
   */
  @Override protected Integer getSunRoofClosedId() {
    return R.drawable.tiguan_lwb_2016_sunroof_closed;
  }

  /**
   * The open sunroof drawable pairs with the closed one above, so both sunroof states resolve to
   * tiguan_lwb resources.
   */
  @Override protected Integer getSunRoofOpenId() {
    return R.drawable.tiguan_lwb_2016_sunroof_open;
  }

}
