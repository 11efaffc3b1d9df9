package com.quabemex.app.quabemex.Model;

/**
 * One cart row, built locally from the stored picks. bookingType is one of the cart's codes
 * (gcs, was, bsb, rsa, dsb, csb).
 */
public class CartSummaryModel {

    private String name;
    private String price;
    private String desc;
    private String bookingType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

}
