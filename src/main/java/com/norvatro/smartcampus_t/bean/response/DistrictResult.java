/*
 * Three-level region tree: a province holds cities in list, each city holds counties in its own
 * list, and counties end the tree with only code and name. Getters only, no setters.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Province of the region tree; code is the node id, list the cities.
 */
public class DistrictResult {
    private String code;
    private String name;
    /**
     * Returned as is by getList, not copied, so a caller that edits the list edits this object.
     */
    private List<FirstLevelBean> list;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<FirstLevelBean> getList() {
        return list;
    }

    /**
     * City; list holds its counties.
     */
    public static class FirstLevelBean {
        private String code;
        private String name;
        /**
         * Same sharing rule as the province list: getList returns this list itself.
         */
        private List<SecondLevelBean> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<SecondLevelBean> getList() {
            return list;
        }

        /**
         * County.
         */
        public static class SecondLevelBean {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
