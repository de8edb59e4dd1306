// Stand-in for the Jiguang SSP (can't be had here): debug log; see README.
package cn.jiguang.jgssp.util;

import android.util.Log;

public class ADJgLogUtil {
    public static void d(String message) {
        Log.d("ADJgSdk", String.valueOf(message));
    }
}
