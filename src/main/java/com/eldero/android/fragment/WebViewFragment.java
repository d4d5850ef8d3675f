/*
 * Shows one column's web page in a WebView below a title, both taken from the argument Bundle that
 * newInstance fills. Setup goes through the BaseFragment hooks: initView sets the title and keeps
 * link navigation inside the view, and initData loads the page. Afterwards the host can reset the
 * page with reloadUrl or send Back through onKeyDown.
 */
package com.eldero.android.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.utils.BaseFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * Description: 在WebView中展示一个栏目的网页
 */
public class WebViewFragment extends BaseFragment {
    /**
     * Bundle keys; reading the URL and title from the arguments each time keeps them across
     * fragment re-creation.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    @ViewInject(R.id.web_title)
    private TextView web_title;
    @ViewInject(R.id.web_view)
    private WebView web_view;

    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.webview_fragment;
    }

    @Override
    protected void initView() {
        web_title.setText(getArguments().getString(TITLE));
        web_view.getSettings().setJavaScriptEnabled(true);
        // 链接在当前WebView中打开
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        reloadUrl();
    }

    /**
     * 重新加载本栏目的地址
     */
    public void reloadUrl() {
        // Loads the argument URL even after the view has moved to another page, which brings it
        // back to the column's start.
        web_view.loadUrl(getArguments().getString(URL));
    }

    /**
     * 返回键：网页能后退则后退，否则关闭界面
     */
    public void onKeyDown() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            getActivity().onBackPressed();
        }
    }
}
