/**
 * Stand-in for CityPickerView's CityBean (not served here): a city and its districts, read from
 * assets/citypicker_data.json.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {

    private String name;
    private List<DistrictBean> districts;

    public CityBean() {
    }

    public String getName() {
        return name;
    }

    /** The city's districts; never null. */
    public List<DistrictBean> getDistricts() {
        return districts != null ? districts : new ArrayList<DistrictBean>();
    }

    @Override
    public String toString() {
        return name;
    }
}
