/*
 * Maps the order detail answer in three parts: the order's own fields, a per-state tally in
 * DispatcherScanInfoCountDTO, and the waybills in dispatcherScanInfoList. The tally is taken as
 * sent and is not recomputed from the list here. All fields have getters only, so the object stays
 * as parsed.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * One dispatch order with its scanned waybills (GET dispatcher/order/getInfo/{id}). Prices are decimal texts;
 * takeConfirmed/sendConfirmed are 1 once confirmed.
 */
public class GetOrderDetailEntity {

    private String dispatchNo;
    private String phone;
    /**
     * The unit, order, extra and bond prices are all decimal text; convert them, for example with
     * BigDecimal, before adding or comparing.
     */
    private String unitPrice;
    private String orderPrice;
    private String createUser;
    private String latestTakeTime;
    /**
     * Sent as a number, unlike the price texts.
     */
    private int confirmTotal;
    private String addPrice;
    private String dispatchAddress;
    private String takeAddress;
    private String bondPrice;
    private int status;
    /**
     * Ints here, while ConfirmedScanApi sets them by sending the string "1" for the matching side.
     */
    private int takeConfirmed;
    private int sendConfirmed;
    /**
     * Null when the answer lacks the tally object.
     */
    private DispatcherScanInfoCountDTO dispatcherScanInfoCount;
    /**
     * Null when the answer has no list; an empty array gives an empty list.
     */
    private List<DispatcherScanInfoListDTO> dispatcherScanInfoList;

    public String getDispatchNo() {
        return dispatchNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getLatestTakeTime() {
        return latestTakeTime;
    }

    public int getConfirmTotal() {
        return confirmTotal;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public String getDispatchAddress() {
        return dispatchAddress;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public String getBondPrice() {
        return bondPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getTakeConfirmed() {
        return takeConfirmed;
    }

    public int getSendConfirmed() {
        return sendConfirmed;
    }

    public DispatcherScanInfoCountDTO getDispatcherScanInfoCount() {
        return dispatcherScanInfoCount;
    }

    public List<DispatcherScanInfoListDTO> getDispatcherScanInfoList() {
        return dispatcherScanInfoList;
    }

    /**
     * How many of the scanned waybills are in each state.
     */
    public static class DispatcherScanInfoCountDTO {
        /**
         * These counters come from the server; nothing in this class checks that they add up to
         * the size of the list.
         */
        private int sending;
        private int hasBeenSigned;
        private int expressCabinet;
        private int problemShipment;

        public int getSending() {
            return sending;
        }

        public int getHasBeenSigned() {
            return hasBeenSigned;
        }

        public int getExpressCabinet() {
            return expressCabinet;
        }

        public int getProblemShipment() {
            return problemShipment;
        }
    }

    /**
     * One scanned waybill of the order; status 1 = still being delivered.
     */
    public static class DispatcherScanInfoListDTO {
        private String id;
        private String waybillNo;
        /**
         * Compare against 1 to find waybills still out for delivery; the other codes are not named
         * in this class.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public int getStatus() {
            return status;
        }
    }
}
