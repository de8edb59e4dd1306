// Stand-in for the Jiguang SSP (can't be had here): a bid an adapter offers: price (CPM, yuan) and the notice for win/loss; see README.
package cn.jiguang.jgssp.bid;

public interface ADSuyiBidResponsed {
    String getToken();

    String getPlatform();

    double getCPM();

    ADSuyiBidNotice getNotice();
}
