/*
 * Models one parking venue as parsed by Gson. Each field is bound to a JSON key by
 * @SerializedName, and a key absent from the response leaves its field null. Most members are
 * plain accessors, and some are renamed from their keys (ctype, ptype, grestr). Three list methods
 * turn integer bit masks (features, cashType, grestr) into display strings: they test each option
 * of an enum-like type against the mask and look up the option's bit value, as a decimal string,
 * in a map the caller supplies. getDestinationTitle picks a label by falling back from title to
 * company to the first address.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.util.options.ParkingFeature;
import com.vw.herbie.util.options.ParkingRestriction;
import com.vw.herbie.util.options.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class represents a parking venue
 */
public class ParkopediaSpace {

    /**
     * The explicit null matches the default, and Gson replaces it only when the key is present;
     * getDestinationTitle reads the first entry as a last-resort label.
     */
    @SerializedName("addresses")
    private List<String> addresses = null;
    @SerializedName("area")
    private String area;
    @SerializedName("city")
    private String city;
    @SerializedName("company")
    private String company;
    @SerializedName("country")
    private String country;
    /**
     * Bit mask read by getCashTypeList; the JSON key is ctype, but the accessors call it cashType.
     */
    @SerializedName("ctype")
    private Integer cashType;
    @SerializedName("dial")
    private String dial;
    @SerializedName("distance")
    private Integer distance;
    /**
     * A bit mask, not a count: getFeaturesList tests it bit by bit against each ParkingFeature
     * option.
     */
    @SerializedName("features")
    private Integer features;
    @SerializedName("filters")
    private String filters;
    @SerializedName("geometry")
    private List<ParkopediaGeometry> geometry = null;
    /**
     * Bit mask exposed as getRestrictions/setRestrictions and decoded by getRestrictionsList.
     */
    @SerializedName("grestr")
    private Integer grestr;
    @SerializedName("height")
    private Integer height;
    @SerializedName("id")
    private Integer id;
    @SerializedName("images")
    private List<ParkopediaImage> images = null;
    @SerializedName("inactive")
    private Integer inactive;
    @SerializedName("info")
    private String info;
    /**
     * Boxed Double, so a coordinate missing from the response stays null rather than becoming 0.0.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lng")
    private Double lng;
    @SerializedName("num")
    private Integer num;
    @SerializedName("openinghours")
    private List<ParkopediaOpeningHour> openinghours = null;
    @SerializedName("phone")
    private String phone;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("pr")
    private Boolean pr;
    @SerializedName("priceschema")
    private ParkopediaPriceSchema priceschema;
    /**
     * Kept as the raw integer from ptype; no method in this class decodes it into names.
     */
    @SerializedName("ptype")
    private Integer paymentType;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value (a number arrives as
     * Double, for example); callers must check the type before casting.
     */
    @SerializedName("rating")
    private Object rating;
    @SerializedName("rt")
    private ParkopediaRealTime rt;
    @SerializedName("sort")
    private ParkopediaSort sort;
    @SerializedName("state")
    private String state;
    @SerializedName("street")
    private String street;
    @SerializedName("streetview")
    private ParkopediaStreetview streetview;
    @SerializedName("surface")
    private Integer surface;
    @SerializedName("timezoneid")
    private String timezoneid;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("typeid")
    private Integer typeid;
    @SerializedName("url")
    private String url;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * state.
     */
    public List<String> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getCashType() {
        return cashType;
    }

    public void setCashType(Integer cashType) {
        this.cashType = cashType;
    }

    public String getDial() {
        return dial;
    }

    public void setDial(String dial) {
        this.dial = dial;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getFeatures() {
        return features;
    }

    public void setFeatures(Integer features) {
        this.features = features;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public List<ParkopediaGeometry> getGeometry() {
        return geometry;
    }

    public void setGeometry(List<ParkopediaGeometry> geometry) {
        this.geometry = geometry;
    }

    /**
     * Returns the grestr mask under a different name; getRestrictionsList reads the mask through
     * this getter.
     */
    public Integer getRestrictions() {
        return grestr;
    }

    public void setRestrictions(Integer grestr) {
        this.grestr = grestr;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<ParkopediaImage> getImages() {
        return images;
    }

    public void setImages(List<ParkopediaImage> images) {
        this.images = images;
    }

    public Integer getInactive() {
        return inactive;
    }

    public void setInactive(Integer inactive) {
        this.inactive = inactive;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public List<ParkopediaOpeningHour> getOpeninghours() {
        return openinghours;
    }

    public void setOpeningHours(List<ParkopediaOpeningHour> openinghours) {
        this.openinghours = openinghours;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public Boolean getPr() {
        return pr;
    }

    public void setPr(Boolean pr) {
        this.pr = pr;
    }

    public ParkopediaPriceSchema getPriceSchema() {
        return priceschema;
    }

    public void setPriceSchema(ParkopediaPriceSchema priceschema) {
        this.priceschema = priceschema;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    public ParkopediaRealTime getRealTime() {
        return rt;
    }

    public void setRealTime(ParkopediaRealTime rt) {
        this.rt = rt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public ParkopediaStreetview getStreetview() {
        return streetview;
    }

    public void setStreetview(ParkopediaStreetview streetview) {
        this.streetview = streetview;
    }

    public Integer getSurface() {
        return surface;
    }

    public void setSurface(Integer surface) {
        this.surface = surface;
    }

    public String getTimezoneid() {
        return timezoneid;
    }

    public void setTimezoneid(String timezoneid) {
        this.timezoneid = timezoneid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ParkopediaSort getSort() {
        return sort;
    }

    public void setSort(ParkopediaSort sort) {
        this.sort = sort;
    }

    /**
     * Get friendly list of features
     *
     * @param featuresMap - Map of bit numbers
     * @return - List of human readable values
     */
    public List<String> getFeaturesList(Map<String, String> featuresMap) {
        // The output order follows ParkingFeature.ALL_OPTS, not the map's order. A mask with no
        // matching options gives an empty list, not null.
        List<String> featuresList = new ArrayList<>();
        for (ParkingFeature parkingFeature : ParkingFeature.ALL_OPTS) {
            // isContain decides whether this option's bit is set in features; the field is null
            // when the key was missing from the response.
            if (ParkingFeature.isContain(parkingFeature, features)) {
                // Keys are the decimal text of the bit value, so an option whose getBitValue() is
                // 8 is looked up as "8". If the map has no such key, get returns null and that
                // null is added to the list.
                featuresList.add(featuresMap.get(String.valueOf(parkingFeature.getBitValue())));
            }
        }
        return featuresList;
    }

    /**
     * Get friendly list of restrictions
     *
     * @param restrictionsMap - Map of bit numbers
     * @return - List of human readable values
     */
    public List<String> getRestrictionsList(Map<String, String> restrictionsMap) {
        List<String> restrictionsList = new ArrayList<>();
        for (ParkingRestriction parkingRestriction : ParkingRestriction.ALL_OPTS) {
            // Same pattern as getFeaturesList, but the mask is read through getRestrictions(),
            // which returns grestr; the string-refs model holds its matching map under the same
            // grestr key.
            if (ParkingRestriction.isContain(parkingRestriction, getRestrictions())) {
                restrictionsList.add(restrictionsMap.get(String.valueOf(parkingRestriction.getBitValue())));
            }
        }
        return restrictionsList;
    }

    /**
     * Get friendly list of cash types for this space
     *
     * @param cashTypes - Map of bit numbers
     * @return - List of human readable values
     */
    public List<String> getCashTypeList(Map<String, String> cashTypes) {
        List<String> cashTypeList = new ArrayList<>();
        for (PaymentMethod paymentMethod : PaymentMethod.ALL_OPTS) {
            // The options come from PaymentMethod, but the mask tested is cashType (key ctype),
            // not paymentType; the lookup is keyed by the decimal bit value as in the other two
            // methods.
            if (PaymentMethod.isContain(paymentMethod, cashType)) {
                cashTypeList.add(cashTypes.get(String.valueOf(paymentMethod.getBitValue())));
            }
        }
        return cashTypeList;
    }

    /**
     * Picks a display label for the venue: the first non-null of title, company and the first
     * address.
     */
    public String getDestinationTitle() {
        // Only null is tested, so an empty title is returned as is; for example, title "" with a
        // non-null company yields "".
        if (getTitle() != null) {
            return getTitle();
        } else if (getCompany() != null) {
            return getCompany();
        } else if (getAddresses() != null && !getAddresses().isEmpty()) {
            // Reached only when title and company are both null.
            return getAddresses().get(0);
        } else {
            // Returned when title and company are null and addresses is null or empty, so callers
            // must handle a null label.
            return null;
        }
    }
}
