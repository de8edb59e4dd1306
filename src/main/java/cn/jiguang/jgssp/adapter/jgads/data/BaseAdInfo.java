package cn.jiguang.jgssp.adapter.jgads.data;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.adapter.jgads.ADSuyiIniter;

import com.waimaiii.waimaiii.R;

/**
 * Base for jgads ad info. It tags each ad with the platform name and the app launcher icon. The
 * click and release hooks do nothing here.
 */
public class BaseAdInfo<T extends ADJgAdListener, E> extends ADJgBaseAdInfo<T, E> {
    public BaseAdInfo(String codeId) {
        super(ADSuyiIniter.PLATFORM, codeId, R.mipmap.ic_launcher);
    }
    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onAdContainerClick(View view) {

    }

    @Override
    public void onActionClick(ViewGroup viewGroup, View view) {

    }

    @Override
    public void onCloseClick(View view) {

    }
}
