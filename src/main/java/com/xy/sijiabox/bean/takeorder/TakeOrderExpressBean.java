/*
 * Holds a set of counts (qs, rk, rg, th, wqs, total) together with one page of express records.
 * OrderPage carries the paging numbers and the record list. Each TakeOrderExpressSonBean row
 * carries an express name and code, an order number, a mobile number and two type codes. The
 * counts start at 0, so an unset count reads as zero rather than null.
 */
package com.xy.sijiabox.bean.takeorder;

import java.util.List;

public class TakeOrderExpressBean {

    /**
     * The 0 defaults last only until a setter passes null, because the setters store whatever they
     * are given.
     */
    Integer qs = 0;
    Integer rk = 0;
    Integer rg = 0;
    Integer th = 0;
    Integer wqs = 0;
    Integer total = 0;
    /**
     * Stays null until setOrderPage is called.
     */
    OrderPage orderPage;


    public TakeOrderExpressBean() {
    }

    public OrderPage getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(OrderPage orderPage) {
        this.orderPage = orderPage;
    }

    public void setRg(Integer rg) {
        this.rg = rg;
    }

    public Integer getRg() {
        return rg;
    }
    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setQs(Integer qs) {
        this.qs = qs;
    }

    public void setRk(Integer rk) {
        this.rk = rk;
    }


    public void setTh(Integer th) {
        this.th = th;
    }

    public void setWqs(Integer wqs) {
        this.wqs = wqs;
    }

    public Integer getWqs() {
        return wqs;
    }

    public Integer getTh() {
        return th;
    }

    public Integer getRk() {
        return rk;
    }

    public Integer getQs() {
        return qs;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * OrderPage is non-static, so a page can only be built from an enclosing TakeOrderExpressBean
     * instance. Its total is separate from the outer total field.
     */
    public class OrderPage {

        Integer pages = 0;
        Integer total = 0;
        Integer current = 0;
        /**
         * Stays null, not empty, until setRecords is called, so check for null before iterating.
         */
        List<TakeOrderExpressSonBean> records;

        public void setRecords(List<TakeOrderExpressSonBean> records) {
            this.records = records;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getTotal() {
            return total;
        }

        public List<TakeOrderExpressSonBean> getRecords() {
            return records;
        }

        public Integer getCurrent() {
            return current;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }
    }


    /**
     * This class is also non-static, so each row needs an enclosing TakeOrderExpressBean instance.
     */
    public class TakeOrderExpressSonBean {

        /**
         * The two type codes start as null while the strings start as "", so only the strings are
         * safe to use without a null check.
         */
        Integer dataType;
        Integer scanType;
        String expressName = "";
        String expressCode = "";
        String orderNo = "";
        String mobile = "";

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setScanType(Integer scanType) {
            this.scanType = scanType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getScanType() {
            return scanType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setDataType(Integer dataType) {
            this.dataType = dataType;
        }

        public Integer getDataType() {
            return dataType;
        }
    }
}
