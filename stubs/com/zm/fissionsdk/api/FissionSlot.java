// Stand-in for the Fission ad SDK (can't be had here): what a load asks for; see README.
package com.zm.fissionsdk.api;

import android.content.Context;

public class FissionSlot {
    public final Context context;
    public final String slotId;
    public final int slotType, count;

    FissionSlot(Builder b) {
        context = b.context;
        slotId = b.slotId;
        slotType = b.slotType;
        count = b.count;
    }

    public static class Builder {
        Context context;
        String slotId;
        int slotType, count;

        public Builder setContext(Context v) { context = v; return this; }
        public Builder setSlotId(String v) { slotId = v; return this; }
        public Builder setSlotType(int v) { slotType = v; return this; }
        public Builder setCount(int v) { count = v; return this; }
        public FissionSlot build() { return new FissionSlot(this); }
    }
}
