package com.belvavan.owner.owner.utils;

import android.content.Context;

import com.belvavan.owner.owner.entity.AddressEntity;
import com.google.gson.Gson;

/**
 * Finds the area code of a place named in words (e.g. the located address) in the area data
 * (china_address.json): the city it names, or else its province.
 */
public class AreaCodeHelper {
    private AddressEntity areas;

    /**
     * The code of the first city whose name, with or without its "市", the address holds; else
     * that of such a province; "" when it names neither.
     */
    public String getAreaCode(Context context, String address) {
        if (address == null) {
            return "";
        }
        if (areas == null) {
            areas = new Gson().fromJson(AssetFileUtils.readAssetFile(context, "china_address.json"), AddressEntity.class);
        }
        for (AddressEntity.ProvincesBean province : areas.getProvinces()) {
            if (province.getCities() == null) {
                continue;
            }
            for (AddressEntity.ProvincesBean.CitiesBean city : province.getCities()) {
                if (names(address, city.getAreaName())) {
                    return city.getAreaId();
                }
            }
        }
        for (AddressEntity.ProvincesBean province : areas.getProvinces()) {
            if (names(address, province.getAreaName())) {
                return province.getAreaId();
            }
        }
        return "";
    }

    private static boolean names(String address, String areaName) {
        String shortName = areaName.replaceAll("[市省]$", "");
        return !shortName.isEmpty() && address.contains(shortName);
    }
}
