// Stand-in for CityPicker (not served here): only the members this app calls.
// One province, city or district: name, id and the places under it.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomCityData {

    private String id;
    private String name;
    private List<CustomCityData> list = new ArrayList<>();

    public CustomCityData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CustomCityData> getList() {
        return list;
    }

    public void setList(List<CustomCityData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return name;
    }
}
