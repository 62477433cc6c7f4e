/*
 * Base of the main tab fragments. It calls lazyLoad each time the tab becomes visible, even before
 * its view exists, and it holds shared Gson and base64 helpers, toasts and readers of the saved
 * user preferences. Between onViewCreated and onDestroyView a connectivity receiver is registered
 * on the activity. It compares each broadcast with the last known state and calls
 * onNetworkConnected or onNetworkDisConnected only when the state changes.
 */
package com.tormevik.wash.pub.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.tormevik.wash.pub.netManager.NetChangeObserver;
import com.tormevik.wash.pub.netManager.NetUtils;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;

/**
 * Base of the main tabs. isVisible follows the user-visible hint only. While the view exists a
 * connectivity receiver reports each change of the network state to
 * onNetworkConnected/onNetworkDisConnected.
 */
public abstract class BaseFragment extends Fragment implements NetChangeObserver {
    /**
     * Mirrors getUserVisibleHint after each call to setUserVisibleHint.
     */
    protected boolean isVisible;
    public Gson gson = new Gson();
    public YbdBase64 base64 = new YbdBase64();
    /**
     * The last state the receiver saw; seeded in onViewCreated so that only changes are reported.
     */
    private boolean netOk;
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean ok = NetIsOK(context);
            // Several broadcasts can carry the same state; with no change nothing is reported, so
            // each switch reaches a subclass only once.
            if (ok != netOk) {
                netOk = ok;
                if (ok) {
                    onNetConnected(NetUtils.getNetType(context));
                } else {
                    onNetDisConnect();
                }
            }
        }
    };

    protected abstract void lazyLoad();

    protected abstract void onNetworkConnected();

    protected abstract void onNetworkDisConnected();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            // Runs on each switch to visible, which can come before onCreateView, so lazyLoad must
            // handle a missing view.
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeded just before registering: the receiver may get the current state right away, and
        // it then matches and reports nothing.
        netOk = NetIsOK(getActivity());
        // Registered on the activity, so it needs an attached activity; onDestroyView undoes this.
        getActivity().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, pairing each registration in onViewCreated.
        getActivity().unregisterReceiver(netReceiver);
        super.onDestroyView();
    }

    @Override
    public void onNetConnected(NetUtils.NetType type) {
        onNetworkConnected();
    }

    @Override
    public void onNetDisConnect() {
        onNetworkDisConnected();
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
        // These readers return an empty string when the key was never saved; spUserToken is opened
        // in ExpressApplication.onCreate.
        return StrUtils.spUserToken.getString(StrUtils.LOGINID, "");
    }

    public String getACCOUNT() {
        return StrUtils.spUserToken.getString(StrUtils.ACCOUNT, "");
    }

    public String getPHONEIMEI() {
        // Needs the fragment attached, since it reads through the activity.
        return PubMethod.getIMEI(getActivity());
    }

    public String getUserAVATAR() {
        return StrUtils.spUserToken.getString(StrUtils.UserAVATAR, "");
    }

    public String getUserNikeName() {
        return StrUtils.spUserToken.getString(StrUtils.UserNIKENAME, "");
    }

    public String getUserCity() {
        return StrUtils.spUserToken.getString(StrUtils.UserCity, "");
    }

    public String getUserDetailAddress() {
        return StrUtils.spUserToken.getString(StrUtils.UserDetailAddress, "");
    }
}
