/*
 * Unit tests for the shared helpers under app.core and the font loaders, each run against the
 * Robolectric application. Every test calls the helpers directly and checks their visible effects:
 * clipboard contents, started intents, toasts, dialogs, typefaces and stored preferences. The API
 * client test needs the server started by TestApi. It also needs results to come back on the main
 * looper, which the callback records.
 */
package com.solnolia.english.practice.test;

import static com.solnolia.english.practice.test.TestApi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.LanguagePreferences;
import app.core.api.ApiCallback;
import app.core.api.ApiClient;
import app.core.ui.DialogUtils;
import app.core.ui.DividerItemDecoration;

import com.solnolia.english.practice.test.common.FontCache;
import com.solnolia.english.practice.test.common.LatoFontLoader;
import com.solnolia.english.practice.test.model.Language;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appUtilsReadsAssetsResolvesNamesAndCopies() throws Exception {
        assertTrue(AppUtils.Companion.readAssetFile(app, "lang.json").contains("\"Vietnamese\""));
        // A missing asset yields an empty string rather than an exception.
        assertEquals("", AppUtils.Companion.readAssetFile(app, "missing.json"));
        assertEquals(R.drawable.flag_vn, shadowOf(AppUtils.Companion.getDrawableByName(app, "flag_vn")).getCreatedFromResId());
        assertTrue(AppUtils.Companion.isPackageInstalled(app, app.getPackageName()));
        assertFalse(AppUtils.Companion.isPackageInstalled(app, "com.example.absent"));
        // Lists every file in the asset folder whatever its extension. The result is sorted first
        // because asset listing order is not fixed.
        List<String> fonts = AppUtils.Companion.listAssetHtmlFiles("fonts", app);
        Collections.sort(fonts);
        assertEquals(Arrays.asList("Lato-Bold.ttf", "Lato-Italic.ttf", "Lato.ttf"), fonts);

        AppUtils.Companion.copyToClipboard(app, "copied");
        assertEquals("copied", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        TextView view = new TextView(app);
        // The markup is parsed, so tags vanish from the plain text while the bold styling stays.
        AppUtils.Companion.setHtmlText(view, "<b>bold</b> text");
        assertEquals("bold text", view.getText().toString());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The package is not installed, so the helper falls back to the market page instead of
        // launching it.
        AppUtils.Companion.openPackageOrMarket(activity, "com.example.absent");
        assertEquals("market://details?id=com.example.absent", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void dialogUtilsShowsTheLoadingDialogAndNamesTheFailure() {
        DialogUtils.Companion.showLoading(Robolectric.buildActivity(Activity.class).setup().get());
        // The dialog is held in a companion field, which hideLoading both dismisses and clears to
        // null.
        Dialog loading = DialogUtils.Companion.getMProgressDialog();
        assertTrue(loading.isShowing());
        DialogUtils.Companion.hideLoading();
        assertFalse(loading.isShowing());
        assertNull(DialogUtils.Companion.getMProgressDialog());

        // SocketTimeoutException is a subclass of IOException, so it gets the timeout message only
        // because that case is matched before the general I/O case.
        DialogUtils.Companion.showError(app, new SocketTimeoutException());
        assertEquals(app.getString(R.string.msg_time_out), ShadowToast.getTextOfLatestToast());
        DialogUtils.Companion.showError(app, new IOException());
        assertEquals("A server error occurred!\nPlease contact Example Support.", ShadowToast.getTextOfLatestToast());
        DialogUtils.Companion.showError(app, new Throwable());
        // Any throwable that is not an IOException gets the "try again" text.
        assertEquals("A server error occurred!\nPlease try again or contact Example Support.", ShadowToast.getTextOfLatestToast());
        // Offline state wins over the error type: the same IOException now gives the no-internet
        // message. This is checked last because the null network stays set for the rest of the
        // test.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DialogUtils.Companion.showError(app, new IOException());
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontLoadersPickTheFileByStyleAndCacheIt() {
        // Style numbers follow Typeface: 0 normal, 1 bold, 2 italic, 3 bold-italic. Style 3 falls
        // back to the regular file. assertSame shows each file is loaded once and then served from
        // the cache.
        Typeface regular = FontCache.getTypeface(app, 0);
        assertSame(regular, FontCache.getTypeface(app, 3));
        assertNotSame(regular, FontCache.getTypeface(app, 1));
        assertNotSame(FontCache.getTypeface(app, 1), FontCache.getTypeface(app, 2));
        Typeface bold = LatoFontLoader.INSTANCE.getTypeface(app, 1);
        assertSame(bold, LatoFontLoader.INSTANCE.getTypeface(app, 1));
        assertNotSame(bold, LatoFontLoader.INSTANCE.getTypeface(app, 0));
        assertSame(LatoFontLoader.INSTANCE.getTypeface(app, 0), LatoFontLoader.INSTANCE.getTypeface(app, 3));

        // The app's text views take the Lato file of their textStyle.
        View row = LayoutInflater.from(app).inflate(R.layout.item_info, null);
        // Identity with the loader's bold instance shows that inflation went through the same
        // cache.
        assertSame(bold, ((TextView) row.findViewById(R.id.tvTitle)).getTypeface());
        assertSame(LatoFontLoader.INSTANCE.getTypeface(app, 0), ((TextView) row.findViewById(R.id.tvSubTitle)).getTypeface());
    }

    @Test
    public void dividerPadsEveryItemByCardInsets() {
        Rect offsets = new Rect();
        // The offsets do not depend on the item or its position: every side gets card_insets.
        new DividerItemDecoration(app).getItemOffsets(offsets, new View(app), new RecyclerView(app), new RecyclerView.State());
        int inset = app.getResources().getDimensionPixelSize(R.dimen.card_insets);
        assertEquals(new Rect(inset, inset, inset, inset), offsets);
    }

    @Test
    public void languagePreferencesKeepBothLanguagesAndFallBackToVietnamese() {
        // Nothing is stored yet, so there is no source language while the target falls back to
        // Vietnamese.
        LanguagePreferences prefs = new LanguagePreferences(app).getInstance();
        assertNull(prefs.getSourceLanguage());
        assertEquals("vi", prefs.getTargetLanguage().getLanguage());
        prefs.setSourceLanguage(new Language("fr", "French", "fr"));
        prefs.setTargetLanguage(new Language("es", "Spanish", "es"));
        // Fresh instances read the values back, so they persist in storage rather than in the
        // object.
        assertEquals("French", new LanguagePreferences(app).getSourceLanguage().getName());
        assertEquals("Spanish", new LanguagePreferences(app).getTargetLanguage().getName());
        prefs.clearTargetLanguage();
        // The fallback's code is "vn" while its language is "vi". Clearing the target leaves the
        // stored source untouched.
        assertEquals("vn", prefs.getTargetLanguage().getCode());
        assertEquals("fr", prefs.getSourceLanguage().getLanguage());
    }

    @Test
    public void apiClientDeliversResultsAndErrorsOnTheMainThread() throws Exception {
        TestApi.start();
        List<Object> got = new ArrayList<>();
        ApiCallback<Object> callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Records the HTTP code only when called on the main looper, so a result delivered
                // elsewhere shows up as "off main" and fails the 200 check.
                got.add(Looper.myLooper() == Looper.getMainLooper() ? ((retrofit2.Response<?>) response).code() : "off main");
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                got.add(throwable);
            }
        };
        CompositeDisposable container = new CompositeDisposable();
        // The disposable is added to the container as soon as the call is enqueued, before any
        // response arrives.
        ApiClient.INSTANCE.enqueueWithDisposable((Observable) ApiClient.INSTANCE.getApiService().fetchUrl("apps"), container, callback);
        assertEquals(1, container.size());
        waitUntil(() -> !got.isEmpty());
        assertEquals(200, got.get(0));

        IOException down = new IOException("down");
        // The same exception instance is handed to onError.
        ApiClient.INSTANCE.enqueue(Observable.error(down), callback);
        waitUntil(() -> got.size() == 2);
        assertSame(down, got.get(1));
        assertNotNull(ApiClient.INSTANCE.provideSecureClient().sslSocketFactory());
    }
}
