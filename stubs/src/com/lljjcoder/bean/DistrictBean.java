/**
 * Stand-in for CityPickerView's DistrictBean (not served here): a district read from
 * assets/citypicker_data.json.
 */
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public DistrictBean() {
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
