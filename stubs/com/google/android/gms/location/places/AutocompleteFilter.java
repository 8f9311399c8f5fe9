// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

/** Restricts predictions to a kind of place; type 0 means no restriction. */
public final class AutocompleteFilter {
    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public static final class Builder {
        private int typeFilter;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }

    /** The Places web service "types" value for this filter, or null for no restriction. */
    String webTypes() {
        switch (typeFilter) {
            case 2:
                return "address";
            case 4:
                return "(regions)";
            case 5:
                return "(cities)";
            case 34:
                return "establishment";
            case 1007:
                return "geocode";
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "AutocompleteFilter{typeFilter=" + typeFilter + "}";
    }
}
