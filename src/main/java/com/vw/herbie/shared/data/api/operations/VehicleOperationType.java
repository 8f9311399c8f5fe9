/*
 * Lists the kinds of vehicle operation, each with a fixed priority, and says which other kinds
 * must wait while one kind is running. getBlockedVehicleOperationTypes builds that conflict set
 * per constant, and VehicleOperationsContainer unions these sets across its running operations.
 * The nested comparator orders kinds by priority for the container's prioritized listing. Because
 * VehicleOperation parcels a constant by its ordinal, the declaration order of the constants is
 * part of the stored format.
 */
package com.vw.herbie.shared.data.api.operations;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public enum VehicleOperationType {
    /**
     * The only constant with priority 0; every other constant has 1, so the priority comparator
     * sorts it after all the rest.
     */
    FETCH_CACHED_VEHICLE_STATUS(0),

    FETCH_VEHICLE_STATUS(1),

    FLASH_LIGHTS(1),
    FLASH_LIGHTS_AND_HONK_HORN(1),
    LOCK_DOORS(1),
    UNLOCK_DOORS(1),
    START_CLIMATE(1),
    STOP_CLIMATE(1),
    START_DEFROST(1),
    STOP_DEFROST(1),
    START_CHARGE(1),
    STOP_CHARGE(1),
    ENABLE_UNPLUGGED_CLIMATE_CONTROL(1),
    DISABLE_UNPLUGGED_CLIMATE_CONTROL(1),
    SET_MAX_CHARGE_CURRENT(1),
    ENABLE_DEPARTURE_TIMER(1),
    DISABLE_DEPARTURE_TIMER(1),

    FETCH_VEHICLE_HEALTH(1),

    /**
     * Has no case in getBlockedVehicleOperationTypes, so while it runs it blocks nothing, not even
     * a second copy of itself.
     */
    REQUEST_VEHICLE_HEALTH(1),

    SET_MAX_CHARGE_CURRENT_5(1),
    SET_MAX_CHARGE_CURRENT_10(1),
    SET_MAX_CHARGE_CURRENT_13(1),
    SET_MAX_CHARGE_CURRENT_MAX(1),
    ENABLE_DEPARTURE_TIMER_1(1),
    ENABLE_DEPARTURE_TIMER_2(1),
    ENABLE_DEPARTURE_TIMER_3(1),
    DISABLE_DEPARTURE_TIMER_1(1),
    DISABLE_DEPARTURE_TIMER_2(1),
    DISABLE_DEPARTURE_TIMER_3(1);

    /**
     * Read only by VehicleOperationTypePriorityComparator; a larger value puts the type earlier in
     * a sorted list.
     */
    private final int priority;

    VehicleOperationType(int priority) {
        this.priority = priority;
    }

    /**
     * Returns a new HashSet on each call, so a caller can change it without affecting other
     * results. Every case includes its own constant, so a running kind blocks a repeat of itself,
     * while REQUEST_VEHICLE_HEALTH matches no case and gets an empty set. The relation is not
     * symmetric: FETCH_CACHED_VEHICLE_STATUS blocks FETCH_VEHICLE_STATUS, but not the other way
     * round. What blocks a candidate is therefore found in the running operations' sets, not in
     * the candidate's own set.
     */
    public Set<VehicleOperationType> getBlockedVehicleOperationTypes() {
        Set<VehicleOperationType> s = new HashSet<>();
        switch (this) {
            case FETCH_CACHED_VEHICLE_STATUS:
                s.add(FETCH_CACHED_VEHICLE_STATUS);
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(START_CHARGE);
                s.add(STOP_CHARGE);
                break;
            // Same as the cached fetch but without FETCH_CACHED_VEHICLE_STATUS, so a live fetch
            // does not hold back a cached one.
            case FETCH_VEHICLE_STATUS:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(START_CHARGE);
                s.add(STOP_CHARGE);
                break;
            case FLASH_LIGHTS:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                break;
            case FLASH_LIGHTS_AND_HONK_HORN:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                break;
            case LOCK_DOORS:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                break;
            case UNLOCK_DOORS:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(FLASH_LIGHTS);
                s.add(FLASH_LIGHTS_AND_HONK_HORN);
                s.add(LOCK_DOORS);
                s.add(UNLOCK_DOORS);
                break;
            // All four climate and defrost kinds share one set: themselves, both
            // unplugged-climate-control kinds and a live status fetch. The unplugged-climate cases
            // further down leave out the status fetch.
            case START_CLIMATE:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                break;
            case STOP_CLIMATE:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                break;
            case START_DEFROST:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                break;
            case STOP_DEFROST:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                break;
            // Charging conflicts only with itself and a live status fetch; the
            // SET_MAX_CHARGE_CURRENT variants form a separate group that it does not block.
            case START_CHARGE:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CHARGE);
                s.add(STOP_CHARGE);
                break;
            case STOP_CHARGE:
                s.add(FETCH_VEHICLE_STATUS);
                s.add(START_CHARGE);
                s.add(STOP_CHARGE);
                break;
            case FETCH_VEHICLE_HEALTH:
                s.add(FETCH_VEHICLE_HEALTH);
                break;
            // Each charge-current variant, the generic one included, blocks all five, so any one
            // running variant holds back every other.
            case SET_MAX_CHARGE_CURRENT:
            case SET_MAX_CHARGE_CURRENT_5:
            case SET_MAX_CHARGE_CURRENT_10:
            case SET_MAX_CHARGE_CURRENT_13:
            case SET_MAX_CHARGE_CURRENT_MAX:
                s.add(SET_MAX_CHARGE_CURRENT);
                s.add(SET_MAX_CHARGE_CURRENT_5);
                s.add(SET_MAX_CHARGE_CURRENT_10);
                s.add(SET_MAX_CHARGE_CURRENT_13);
                s.add(SET_MAX_CHARGE_CURRENT_MAX);
                break;
            case ENABLE_UNPLUGGED_CLIMATE_CONTROL:
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                break;
            case DISABLE_UNPLUGGED_CLIMATE_CONTROL:
                s.add(ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                s.add(START_CLIMATE);
                s.add(STOP_CLIMATE);
                s.add(START_DEFROST);
                s.add(STOP_DEFROST);
                break;
            // Enable and disable timer kinds, numbered or not, all share one set of eight.
            // removeVehicleOperationType in the container still groups enable and disable
            // separately.
            case ENABLE_DEPARTURE_TIMER:
            case ENABLE_DEPARTURE_TIMER_1:
            case ENABLE_DEPARTURE_TIMER_2:
            case ENABLE_DEPARTURE_TIMER_3:
            case DISABLE_DEPARTURE_TIMER:
            case DISABLE_DEPARTURE_TIMER_1:
            case DISABLE_DEPARTURE_TIMER_2:
            case DISABLE_DEPARTURE_TIMER_3:
                s.add(ENABLE_DEPARTURE_TIMER);
                s.add(ENABLE_DEPARTURE_TIMER_1);
                s.add(ENABLE_DEPARTURE_TIMER_2);
                s.add(ENABLE_DEPARTURE_TIMER_3);
                s.add(DISABLE_DEPARTURE_TIMER);
                s.add(DISABLE_DEPARTURE_TIMER_1);
                s.add(DISABLE_DEPARTURE_TIMER_2);
                s.add(DISABLE_DEPARTURE_TIMER_3);
        }
        return s;
    }

    /**
     * Sorts by descending priority. It returns 1 when lhs has the lower priority, so lhs moves
     * after rhs, and 0 on ties, which Collections.sort keeps in input order.
     */
    public static final class VehicleOperationTypePriorityComparator implements Serializable, Comparator<VehicleOperationType> {
        @Override
        public int compare(VehicleOperationType lhs, VehicleOperationType rhs) {
            if (lhs.priority < rhs.priority) {
                return 1;
            } else if (lhs.priority > rhs.priority) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
