/*
 * Main screen that keeps five web page fragments in one frame and switches between them from a
 * bottom bar of five tabs. Each tab lazily creates its fragment with a fixed address and title on
 * the first tap. After that the fragment is only hidden and shown, and it is reloaded each time it
 * is selected again. The five fragment fields are shared state: a field that is non-null and not
 * hidden marks the current tab, which both the tab listeners and onKeyDown rely on. initData
 * selects the first tab, so the screen always opens on it.
 */
package com.eldero.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.R;
import com.eldero.android.fragment.WebViewFragment;
import com.eldero.android.utils.BaseActivity;
import com.eldero.android.utils.BaseConfig;

import org.xutils.view.annotation.ViewInject;

/**
 * Description: 主界面，通过底部导航切换五个WebViewFragment
 */
public class IndexFrameActivity extends BaseActivity {
    /**
     * Null until its tab is first tapped; kept for the life of the activity so its page is reused
     * rather than rebuilt.
     */
    private WebViewFragment frist; // 第一个fragment
    private WebViewFragment second; // 第二个fragment
    private WebViewFragment third; // 第三个fragment
    private WebViewFragment fourth; // 第四个fragment
    private WebViewFragment fifth; // 第五个fragment
    @ViewInject(R.id.item_01)
    private LinearLayout item_01; // 首页
    @ViewInject(R.id.item_02)
    private LinearLayout item_02; // 资讯
    @ViewInject(R.id.item_03)
    private LinearLayout item_03; // 政务
    @ViewInject(R.id.item_04)
    private LinearLayout item_04; // 服务
    @ViewInject(R.id.item_05)
    private LinearLayout item_05; // 更多
    @ViewInject(R.id.item_icon_01)
    private ImageView item_icon_01;
    @ViewInject(R.id.item_icon_02)
    private ImageView item_icon_02;
    @ViewInject(R.id.item_icon_03)
    private ImageView item_icon_03;
    @ViewInject(R.id.item_icon_04)
    private ImageView item_icon_04;
    @ViewInject(R.id.item_icon_05)
    private ImageView item_icon_05;

    /**
     * Starts this screen with a plain Intent; the caller stays on the back stack unless it
     * finishes itself.
     */
    public static void intentActivity(Activity activity) {
        Intent intent = new Intent(activity, IndexFrameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        // All five listeners follow the same steps, differing only in the fragment field, address,
        // title and highlighted icon.
        item_01.setOnClickListener(v -> {
            // Tapping the tab that is already showing just reloads its page; no transaction runs
            // and the icons are left as they are.
            if (frist!=null&&!frist.isHidden()){
                frist.reloadUrl();
                return;
            }
            // 用事务管理Fragment的显示与隐藏
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            // Hides every existing fragment, including this one; the show() later in the same
            // transaction makes it visible again, so exactly one fragment ends up showing.
            hideFragemnt(trasaction);
            if (frist == null) {
                frist = WebViewFragment.newInstance(BaseConfig.FRIST,"首页");
                // First selection: added to the frame and kept in the field, so later taps take
                // the show path instead of adding a second copy.
                trasaction.add(R.id.frame, frist);
            } else {
                // Reloaded before it is shown, so returning to a tab always shows a fresh page
                // rather than the state it was left in.
                frist.reloadUrl();
                trasaction.show(frist);
            }
            // 提交,
            trasaction.commit();
            // The icons must be reset before the selected one is set; in the other order the
            // highlight would be overwritten at once.
            clearItemStyle();
            item_icon_01.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_11));
        });
        item_02.setOnClickListener(v -> {
            if (second!=null&&!second.isHidden()){
                second.reloadUrl();
                return;
            }
            // 用事务管理Fragment的显示与隐藏
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            hideFragemnt(trasaction);
            if (second == null) {
                second = WebViewFragment.newInstance(BaseConfig.SECOND,"资讯");
                trasaction.add(R.id.frame, second);
            } else {
                second.reloadUrl();
                trasaction.show(second);
            }
            // 提交,
            trasaction.commit();
            clearItemStyle();
            item_icon_02.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_12));
        });
        item_03.setOnClickListener(v -> {
            if (third!=null&&!third.isHidden()){
                third.reloadUrl();
                return;
            }
            // 用事务管理Fragment的显示与隐藏
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            hideFragemnt(trasaction);
            if (third == null) {
                third = WebViewFragment.newInstance(BaseConfig.THIRD,"政务");
                trasaction.add(R.id.frame, third);
            } else {
                third.reloadUrl();
                trasaction.show(third);
            }
            // 提交,
            trasaction.commit();
            clearItemStyle();
            item_icon_03.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_13));
        });
        item_04.setOnClickListener(v -> {
            if (fourth!=null&&!fourth.isHidden()){
                fourth.reloadUrl();
                return;
            }
            // 用事务管理Fragment的显示与隐藏
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            hideFragemnt(trasaction);
            if (fourth == null) {
                fourth = WebViewFragment.newInstance(BaseConfig.FOURTH,"服务");
                trasaction.add(R.id.frame, fourth);
            } else {
                fourth.reloadUrl();
                trasaction.show(fourth);
            }
            // 提交,
            trasaction.commit();
            clearItemStyle();
            item_icon_04.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_14));
        });
        item_05.setOnClickListener(v -> {
            if (fifth!=null&&!fifth.isHidden()){
                fifth.reloadUrl();
                return;
            }
            // 用事务管理Fragment的显示与隐藏
            FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
            hideFragemnt(trasaction);
            if (fifth == null) {
                fifth = WebViewFragment.newInstance(BaseConfig.FIFTH,"更多");
                trasaction.add(R.id.frame, fifth);
            } else {
                fifth.reloadUrl();
                trasaction.show(fifth);
            }
            // 提交,
            trasaction.commit();
            clearItemStyle();
            item_icon_05.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_15));
        });
    }

    /**
     * 初始化主体部分的数据，展示首页
     */
    @Override
    protected void initData() {
        // Simulates a tap so the first fragment is built through the same listener path; at this
        // point every field is null, so it is added, not reloaded.
        item_01.performClick();
    }

    /**
     * Puts all five icons back to their unselected images; the tab listeners then set the one
     * selected icon.
     */
    private void clearItemStyle(){
        item_icon_01.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_01));
        item_icon_02.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_02));
        item_icon_03.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_03));
        item_icon_04.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_04));
        item_icon_05.setImageDrawable(getResources().getDrawable(R.mipmap.item_icon_05));
    }

    /**
     * 隐藏fragemnt
     */
    private void hideFragemnt(FragmentTransaction trasaction) {
        // Null checks are needed because fragments exist only for tabs that have been tapped at
        // least once.
        if (frist != null) {
            trasaction.hide(frist);
        }
        if (second != null) {
            trasaction.hide(second);
        }
        if (third != null) {
            trasaction.hide(third);
        }
        if (fourth != null) {
            trasaction.hide(fourth);
        }
        if (fifth != null) {
            trasaction.hide(fifth);
        }
    }

    /**
     * The back key goes to the visible fragment. When none is visible, the default handling runs.
     * The back key is always consumed here; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The checks run in tab order and the first visible fragment wins; normally only one is
        // visible because each switch hides the others.
        if (frist!=null&&!frist.isHidden()){
            frist.onKeyDown();
        }else if (second!=null&&!second.isHidden()){
            second.onKeyDown();
        }else if (third!=null&&!third.isHidden()){
            third.onKeyDown();
        }else if (fourth!=null&&!fourth.isHidden()){
            fourth.onKeyDown();
        }else if (fifth!=null&&!fifth.isHidden()){
            fifth.onKeyDown();
        }else {
            super.onKeyDown(keyCode,event);
        }
        return true;
    }
}
