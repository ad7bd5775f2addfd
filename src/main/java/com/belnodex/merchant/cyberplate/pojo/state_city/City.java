package com.belnodex.merchant.cyberplate.pojo.state_city;

/**
 * A city of a state. toString is the city name, which the city spinner shows and the caller
 * reads back as the selected text.
 */
public class City {

    private int id;
    private String cityName;

    public void setId(int id) {
        this.id = id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
