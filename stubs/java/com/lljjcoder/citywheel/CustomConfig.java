// Stand-in for CityPicker (not served here): only the members this app calls.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {

    private final String title;
    private final List<CustomCityData> cityData;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;

    private CustomConfig(Builder builder) {
        title = builder.title;
        cityData = builder.cityData;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
    }

    public String getTitle() {
        return title;
    }

    public List<CustomCityData> getCityData() {
        return cityData;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public static class Builder {
        private String title = "";
        private List<CustomCityData> cityData = new ArrayList<>();
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityData(List<CustomCityData> data) {
            this.cityData = data == null ? new ArrayList<>() : data;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
