/*
 * Holds one page of sent SMS records: a total, a list of rows, and for each row a nested
 * SmsMessage with the text parts. Of all the fields, only each row's select flag has a setter.
 * select stays false until a screen sets it, so a fresh page starts with nothing chosen.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * A page of sent SMS records (ApiImpl.getSmsSendList).
 */
public class SmsSendData {

    /**
     * An int, so a missing total reads 0. Nothing ties it to the size of records.
     */
    private int total;
    private List<SmsSendList> records;

    public int getTotal() {
        return total;
    }

    public List<SmsSendList> getRecords() {
        return records;
    }

    /**
     * One sent message: receiver, waybill, time, the text parts and the failure reason. select marks the
     * rows chosen on screen.
     */
    public static class SmsSendList {
        private String mobile;
        private String orderNo;
        private String createTime;
        private String returnmsg;
        /**
         * smsMessage is null unless it was set, so check it before calling its getters.
         */
        private SmsMessage smsMessage;
        /**
         * select is a primitive boolean, so rows start unselected.
         */
        private boolean select;

        public String getMobile() {
            return mobile;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReturnmsg() {
            return returnmsg;
        }

        public SmsMessage getSmsMessage() {
            return smsMessage;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * The text parts of a sent message.
     */
    public static class SmsMessage {
        /**
         * orderNo appears both here and on the row. The class keeps the two separate, so they are
         * not guaranteed to match.
         */
        private String orderNo;
        private String address;
        private String code;
        private String tt;
        private String contractPhone;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }

        public String getTt() {
            return tt;
        }

        public String getContractPhone() {
            return contractPhone;
        }
    }
}
