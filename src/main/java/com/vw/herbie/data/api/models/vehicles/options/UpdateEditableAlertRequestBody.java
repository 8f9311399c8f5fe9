/*
 * Bundles an alert's enabled flag, contact lists and Location for a request; the lists go out
 * under the same email and phone keys that NotificationMethods reads.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.api.models.Location;

import java.util.List;

public class UpdateEditableAlertRequestBody {

    private final boolean enabled;
    @SerializedName("email")
    private final List<String> emailAddresses;
    @SerializedName("phone")
    private final List<String> phoneNumbers;
    private final Location location;

    /**
     * Keeps the caller's list references as passed; no copy is made here.
     */
    public UpdateEditableAlertRequestBody(boolean enabled, List<String> emailAddresses, List<String> phoneNumbers, Location location) {
        this.enabled = enabled;
        this.emailAddresses = emailAddresses;
        this.phoneNumbers = phoneNumbers;
        this.location = location;
    }
}
