/* Stand-in for the OpenInstall SDK (not served here): the install data comes from the system properties
 * "paychat.openinstall.channel" and "paychat.openinstall.data" (a JSON string); both are empty by default. */
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData(System.getProperty("paychat.openinstall.channel", ""),
                System.getProperty("paychat.openinstall.data", "")));
    }
}
