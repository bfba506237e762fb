/**
 * Stand-in for CityPickerView's ProvinceBean (not served here): a province and its cities, read
 * from assets/citypicker_data.json.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {

    private String name;
    private List<CityBean> cities;

    public ProvinceBean() {
    }

    public String getName() {
        return name;
    }

    /** The province's cities; never null. */
    public List<CityBean> getCities() {
        return cities != null ? cities : new ArrayList<CityBean>();
    }

    @Override
    public String toString() {
        return name;
    }
}
