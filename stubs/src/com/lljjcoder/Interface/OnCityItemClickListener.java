/**
 * Stand-in for CityPickerView's OnCityItemClickListener (not served here): an abstract class
 * whose onSelected gets the chosen province, city and district, and onCancel a dismissal.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
