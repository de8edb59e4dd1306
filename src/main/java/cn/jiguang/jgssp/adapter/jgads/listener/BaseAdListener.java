package cn.jiguang.jgssp.adapter.jgads.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.jgads.ADSuyiIniter;

public class BaseAdListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public BaseAdListener(String codeId, T listener) {
        super(codeId, listener);
    }

    /**
     * Every listener built on this base reports "jgads" as its platform.
     */
    @Override
    public String getPlatform() {
        return ADSuyiIniter.PLATFORM;
    }
}
