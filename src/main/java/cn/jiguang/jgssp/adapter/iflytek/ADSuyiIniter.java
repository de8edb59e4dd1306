/*
 * Registers this platform with the host SDK. init starts the third-party SDK once, using the host
 * SDK's context, and the other methods report what the adapter offers. Only the "splashad" ad type
 * gets a loader; the other methods return the supported host SDK versions, the adapter version and
 * a fixed bid type.
 */
package cn.jiguang.jgssp.adapter.iflytek;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.iflytek.loader.SplashAdLoader;
import cn.jiguang.jgssp.bid.ADSuyiBidType;

import com.shu.priory.IFLYAdSDK;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType {
    public static final String PLATFORM = "iflytek";
    private static final String[] SUPPORT_ADJG_SDK_VERSIONS = new String[]{"3.9.1.06031"};
    /**
     * The flag is static, so all instances share it. It is set only after IFLYAdSDK.init runs, so
     * an earlier rejected call does not block a later valid one.
     */
    private static boolean inited = false;

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // A null platform, or one whose check() fails, skips initialization without setting the
        // flag.
        if (inited || null == platform || !platform.check()) {
            return;
        }
        IFLYAdSDK.init(ADJgSdk.getInstance().getContext());
        inited = true;
    }

    @Override
    public boolean inited() {
        return inited;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {

    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        ADSuyiAdapterLoader adapterLoader = null;
        // Any other type, such as "interstitial", returns null.
        if ("splashad".equals(adType)) {
            adapterLoader = new SplashAdLoader();
        }
        return adapterLoader;
    }



    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Arrays.asList wraps the array, so the returned list is fixed-size.
        return Arrays.asList(SUPPORT_ADJG_SDK_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return "6.1.01";
    }

    @Override
    public int getBidType() {
        return 1;
    }
}
