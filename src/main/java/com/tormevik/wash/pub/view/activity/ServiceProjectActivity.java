/*
 * Shows a list of service projects loaded through ServiceProjectPersenter and lets the adapter
 * raise or lower a project's count. Every request is built from the inherited mapKey as JSON,
 * passed through base64.encode, and answered through the ServiceProjectView callbacks. A
 * successful add or reduce triggers a full reload, which replaces the adapter with one built on
 * the new list, while failures only show the message.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.ServiceProjectAdapter;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.bean.ServiceProjectAddBean;
import com.tormevik.wash.pub.bean.ServiceProjectBean;
import com.tormevik.wash.pub.presenter.ServiceProjectPersenter;
import com.tormevik.wash.pub.presenterImpl.ServiceProjectPersenterImpl;
import com.tormevik.wash.pub.view.Iview.ServiceProjectView;

import java.util.HashMap;

import org.json.JSONObject;

public class ServiceProjectActivity extends BaseActivity implements ServiceProjectView,ServiceProjectAdapter.ServiceProjectInterface
{
    private ListView listViewData;
    private ServiceProjectAdapter serviceProjectAdapter;
    private ServiceProjectPersenter serviceProjectPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_project);
        serviceProjectPersenter=new ServiceProjectPersenterImpl(this);
        initView();
    }

    @Override
    protected void initView() {
        listViewData=findViewById(R.id.listViewData);
        setBtnBack();
        setTextTitleName("服务项目");
        getJsonData();
    }

    @Override
    protected void getJsonData() {

        // A new map is made on each load, so an s_id left by an earlier add or reduce is not sent
        // with the list request.
        mapKey=new HashMap<>();
        mapKey.put("imei", getPHONEIMEI());
        mapKey.put("_task","P_GetNotes");
        jsonObjectPost=new JSONObject(mapKey);
        serviceProjectPersenter.postServiceProjectParams(base64.encode(jsonObjectPost.toString()));
    }


    @Override
    public void getDataSuccess(ServiceProjectBean serviceProjectBean) {
        // A new adapter is created on each load, so the callback interface has to be set again
        // every time for add and reduce clicks to reach this activity.
        serviceProjectAdapter=new ServiceProjectAdapter(this, serviceProjectBean.getOUTPUT().getList());
        listViewData.setAdapter(serviceProjectAdapter);
        serviceProjectAdapter.setServiceProjectInterface(this);
        serviceProjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String strMsg) {
        toastMessageError(strMsg);
    }

    @Override
    public void addNumberSuccess(ServiceProjectAddBean serviceProjectAddBean) {
        // Reloads the whole list instead of changing one row, so the shown count comes from the
        // fresh response.
        getJsonData();
    }

    @Override
    public void addNumberFail(String strMsg) {
        toastMessageError(strMsg);
    }

    @Override
    public void reduceNumberSuccess(ServiceProjectAddBean serviceProjectAddBean) {
        getJsonData();
    }

    @Override
    public void reduceNumberFail(String strMsg) {
        toastMessageError(strMsg);
    }

    @Override
    public void addNum(String s_id) {
        if(NetIsOK(this))
        {
            // Reuses the mapKey left by the last getJsonData, which initView has already run, so
            // the map is not null here. Only _task and s_id change, and imei is set again.
            mapKey.put("imei", getPHONEIMEI());
            mapKey.put("_task", "P_addServiceNum");
            mapKey.put("s_id", s_id);
            jsonObjectPost = new JSONObject(mapKey);
            serviceProjectPersenter.addNum(base64.encode(jsonObjectPost.toString()));
        }
        else
        {
            toastMessageWarn("当前网络不可用");
        }

    }

    @Override
    public void reduceNum(String s_id) {
        if(NetIsOK(this))
        {
            // Same reuse of mapKey as addNum, with a different _task value.
            mapKey.put("imei", getPHONEIMEI());
            mapKey.put("_task", "P_decServiceNum");
            mapKey.put("s_id", s_id);
            jsonObjectPost = new JSONObject(mapKey);
            serviceProjectPersenter.reduceNum(base64.encode(jsonObjectPost.toString()));
        }
        else
        {
            toastMessageWarn("当前网络不可用");
        }
    }

    @Override
    public void disAbleReduce() {
        // Only shows a warning; no request is sent.
        toastMessageWarn("亲，不能在少了哦!");
    }
}
