/*
 * Holds a service count, a list of user head strings and a list of nested tag entries, each entry
 * having an int status and a text value.
 */
package com.xy.sijiabox.bean;

import java.util.List;

public class GridMsgServiceInfoEntity {
    /**
     * Stored independently of the two lists; nothing checks it against their sizes.
     */
    private int serviceCount;
    private List<ServiceTagDTO> serviceTag;

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this object.
     */
    public List<String> getUserHead() {
        return userHead;
    }

    public void setUserHead(List<String> userHead) {
        this.userHead = userHead;
    }

    private List<String> userHead;

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public List<ServiceTagDTO> getServiceTag() {
        return serviceTag;
    }

    public void setServiceTag(List<ServiceTagDTO> serviceTag) {
        this.serviceTag = serviceTag;
    }

    /**
     * Static nested class, so tags can be created without an enclosing instance; it mirrors
     * GridMsgTypeListEntity but is a separate type.
     */
    public static class ServiceTagDTO {
        private int status;
        private String tagValue;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }
    }
}
