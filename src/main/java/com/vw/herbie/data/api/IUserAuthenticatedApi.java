/*
 * Account and vehicle-pairing requests answer through a BaseCallback, except logout. logout takes
 * an OnCompletionListener, so it reports only that it finished, not whether it succeeded.
 * addVehicle answers with the whole vehicles wrapper.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.vehicles.VehiclesWrapper;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;

/**
 * Requests that need a user session but no vehicle session.
 */
public interface IUserAuthenticatedApi {
    void createPassword(String email, String password, BaseCallback<CreatePasswordResponse> callback);
    void authenticateVehicle(String vehicleId, String authCode, BaseCallback<AuthenticateVehicleResponse> callback);
    void addVehicle(String vin, String authCode, BaseCallback<VehiclesWrapper> callback);
    void logout(OnCompletionListener onCompletionListener);
}
