/* Stand-in for AppUpdate 2.x/3.x (not served here): clicks on the update dialog's buttons. */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
