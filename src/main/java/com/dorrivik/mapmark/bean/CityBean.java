/*
 * Holds a three-level region tree as nested static classes: one country or region, its list of
 * states, and each state's list of cities, with a code and a name at every level. No constructor
 * fills anything in, so every field starts null and is set through the setters. The getters return
 * the stored references themselves, so a list from getStates or getCitys is the same list the
 * holder keeps.
 */
package com.dorrivik.mapmark.bean;

import java.util.List;

public class CityBean {


    private CountryRegionBean CountryRegion;

    public CountryRegionBean getCountryRegion() {
        return CountryRegion;
    }

    public void setCountryRegion(CountryRegionBean CountryRegion) {
        this.CountryRegion = CountryRegion;
    }

    public static class CountryRegionBean {

        private String Code;
        private String Name;
        /**
         * Null until setStates is called, so callers must check it before walking the states.
         */
        private List<StatesBean> States;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<StatesBean> getStates() {
            return States;
        }

        public void setStates(List<StatesBean> States) {
            this.States = States;
        }

        public static class StatesBean {

            private String Code;
            private String Name;
            /**
             * Unlike the capitalised sibling fields, this one is spelled in lower case as citys.
             */
            private List<CitysBean> citys;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<CitysBean> getCitys() {
                return citys;
            }

            public void setCitys(List<CitysBean> citys) {
                this.citys = citys;
            }

            public static class CitysBean {

                private String Code;
                private String Name;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }
        }
    }
}
