/*
 * Checks that the device's location becomes the logged-in user's city. A network location is
 * placed in the LocationManager shadow and a fixed address in the geocoder shadow before the
 * permission result is delivered. MainActivity then saves the city, which the home filter offers
 * as "my city". A live room created afterwards carries that location, so another user's room list
 * shows a distance to it.
 */
package com.example.paychat.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.homepage.HomeFeedTest;
import com.example.paychat.live.view.CreateLiveRoomActivity;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.Locale;

import static com.example.paychat.homepage.HomeFeedTest.filter;
import static com.example.paychat.homepage.HomeFeedTest.showsAfterLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's location: MainActivity asks for it and saves its city, the filters' "my city"; a live room is created there. */
public class LocationTest extends AppTest {

    @Test
    public void theDevicesCityIsMyCityInTheHomeFilterAndMyLiveRoomIsWhereIAm() throws Exception {
        // The last known location must be in place before MainActivity asks the location manager
        // for it.
        Location guangzhou = new Location(LocationManager.NETWORK_PROVIDER);
        guangzhou.setLatitude(23.13);
        guangzhou.setLongitude(113.26);
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, guangzhou);
        logIn("13800000001");   // 小美, of Shenzhen, is in Guangzhou today
        // Denying first makes MainActivity request the permission, so the request can be captured
        // and answered below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("广州市");
        // The geocoder shadow returns this address for any coordinates, so the saved city is its
        // locality.
        shadowOf(main.geocoder).setFromLocation(Collections.singletonList(place));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer permission requests, so the result is delivered by hand
        // after granting.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "广州市".equals(SpUtil.getParam(app, "city", "")));
        showsAfterLoad(main, "banner", "若雪", "阿强", "大明");   // the first page is in before the filter

        HomeFeedTest.tap(main, R.id.ll_shaixuan);
        assertEquals("广州市", ((TextView) filter(R.id.ll_1_2)).getText().toString());
        filter(R.id.ll_1_2).performClick();
        filter(R.id.btn_ok).performClick();
        // Filtering on my city drops the one feed user who is elsewhere.
        showsAfterLoad(main, "banner", "若雪", "大明");

        CreateLiveRoomActivity create = open(CreateLiveRoomActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.et_title)).setText("小美的直播");
        create.findViewById(R.id.tv_start_live).performClick();
        // The activity finishes once the server has accepted the room.
        waitFor(create::isFinishing);
        logIn("13800000002");   // of Shenzhen, about 105 km away
        String distance = BaseApplication.retrofit.create(Service.class).fetchRoomList(1, "", "18,65", 1, 10).execute().body().getData().get(0).getDistance();
        // The tolerance of 10 passes any distance from 95 to 115; the assertion message shows the
        // actual value.
        assertTrue(distance, Math.abs(Double.parseDouble(distance) - 105) < 10);
    }
}
