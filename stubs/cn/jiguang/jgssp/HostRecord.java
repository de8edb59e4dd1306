// Stand-in for the Jiguang SSP (can't be had here): the SSP side that adapters report into; each event is a line in events, in order, and logged; see README.
package cn.jiguang.jgssp;

import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HostRecord {
    public static final List<String> events = new ArrayList<>();

    public static void record(String line) {
        events.add(line);
        Log.i("ADJgHost", line);
    }

    /** A listener of the given ADJg listener interface that records each call it gets, e.g. "onAdReceive [jgssp:p1(ecpm 1.5)]". */
    public static <L> L listener(Class<L> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    record(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
            }
        }));
    }
}
