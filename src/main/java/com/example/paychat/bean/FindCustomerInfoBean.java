/*
 * Holds one profile response whose data groups three parts: a CustomerInfo, a gift list and a
 * visitor list. Each gift or visitor entry carries a single image string, giftImage or photo, so
 * only an image can be read from it.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Profile of a user (findCustomerInfo): the info, received gifts and recent visitors.
 */
public class FindCustomerInfoBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object rather than a list; it is null when the response omits it.
         */
        private CustomerInfo customerInfo;
        /**
         * Either list may be null or empty, and each getter returns the stored list itself.
         */
        private List<GiftList> giftList;
        private List<AccessList> accessList;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public List<GiftList> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<GiftList> giftList) {
            this.giftList = giftList;
        }

        public List<AccessList> getAccessList() {
            return accessList;
        }

        public void setAccessList(List<AccessList> accessList) {
            this.accessList = accessList;
        }

        /**
         * A received gift.
         */
        public static class GiftList {

            /**
             * The only gift field, so no name or count is available here, unlike the per-gift
             * totals in GetMyGiftAllBean.
             */
            private String giftImage;

            public String getGiftImage() {
                return giftImage;
            }

            public void setGiftImage(String giftImage) {
                this.giftImage = giftImage;
            }
        }

        /**
         * A visitor.
         */
        public static class AccessList {

            /**
             * The only visitor field here. The fuller visitor rows, with time, id and name, are
             * GetAccessMeBean entries.
             */
            private String photo;

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
