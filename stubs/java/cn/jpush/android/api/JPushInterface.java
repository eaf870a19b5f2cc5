// Stand-in for JPush (cn.jpush.android.api.JPushInterface, not served): push set-up and this device's alias.
// No push service is reached here; the alias set for the device is remembered until it is deleted.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias of this device, or null; sequence numbers only identify the calls. */
    private static String alias;

    /** No log output here. */
    public static void setDebugMode(boolean debug) {
    }

    /** No push service to start here. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
