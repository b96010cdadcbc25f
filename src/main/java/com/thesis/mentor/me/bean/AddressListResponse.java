/*
 * Holds a list of address entries, each carrying an int id, the recipient's name and phone,
 * province, city and district as separate strings, and a street address. The types only store and
 * return values through getters and setters, with no checks, defaults or formatting, so any
 * validation or joining of the region parts into one line happens in whoever reads them.
 */
package com.thesis.mentor.me.bean;

import java.util.List;

/**
 * The user's addresses; the field names match the reply's keys.
 */
public class AddressListResponse {

    /**
     * Stays null until setList runs, so getList can return null as well as an empty list; callers
     * must check both before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * A primitive int, so it reads 0 until set rather than null; a missing id cannot be told
         * apart from an id of 0.
         */
        private int id;
        private String consignee;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
