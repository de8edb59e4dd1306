// Stand-in for the Jiguang SSP (can't be had here): a native ad the SDK draws itself; see README.
package cn.jiguang.jgssp.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADJgNativeExpressAdInfo extends ADJgNativeAdInfo {
    View getNativeExpressAdView(ViewGroup parent);

    void render(ViewGroup container);
}
