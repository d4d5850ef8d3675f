/*
 * Splash screen that loads its image from the network and asks for the phone state permission.
 * Once the permission is granted, it shows the skip control and starts a four-second countdown
 * that fills a round progress bar. When the countdown ends, or when skip is tapped, it opens the
 * main screen. Any pause cancels the countdown and finishes this activity, so it never stays on
 * the back stack.
 */
package com.eldero.android.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenghj.android.utilslibrary.BarUtils;
import com.eldero.android.R;
import com.eldero.android.utils.BaseConfig;
import com.eldero.android.utils.RoundProgressBar;
import com.eldero.android.utils.XImageUtils;
import com.hcan.permission.HiPermission;
import com.hcan.permission.PermissionCallback;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SplashActivity extends Activity {

    @ViewInject(R.id.img_splash)
    private ImageView img_splash;
    @ViewInject(R.id.splash_jump_rl)
    private RelativeLayout jumpRl;
    @ViewInject(R.id.splash_round_pb)
    private RoundProgressBar mRoundProgressBar;
    private MyCount myCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar flags are applied only on API 17 and above, before the content
        // view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.setWindowStyle();
        }
        setContentView(R.layout.splash_activity);
        // Fills the @ViewInject fields; it must run after setContentView so the ids can be found.
        x.view().inject(this);
        this.initData();
    }

    protected void initData() {
        // Only a granted permission starts the countdown; if it is denied or the prompt is closed,
        // nothing advances automatically and only the skip control leads on.
        HiPermission.create(this).
                checkSinglePermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        jumpRl.setVisibility(View.VISIBLE);
                        // 4000 ms at 40 ms intervals gives up to about 100 ticks, so each tick
                        // adds one to the progress, counting up toward 100.
                        myCount = new MyCount(4000, 40,SplashActivity.this);
                        myCount.start();
                    }
                });
        XImageUtils.loadNetImage(BaseConfig.SPLASH,img_splash);
    }

    public void jumpRlOnClick(View view) {
        intentNext();
    }

    private void intentNext(){
        IndexFrameActivity.intentActivity(SplashActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is null until the permission is granted, so it is guarded here.
        if (myCount != null) {
            myCount.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myCount != null) {
            // Cancelling stops onFinish from opening the main screen a second time after this
            // screen has been left.
            myCount.cancel();
        }
        // Any pause, including the one caused by starting the main screen, finishes the splash, so
        // Back from the main screen does not return here.
        finish();
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方
     */
    protected void setWindowStyle() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = this.findViewById(android.R.id.content);
        ViewGroup mContentParent = (ViewGroup) mContentView.getParent();
        View statusBarView = mContentParent.getChildAt(0);
        // Removes a first child of the content parent whose height equals the status bar height,
        // treating it as a status bar spacer, so the layout can draw under the translucent bar.
        if(statusBarView!=null&&statusBarView.getLayoutParams()!=null&&
                statusBarView.getLayoutParams().height==BarUtils.getStatusBarHeight()){
            mContentParent.removeView(statusBarView);
        }
        if(mContentParent.getChildAt(0)!=null){
            // Turning off fitsSystemWindows on the parent's first child and on the layout root
            // stops them from padding themselves below the status bar.
            ViewCompat.setFitsSystemWindows(mContentParent.getChildAt(0), false);
        }
        View mChildView = mContentView.getChildAt(0);//not root view
        if(mChildView!=null){
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * Static and holding the activity only weakly, so a running timer does not keep a finished
     * splash activity in memory; each callback does nothing once the activity is gone.
     */
    private static class MyCount extends CountDownTimer{

        private int progress=0;
        private WeakReference<SplashActivity> mActivity;

        MyCount(long millisInFuture, long countDownInterval,SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity=new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(mActivity.get()!=null){
                progress++;
                mActivity.get().mRoundProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            if(mActivity.get()!=null){
                // Sets 100 directly, so the bar ends full even if fewer ticks arrived than
                // planned.
                mActivity.get().mRoundProgressBar.setProgress(100);
                mActivity.get().intentNext();
            }
        }
    }
}
