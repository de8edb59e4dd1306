/*
 * Base listener that passes the code id and host listener to the superclass and reports "gdt" as
 * the platform for itself and every subclass.
 */
package cn.jiguang.jgssp.adapter.iflytek.listener;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

public class BaseAdListener<T extends ADJgAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public BaseAdListener(String codeId, T listener) {
        super(codeId, listener);
    }

    @Override
    public String getPlatform() {
        return "gdt";
    }
}
