/*
 * Holds legend and polygon lists whose element type is Object, so Gson fills them with generic
 * values (maps, lists, numbers, strings); a missing key leaves the list null.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents zones
 */
public class ParkopediaZones {

    @SerializedName("legend")
    private List<Object> legend = null;
    @SerializedName("polygons")
    private List<Object> polygons = null;

    public List<Object> getLegend() {
        return legend;
    }

    public void setLegend(List<Object> legend) {
        this.legend = legend;
    }

    public List<Object> getPolygons() {
        return polygons;
    }

    public void setPolygons(List<Object> polygons) {
        this.polygons = polygons;
    }

}
