// Stand-in for the GroMore mediation host (can't be had here): what the host hears from a custom adapter, kept in order; see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MediationCustomEvents {
    /** Every call* the adapter made, in order, with its arguments, e.g. "callLoadSuccess 12.5". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    protected void record(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        events.add(line.toString());
        Log.i("GroMore", getClass().getSimpleName() + " " + line);
    }
}
