/*
 * Holds a process-wide, lazily created list of courier entries: the first getInstance call builds
 * the instance, whose init fills the list with eleven entries that carry only a code, and later
 * calls return that same instance. Display names aren't stored up front; each ExpressCompany looks
 * its name up by code in the map from PostManage every time getExpressName is called, so a name
 * reflects that map's contents at the moment of the call.
 */
package com.xy.sijiabox.ui;

import com.xy.sijiabox.util.PostManage;

import java.util.ArrayList;
import java.util.List;

public class ExpressType {
    private static ExpressType mExpressType = null;

    private List<ExpressCompany> expressCompanies;

    private ExpressType() {
        init();
    }

    public static ExpressType getInstance() {
        if (mExpressType == null) {
            mExpressType = new ExpressType();
        }
        return mExpressType;
    }

    /**
     * Returns the internal list itself rather than a copy, so any add or remove by a caller
     * changes what every later caller of the singleton sees.
     */
    public List<ExpressCompany> getExpressCompanyList() {
        return expressCompanies;
    }

    /**
     * List order is insertion order, with TEMP last; regex, icon id and image stay unset (null or
     * 0) for every entry created here.
     */
    private void init() {
        expressCompanies = new ArrayList<>();
        ExpressCompany expressCompany = new ExpressCompany("JD");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("SF");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("ZTO");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("STO");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("YD");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("HTKY");
        expressCompanies.add(expressCompany);

        expressCompany = new ExpressCompany("WPH");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("YZPY");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("EMS");
        expressCompanies.add(expressCompany);
        expressCompany = new ExpressCompany("YTO");
        expressCompanies.add(expressCompany);

        expressCompany = new ExpressCompany("TEMP");
        expressCompanies.add(expressCompany);

    }

    public static class ExpressCompany {
        private String expressCode;
        private String expressName;
        private String expressRegex;
        private int iconResId;

        private String image;

        public ExpressCompany(String expressCode) {
            this.expressCode = expressCode;
        }

        public ExpressCompany() {}

        public String getExpressCode() {
            return expressCode;
        }

        /**
         * Overwrites the cached field on every call, so a value given through setExpressName is
         * replaced by the map lookup the next time this getter runs.
         */
        public String getExpressName() {
            expressName = (String) PostManage.shareInstance().getExpressDeliveryInfo().get(getExpressCode());
            return expressName;
        }

        public String getExpressRegex() {
            return expressRegex;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public void setExpressRegex(String expressRegex) {
            this.expressRegex = expressRegex;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return this.image;
        }
    }
}
