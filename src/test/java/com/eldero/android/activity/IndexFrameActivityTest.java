/*
 * Robolectric tests of the main screen's two tabs, each a fragment that holds a WebView. Setup
 * points both tab addresses at local URLs before the activity starts, so the loaded URLs can be
 * compared exactly. The helpers find tab fragments by their order in the fragment manager and read
 * each WebView's last loaded URL and the tab icons' resource ids through shadows. tap clicks a
 * view and then runs the main looper so posted work finishes.
 */
package com.eldero.android.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.eldero.android.R;
import com.eldero.android.utils.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexFrameActivityTest {
    private static final String LINK = "http://127.0.0.1:9/art/1.html";
    private IndexFrameActivity main;

    @Before
    public void startMainScreen() {
        // Must be set before setupActivity, because the tabs read these addresses when they load.
        BaseConfig.FRIST = "http://127.0.0.1:9/col/col533/index.html";
        BaseConfig.SECOND = "http://127.0.0.1:9/col/col534/index.html";
        main = Robolectric.setupActivity(IndexFrameActivity.class);
    }

    private Fragment tab(int index) {
        // Assumes the fragment manager lists the tabs in the order they were added: index 0 is the
        // first tab and 1 the second.
        return main.getSupportFragmentManager().getFragments().get(index);
    }

    private WebView webView(int index) {
        return tab(index).getView().findViewById(R.id.web_view);
    }

    private ShadowWebView web(int index) {
        return shadowOf(webView(index));
    }

    private int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Fragment transactions commit asynchronously, so the looper has to run before the asserts
        // see the tab switch.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Selecting a tab shows it, hides the other and swaps the icons between the selected and plain
     * sets. Tapping a tab again, even the one already shown, loads its start address again.
     */
    @Test
    public void tabsShowTheirOwnPagesAndReload() {
        assertEquals(BaseConfig.FRIST, web(0).getLastLoadedUrl());
        assertEquals(R.mipmap.item_icon_11, icon(R.id.item_icon_01));

        tap(R.id.item_02);
        assertTrue(tab(0).isHidden());
        assertFalse(tab(1).isHidden());
        assertEquals(BaseConfig.SECOND, web(1).getLastLoadedUrl());
        assertEquals(R.mipmap.item_icon_01, icon(R.id.item_icon_01));
        assertEquals(R.mipmap.item_icon_12, icon(R.id.item_icon_02));

        // Moves the second tab to another page, so the re-tap below must reload the start address.
        webView(1).loadUrl(LINK);
        tap(R.id.item_02);
        assertEquals(BaseConfig.SECOND, web(1).getLastLoadedUrl());

        webView(0).loadUrl(LINK);
        tap(R.id.item_01);
        assertFalse(tab(0).isHidden());
        assertTrue(tab(1).isHidden());
        assertEquals(BaseConfig.FRIST, web(0).getLastLoadedUrl());
        assertEquals(R.mipmap.item_icon_11, icon(R.id.item_icon_01));
    }

    @Test
    public void backGoesBackInThePageThenClosesTheScreen() {
        // Two history entries let canGoBack answer true once; after one goBack nothing is left, so
        // the second Back press must close the screen.
        web(0).pushEntryToHistory(BaseConfig.FRIST);
        web(0).pushEntryToHistory(LINK);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web(0).getGoBackInvocations());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherKeysLeaveThePageAndGoToTheSystem() {
        web(0).pushEntryToHistory(BaseConfig.FRIST);
        web(0).pushEntryToHistory(LINK);

        // A false return means the key was not consumed and goes on to the system; the page
        // history must stay untouched.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, web(0).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
