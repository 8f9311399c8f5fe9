package com.vw.herbie.data.api.models.status.exterior;

/**
 * Request body for updating the door lock state
 */
@SuppressWarnings("WeakerAccess")
public final class UpdateDoorLockStateRequestBody {

    /**
     * Serialized as "lock"; the constructor argument name is not part of the body.
     */
    private final boolean lock;

    public UpdateDoorLockStateRequestBody(boolean canLock) {
        this.lock = canLock;
    }
}
