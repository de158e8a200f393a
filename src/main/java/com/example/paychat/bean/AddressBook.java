/*
 * Holds one word string, one isFirst flag and one BlackListBean.DataBean entry together as a
 * mutable bean with getters, setters and a toString.
 */
package com.example.paychat.bean;

public class AddressBook{
    private String word;
    private boolean isFirst;
    private BlackListBean.DataBean addressBook;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Named setFirst to pair with isFirst(), so bean tools see a boolean property called first
     * rather than isFirst.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public BlackListBean.DataBean getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(BlackListBean.DataBean addressBook) {
        this.addressBook = addressBook;
    }

    @Override
    public String toString() {
        return "AddressBook{" +
                "word='" + word + '\'' +
                ", isFirst=" + isFirst +
                ", addressBook=" + addressBook +
                '}';
    }
}
