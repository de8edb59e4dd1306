// Stand-in for the JD (jadyun) ad SDK (can't be had here): splash slot settings; see README.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public String slotId;
    public float width;
    public float height;

    public static class Builder {
        private final JADSlot slot = new JADSlot();

        public Builder setSlotID(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        /**
         * These three setters ignore their values in this stub, so the built slot holds only id
         * and size; the JD SDK keeps them for the splash.
         */
        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setSkipButtonHidden(boolean hidden) {
            return this;
        }

        public JADSlot build() {
            return slot;
        }
    }
}
