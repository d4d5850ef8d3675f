/*
 * Abstract fragment base that inflates a layout id supplied by the subclass and injects annotated
 * views with xUtils. It then runs the subclass hooks in a fixed order: view setup before data
 * loading.
 */
package com.eldero.android.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An id of 0 means no layout, so the framework default view is used instead;
        // getContentViewId is called twice here.
        if (getContentViewId() != 0) {
            return inflater.inflate(getContentViewId(), null);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before initView, so that fields bound by xUtils are already set when
        // subclasses touch them.
        x.view().inject(this, view);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
