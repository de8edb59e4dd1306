/*
 * Starts the haorui SDK with the platform's app id, but only when the platform passes check() and
 * no earlier init has succeeded. A static flag is set from the success callback and returned by
 * inited(). Only the "interstitial" ad type gets a loader. The class also reports one supported
 * ADJg SDK version, the adapter version and bid type 1.
 */
package cn.jiguang.jgssp.adapter.huiying;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.huiying.loader.MyInterstitialAdLoader;
import cn.jiguang.jgssp.bid.ADSuyiBidType;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import cn.haorui.sdk.core.HRAdSdk;

import java.util.Arrays;
import java.util.List;

/**
 * Sets up the huiying (haorui) platform. Only interstitial ads get a loader.
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType {
    public static final String PLATFORM = "huiying";
    private static final String[] SUPPORT_ADJG_SDK_VERSIONS = new String[]{"3.9.1.06031"};
    /**
     * The flag is static, so every instance shares it; inited() returns false until onSuccess has
     * run.
     */
    private static boolean inited = false;

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // The flag is set only by the success callback, so a failed init can be tried again.
        if (inited || null == platform || !platform.check()) {
            return;
        }
        // The context comes from the ADJgSdk singleton, not from the caller.
        HRAdSdk.init(ADJgSdk.getInstance().getContext(), platform.getAppId(), new HRAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                inited = true;
                ADJgLogUtil.d("huiying onInitSuccess");
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure is only logged; the caller is not told.
                ADJgLogUtil.d("huiying onInitFailed code:" + code + " message:" + message);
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
        // Any ad type other than "interstitial" returns null.
        ADSuyiAdapterLoader adapterLoader = null;
        if ("interstitial".equals(adType)) {
            adapterLoader = new MyInterstitialAdLoader();
        }
        return adapterLoader;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Arrays.asList returns a fixed-size list backed by the static array: add and remove
        // throw, and set would write into that array.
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
