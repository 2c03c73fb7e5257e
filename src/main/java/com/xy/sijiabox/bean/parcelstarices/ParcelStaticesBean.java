/*
 * Holds four counts (qs, rk, th, wqs). Each count is paired with a list of per-express rows that
 * carry a name, a code and a number. The class exposes getters only.
 */
package com.xy.sijiabox.bean.parcelstarices;

import java.util.List;

public class ParcelStaticesBean {

    /**
     * These are boxed Integers, so they can be null, and unboxing a null count throws
     * NullPointerException.
     */
    private Integer qs;
    private Integer rk;
    private Integer th;
    private Integer wqs;
    private List<ParcelStaticesSonBean> qsData;
    private List<ParcelStaticesSonBean> rkData;
    private List<ParcelStaticesSonBean> thData;
    private List<ParcelStaticesSonBean> wqsData;

    public Integer getQs() {
        return qs;
    }

    public Integer getRk() {
        return rk;
    }

    public Integer getTh() {
        return th;
    }

    public Integer getWqs() {
        return wqs;
    }

    public List<ParcelStaticesSonBean> getQsData() {
        return qsData;
    }

    public List<ParcelStaticesSonBean> getRkData() {
        return rkData;
    }

    public List<ParcelStaticesSonBean> getThData() {
        return thData;
    }

    public List<ParcelStaticesSonBean> getWqsData() {
        return wqsData;
    }

    /**
     * The class is non-static, so each row keeps a reference to an enclosing ParcelStaticesBean
     * and cannot be created without one.
     */
    public class ParcelStaticesSonBean {

        private String expressName;
        private String expressCode;
        private Integer num;

        public String getExpressName() {
            return expressName;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public Integer getNum() {
            return num;
        }
    }
}
