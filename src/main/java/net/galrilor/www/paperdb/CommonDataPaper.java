/*
 * Persists the device id under one Paper key; reading before any save returns a fixed default
 * string.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

public class CommonDataPaper {

    private static final String DEVICE_ID_KEY = "DeviceId";

    public static String getDeviceId() {
        return Paper.book().read(DEVICE_ID_KEY,"000000000000000");
    }

    public static void saveDeviceId(String value) {
        Paper.book().write(DEVICE_ID_KEY,value);
    }

}
