/*
 * Holds the station list's filter answer, nested so that data leads to the oil kinds, two string
 * lists and one picture. There are no setters, so every value comes from the parsed answer, and
 * any key it lacks leaves that field null (or 0 for status). A reader walking
 * getData().getOil().getGas().getList() must therefore test each level for null before reading the
 * oil names.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The station list's filters: the oils by kind (petrol, diesel, gas), the brands, the sort
 * options and the banner picture.
 */
public class CZBShouyeCardBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OilBean oil;
        private List<String> gasType;
        private List<String> select;
        private String pic;

        public OilBean getOil() {
            return oil;
        }

        public List<String> getGasType() {
            return gasType;
        }

        public List<String> getSelect() {
            return select;
        }

        public String getPic() {
            return pic;
        }

        public static class OilBean {
            /**
             * Each of the three kinds has the same TypeBean shape, so one piece of code can draw
             * any of them.
             */
            private TypeBean gas;
            private TypeBean diesel;
            /**
             * The key is read as nagas, exactly as the field is spelled.
             */
            private TypeBean nagas;

            public TypeBean getGas() {
                return gas;
            }

            public TypeBean getDiesel() {
                return diesel;
            }

            public TypeBean getNagas() {
                return nagas;
            }

            /**
             * The oil names of one kind, e.g. ["92#", "95#", "98#"].
             */
            public static class TypeBean {
                private List<String> list;

                public List<String> getList() {
                    return list;
                }
            }
        }
    }
}
