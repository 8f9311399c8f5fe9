/*
 * A Gson model of one search result: the map centre and zoom, lists of spaces and filters, and the
 * zones and string reference objects.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkopediaResult {

  /**
   * Boxed Double and Integer types keep missing map keys as null rather than zero.
   */
  @SerializedName("maplat")
  private Double maplat;
  @SerializedName("maplng")
  private Double maplng;
  @SerializedName("mapzoom")
  private Integer mapzoom;
  /**
   * The lists stay null when their keys are absent from the JSON, so callers need a null check
   * before iterating.
   */
  @SerializedName("spaces")
  private List<ParkopediaSpace> spaces = null;
  @SerializedName("zones")
  private ParkopediaZones zones;
  @SerializedName("filters")
  private List<ParkopediaFilter> filters = null;
  /**
   * The lowercase JSON key stringrefs is read and written through getStringRefs and setStringRefs.
   */
  @SerializedName("stringrefs")
  private ParkopediaStringRefs stringrefs;

  public Double getMaplat() {
    return maplat;
  }

  public void setMaplat(Double maplat) {
    this.maplat = maplat;
  }

  public Double getMaplng() {
    return maplng;
  }

  public void setMaplng(Double maplng) {
    this.maplng = maplng;
  }

  public Integer getMapzoom() {
    return mapzoom;
  }

  public void setMapzoom(Integer mapzoom) {
    this.mapzoom = mapzoom;
  }

  public List<ParkopediaSpace> getSpaces() {
    return spaces;
  }

  public void setSpaces(List<ParkopediaSpace> spaces) {
    this.spaces = spaces;
  }

  public ParkopediaZones getZones() {
    return zones;
  }

  public void setZones(ParkopediaZones zones) {
    this.zones = zones;
  }

  public List<ParkopediaFilter> getFilters() {
    return filters;
  }

  public void setFilters(List<ParkopediaFilter> filters) {
    this.filters = filters;
  }

  public ParkopediaStringRefs getStringRefs() {
    return stringrefs;
  }

  public void setStringRefs(ParkopediaStringRefs stringrefs) {
    this.stringrefs = stringrefs;
  }

}
