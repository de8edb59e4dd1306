/*
 * Stands in for the SSP in the adapter tests: it hands out listener proxies and a bid callback
 * that each write a short line into one shared event list. The proxy also keeps the info from the
 * last onAdReceive and the callback keeps the last bid response, so a test can reach the SDK ad or
 * send notices through it.
 */
package cn.jiguang.jgssp.adapter;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Plays the SSP's side for the adapter tests: ADJg listeners and a bid callback that note what reaches them. */
final class Recorder {
    final List<String> events = new ArrayList<>();
    Object info;
    ADSuyiBidResponsed bid;

    <L> L listener(Class<L> type) {
        // One dynamic proxy serves any listener interface, and it records each call by method name
        // alone.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object methods must answer on their own, or proxies would show up as events and
                // break equality.
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "recorder";
            }
            // Only the first argument matters; an info or an ADJgError is expected there.
            Object arg = args == null ? null : args[0];
            if (m.getName().equals("onAdReceive")) {
                info = arg;
            }
            // An error adds its code, so a failure shows up as, for example, "onAdFailed 5001".
            events.add(m.getName() + (arg instanceof ADJgError ? " " + ((ADJgError) arg).getCode() : ""));
            return null;
        }));
    }

    ADSuyiBidAdapterCallback callback() {
        return new ADSuyiBidAdapterCallback() {
            @Override
            public void onSuccess(ADSuyiBidResponsed response) {
                // Kept so tests can send win or loss notices through the response's notice.
                bid = response;
                events.add("bid " + response.getCPM());
            }

            @Override
            public void onFailed(String platform, String error) {
                // The error is an ADJgError's text; its code is kept.
                events.add("bidFailed " + platform + " " + error.replaceAll(".*code=(-?\\d+).*", "$1"));
            }
        };
    }
}
