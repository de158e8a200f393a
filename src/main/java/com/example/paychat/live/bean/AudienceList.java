package com.example.paychat.live.bean;

/**
 * A viewer of a live room.
 */
public class AudienceList {

    /**
     * Null until set; a viewer may have no photo.
     */
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
