/*
 * Robolectric tests for the launch path, the store update offer, the home and exit lists, the
 * topic list, the detail page and the connectivity check. Helpers run an activity through setup,
 * check which activity it started next, read views from RecyclerView rows and remove the active
 * network. Some tests swap the AsyncTask executor to run tasks inline or drop them, and
 * SplashActivity's static adsClass is reset where a test depends on it.
 */
package com.calvedex.your.posture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.calvedex.your.posture.R;
import com.calvedex.your.posture.helper.ConnectivityReceiver;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts; if nothing was started it returns null and the test fails with a
        // NullPointerException.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only positions
        // on screen after setup can be read.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String[] names(RecyclerView list) {
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) row(list, i, R.id.txt_name)).getText().toString();
        return names;
    }

    private static void disconnect() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, activeNetworkInfo is null and ConnectivityReceiver.isConnected
        // returns false through its == true check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launchOpensMainWhenNoStoreVersionIsFound() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clearing the static first means the non-null check below proves this launch set it.
        SplashActivity.setAdsClass(null);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calvedex.your.posture");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = start(SplashActivity.class, launcher);
        ShadowLooper.idleMainLooper();
        assertNotNull(SplashActivity.getAdsClass());
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateOfferOnlyForANewerStoreVersion() {
        // Queued tasks are dropped, so each test feeds store versions by calling onPostExecute
        // directly.
        ShadowPausedAsyncTask.overrideExecutor(r -> {});
        SplashActivity current = start(SplashActivity.class, null);
        // A store version that is not newer shows no dialog and goes straight to MainActivity.
        current.new GetVersionCode().onPostExecute("1.0");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertStarted(current, MainActivity.class);

        SplashActivity splash = start(SplashActivity.class, null);
        splash.new GetVersionCode().onPostExecute("1.1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Yes opens the store page but leaves the splash open, so returning from the store still
        // finds it.
        dialog.findViewById(R.id.btnyes).performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.calvedex.your.posture", market.getDataString());
        assertFalse(splash.isFinishing());

        // A second result builds a fresh dialog; No continues to MainActivity and finishes the
        // splash.
        splash.new GetVersionCode().onPostExecute("1.1");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnno).performClick();
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        shadowOf(splash.getPackageManager()).getInternalMutablePackageInfo(splash.getPackageName()).versionName = "1.10";
        SplashActivity newer = start(SplashActivity.class, null);
        // With 1.10 installed, store 1.9 must not count as newer, so versions are compared part by
        // part (9 < 10) rather than as decimals.
        newer.new GetVersionCode().onPostExecute("1.9");
        assertStarted(newer, MainActivity.class);
    }

    @Test
    public void homeListsOtherAppsAndOpensTopics() throws Exception {
        Activity main = start(MainActivity.class, null);
        String[] names = main.getResources().getStringArray(R.array.app_names);
        RecyclerView apps = main.findViewById(R.id.rvApps);
        assertEquals(names, names(apps));
        ImageView logo = (ImageView) row(apps, 0, R.id.img_logo);
        // Polls up to 100 times at 20 ms, about two seconds, for the logo to arrive.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            Thread.sleep(20); // Glide decodes off the main thread
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(logo.getDrawable());
        main.findViewById(R.id.btnStart).performClick();
        assertStarted(main, PostureActivity.class);
    }

    @Test
    public void backOffersOtherAppsBeforeLeaving() {
        Activity main = start(MainActivity.class, null);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rows are only laid out after the looper runs, so names is read after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getResources().getStringArray(R.array.app_names), names(dialog.findViewById(R.id.rvDialogApps)));
        dialog.findViewById(R.id.btnStay).performClick();
        // Stay must both close the dialog and keep the activity running.
        assertFalse(dialog.isShowing() || main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void topicTapOpensItsPage() {
        Activity list = start(PostureActivity.class, null);
        RecyclerView topics = list.findViewById(R.id.rvTopics);
        assertEquals(9, topics.getAdapter().getItemCount());
        assertEquals("Sleeping Posture", ((TextView) row(topics, 2, R.id.tv_name)).getText());
        // Tapping row 2's image must send position 2 and finish the list.
        row(topics, 2, R.id.iv_image).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("position", -1));
        assertTrue(list.isFinishing());
    }

    @Test
    public void pageWithoutExtraShowsFirstTopicAndBanner() {
        // With adsClass cleared and the default connected network, the banner is still expected to
        // be visible.
        SplashActivity.setAdsClass(null);
        Activity page = start(ShowDetailActivity.class, null);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/Custompage582946/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void pageOfflineHidesBannerAndBackOpensTopics() throws Exception {
        disconnect();
        ShadowPausedAsyncTask.overrideExecutor(r -> {});
        start(SplashActivity.class, null); // its onCreate loads SplashActivity.adsClass
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDetailActivity.class).putExtra("position", 3);
        Activity page = start(ShowDetailActivity.class, intent);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/Custompage582971/index.html", url);
        // substring(22) strips the 22-character asset URL prefix to get the asset path; the \A
        // delimiter reads the whole file as one token.
        String html = new Scanner(page.getAssets().open(url.substring(22))).useDelimiter("\\A").next();
        assertTrue(html.contains("<h1>" + page.getResources().getStringArray(R.array.topic_names)[3] + "</h1>"));
        // When offline the banner view is removed from layout, not just hidden.
        assertEquals(View.GONE, page.findViewById(R.id.adView).getVisibility());
        page.onBackPressed();
        assertStarted(page, PostureActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void connectivityFollowsTheActiveNetwork() {
        // Robolectric reports a connected active network by default, so the check starts true.
        assertTrue(ConnectivityReceiver.INSTANCE.isConnected());
        disconnect();
        assertFalse(ConnectivityReceiver.INSTANCE.isConnected());
    }
}
