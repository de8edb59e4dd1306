// Stand-in for Flutter's FlutterEngine (the Flutter engine can't be had here): holds the plugins and the messenger the Dart side talks through; see README.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext(), binaryMessenger);
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** The Dart side's end of the platform channels. */
    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public void destroy() {
        plugins.removeAll();
    }
}
