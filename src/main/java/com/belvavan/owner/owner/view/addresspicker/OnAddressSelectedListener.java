package com.belvavan.owner.owner.view.addresspicker;

import com.belvavan.owner.owner.entity.City;
import com.belvavan.owner.owner.entity.County;
import com.belvavan.owner.owner.entity.Province;

/**
 * Told the address picked in an AddressPicker. A level the area doesn't have is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county);
}
