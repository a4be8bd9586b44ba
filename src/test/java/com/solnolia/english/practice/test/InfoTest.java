/*
 * These Robolectric tests drive the info screen's two lists. The rows list is checked by tapping
 * each row and reading the intent it tries to start. The developer-apps list is filled from the
 * API that TestApi starts, so those tests poll with waitUntil until the adapter, rows or avatar
 * bitmaps arrive. Offline cases clear the active network in the shadow ConnectivityManager. That
 * network state then lasts for the rest of the test.
 */
package com.solnolia.english.practice.test;

import static com.solnolia.english.practice.test.QuestionActivityTest.idle;
import static com.solnolia.english.practice.test.QuestionActivityTest.text;
import static com.solnolia.english.practice.test.TestApi.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;

import com.solnolia.english.practice.test.view.activity.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone-sized screen, so that both lists have their rows laid out
public class InfoTest {

    /**
     * Runs before every test, because the apps list is requested from this API as soon as the
     * activity opens.
     */
    @Before
    public void server() throws Exception {
        TestApi.start();
    }

    /**
     * setup() takes the activity through create, start and resume. idle() then runs whatever those
     * steps posted to the main looper.
     */
    private static InfoActivity open() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Uses the child index, which counts only laid-out rows, so the height qualifier must leave
     * enough rows on screen. Returns null when the click started nothing.
     */
    private static Intent tap(InfoActivity activity, RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void infoRowsShareRateMailAndOpenTheDeveloperPage() {
        InfoActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.rv_info);
        assertEquals(AppConfig.VERSION_NAME, text(rows.getChildAt(0), R.id.tvSubTitle));
        // The version row only displays the version and starts no activity.
        assertNull(tap(activity, rows, 0));

        // Share and feedback go through a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = tap(activity, rows, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.link_app), share.getStringExtra(Intent.EXTRA_TEXT));
        // The rate row builds a market URI from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), tap(activity, rows, 2).getDataString());
        Intent mail = tap(activity, rows, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {activity.getString(R.string.feedback_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.play_store_develop), tap(activity, rows, 4).getDataString());
    }

    @Test
    public void theDevelopersAppsAreListedWithAvatarsAndOpenTheirMarketPage() throws Exception {
        InfoActivity activity = open();
        RecyclerView apps = activity.findViewById(R.id.rv_app);
        // The adapter is set only after the apps response arrives, so the test waits for both the
        // adapter and a laid-out row.
        waitUntil(() -> apps.getAdapter() != null && apps.getChildCount() > 0);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("English Grammar Drills", text(apps.getChildAt(0), R.id.tv_app_name));
        assertEquals("Short grammar exercises with answers.", text(apps.getChildAt(0), R.id.tv_desciption));
        ImageView avatar = apps.getChildAt(0).findViewById(R.id.img_avatar);
        // The avatar is downloaded separately from the list data, so its drawable appears later
        // than the row text.
        waitUntil(() -> avatar.getDrawable() != null);
        assertEquals(48, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

        assertEquals("market://details?id=com.example.grammar.drills", tap(activity, apps, 0).getDataString());
    }

    @Test
    public void offlineTheAppsShowTheLauncherIcon() throws Exception {
        // A null active network makes the app treat itself as offline before the activity opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView apps = open().findViewById(R.id.rv_app);
        waitUntil(() -> apps.getAdapter() != null && apps.getChildCount() > 0);
        ImageView avatar = apps.getChildAt(0).findViewById(R.id.img_avatar);
        // Drawables are compared by the resource id they were created from.
        assertEquals(R.mipmap.ic_launcher, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRowReboundOfflineKeepsTheLauncherIconWhenItsEarlierDownloadEnds() throws Exception {
        RecyclerView apps = open().findViewById(R.id.rv_app);
        waitUntil(() -> apps.getAdapter() != null && apps.getChildCount() > 0);
        RecyclerView.ViewHolder row = apps.findViewHolderForAdapterPosition(0);
        // Each download's background work now runs inline, but its result is still posted to the
        // main looper. The first bind starts a download while online. The second bind, made
        // offline, sets the launcher icon. idle() then delivers the first download's result, and
        // the assertion checks that this stale result does not replace the icon.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each download ends at once, its result waits on the main looper
        apps.getAdapter().bindViewHolder(row, 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        apps.getAdapter().bindViewHolder(row, 0);
        idle();
        ImageView avatar = row.itemView.findViewById(R.id.img_avatar);
        assertEquals(R.mipmap.ic_launcher, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedAppsRequestShowsTheError() throws Exception {
        // With the API stopped the apps request fails with an I/O error, which reaches the user as
        // a toast. The finally block starts the API again even if an assertion fails.
        TestApi.stop();
        try {
            open();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("A server error occurred!\nPlease contact Example Support.", ShadowToast.getTextOfLatestToast());
        } finally {
            TestApi.start();
        }
    }
}
