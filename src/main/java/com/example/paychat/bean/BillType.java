package com.example.paychat.bean;

/**
 * A bill-type tab of BillActivity and whether it is the selected one.
 */
public class BillType {

    private String type;
    /**
     * setSelected does not clear the other tabs, so the caller resets them to keep a single
     * selection.
     */
    private boolean selected;

    public BillType(String type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
