/*
 * Turns a VehicleModelType into the ExteriorLayerBuilder image set for that model. A switch on the
 * enum creates a new set object on each call; nothing is cached or shared. The Passat CC set
 * serves both its own case and every model the switch does not list. A null id makes the enum
 * switch throw a NullPointerException before any case is tested.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;
import com.vw.herbie.shared.mvp.image.render.LayerBuilderFactory;

/**
 * This is the only place in these files where an image set class is tied to a model, so a new set
 * is reachable only after a case is added here.
 */
public final class ModelImageSetFactory implements LayerBuilderFactory {

  /**
   * The method returns a fresh instance per call; callers that need the same set again may keep
   * the returned object instead.
   */
  @Override public ExteriorLayerBuilder getLayerBuilder(VehicleModelType id) {

    switch (id) {
      case PASSAT_NMS_2016:
        return new PassatNms2016ImageSet();
      case PASSAT_CC_2016:
        return new PassatCc2016ImageSet();
      case TIGUAN_2016:
        return new Tiguan2016ImageSet();
      case TIGUAN_LWB_2016:
        return new TiguanLwb2016ImageSet();
      case GOLF_4_DOOR_2016:
        return new Golf4Door2016Images();
      case GOLF_2_DOOR_2016:
        return new Golf2Door2016Images();
      case GOLF_SPORTWAGON_2016:
        return new GolfSportwagon2016Images();
      case GOLF_R_4_DOOR_2016:
        return new GolfR4Door2016Images();
      case GOLF_R_2_DOOR_2016:
        return new GolfR2Door2016Images();
      case GTI_2_DOOR_2016:
        return new Gti2DoorImageSet();
      case GTI_4_DOOR_2016:
        return new Gti4DoorImageSet();
      case EGOLF_2016:
        return new EGolf2016Images();
      case JETTA_2016:
        return new Jetta2016ImageSet();
      // The 2016 and 2018 Jettas get separate sets because their drawable names differ; mapping
      // one to the other's class would load the wrong pictures.
      case JETTA_2018:
        return new Jetta2018ImageSet();
      case BEETLE_2016:
        return new Beetle2016Images();
      case BEETLE_CONV_2016:
        return new BeetleConvertible2016Images();
      case EOS_2016:
        return new Eos2016Images();
      case ARTEON_2018:
        return new ArteonImages();
      case ATLAS_2017:
        return new Atlas2017Images();
      // For example, a model enum value without a case here returns the same kind of set as
      // PASSAT_CC_2016.
      default:
        // Models without their own images fall back to the Passat CC set
        return new PassatCc2016ImageSet();
    }
  }
}
