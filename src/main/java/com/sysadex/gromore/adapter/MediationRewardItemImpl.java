/*
 * An immutable reward result for mediation that holds the verified flag and an integer amount. No
 * reward name or custom data is supplied, so both return null.
 */
package com.sysadex.gromore.adapter;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

class MediationRewardItemImpl implements MediationRewardItem {
    final boolean verified;
    final int amount;

    MediationRewardItemImpl(boolean verified, int amount) {
        this.verified = verified;
        this.amount = amount;
    }

    @Override
    public boolean rewardVerify() {
        return this.verified;
    }

    @Override
    public float getAmount() {
        // The int amount widens to float.
        return this.amount;
    }

    @Override
    public String getRewardName() {
        return null;
    }

    @Override
    public Map getCustomData() {
        return null;
    }
}
