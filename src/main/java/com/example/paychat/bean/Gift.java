/*
 * Plain holder of one catalogue gift: a numeric id plus a name, price and image, with no logic.
 */
package com.example.paychat.bean;

/**
 * A gift of the catalogue (getGiftAll).
 */
public class Gift {

    private int id;
    private String giftName;
    /**
     * Kept as a String, so a caller must parse it before any arithmetic; a null or non-numeric
     * value fails that parse.
     */
    private String giftPrice;
    private String giftImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }
}
