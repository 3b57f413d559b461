/*
 * Base fragment that inflates the subclass layout once, scales it, binds it with ButterKnife and
 * runs initViews, then initData. Later onCreateView calls return the same cached rootView without
 * running these steps again. onDestroyView detaches that cached view from its parent so it can be
 * added to a container again.
 */
package com.prirotec.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotec.utils.ScreenUtil;

import java.util.Map;

public abstract class BaseScaledFragment extends Fragment {


    protected View rootView;
    private Unbinder unbinder;

    /**
     * 子类在这个函数中实现界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 子类在这个函数中初始化View
     */
    protected abstract void initViews();

    /**
     * 子类在这个函数中获取相关数据
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is kept for the life of the fragment instance, so the bound fields keep
        // pointing at the same views.
        if (rootView == null) {
            // attachToRoot is false because the view returned from onCreateView is added to the
            // container by the fragment framework.
            rootView = inflater.inflate(getLayoutId(), container, false);
            ScreenUtil.scaleViewTree(rootView);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            initData();
        }
        return rootView;
    }

    /**
     * 统计页面
     */
    protected void trackPage(String pageName, Map<String, String> properties) {
    }

    public void onPageStart(String pageName) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // getParent is null if the view was never attached, which the check below handles.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Detaches the cached view, and only it, from its old container so it can be returned
            // and attached again next time.
            if (parent != null) parent.removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
