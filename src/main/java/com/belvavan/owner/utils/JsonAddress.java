/*
 * Looks up a city's area id by name in the bundled china_address.json asset. JsonId reads the
 * whole file and walks provinces, then cities, then counties. It appends each city's areaName and
 * areaId to two parallel lists, then searches the names and returns the id at the same index, or
 * an empty string when none matches. Read or parse errors are printed, and the search then runs
 * over whatever was collected before the failure.
 */
package com.belvavan.owner.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAddress {
    private StringBuffer cityname;

    /**
     * tempj and tempid are parallel: index i holds the name in one and the id in the other for the
     * same city. Both are fields, so each call appends to what earlier calls on this instance
     * added.
     */
    ArrayList<String> tempj = new ArrayList<String>();
    ArrayList<String> tempid = new ArrayList<String>();
    public String JsonId(Context context, String city){
        try {
            InputStream is = context.getResources().getAssets().open("china_address.json");
            byte[] bytearray = new byte[is.available()];
            is.read(bytearray);
            is.close();
            // The asset bytes are decoded as UTF-8 so Chinese area names compare correctly with
            // the city argument.
            String address_json = new String(bytearray,"UTF-8");
            JSONArray jsonArraySheng = new JSONObject(address_json).getJSONArray("provinces");
            for(int i = 0;i < jsonArraySheng.length();i++) {
                JSONObject jsonObjectSheng = jsonArraySheng.getJSONObject(i);
                ArrayList<ArrayList<String>> tempk = new ArrayList<ArrayList<String>>();
                ArrayList<ArrayList<String>> areaIdss = new ArrayList<ArrayList<String>>();
                JSONArray jsonArrayShi = jsonObjectSheng.getJSONArray("cities");
                for(int j = 0;j < jsonArrayShi.length();j++) {
                    JSONObject jsonObjectShi = jsonArrayShi.getJSONObject(j);
                    StringBuffer cityname = new StringBuffer(jsonObjectShi.getString("areaName"));
                    StringBuffer cityid = new StringBuffer(jsonObjectShi.getString("areaId"));
                    tempj.add(cityname.toString());
                    tempid.add(cityid.toString());
                    ArrayList<String> tempkk = new ArrayList<String>();
                    ArrayList<String> areaIds = new ArrayList<String>();
                    JSONArray jsonArrayQu = jsonObjectShi.getJSONArray("counties");
                    for(int k = 0;k < jsonArrayQu.length();k++) {
                        JSONObject jsonObjectQu = jsonArrayQu.getJSONObject(k);
                        StringBuffer countyname = new StringBuffer(jsonObjectQu.getString("areaName"));
                        tempkk.add(countyname.toString());
                    }

                    for(int k = 0;k < jsonArrayQu.length();k++) {
                        JSONObject jsonObjectQu = jsonArrayQu.getJSONObject(k);
                        StringBuffer areaId = new StringBuffer(jsonObjectQu.getString("areaId"));
                        areaIds.add(areaId.toString());
                    }
                    areaIdss.add(areaIds);
                    tempk.add(tempkk);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every match overwrites suoyin, so with duplicate names the last one wins. A value of -1
        // means no match and yields an empty string. city must not be null, because equals is
        // called on it.
        int suoyin= -1;
        for (int i = 0;i<tempj.size();i++){
            if (city.equals(tempj.get(i))){
                suoyin = i;
            }
        }
        return suoyin==-1?"":tempid.get(suoyin);
    }


}
