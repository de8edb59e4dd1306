/*
 * Flutter entry activity that registers a new WaimaiPlugin on the engine after the superclass has
 * configured it.
 */
package com.waimaiii.waimaiii

import com.rallavik.waimaiii.waimai_plugin.WaimaiPlugin

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity: FlutterActivity() {
  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    flutterEngine.plugins.add(WaimaiPlugin())
  }
}
