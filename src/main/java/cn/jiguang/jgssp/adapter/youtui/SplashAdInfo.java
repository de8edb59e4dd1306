package cn.jiguang.jgssp.adapter.youtui;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.jgads.data.BaseAdInfo;

import com.alliance.ssp.ad.api.SAAllianceAd;

/**
 * Alliance splash info that never expires and is always ready. showSplash is therefore gated only
 * by the container, release, the adapter ad and hasShown.
 */
public class SplashAdInfo extends BaseAdInfo<ADJgSplashAdListener, SAAllianceAd> implements ADJgSplashAdInfo {

    private SAAllianceAd saAllianceAd;
    private boolean hasShown=false;
    public SplashAdInfo(String pid) {
        super(pid);
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void setAdapterAdInfo(SAAllianceAd saAllianceAd) {
        this.saAllianceAd = saAllianceAd;
        super.setAdapterAdInfo(saAllianceAd);
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // The setter clears both this field and the copy in the base class.
        setAdapterAdInfo(null);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        if (container == null) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        if (hasShown()) {
            return;
        }
        if (hasExpired()) {
            return;
        }
        // Showing only removes the custom skip view. The ad view itself is added by the loader
        // when the ad arrives.
        container.removeCustomSkipView();
        // The flag is set last, so a call rejected by an earlier check leaves later calls free to
        // show.
        this.hasShown = true;
    }

    @Override
    public boolean hasShown() {
        return hasShown;
    }
}
