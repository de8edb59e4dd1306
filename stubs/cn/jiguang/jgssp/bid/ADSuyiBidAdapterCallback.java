// Stand-in for the Jiguang SSP (can't be had here): where a bidding adapter reports its bid; records each report in HostRecord.events; see README.
package cn.jiguang.jgssp.bid;

import cn.jiguang.jgssp.HostRecord;

public class ADSuyiBidAdapterCallback {
    /** The last bid offered, for the SSP to send its win/loss notice to. */
    public ADSuyiBidResponsed response;

    public void onSuccess(ADSuyiBidResponsed response) {
        this.response = response;
        HostRecord.record("bid onSuccess " + (response == null ? null
                : response.getPlatform() + " cpm=" + response.getCPM() + " token=" + response.getToken()));
    }

    public void onFailed(String platform, String error) {
        HostRecord.record("bid onFailed " + platform + " " + error);
    }
}
