package com.rallavik.waimaiii.waimai_plugin

import android.content.Context
import android.os.Build

/**
 * Tells an emulator from a phone by the device's Build properties: emulator fingerprints and
 * models, the emulator hardware (goldfish, ranchu) and Genymotion.
 */
object CheckSimulator {
  fun isSimulator(context: Context?): Boolean {
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.FINGERPRINT.contains("emulator")
        || Build.FINGERPRINT.contains("sdk_gphone")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for")
        || Build.MANUFACTURER.contains("Genymotion")
        || Build.HARDWARE == "goldfish"
        || Build.HARDWARE == "ranchu"
        || Build.HARDWARE.contains("vbox86")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || Build.PRODUCT == "google_sdk"
        || Build.PRODUCT.startsWith("sdk_")
  }
}
