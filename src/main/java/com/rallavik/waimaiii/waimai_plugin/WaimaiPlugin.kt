/*
 * Serves native Android helpers to Flutter over the "waimai_plugin" MethodChannel.
 * onAttachedToEngine stores the application context in mContext, which every handler reads.
 * onMethodCall picks a handler by method name, and each handler replies through the given Result.
 * mNotificationManager is assigned only by initNotificationChannel, so Dart must call that first,
 * before cancelNotification or createOrderNotification. Several handlers turn failures into a null
 * success rather than an error reply.
 */
package com.rallavik.waimaiii.waimai_plugin

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Base64
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import badgenumber.BadgeNumberManager

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlin.random.Random

class WaimaiPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  private var mContext: Context?=null
  /**
   * lateinit: reading it before initNotificationChannel has run throws.
   */
  private lateinit var mNotificationManager: NotificationManager

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "waimai_plugin")
    channel.setMethodCallHandler(this)
    mContext=flutterPluginBinding.applicationContext
  }

  /**
   * cancelNotification and setBadgeNumber expect a bare Int argument; any other argument type
   * makes the cast throw before the handler runs.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when(call.method){
      "getAppChannel"->getAppChannel(result)
      "getWifiSSID"->getWifiSSID(result)
      "cancelNotification"->cancelNotification(call.arguments as Int,result)
      "setBadgeNumber"->setBadgeNumber(call.arguments as Int,result)
      "initNotificationChannel"->initNotificationChannel(result)
      "createOrderNotification"->createOrderNotification(call,result)
      "getProxySettings"->getProxySettings(result)
      "getOAID"->getOAID(result)
      "getImei"-> getImei(result)
      "isSimulator"->{
        result.success(CheckSimulator.isSimulator(mContext))
      }
      else -> {
        // Unknown method names reach Dart as a not-implemented reply.
        result.notImplemented()
      }
    }
  }

  private fun getWifiSSID(result: Result) {
    try {
      // A null mContext makes this cast throw, and the catch then answers null like any other
      // failure.
      val wifiInfo = (mContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
      if(wifiInfo!=null){
        var ssid=wifiInfo.ssid
        // the system reports the SSID wrapped in quotes
        if(ssid.startsWith("\"")&&ssid.endsWith("\"")){
          // For example, "Home" wrapped in quotes becomes Home; an unquoted SSID is sent
          // unchanged.
          ssid=ssid.substring(1,ssid.length-1)
        }
        result.success(ssid)
      }else{
        result.success(null)
      }
    }catch (e:Exception){
      result.success(null)
    }
  }

  private fun getImei(result: Result) {
    try {
     // Any exception from DeviceID becomes a null reply instead of an error.
     result.success(DeviceID.getUniqueID(mContext))
    }catch (e:Exception){
      result.success(null)
    }

  }
  private fun getOAID(result: Result) {
    try {
      // The reply comes from the IGetter callback, so it may arrive after this method returns; the
      // error callback answers null.
      DeviceID.getOAID(mContext, object : IGetter {
        override fun onOAIDGetComplete(oaid: String?) {
          result.success(oaid)
        }

        override fun onOAIDGetError(error: Exception?) {
          result.success(null)
        }
      })
    }catch (e:Throwable){
      // Throwable is caught, not just Exception, so any failure while starting the lookup still
      // replies null.
      result.success(null)
      e.printStackTrace()
    }
  }

  private fun cancelNotification(id: Int, result: Result) {
    // Needs initNotificationChannel first; it answers true whether or not a notification with this
    // id exists.
    mNotificationManager.cancel(id)
    result.success(true)
  }

  private fun createOrderNotification(call: MethodCall, result: Result) {
    try {
      // The shop name and time arguments fill the text views of the custom layout.
      val contentView = RemoteViews(mContext!!.packageName, R.layout.remote_view)
      contentView.setTextViewText(R.id.tvShopName, call.argument("shopName"))
      contentView.setTextViewText(R.id.tvTime, call.argument("timeStr"))
      val iconBase64 = call.argument<String>("icon")
      if (iconBase64 != null) {
        // Malformed Base64 throws and falls to the catch, which answers null; bytes that are not
        // an image leave the logo view unset.
        val bytes = Base64.decode(iconBase64, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (bitmap != null) {
          contentView.setImageViewBitmap(R.id.ivShopLog, bitmap)
        }
      }
      val launcherIntent = mContext?.packageManager?.getLaunchIntentForPackage(mContext!!.packageName)
      // Tapping opens the app's launch activity. From Android 12 (S) a PendingIntent must state
      // its mutability, so FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT below it.
      val pendingIntent = PendingIntent.getActivity(mContext, 0, launcherIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
      // Picked from [0, Int.MAX_VALUE), so each call posts a separate notification; the id goes
      // back to Dart for cancelNotification.
      val id = Random.nextInt(Int.MAX_VALUE)
      val builder =
        NotificationCompat.Builder(mContext!!, "order_submit_hint")
          .setSmallIcon(R.drawable.ic_launcher)
          .setLargeIcon(BitmapFactory.decodeResource(mContext!!.resources, R.drawable.ic_launcher))
          .setCustomContentView(contentView)
          .setCustomHeadsUpContentView(contentView)
          .setCustomBigContentView(contentView)
          .setContent(contentView)
          .setPriority(NotificationCompat.PRIORITY_MAX)
          .setDefaults(Notification.DEFAULT_ALL)
          .setContentIntent(pendingIntent)
      // If initNotificationChannel has not run, this throws, and the catch answers null.
      mNotificationManager.notify(id, builder.build())
      result.success(id)
    }catch (t:Throwable){
      result.success(null)
    }

  }

  private fun initNotificationChannel(result: Result) {
    // Notification channels exist only from Android 8.0 (O). Below that, the manager is still
    // stored and true is returned.
    mNotificationManager = mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The second argument is the channel name that users see in the system settings.
      val channel = NotificationChannel(
        "order_submit_hint",
        "订单提交提醒",
        NotificationManager.IMPORTANCE_DEFAULT
      )
      // Lets notifications on this channel show a launcher badge.
      channel.setShowBadge(true)
      mNotificationManager.createNotificationChannel(channel)
    }
    result.success(true)
  }

  private fun setBadgeNumber(number: Int, result: Result) {
      // Passes the stored context and number to BadgeNumberManager, then always answers true.
      BadgeNumberManager.getInstance().setBadgeNumber(mContext,number)
      result.success(true)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Stops dispatch to this handler after the engine detaches.
    channel.setMethodCallHandler(null)
  }
  private fun getAppChannel(result: Result){
    try {
      val applicationInfo = mContext?.packageManager?.getApplicationInfo(mContext?.packageName?:"", PackageManager.GET_META_DATA)
      val bundle = applicationInfo?.metaData
      // Reads a string from the application's manifest meta-data; missing meta-data or a missing
      // key answers null.
      result.success(bundle?.getString("UMENG_CHANNEL"))
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }
  }

  private fun getProxySettings(result: Result) {
    val manager = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From Android 6.0 (M), the active network's link properties are checked: the answer is true
    // only for an HTTP proxy with a non-empty host and a positive port.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val network: Network? = manager.activeNetwork
      var bHasProxySetting = false
      if (null != network) {
        val linkProperties = manager.getLinkProperties(network)
        if (linkProperties != null) {
          val proxyInfo = linkProperties.httpProxy
          if (null != proxyInfo && !proxyInfo.host.isNullOrEmpty() && proxyInfo.port > 0) {
            bHasProxySetting = true
          }
        }
      }
      result.success(bHasProxySetting)
    } else {
      // Older versions fall back to JVM system properties: the answer is true when both the host
      // and port strings are non-empty, and the port is not parsed.
      val host = System.getProperty("http.proxyHost")
      val portStr = System.getProperty("http.proxyPort")
      result.success(!host.isNullOrEmpty() && !portStr.isNullOrEmpty())
    }
  }
}
