package com.belnodex.merchant.cyberplate.pojo.state_city;

import java.util.List;

/**
 * A state of the asset StateCity.json with its cities. toString is the state name, which the
 * state spinner shows and the caller reads back as the selected text.
 */
public class StateCity {

    private int id;
    private String stateName;
    private List<City> cities;

    public void setId(int id) {
        this.id = id;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
