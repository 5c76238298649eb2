package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Areas: provinces, cities and counties. The pickers read it from the asset china_address.json;
 * the name arrays are made from the lists when asked for, so they line up with them index for
 * index (also after an entry was added to a list).
 */
public class AddressEntity extends BaseEntity {
    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    /**
     * The province names, or null when there is no province list.
     */
    public String[] getProvinceNames() {
        return names(provinces);
    }

    private static String[] names(List<? extends AresBean> areas) {
        if (areas == null) {
            return null;
        }
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    /**
     * One area of any level.
     */
    public static class AresBean implements Serializable {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class ProvincesBean extends AresBean {
        private List<CitiesBean> cities;

        public List<CitiesBean> getCities() {
            return cities;
        }

        /**
         * The city names, or null when the province has no city list.
         */
        public String[] getCityNames() {
            return names(cities);
        }

        public static class CitiesBean extends AresBean {
            private List<CountiesBean> counties;

            public List<CountiesBean> getCounties() {
                return counties;
            }

            /**
             * The county names, or null when the city has no county list.
             */
            public String[] getCountyNames() {
                return names(counties);
            }

            public static class CountiesBean extends AresBean {
            }
        }
    }
}
