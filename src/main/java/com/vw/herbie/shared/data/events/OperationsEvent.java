/*
 * Tracks vehicle operations for one account by mapping each vehicle ID to a
 * VehicleOperationsContainer and passing each per-vehicle query and change to that container. The
 * map is filled only in constructors. Each change method copies the map, replaces one entry or all
 * entries with the container's returned result, and wraps the copy in a new event with the same
 * email address. A vehicle ID with no entry is treated as an empty container, so a change for an
 * unknown ID adds an entry.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.api.operations.VehicleOperationsContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.OffsetDateTime;

/**
 * Maintains a collection of {@link VehicleOperationsContainer containers}, one for each vehicle ID of the account.
 */
public class OperationsEvent implements Parcelable
{

    /**
     * Keyed by vehicle ID and written only by the constructors, so a new event and the one it came
     * from can share the containers that did not change.
     */
    private final ArrayMap<String, VehicleOperationsContainer> containersByVehicleId = new ArrayMap<>();

    private final String emailAddress;



    /**
     * Reads the layout that writeToParcel produces: the email address, the container count, then
     * that many pairs of ID and container in sequence. A count of 0 leaves the map empty.
     */
    protected OperationsEvent(Parcel in)
    {
        this.emailAddress = in.readString();

        int containerCount = in.readInt();

        for (int i = 0; i < containerCount; i++)
        {
            containersByVehicleId.put(in.readString(), in.readParcelable(VehicleOperationsContainer.class.getClassLoader()));
        }
    }



    public OperationsEvent(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }



    /**
     * Copies the given entries into this event's own map, so later changes to the caller's map do
     * not reach this event.
     */
    private OperationsEvent(String emailAddress, Map<String, VehicleOperationsContainer> containersByVehicleId)
    {
        this.emailAddress = emailAddress;
        this.containersByVehicleId.putAll(containersByVehicleId);
    }



    @Override
    public String toString()
    {
        return "emailAddress='"
                + emailAddress
                + '\''
                + ", runningVehicleOperations="
                + containersByVehicleId;
    }



    /**
     * Requires an email address, then asks each container whether it is structurally valid and
     * stops at the first that is not. An event with an email and no containers is valid.
     */
    public boolean isValid()
    {
        if (emailAddress == null || containersByVehicleId == null)
        {
            return false;
        }

        else
        {
            for (VehicleOperationsContainer container : containersByVehicleId.values())
            {
                if (!container.isStructurallyValid())
                {
                    return false;
                }
            }
        }

        return true;
    }



    /**
     * For an ID with no entry, the type is added to a new empty container, so the returned event
     * gains an entry for that ID.
     */
    public OperationsEvent addOperationType(String vehicleId, VehicleOperationType operationType)
    {
        Map<String, VehicleOperationsContainer> containersByVehicleId = new HashMap<>(this.containersByVehicleId);

        containersByVehicleId.put(vehicleId, getContainer(vehicleId).addVehicleOperationType(operationType));

        return new OperationsEvent(emailAddress, containersByVehicleId);
    }



    /**
     * Replaces the container for vin with the result of updating it; an unknown vin gets an entry
     * built from an empty container.
     */
    public OperationsEvent updateOperation(String vin, VehicleOperationType vehicleOperationType, VehicleOperationMetadata metadata)
    {
        ArrayMap<String, VehicleOperationsContainer> containersByVehicleId = new ArrayMap<>(this.containersByVehicleId);

        containersByVehicleId.put(vin, getContainer(vin).updateVehicleOperation(vehicleOperationType, metadata));

        return new OperationsEvent(emailAddress, containersByVehicleId);
    }



    /**
     * Builds a fresh map over every existing vehicle ID, so the set of IDs stays the same while
     * each container drops its transient operations.
     */
    public OperationsEvent removeTransientOperations()
    {
        ArrayMap<String, VehicleOperationsContainer> containersByVehicleId = new ArrayMap<>();

        for (String vehicleId : this.containersByVehicleId.keySet())
        {
            containersByVehicleId.put(vehicleId, getContainer(vehicleId).removeTransientOperations());
        }

        return new OperationsEvent(emailAddress, containersByVehicleId);
    }



    /**
     * Even for an ID with no entry, the result of removing from an empty container is stored, so
     * the returned event gains that ID.
     */
    public OperationsEvent removeOperationType(String vehicleId, VehicleOperationType operationType)
    {
        ArrayMap<String, VehicleOperationsContainer> containersByVehicleId = new ArrayMap<>(this.containersByVehicleId);

        containersByVehicleId.put(vehicleId, getContainer(vehicleId).removeVehicleOperationType(operationType));

        return new OperationsEvent(emailAddress, containersByVehicleId);
    }



    /**
     * The transaction ID is not tied to a vehicle, so every container is asked to remove it, and
     * the set of vehicle IDs is kept.
     */
    public OperationsEvent removeOperationByTransactionId(String transactionId)
    {
        ArrayMap<String, VehicleOperationsContainer> containersByVehicleId = new ArrayMap<>();

        for (String vehicleId : this.containersByVehicleId.keySet())
        {
            containersByVehicleId.put(vehicleId, getContainer(vehicleId).removeVehicleOperationByTransactionId(transactionId));
        }

        return new OperationsEvent(emailAddress, containersByVehicleId);
    }



    /**
     * Retrieves an ordered list of the types in the {@link VehicleOperationsContainer} for the vehicle ID that are running and in the
     * set.
     *
     * @see VehicleOperationsContainer#getPrioritizedRunningVehicleOperationTypesInSet(Set)
     */
    public List<VehicleOperationType> getPrioritizedRunningTypes(String vehicleId, Set<VehicleOperationType> operationTypes)
    {
        return getContainer(vehicleId).getPrioritizedRunningVehicleOperationTypesInSet(operationTypes);
    }



    /**
     * Retrieves a set containing all types that are blocked within the {@link VehicleOperationsContainer} mapped to the vehicle ID.
     *
     * @see VehicleOperationsContainer#getBlockedVehicleOperationTypes()
     */
    public Set<VehicleOperationType> getBlockedTypes(String vehicleId)
    {
        return getContainer(vehicleId).getBlockedVehicleOperationTypes();
    }



    /**
     * Checks whether the given operation type is running within the container for this vehicle ID.
     *
     * @see VehicleOperationsContainer#isVehicleOperationTypeRunning(VehicleOperationType)
     */
    public boolean isTypeRunning(String vehicleId, VehicleOperationType vehicleOperationType)
    {
        return getContainer(vehicleId).isVehicleOperationTypeRunning(vehicleOperationType);
    }



    /**
     * Checks within this instance's containers to determine if any of them contain an operation with the given ID.
     * 
     * @see VehicleOperationsContainer#isVehicleOperationWithIdRunning(String)
     */
    public boolean isOperationWithIdRunning(String operationId)
    {
        // Returns true at the first container that reports a match; with no containers the answer
        // is false.
        for (String vehicleId : containersByVehicleId.keySet())
        {
            if (getContainer(vehicleId).isVehicleOperationWithIdRunning(operationId))
            {
                return true;
            }
        }

        return false;
    }



    /**
     * Asks each container to split itself at the given instant. The still-running part goes into a
     * new event, and the timed-out part goes into a plain map that carries no email address. Both
     * get an entry for each existing vehicle ID.
     */
    public PurgeResult purgeTimedOutOperations(OffsetDateTime instant)
    {
        Map<String, VehicleOperationsContainer> runningContainers = new HashMap<>();

        Map<String, VehicleOperationsContainer> purgedContainers = new HashMap<>();

        for (String vehicleId : containersByVehicleId.keySet())
        {
            VehicleOperationsContainer.PurgeTimedOutOperationsResult result = getContainer(vehicleId).purgeTimedOutOperations(instant);

            runningContainers.put(vehicleId, result.getRunningOperationsContainer());

            purgedContainers.put(vehicleId, result.getPurgedOperationsContainer());
        }

        return new PurgeResult(new OperationsEvent(emailAddress, runningContainers), purgedContainers);
    }



    /**
     * Falls back to a new empty container for a missing ID without storing it; change methods keep
     * it only by putting the result into their own copy of the map.
     */
    private VehicleOperationsContainer getContainer(String vehicleId)
    {
        VehicleOperationsContainer container = containersByVehicleId.get(vehicleId);

        return container != null ? container : new VehicleOperationsContainer();
    }



    /**
     * Walks the operations of every container and keeps only those with metadata. An operation
     * whose metadata is null never appears in the result.
     */
    public List<VehicleOperation> getAllOperations()
    {
        List<VehicleOperation> allOperations = new ArrayList<VehicleOperation>();

        List<VehicleOperationsContainer> containers = new ArrayList<VehicleOperationsContainer>(containersByVehicleId.values());

        for (VehicleOperationsContainer container : containers)
        {
            for (VehicleOperation operation : container)
            {
                if (operation.getMetadata() != null)
                {
                    allOperations.add(operation);
                }
            }
        }

        return allOperations;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    /**
     * Writes the email, then the entry count, then each ID followed by its container. The Parcel
     * constructor reads in exactly this order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.emailAddress);
        dest.writeInt(this.containersByVehicleId.size());

        for (Map.Entry<String, VehicleOperationsContainer> containerEntry : containersByVehicleId.entrySet())
        {
            dest.writeString(containerEntry.getKey());
            dest.writeParcelable(containerEntry.getValue(), flags);
        }
    }

    public static final Parcelable.Creator<OperationsEvent> CREATOR = new Parcelable.Creator<OperationsEvent>()
    {
        @Override
        public OperationsEvent createFromParcel(Parcel source)
        {
            return new OperationsEvent(source);
        }



        @Override
        public OperationsEvent[] newArray(int size)
        {
            return new OperationsEvent[size];
        }
    };

    /**
     * Pairs the event of still-running operations with the timed-out containers, keyed by vehicle
     * ID, as built by purgeTimedOutOperations.
     */
    public static final class PurgeResult
    {

        /** The event holding the operations that are still running. */
        private final OperationsEvent runningEvent;

        /** The timed-out operations, by vehicle ID. */
        private final Map<String, VehicleOperationsContainer> purgedContainers;



        protected PurgeResult(OperationsEvent runningEvent, Map<String, VehicleOperationsContainer> purgedContainers)
        {
            this.runningEvent = runningEvent;
            this.purgedContainers = purgedContainers;
        }



        public OperationsEvent getRunningEvent()
        {
            return runningEvent;
        }



        public Map<String, VehicleOperationsContainer> getPurgedContainers()
        {
            return purgedContainers;
        }
    }

}
