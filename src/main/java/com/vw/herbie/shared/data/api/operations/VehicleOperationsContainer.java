/*
 * Keeps the list of vehicle operations currently in flight and answers what is running, what it
 * blocks and what has timed out. Each change (add, update, remove, purge) copies into a new list
 * and returns a new container, leaving the receiver's list as it was, so callers must keep the
 * returned value. An operation is added with null metadata and later given metadata. Entries with
 * null metadata count as transient, never time out and are skipped by transaction-id lookups.
 */
package com.vw.herbie.shared.data.api.operations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.threeten.bp.OffsetDateTime;

public final class VehicleOperationsContainer implements Parcelable, Iterable<VehicleOperation> {
    /**
     * Held as passed in, not copied; getVehicleOperations and iterator expose this same list.
     */
    private final List<VehicleOperation> vehicleOperations;

    public VehicleOperationsContainer() {
        this(new ArrayList<VehicleOperation>());
    }

    public VehicleOperationsContainer(List<VehicleOperation> vehicleOperations) {
        this.vehicleOperations = vehicleOperations;
    }

    /**
     * False for a null list or when any entry fails its own check; an empty list passes.
     */
    public boolean isStructurallyValid() {
        if (vehicleOperations == null) {
            return false;
        }
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            if (!vehicleOperation.isStructurallyValid()) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty() {
        return vehicleOperations.isEmpty();
    }

    public List<VehicleOperation> getVehicleOperations() {
        return vehicleOperations;
    }

    /**
     * Duplicates are allowed: adding a type already present appends a second entry, and
     * removeVehicleOperationType later drops every copy at once.
     */
    public VehicleOperationsContainer addVehicleOperationType(VehicleOperationType type) {
        List<VehicleOperation> l = new ArrayList<>(vehicleOperations);

        l.add(new VehicleOperation(type, null));
        return new VehicleOperationsContainer(l);
    }

    /**
     * Replaces each entry whose type equals the given one with a new operation carrying the
     * metadata, keeping list order. With no match the result holds the same entries; with
     * duplicates every copy gets the same metadata.
     */
    public VehicleOperationsContainer updateVehicleOperation(VehicleOperationType type, VehicleOperationMetadata metadata) {
        List<VehicleOperation> l = new ArrayList<>();
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            if (vehicleOperation.getType().equals(type)) {
                l.add(new VehicleOperation(type, metadata));
            } else {
                l.add(vehicleOperation);
            }
        }
        return new VehicleOperationsContainer(l);
    }

    /**
     * Besides exact matches, removing any charge-current type drops all five charge-current kinds.
     * Removing an enable (or disable) departure-timer type drops all enable (or disable) timer
     * entries. Example: from [ENABLE_DEPARTURE_TIMER, DISABLE_DEPARTURE_TIMER_2,
     * SET_MAX_CHARGE_CURRENT_5], removing ENABLE_DEPARTURE_TIMER_1 leaves
     * [DISABLE_DEPARTURE_TIMER_2, SET_MAX_CHARGE_CURRENT_5].
     */
    public VehicleOperationsContainer removeVehicleOperationType(VehicleOperationType type) {
        List<VehicleOperation> l = new ArrayList<>();
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            // An empty branch means the entry is dropped. Each helper returns true only when both
            // the requested type and the current type belong to its family.
            if (vehicleOperationTypesSetMaxChargeCurrent(type, vehicleOperation.getType())) {

            } else if (vehicleOperationTypesEnableDepartureTimer(type, vehicleOperation.getType())) {

            } else if (vehicleOperationTypesDisableDepartureTimer(type, vehicleOperation.getType())) {

            } else if (vehicleOperation.getType().equals(type)) {

            } else {
                l.add(vehicleOperation);
            }
        }
        if (l.isEmpty()) {
            return new VehicleOperationsContainer();
        } else {
            return new VehicleOperationsContainer(l);
        }
    }

    public VehicleOperationsContainer removeVehicleOperationByTransactionId(String transactionId) {
        List<VehicleOperation> l = new ArrayList<>();
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            VehicleOperationMetadata metadata = vehicleOperation.getMetadata();
            // Entries without metadata are always kept, since they have no transaction id to
            // match; every entry whose id matches is removed.
            if (metadata == null || !metadata.getTransactionId().equals(transactionId)) {
                l.add(vehicleOperation);
            }
        }
        if (l.isEmpty()) {
            return new VehicleOperationsContainer();
        } else {
            return new VehicleOperationsContainer(l);
        }
    }

    /**
     * Splits the entries into timed-out and still-running containers, each in original order,
     * without changing this container; the caller takes the running half from the result.
     */
    public PurgeTimedOutOperationsResult purgeTimedOutOperations(OffsetDateTime now) {
        List<VehicleOperation> timedOut = new ArrayList<>();
        List<VehicleOperation> rest = new ArrayList<>();

        for (VehicleOperation vehicleOperation : vehicleOperations) {
            if (vehicleOperation.hasTimedOut(now)) {
                timedOut.add(vehicleOperation);
            } else {
                rest.add(vehicleOperation);
            }
        }

        return new PurgeTimedOutOperationsResult(new VehicleOperationsContainer(timedOut), new VehicleOperationsContainer(rest));
    }

    /**
     * Union of each running type's blocked set; with nothing running the set is empty, and because
     * types block themselves a repeat request shows up as blocked.
     */
    public Set<VehicleOperationType> getBlockedVehicleOperationTypes() {
        Set<VehicleOperationType> blocked = new HashSet<>();

        for (VehicleOperation vehicleOperation : vehicleOperations) {
            Set<VehicleOperationType> blockedTypes = vehicleOperation.getType().getBlockedVehicleOperationTypes();
            blocked.addAll(blockedTypes);
        }

        return blocked;
    }

    public boolean isVehicleOperationTypeRunning(VehicleOperationType type) {
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            if (vehicleOperation.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only entries that already have metadata can match, so a just-added operation is not found by
     * id until updateVehicleOperation attaches its metadata.
     */
    public boolean isVehicleOperationWithIdRunning(String vehicleOperationId) {
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            VehicleOperationMetadata metadata = vehicleOperation.getMetadata();
            if (metadata != null && metadata.getTransactionId().equals(vehicleOperationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only entries with metadata, dropping those added by addVehicleOperationType and never
     * updated.
     */
    public VehicleOperationsContainer removeTransientOperations() {
        List<VehicleOperation> l = new ArrayList<>();
        for (VehicleOperation vehicleOperation : vehicleOperations) {
            if (vehicleOperation.getMetadata() != null) {
                l.add(vehicleOperation);
            }
        }
        if (!l.isEmpty()) {
            return new VehicleOperationsContainer(l);
        } else {
            return new VehicleOperationsContainer();
        }
    }

    /**
     * Takes the running types in list order, keeps those in the given set (duplicates survive
     * retainAll), then stable-sorts them by descending priority. Example: running
     * [FETCH_CACHED_VEHICLE_STATUS, LOCK_DOORS, FETCH_VEHICLE_STATUS] with all three in the set
     * yields [LOCK_DOORS, FETCH_VEHICLE_STATUS, FETCH_CACHED_VEHICLE_STATUS].
     */
    public List<VehicleOperationType> getPrioritizedRunningVehicleOperationTypesInSet(Set<VehicleOperationType> vehicleOperationSet) {
        List<VehicleOperationType> priorities = new ArrayList<>();

        for (VehicleOperation vehicleOperation : vehicleOperations) {
            priorities.add(vehicleOperation.getType());
        }

        priorities.retainAll(vehicleOperationSet);

        Collections.sort(priorities, new VehicleOperationType.VehicleOperationTypePriorityComparator());

        return priorities;
    }

    @Override
    public Iterator<VehicleOperation> iterator() {
        return vehicleOperations.iterator();
    }

    /**
     * True only when every given type is a charge-current type, and true when called with no
     * arguments; the two departure-timer helpers below follow the same pattern.
     */
    private boolean vehicleOperationTypesSetMaxChargeCurrent(VehicleOperationType... vehicleOperationTypes) {
        for (VehicleOperationType vehicleOperationType : vehicleOperationTypes) {
            if (!vehicleOperationTypeSetsMaxChargeCurrent(vehicleOperationType)) {
                return false;
            }
        }
        return true;
    }

    private boolean vehicleOperationTypeSetsMaxChargeCurrent(VehicleOperationType vehicleOperationType) {
        switch (vehicleOperationType) {
            case SET_MAX_CHARGE_CURRENT:
            case SET_MAX_CHARGE_CURRENT_5:
            case SET_MAX_CHARGE_CURRENT_10:
            case SET_MAX_CHARGE_CURRENT_13:
            case SET_MAX_CHARGE_CURRENT_MAX:
                return true;
            default:
                return false;
        }
    }

    private boolean vehicleOperationTypesEnableDepartureTimer(VehicleOperationType... vehicleOperationTypes) {
        for (VehicleOperationType vehicleOperationType : vehicleOperationTypes) {
            if (!vehicleOperationTypeEnablesDepartureTimer(vehicleOperationType)) {
                return false;
            }
        }
        return true;
    }

    private boolean vehicleOperationTypeEnablesDepartureTimer(VehicleOperationType vehicleOperationType) {
        switch (vehicleOperationType) {
            case ENABLE_DEPARTURE_TIMER:
            case ENABLE_DEPARTURE_TIMER_1:
            case ENABLE_DEPARTURE_TIMER_2:
            case ENABLE_DEPARTURE_TIMER_3:
                return true;
            default:
                return false;
        }
    }

    private boolean vehicleOperationTypesDisableDepartureTimer(VehicleOperationType... vehicleOperationTypes) {
        for (VehicleOperationType vehicleOperationType : vehicleOperationTypes) {
            if (!vehicleOperationTypeDisablesDepartureTimer(vehicleOperationType)) {
                return false;
            }
        }
        return true;
    }

    private boolean vehicleOperationTypeDisablesDepartureTimer(VehicleOperationType vehicleOperationType) {
        switch (vehicleOperationType) {
            case DISABLE_DEPARTURE_TIMER:
            case DISABLE_DEPARTURE_TIMER_1:
            case DISABLE_DEPARTURE_TIMER_2:
            case DISABLE_DEPARTURE_TIMER_3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return vehicleOperations.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each entry as a Parcelable value; the Parcel constructor reads them
        // back into a new ArrayList using VehicleOperation's class loader.
        dest.writeList(this.vehicleOperations);
    }

    protected VehicleOperationsContainer(Parcel in) {
        this.vehicleOperations = new ArrayList<>();
        in.readList(this.vehicleOperations, VehicleOperation.class.getClassLoader());
    }

    public static final Parcelable.Creator<VehicleOperationsContainer> CREATOR = new Parcelable.Creator<VehicleOperationsContainer>() {
        @Override
        public VehicleOperationsContainer createFromParcel(Parcel source) {
            return new VehicleOperationsContainer(source);
        }

        @Override
        public VehicleOperationsContainer[] newArray(int size) {
            return new VehicleOperationsContainer[size];
        }
    };

    /**
     * Returned by purgeTimedOutOperations: the timed-out operations and those still running, as
     * two new containers.
     */
    public static final class PurgeTimedOutOperationsResult {
        private final VehicleOperationsContainer purgedOperationsContainer;
        private final VehicleOperationsContainer runningOperationsContainer;

        protected PurgeTimedOutOperationsResult(VehicleOperationsContainer purgedOperationsContainer,
                                                VehicleOperationsContainer runningOperationsContainer) {
            this.purgedOperationsContainer = purgedOperationsContainer;
            this.runningOperationsContainer = runningOperationsContainer;
        }

        public VehicleOperationsContainer getPurgedOperationsContainer() {
            return purgedOperationsContainer;
        }

        public VehicleOperationsContainer getRunningOperationsContainer() {
            return runningOperationsContainer;
        }
    }
}
