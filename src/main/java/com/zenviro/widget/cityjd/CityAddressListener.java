package com.zenviro.widget.cityjd;

import com.zenviro.bean.city.CityBean;
import com.zenviro.bean.city.DistrictBean;
import com.zenviro.bean.city.ProvinceBean;

/**
 * Result of the CityPickerDialog.
 */
public interface CityAddressListener {

    /**
     * Called when the user confirms a province, city and district.
     */
    void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * Called when the dialog is closed without a choice.
     */
    void onCancel();
}
