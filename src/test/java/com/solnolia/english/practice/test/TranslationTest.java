package com.solnolia.english.practice.test;

import static com.solnolia.english.practice.test.QuestionActivityTest.answer;
import static com.solnolia.english.practice.test.QuestionActivityTest.idle;
import static com.solnolia.english.practice.test.QuestionActivityTest.screen;
import static com.solnolia.english.practice.test.QuestionActivityTest.text;
import static com.solnolia.english.practice.test.TestApi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.core.LanguagePreferences;
import app.core.ui.DialogUtils;

import com.solnolia.english.practice.test.model.Language;
import com.solnolia.english.practice.test.view.activity.MainActivity;
import com.solnolia.english.practice.test.view.activity.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestApi.start();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tappingTheQuestionOrTheAnswerShowsItsTranslation() throws Exception {
        QuestionActivity activity = open();
        activity.findViewById(R.id.tv_question).performClick();
        Dialog loading = DialogUtils.Companion.getMProgressDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> shown(screen(activity), R.id.tv_question_translate));
        assertEquals("Này sách là ________.", text(screen(activity), R.id.tv_question_translate));
        assertFalse(loading.isShowing());

        answer(activity, 2);
        activity.findViewById(R.id.tv_result_right).performClick();
        waitUntil(() -> shown(screen(activity), R.id.tv_result_right_translate));
        assertEquals("Này sách là mine.", text(screen(activity), R.id.tv_result_right_translate));
    }

    @Test
    public void theFlagButtonPicksTheLanguageOfTheNextTranslation() throws Exception {
        QuestionActivity activity = open();
        activity.findViewById(R.id.btn_select_lang).performClick();
        idle();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, languages.getListView().getAdapter().getCount());
        shadowOf(languages).clickOnItem(2);
        idle();
        assertFalse(languages.isShowing());
        assertEquals("fr", new LanguagePreferences(app).getTargetLanguage().getLanguage());
        ImageView flag = activity.findViewById(R.id.btn_select_lang);
        assertEquals(R.drawable.flag_fr, shadowOf(flag.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.tv_question).performClick();
        waitUntil(() -> shown(screen(activity), R.id.tv_question_translate));
        assertEquals("Ce livre est ________.", text(screen(activity), R.id.tv_question_translate));
    }

    @Test
    public void aRefusedTranslationShowsTheErrorToast() throws Exception {
        // The stand-in answers 400 for a language it cannot translate into.
        new LanguagePreferences(app).setTargetLanguage(new Language("xx", "Nowhere", "xx"));
        QuestionActivity activity = open();
        activity.findViewById(R.id.tv_question).performClick();
        Dialog loading = DialogUtils.Companion.getMProgressDialog();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A server error occurred!\nPlease try again or contact Example Support.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(shown(screen(activity), R.id.tv_question_translate));
    }

    @Test
    public void theTranslateSheetTranslatesTheClipboardIntoAFetchedLanguage() throws Exception {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "hello friend"));
        View sheet = openSheet();
        assertEquals("hello friend", ((EditText) sheet.findViewById(R.id.edt_input)).getText().toString());

        sheet.findViewById(R.id.tv_choose_source).performClick();
        idle();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, sources.getListView().getAdapter().getCount());
        shadowOf(sources).clickOnItem(0);
        assertEquals("English", text(sheet, R.id.tv_source_name));

        sheet.findViewById(R.id.tv_choose_target).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != sources);
        AlertDialog targets = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, targets.getListView().getAdapter().getCount());
        shadowOf(targets).clickOnItem(2);
        assertEquals("Spanish", text(sheet, R.id.tv_target_name));
        assertEquals("es", new LanguagePreferences(app).getTargetLanguage().getLanguage());

        sheet.findViewById(R.id.btn_translate).performClick();
        waitUntil(() -> text(sheet, R.id.tv_response_data).length() > 0);
        assertEquals("hola amigo", text(sheet, R.id.tv_response_data));
    }

    @Test
    public void theSheetRefusesAnEmptyInputAndRequestsWhenOffline() {
        View sheet = openSheet();
        sheet.findViewById(R.id.btn_translate).performClick();
        assertEquals(app.getString(R.string.msg_not_input_data), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) sheet.findViewById(R.id.edt_input)).setText("hello");
        sheet.findViewById(R.id.btn_translate).performClick();
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        sheet.findViewById(R.id.tv_choose_target).performClick();
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
    }

    private static QuestionActivity open() {
        return QuestionActivityTest.open(2, "Pronouns");
    }

    private static View openSheet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_translate);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("").getView();
    }
}
