// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** The predictions of one autocomplete call, with the call's status. */
public final class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {
    private final Status status;

    AutocompletePredictionBuffer(List<AutocompletePrediction> predictions, Status status) {
        super(predictions);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
