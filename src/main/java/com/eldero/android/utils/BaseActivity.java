/*
 * Gives every activity the same start-up order: layout from getContentViewId, then xUtils view
 * injection, then initView and initData, so both hooks can use injected fields.
 */
package com.eldero.android.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import org.xutils.x;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Must follow setContentView, since injection finds its views in the layout just set.
        x.view().inject(this);
        initView();
        initData();
    }
}
