/*
 * Supplies the ExteriorLayerBuilder image hooks for the four-door GTI, with every getter returning
 * a fixed R.drawable id boxed as an Integer. Compared with the two-door set, it adds closed, open
 * and window drawables for the rear-left and rear-right doors. The class is stateless, so the
 * factory can create a new instance per request at no cost beyond the allocation. Changing a
 * picture means changing the drawable named here, because no id is computed.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

/**
 * The class is final, so a variant model needs its own class and its own case in
 * ModelImageSetFactory rather than a subclass.
 */
public final class Gti4DoorImageSet extends ExteriorLayerBuilder {

  @Override public Integer getOutlineId() {
    return R.drawable.gti_4_door_2016_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.gti_4_door_2016_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    return R.drawable.gti_4_door_2016_door_front_left_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.gti_4_door_2016_door_front_right_closed;
  }

  /**
   * These two rear side door hooks are absent from Gti2DoorImageSet, which is how the four-door
   * layout gets its extra doors.
   */
  @Override protected
  Integer getRearLeftClosedId() {
    return R.drawable.gti_4_door_2016_door_rear_left_closed;
  }

  @Override protected
  Integer getRearRightClosedId() {
    return R.drawable.gti_4_door_2016_door_rear_right_closed;
  }

  @Override protected
  Integer getSunRoofClosedId() {
    return R.drawable.gti_4_door_2016_sunroof_closed;
  }

  @Override protected
  Integer getEngineHoodOpenId() {
    return R.drawable.gti_4_door_2016_engine_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.gti_4_door_2016_door_front_left_open;
  }

  @Override protected Integer getFrontRightOpenId() {
    return R.drawable.gti_4_door_2016_door_front_right_open;
  }

  @Override protected
  Integer getRearLeftOpenId() {
    return R.drawable.gti_4_door_2016_door_rear_left_open;
  }

  @Override protected
  Integer getRearRightOpenId() {
    return R.drawable.gti_4_door_2016_door_rear_right_open;
  }

  /**
   * This is kept apart from the rear-left and rear-right open getters: it returns the single
   * door_rear drawable, not a side door.
   */
  @Override protected
  Integer getRearOpenId() {
    return R.drawable.gti_4_door_2016_door_rear_open;
  }

  @Override protected
  Integer getSunRoofOpenId() {
    return R.drawable.gti_4_door_2016_sunroof_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.gti_4_door_2016_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.gti_4_door_2016_window_front_right_open;
  }

  @Override protected
  Integer getRearLeftWindowId() {
    return R.drawable.gti_4_door_2016_window_rear_left_open;
  }

  /**
   * Window hooks return only the open-window drawable; no closed-window variant is overridden in
   * this set.
   */
  @Override protected
  Integer getRearRightWindowId() {
    return R.drawable.gti_4_door_2016_window_rear_right_open;
  }

  /**
   * The light hooks name the lights-on drawables; no off-state id is returned here.
   */
  @Override protected
  Integer getLeftLightId() {
    return R.drawable.gti_4_door_2016_lights_left_on;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.gti_4_door_2016_lights_right_on;
  }

}
