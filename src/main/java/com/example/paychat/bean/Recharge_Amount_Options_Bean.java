/*
 * Holds one grid option: id, amount, price and whether it is selected. There is no logic.
 */
package com.example.paychat.bean;

/**
 * A recharge option as shown in the grid.
 */
public class Recharge_Amount_Options_Bean {

    private int id;
    private String num;
    private String price;
    /**
     * Selection lives in each item, so keeping a single choice means clearing the others; the flag
     * is false when unset.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
