package com.belnodex.merchant.cyberplate.dthbooking.pojo;

/**
 * One region row as DTHPacksListActivity reads it from the "data" text of RegionResponseData.
 */
public class ParseRegionResponseData {
    private String region_id;
    private String region_name;

    public ParseRegionResponseData() {
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
