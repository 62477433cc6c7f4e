/*
 * Abstract full-screen popup base: the constructor sizes the window, asks the subclass for a root
 * view and an optional tap-to-close view, then installs the root as content. Subclasses get
 * helpers to inflate a layout and find views inside that root. showAsBottom anchors the popup to a
 * view of the owning activity, and backGroundAlpha dims that activity's window, which dismiss sets
 * back to full opacity.
 */
package com.tormevik.wash.pub.h5.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 弹出框-基类
 */
public abstract class BasePopupWindow extends PopupWindow {
    /**
     * initView runs here, before any subclass constructor body, so createRootView and
     * getClickToDismissView must not rely on subclass fields set in those bodies.
     */
    public BasePopupWindow(Activity context){
        initView(context);
    }

    //弹出框-根视图
    private View view_root;
    //点击关闭-父视图
    private View parent_dismiss;
    //弹出框所属活动
    private Activity context;
    //创建弹出框--根视图
    protected abstract View createRootView(Activity context);
    protected abstract View getClickToDismissView();//点击此视图将关闭弹出框

    //初始化视图
    private void initView(Activity context){
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);// 允许拥有焦点
        this.setColorDrawable(0);
        view_root = createRootView(context);//创建弹出框根视图
        parent_dismiss = getClickToDismissView();//点击此视图将关闭弹出框
        setContentView(view_root);
        // AdapterView rejects setOnClickListener with an exception, so such a view gets no close
        // listener.
        if(parent_dismiss!=null && !(parent_dismiss instanceof AdapterView)){
            parent_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasePopupWindow.this.dismiss();
                }
            });
        }
    }
    public View createRootById(int layoutId){
        View view = null;
        if(layoutId!=0) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
        }
        return view;
    }
    protected View findViewById(int resID){
        if(view_root!=null && resID!=0){
            return view_root.findViewById(resID);
        }
        return null;
    }
    //设置背景颜色
    public void setColorDrawable(int color){
        // Passing 0 picks the fixed fallback color 0x0b000000 rather than a fully transparent
        // drawable.
        if(color!=0){
            ColorDrawable dw = new ColorDrawable(color);
            this.setBackgroundDrawable(dw);
        }else {
            ColorDrawable dw = new ColorDrawable(0x0b000000);
            this.setBackgroundDrawable(dw);
        }
    }
    public void showAsBottom(int resID){
        this.showAtLocation((View) context.findViewById(resID), Gravity.FILL_VERTICAL, 0, 0);
    }

    private WindowManager.LayoutParams lp;
    public void backGroundAlpha(float bgAlpha)
    {
        lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Restores only when backGroundAlpha ran earlier and left the alpha below 1; e.g. after
        // backGroundAlpha(0.5f), dismiss sets it back to 1.0f.
        if(lp!=null && lp.alpha<1.0f){
            backGroundAlpha(1.0f);
        }
    }
}
