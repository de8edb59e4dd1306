/*
 * Declares what a preload strategy is told when a splash ad renders or fails to render, and how it
 * is released.
 */
package cn.jiguang.jgssp.adapter.iflytek.preload;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;

public interface PreLoadAdStrategy {
    void processRenderSuccess(SplashDataRef dataRef);

    void processRenderFail(AdError error, SplashDataRef dataRef);

    void release();
}
