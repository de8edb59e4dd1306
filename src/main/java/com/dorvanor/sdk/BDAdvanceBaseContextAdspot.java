/*
 * Fetches a list of ads for a position ID and hands it to a subclass. loadAD checks that the SDK
 * is initialised and that an ID is set, reports the request, builds a JSON body of position and
 * device fields, and calls HttpClient.loadAdList. The callback either stores the sorted list in
 * adList and calls onAdListReady, or passes the error to onLoadError. An optional in-app channel
 * path runs alongside: onChannelAdReady hands control to appChannelListener when one is set, and
 * the onAppAd* hooks report its events, with a failure or a missing listener falling back to
 * onAdListReady.
 */
package com.dorvanor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dorvanor.sdk.logging.DebugLogger;
import com.dorvanor.sdk.logging.ExceptionLogger;
import com.dorvanor.sdk.data.AdData;
import com.dorvanor.sdk.common.DeviceInfo;
import com.dorvanor.sdk.common.HttpClient;
import com.dorvanor.sdk.common.LogUtil;
import com.dorvanor.sdk.manager.BDAdvanceConfig;
import com.dorvanor.sdk.manager.BDManager;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public abstract class BDAdvanceBaseContextAdspot extends BDAdvanceBaseAppNative {

    public Context context;
    public String positionId;

    /**
     * Replaced as a whole on each successful load, never appended to; it starts empty so
     * subclasses can read it before any load.
     */
    public ArrayList<AdData> adList;
    public BDAppChannelListener appChannelListener;
    public AdData appAd;
    /**
     * Sent as positionScene in every request; it stays 0 unless a subclass or caller assigns it,
     * as this class has no setter for it.
     */
    public int positionScene;
    public String reportTag;

    public BDAdvanceBaseContextAdspot(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
        this.adList = new ArrayList<>();

    }

    public void setReportTag(String tag) {
        this.reportTag = tag;
    }

    /**
     * Throws if the SDK is not initialised, but only logs and returns when positionId is null or
     * empty, so in that case no report or request is made.
     */
    public void loadAD() {
        if (!BDManager.getStance().issInit()){
            throw new RuntimeException("BxmSdk is not init, please check.");
        }
        if (TextUtils.isEmpty(positionId)) {
            LogUtil.log("广告位ID不能为空");
            return;
        }

        getReportUtils().reset();
        getReportUtils().setTag(reportTag).report(context, 1, 0, positionId, 1000);

        HttpClient.loadAdList(buildRequestJson(context, positionId, positionScene), new HttpClient.AdListCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtil.log(errorCode + "---" + msg);
                getReportUtils().setTag(reportTag).report(context, 2, 0, positionId, 1001);
                onLoadError(errorCode,msg);
            }

            @Override
            public void onSuccess(ArrayList<AdData> adList) {
                // The parameter shadows the field, so a null list becomes an empty one here and
                // the field is then set through the qualified this; the sort and onAdListReady
                // never see null.
                adList = adList == null ? new ArrayList<AdData>() : adList;
                getReportUtils().setTag(reportTag).report(context, 2, 0, positionId, 1002);
                BDAdvanceBaseContextAdspot.this.adList = adList;
                // Sorts in place by AdData's natural ordering, so subclasses get the list in that
                // order rather than the order the server returned.
                Collections.sort(BDAdvanceBaseContextAdspot.this.adList);
                onAdListReady();
            }
        });
    }

    public abstract void onLoadError(int code,String e);
    public abstract void onAdListReady();

    /**
     * Without a listener nothing else would take the channel ad, so the slot reports that and
     * falls straight back to the ordinary list through onAdListReady.
     */
    public void onChannelAdReady() {
        getReportUtils().report(context, 3, 4, positionId, 1100);

        if (appChannelListener != null) {
            appChannelListener.onAppChannelAd();
        } else {
            DebugLogger.log("appChannelListener is null, please setAppChannelListener.");
            getReportUtils().report(context, 4, 4, positionId, 1107);
            onAdListReady();
        }
    }

    public void onAppAdSuccess() {
        if (appChannelListener != null) {
            getReportUtils().report(context, 4, 4, positionId, 1101);
        } else {
            DebugLogger.log("appChannelListener is null, please setAppChannelListener.");
        }
    }

    /**
     * Reports only when a listener is set, but calls onAdListReady in either case, so a failed
     * channel ad still lets the subclass use the fetched list.
     */
    public void onAppAdFailed(final int code, final String msg) {
        if (appChannelListener != null) {
            getReportUtils().report(context, 4, 4, positionId, 1102);
        } else {
            DebugLogger.log("appChannelListener is null, please setAppChannelListener.");
        }
        onAdListReady();
    }

    public void onAppAdShow() {
        if (appChannelListener != null) {
            getReportUtils().report(context, 5, 4, positionId, 1103);
        } else {
            DebugLogger.log("appChannelListener is null, please setAppChannelListener.");
        }
    }

    public void onAppAdClose() {

    }

    public void onAppAdClicked() {
        if (appChannelListener != null) {
            getReportUtils().report(context, 6, 4, positionId, 1104);
        } else {
            DebugLogger.log("appChannelListener is null, please setAppChannelListener.");
        }
    }

    /**
     * @param listener 应用内双通道广告回调监听
     */
    public void setAppChannelListener(BDAppChannelListener listener) {
        this.appChannelListener = listener;
    }

    public boolean reportEnabled = false;


    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * @param context    android context
     * @param positionId 广告位id
     */
    private synchronized String buildRequestJson(Context context, String positionId, int positionScene) {
        // Synchronisation makes concurrent builds on this instance take turns.
        JSONObject object = new JSONObject();
        // Any exception while reading device fields or building the object is logged and becomes
        // an empty string, which loadAD still passes to loadAdList as the request body.
        try {
            object.put("positionId", positionId);
            object.put("positionScene", positionScene);
            object.put("isDebug", BDAdvanceConfig.getInstance().isDebug());
            object.put("imei", DeviceInfo.getImei(context));
            object.put("imei_md5", DeviceInfo.getImeiMd5(context));
            object.put("os", 1);
            object.put("anid", DeviceInfo.getAndroidId(context));
            object.put("sdkv", DeviceInfo.getSdkVersion());
            object.put("appid", BDManager.getStance().getAppid());
            object.put("packageName", DeviceInfo.getPackageName(context));
            return object.toString();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return "";
        }
    }

}
