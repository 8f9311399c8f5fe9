/*
 * Lists model variants, each name carrying a year, plus UNKNOWN. VehicleModel parcels these by
 * ordinal, so their order must stay the same between writing and reading.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

public enum VehicleModelType {
    ARTEON_2018,
    ATLAS_2017,
    BEETLE_2016,
    BEETLE_CONV_2016,
    EGOLF_2016,
    EOS_2016,
    GOLF_2_DOOR_2016,
    GOLF_4_DOOR_2016,
    GOLF_R_2_DOOR_2016,
    GOLF_R_4_DOOR_2016,
    GOLF_SPORTWAGON_2016,
    GTI_2_DOOR_2016,
    GTI_4_DOOR_2016,
    JETTA_2016,
    JETTA_2018,
    PASSAT_CC_2016,
    PASSAT_NMS_2016,
    TIGUAN_2016,
    TIGUAN_LWB_2016,
    UNKNOWN;
}
