/*
 * Plays the Dart side of a Flutter method channel against a launched MainActivity in Robolectric.
 * The test seeds the device state (connected Wi-Fi SSID, a Settings.Global value and ANDROID_ID),
 * launches the activity and stores its engine's messenger in the dart field. It then invokes
 * methods on waimai_plugin one by one through send and prints every reply. For the notification,
 * cancel and badge calls it also reads the side effect back through Robolectric shadows. send
 * works only after dart is set.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.waimaiii.waimaiii.MainActivity;
import com.waimaiii.waimaiii.R;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Android host launches MainActivity; then this speaks as the Dart side on channel waimai_plugin. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
    /**
     * Null until the test reads it from the launched activity's Flutter engine; send dereferences
     * it, so send must not run before the activity is set up.
     */
    private BinaryMessenger dart;

    /**
     * Returns the success value, or null on error or notImplemented; the one-element array lets
     * the anonymous callback hand the result out, and it is read right after dart.send returns, so
     * only a reply delivered during that call is seen.
     */
    private Object send(String method, Object arguments) {
        Object[] answer = new Object[1];
        dart.send("waimai_plugin", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; System.out.println("  " + method + "(" + arguments + ") -> success " + result); }
            @Override public void error(String code, String message, Object details) { System.out.println("  " + method + "(" + arguments + ") -> error " + code + ": " + message); }
            @Override public void notImplemented() { System.out.println("  " + method + "(" + arguments + ") -> notImplemented"); }
        });
        return answer[0];
    }

    @Test
    public void dartSideCallsEveryMethod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device: connected Wi-Fi, an OAID service value and an ANDROID_ID
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The shadow WifiInfo gets an SSID and is then installed as the WifiManager's connection
        // info, so getConnectionInfo returns it.
        shadowOf(wifi).setSSID("CanteenWiFi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "9f3c0e7a-oaid");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d2c3b4a596877");

        System.out.println("host: launching MainActivity");
        // setup() moves the activity through create, start and resume, so its Flutter engine
        // exists before the messenger is taken.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getBinaryMessenger();

        System.out.println("dart -> waimai_plugin:");
        send("getAppChannel", null);
        send("getWifiSSID", null);
        send("initNotificationChannel", null);
        Map<String, Object> order = new HashMap<>();
        order.put("shopName", "Noodle House");
        order.put("timeStr", "Arrives 12:30");
        // The icon is the launcher PNG read from a path relative to the working directory and sent
        // as a Base64 string; a missing file throws and ends the test here.
        order.put("icon", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"))));
        // Unboxing the reply as Integer fails the test if the call answered with an error or
        // notImplemented, since send then returns null.
        int id = (Integer) send("createOrderNotification", order);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The returned id keys the lookup of the posted notification in the shadow
        // NotificationManager.
        Notification posted = shadowOf(nm).getNotification(id);
        // Applying the RemoteViews inflates the custom layout into real views, so the two
        // TextViews can be read back.
        View view = posted.contentView.apply(activity, new FrameLayout(activity));
        System.out.println("    posted #" + id + " on channel " + posted.getChannelId() + ": "
                + ((TextView) view.findViewById(R.id.tvShopName)).getText() + " / " + ((TextView) view.findViewById(R.id.tvTime)).getText());
        send("cancelNotification", id);
        // Printed after cancelNotification to show how many notifications are still posted.
        System.out.println("    notifications left: " + shadowOf(nm).getAllNotifications().size());
        send("setBadgeNumber", 3);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last recorded broadcast is taken as the one sent by setBadgeNumber; earlier
        // broadcasts are ignored.
        Intent badge = sent.get(sent.size() - 1);
        System.out.println("    broadcast " + badge.getAction() + " count=" + badge.getIntExtra("badge_count", -1)
                + " class=" + badge.getStringExtra("badge_count_class_name"));
        // The remaining calls check nothing beyond the printed reply.
        send("getProxySettings", null);
        send("getOAID", null);
        send("getImei", null);
        send("isSimulator", null);
        send("getBatteryLevel", null);
    }
}
