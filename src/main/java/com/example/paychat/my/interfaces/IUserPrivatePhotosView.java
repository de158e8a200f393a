/*
 * Callbacks a view implements to delete or pay for a private photo by id.
 */
package com.example.paychat.my.interfaces;

public interface IUserPrivatePhotosView {

    void deletePrivatePhoto(String privatePhotoId);

    void payThePhoto(String privatePhotoId);

}
