// Stand-in for the Jiguang SSP (can't be had here): init with an app id, the kept config and the device ids it gives; see README.
package cn.jiguang.jgssp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.config.CustomDeviceInfoController;
import cn.jiguang.jgssp.listener.ADJgInitListener;

public class ADJgSdk {
    private static final ADJgSdk INSTANCE = new ADJgSdk();
    private Context context;
    private ADJgInitConfig config;

    public static ADJgSdk getInstance() {
        return INSTANCE;
    }

    /** Succeeds when the config has an app id, and keeps context and config; fails without one. */
    public void init(Context context, ADJgInitConfig config, ADJgInitListener listener) {
        final boolean ok = config != null && config.getAppId() != null && !config.getAppId().isEmpty();
        if (ok) {
            this.context = context.getApplicationContext();
            this.config = config;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailed("appId is empty");
            }
        });
    }

    public String getSdkVersion() {
        return "3.9.1.06031";
    }

    public Context getContext() {
        return context;
    }

    public ADJgInitConfig getConfig() {
        return config;
    }

    /** From the app's device-info controller; "" when it gives none. */
    public String getOAID() {
        CustomDeviceInfoController c = config == null ? null : config.getCustomDeviceInfoController();
        String oaid = c == null ? null : c.getOaid();
        return oaid == null ? "" : oaid;
    }

    public String getImei(Context context) {
        CustomDeviceInfoController c = config == null ? null : config.getCustomDeviceInfoController();
        String imei = c == null ? null : c.getImei();
        return imei == null ? "" : imei;
    }
}
