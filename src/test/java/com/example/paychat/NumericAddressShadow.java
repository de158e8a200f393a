package com.example.paychat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's InetAddressUtils resolves host names, so InetAddresses.isNumericAddress("localhost") is true here and the
 * OSS SDK takes the IP-endpoint path (PUT //key, no Host header). As on a device, only address literals are numeric.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // Only strings of digits and dots, or strings with a colon, count as literals; a name such
        // as "localhost" returns null and is never resolved.
        if (!address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
