package com.tormevik.wash.pub.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.tormevik.wash.pub.tools.YbdBase64;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the pager tabs of orders and coupons: lazyLoad runs whenever the tab becomes visible
 * once its view exists (before that the pager has not attached it; onCreateView loads it).
 */
public abstract class BaseOrderFragment extends Fragment {
    protected boolean isVisible;
    public Map<String, Object> mapKey;
    public JSONObject jsonObjectPost;
    public YbdBase64 base64 = new YbdBase64();
    public Gson gson = new Gson();

    protected abstract void lazyLoad();

    protected abstract void initView();

    protected abstract void getJsonData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible && getView() != null) {
            lazyLoad();
        }
    }

    public static boolean NetIsOK(Context context) {
        return UserBaseActivity.NetIsOK(context);
    }

    public void toastMessageError(String msg) {
        toast(msg, TastyToast.ERROR);
    }

    public void toastMessageSuccess(String msg) {
        toast(msg, TastyToast.SUCCESS);
    }

    public void toastMessageWarn(String msg) {
        toast(msg, TastyToast.WARNING);
    }

    private void toast(String msg, int type) {
        // A reply may arrive after the fragment left its activity.
        if (getActivity() != null) {
            TastyToast.makeText(getActivity(), msg, TastyToast.LENGTH_SHORT, type);
        }
    }

    public void goToActivity(String key, String value, Class<?> cls) {
        startActivity(new Intent(getActivity(), cls).putExtra(key, value));
    }

    public String getLOGIN_ID() {
        return StrUtils.spUserToken.getString(StrUtils.LOGINID, "");
    }

    public String getACCOUNT() {
        return StrUtils.spUserToken.getString(StrUtils.ACCOUNT, "");
    }
}
