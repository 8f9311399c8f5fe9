// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

/**
 * Restricts predictions to a kind of place. The app only builds it with type 0 (no restriction), so
 * the prediction requests carry no "types" parameter.
 */
public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }

    public static final class Builder {
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
