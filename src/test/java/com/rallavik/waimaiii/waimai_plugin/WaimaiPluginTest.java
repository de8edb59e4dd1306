/*
 * Starts the Flutter main activity, whose engine registers the plugin, then sends each method call
 * through the binary messenger on channel waimai_plugin and checks the answer along with the
 * Android state it changed. Robolectric shadows supply package metadata, Wi-Fi, notification,
 * connectivity, settings and build values, so each method sees controlled input. Notification
 * calls depend on order: createOrderNotification and cancelNotification succeed only after
 * initNotificationChannel has run. The call helper folds success, error and notImplemented into
 * one comparable value.
 */
package com.rallavik.waimaiii.waimai_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.ProxyInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.waimaiii.waimaiii.MainActivity;
import com.waimaiii.waimaiii.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

/** Each plugin method as the Dart side calls it: MainActivity -> engine -> WaimaiPlugin -> channel waimai_plugin. */
@RunWith(RobolectricTestRunner.class)
public class WaimaiPluginTest {
    private static final String NOT_IMPLEMENTED = "notImplemented";
    private Application app;
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Sends a call as the Dart side does; answers the success value, "error:<code>" or notImplemented. */
    private Object call(String method, Object arguments) {
        // A one-element array lets the anonymous Result store its answer, since Java inner classes
        // may capture only effectively final locals; the answer is read right after send, so the
        // default remains only if the handler has not replied by then.
        Object[] answer = {"no answer"};
        activity.getFlutterEngine().getBinaryMessenger().send("waimai_plugin", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override public void success(Object result) { answer[0] = result; }
                    @Override public void error(String code, String message, Object details) { answer[0] = "error:" + code; }
                    @Override public void notImplemented() { answer[0] = NOT_IMPLEMENTED; }
                });
        return answer[0];
    }

    private Map<String, Object> order(String icon) {
        Map<String, Object> args = new HashMap<>();
        args.put("shopName", "Noodle House");
        args.put("timeStr", "12:30");
        args.put("icon", icon);
        return args;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void getAppChannelReadsUmengChannelAndNullWithoutIt() {
        // The manifest's UMENG_CHANNEL meta-data holds official; once the key is removed the
        // method answers null rather than an error.
        assertEquals("official", call("getAppChannel", null));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("UMENG_CHANNEL");
        assertNull(call("getAppChannel", null));
    }

    @Test
    public void getWifiSSIDStripsQuotes() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet"); // the system reports it as "\"HomeNet\""
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("HomeNet", call("getWifiSSID", null));
    }

    @Test
    public void initNotificationChannelCreatesBadgedChannel() {
        // order_submit_hint is the channel id that createOrderNotification later posts to.
        assertEquals(true, call("initNotificationChannel", null));
        assertTrue(notifications().getNotificationChannel("order_submit_hint").canShowBadge());
    }

    @Test
    public void createOrderNotificationPostsRemoteViews() throws Exception {
        call("initNotificationChannel", null);
        // The icon travels as Base64 text of the launcher PNG, which the plugin decodes into the
        // shop logo image of the notification.
        String icon = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png")));
        // The answer is the posted notification's id, used below to look it up.
        int id = (Integer) call("createOrderNotification", order(icon));
        Notification posted = shadowOf(notifications()).getNotification(id);
        assertEquals("order_submit_hint", posted.getChannelId());
        // Inflating the RemoteViews shows that the shop name, the time and the decoded icon landed
        // in their views.
        View view = posted.contentView.apply(activity, new FrameLayout(activity));
        assertEquals("Noodle House", ((TextView) view.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("12:30", ((TextView) view.findViewById(R.id.tvTime)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.ivShopLog)).getDrawable());
    }

    @Test
    public void createOrderNotificationAnswersNullForMalformedIconOrNoChannelInit() {
        // Before the channel exists the call answers null even with no icon; after init a null
        // icon succeeds, as the cancel test shows, but text that is not Base64 still answers null.
        assertNull(call("createOrderNotification", order(null)));
        call("initNotificationChannel", null);
        assertNull(call("createOrderNotification", order("%%not base64%%")));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void cancelNotificationRemovesItAndFailsBeforeInit() {
        // Cancelling before init answers an error whose code is error.
        assertEquals("error:error", call("cancelNotification", 7));
        call("initNotificationChannel", null);
        int id = (Integer) call("createOrderNotification", order(null));
        assertEquals(true, call("cancelNotification", id));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void setBadgeNumberBroadcastsCountForLauncher() {
        // One broadcast carries the count together with this package and MainActivity's class
        // name; the test reads the last broadcast sent.
        assertEquals(true, call("setBadgeNumber", 3));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(3, badge.getIntExtra("badge_count", -1));
        assertEquals("com.waimaiii.waimaiii", badge.getStringExtra("badge_count_package_name"));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void getProxySettingsFollowsActiveNetworkProxy() {
        // With no proxy on the active network the answer is false; an HTTP proxy in that network's
        // link properties turns it true.
        assertEquals(false, call("getProxySettings", null));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        link.setHttpProxy(ProxyInfo.buildDirectProxy("proxy.example", 8080));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), link);
        assertEquals(true, call("getProxySettings", null));
    }

    @Test
    public void getOAIDAnswersDeviceOaidOrNull() {
        // The OAID comes from the global setting pps_oaid and is null while that setting is unset.
        assertNull(call("getOAID", null));
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "oaid-42");
        assertEquals("oaid-42", call("getOAID", null));
    }

    @Test
    public void getImeiAnswersAndroidId() {
        // getImei answers the secure ANDROID_ID setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", call("getImei", null));
    }

    @Test
    public void isSimulatorTellsEmulatorFromPhone() {
        // Fingerprint and model stay those of a phone; only the hardware value changes, and ranchu
        // flips the answer to true.
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setHardware("oriole");
        assertEquals(false, call("isSimulator", null));
        ShadowBuild.setHardware("ranchu");
        assertEquals(true, call("isSimulator", null));
    }

    @Test
    public void otherMethodIsNotImplemented() {
        // Any method name the plugin does not handle answers notImplemented.
        assertEquals(NOT_IMPLEMENTED, call("getBatteryLevel", null));
    }
}
