/*
 * Starts the junion SDK with the platform's app id, but only when the platform passes check() and
 * no earlier init has succeeded. The listener's success callback sets a static flag, and inited()
 * returns that flag. The ad types "banner" and "interstitial" each get a new loader, and every
 * other type gets null. The class also reports one supported ADJg SDK version, adapter version
 * "6.1.01" and bid type 1.
 */
package cn.jiguang.jgssp.adapter.jgads;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.jgads.loader.BannerAdLoader;
import cn.jiguang.jgssp.adapter.jgads.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.bid.ADSuyiBidType;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.junion.JUnionAdSdk;

import java.util.Arrays;
import java.util.List;

/**
 * Sets up the jgads (junion) platform. Banner and interstitial ads get a loader.
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType {
    public static final String PLATFORM = "jgads";
    private static final String[] SUPPORT_ADJG_SDK_VERSIONS = new String[]{"3.9.1.06031"};
    /**
     * The flag is static, so all instances share it. It stays false until onInitSuccess has run.
     */
    private static boolean inited = false;

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // The flag is set only by the success callback, so a failed init can be tried again.
        if (inited || null == platform || !platform.check()) {
            return;
        }
        // The context comes from the ADJgSdk singleton, not from the caller.
        JUnionAdSdk.init(ADJgSdk.getInstance().getContext(), platform.getAppId(), new JUnionAdSdk.InitListener() {
            @Override
            public void onInitSuccess() {
                inited = true;
                ADJgLogUtil.d("jgads onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String message) {
                // A failure is only logged and no caller is told; the flag stays false.
                ADJgLogUtil.d("jgads onInitFailed code:" + code + " message:" + message);
            }
        });
    }

    @Override
    public boolean inited() {
        return inited;
    }

    /**
     * Does nothing, so the enabled value has no effect on this platform.
     */
    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {

    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        // Any ad type other than "banner" and "interstitial" returns null.
        ADSuyiAdapterLoader adapterLoader = null;
        // A new loader is built on each call, not cached.
        if ("banner".equals(adType)) {
            adapterLoader = new BannerAdLoader();
        } else if ("interstitial".equals(adType)) {
            adapterLoader = new InterstitialAdLoader();
        }
        return adapterLoader;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Arrays.asList returns a fixed-size list backed by the static array, so add and remove
        // throw.
        return Arrays.asList(SUPPORT_ADJG_SDK_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return "6.1.01";
    }

    @Override
    public int getBidType() {
        // Reports the constant 1 for every instance.
        return 1;
    }
}
