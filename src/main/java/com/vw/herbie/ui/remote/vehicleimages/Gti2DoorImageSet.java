/*
 * Supplies the ExteriorLayerBuilder image hooks for the two-door GTI as fixed Android drawable
 * resource ids. Every override returns one constant from R.drawable, boxed as an Integer, and the
 * class holds no fields, so all instances give the same ids in any call order. Only the front
 * doors and front windows are overridden. The rear-left and rear-right door and window getters
 * keep whatever ExteriorLayerBuilder itself defines.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Gti2DoorImageSet extends ExteriorLayerBuilder {

  /**
   * This getter is public, while the other hooks are protected, so any code holding the builder
   * can read the placeholder outline id without subclassing.
   */
  @Override public Integer getOutlineId() {
    return R.drawable.gti_2_door_2016_placeholder;
  }

  @Override protected
  Integer getBaseImageId() {
    return R.drawable.gti_2_door_2016_body;
  }

  @Override protected
  Integer getFrontLeftClosedId() {
    return R.drawable.gti_2_door_2016_door_front_left_closed;
  }

  @Override protected
  Integer getFrontRightClosedId() {
    return R.drawable.gti_2_door_2016_door_front_right_closed;
  }

  @Override protected
  Integer getSunRoofClosedId() {
    return R.drawable.gti_2_door_2016_sunroof_closed;
  }

  @Override protected
  Integer getEngineHoodOpenId() {
    return R.drawable.gti_2_door_2016_engine_hood_open;
  }

  @Override protected
  Integer getFrontLeftOpenId() {
    return R.drawable.gti_2_door_2016_door_front_left_open;
  }

  @Override protected Integer getFrontRightOpenId() {
    return R.drawable.gti_2_door_2016_door_front_right_open;
  }

  /**
   * This is the only rear opening the two-door set overrides, and it maps to the single rear door
   * drawable.
   */
  @Override protected
  Integer getRearOpenId() {
    return R.drawable.gti_2_door_2016_door_rear_open;
  }

  @Override protected
  Integer getSunRoofOpenId() {
    return R.drawable.gti_2_door_2016_sunroof_open;
  }

  @Override protected
  Integer getFrontLeftWindowId() {
    return R.drawable.gti_2_door_2016_window_front_left_open;
  }

  @Override protected
  Integer getFrontRightWindowId() {
    return R.drawable.gti_2_door_2016_window_front_right_open;
  }

  @Override protected
  Integer getLeftLightId() {
    return R.drawable.gti_2_door_2016_lights_left_on;
  }

  @Override protected
  Integer getRightLightId() {
    return R.drawable.gti_2_door_2016_lights_right_on;
  }

}
