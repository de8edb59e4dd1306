// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): an adapter's init result; see README.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
