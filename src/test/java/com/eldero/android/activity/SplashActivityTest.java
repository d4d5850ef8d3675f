/*
 * Robolectric tests of the start screen. With the phone-state permission granted, the screen opens
 * the main screen exactly once after a countdown. With the permission denied it starts nothing,
 * and a tap on the skip area opens the main screen at once. Setup points the splash image and the
 * first tab address at local URLs so the main screen's first load can be compared.
 */
package com.eldero.android.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.R;
import com.eldero.android.utils.BaseConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtThisMachine() {
        BaseConfig.SPLASH = "http://127.0.0.1:9/app/login.png";
        BaseConfig.FRIST = "http://127.0.0.1:9/col/col533/index.html";
    }

    /** Starts the app as Android would, for a user who has granted the phone permission. The README's start command. */
    @Test
    public void startCountsDownThenOpensMainScreenOnce() throws Exception {
        // Granting before launch makes the permission check answer granted without asking the
        // system.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Resolves the launcher activity from the manifest instead of naming SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("screen: " + launcher.getSimpleName());

        // Four seconds of simulated main-thread time lets the countdown run to full progress.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        View jump = splash.get().findViewById(R.id.splash_jump_rl);
        assertEquals(View.VISIBLE, jump.getVisibility());
        Canvas canvas = new Canvas();
        splash.get().findViewById(R.id.splash_round_pb).draw(canvas);
        // Reads the first arc drawn on the recording canvas; a sweep of 360 means progress reached
        // 100.
        assertEquals(360f, ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnArc(0).sweepAngle, 0f);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexFrameActivity.class.getName(), next.getComponent().getClassName());
        // Null here shows the main screen was started only once.
        assertNull(shadowOf(app).getNextStartedActivity());

        splash.pause().stop();
        assertTrue(splash.get().isFinishing());
        // Builds the main screen from the intent the splash sent and checks that its first tab
        // loaded the configured first address.
        Activity main = Robolectric.buildActivity(IndexFrameActivity.class, next).setup().get();
        String url = shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl();
        System.out.println("screen: " + main.getClass().getSimpleName() + ", tab 1 loaded " + url);
        assertEquals(BaseConfig.FRIST, url);
    }

    @Test
    public void deniedPermissionStartsNothing() {
        // Nothing is granted here, so the check asks the system, and the request is recorded as a
        // started activity that the shadow can answer.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(splash.get());
        // Answers the pending request with denied, in the extras Android uses for permission
        // results.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, splash.get().findViewById(R.id.splash_jump_rl).getVisibility());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void skipOpensMainScreenAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);

        // Clicked before any simulated time passes, so only the skip handler can have started the
        // main screen.
        splash.findViewById(R.id.splash_jump_rl).performClick();
        assertEquals(IndexFrameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
