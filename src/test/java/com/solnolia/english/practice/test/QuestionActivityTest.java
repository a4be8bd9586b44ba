/*
 * Robolectric tests for QuestionActivity, together with static helpers that other tests reuse to
 * open, answer and finish a test. Clicks post work to the main looper, so every helper idles the
 * looper before reading the screen. Helpers read views through the window's decor view. They
 * compare backgrounds by the drawable's source resource id.
 */
package com.solnolia.english.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.core.database.LocalDataSource;
import app.core.util.Score;

import com.solnolia.english.practice.test.adapter.ResultAdapter;
import com.solnolia.english.practice.test.model.entity.Question;
import com.solnolia.english.practice.test.view.activity.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    // Lesson 2 "Pronouns" has five questions; these are their right options.
    static final int[] RIGHT = {2, 3, 1, 3, 3};

    /**
     * Puts the lesson id and name in the same extras that the lesson list sends.
     */
    static QuestionActivity open(int lessonId, String name) {
        return open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("LESSON_ID", lessonId).putExtra("LESSON_NAME", name));
    }

    static QuestionActivity open(Intent intent) {
        // Robolectric's player needs to be told the sound asset's length before it plays it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task that is due on the paused main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Answers with the resource id that the view's background drawable was created from.
     */
    static int background(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Picks an option and checks it. */
    static void answer(QuestionActivity activity, int option) {
        // Option n maps to rows[n - 1], so only 1 to 4 are valid.
        int[] rows = {R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3, R.id.ll_option_4};
        // The next button stays disabled until an option is picked; the same tap then checks the
        // answer.
        activity.findViewById(rows[option - 1]).performClick();
        idle();
        activity.findViewById(R.id.btn_next_question).performClick();
        idle();
    }

    /** Answers the whole test with the given picks and opens the result dialog. */
    static Dialog finish(QuestionActivity activity, int... picks) {
        for (int i = 0; i < picks.length; i++) {
            // After a check the button means "next", so every pick after the first is preceded by
            // one tap to move on. For five picks that makes nine taps.
            if (i > 0) activity.findViewById(R.id.btn_next_question).performClick();
            answer(activity, picks[i]);
        }
        // After the last check the button turns into "View detail", and tapping it opens the
        // result dialog.
        assertEquals("View detail", text(screen(activity), R.id.btn_next_question));
        activity.findViewById(R.id.btn_next_question).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightPickShowsOAndTheFilledBlankThenNextQuestion() {
        QuestionActivity activity = open(2, "Pronouns");
        assertEquals("This book is ________.", text(screen(activity), R.id.tv_question));
        assertEquals("Question:1/5", activity.getSupportActionBar().getSubtitle().toString());
        assertFalse(activity.findViewById(R.id.btn_next_question).isEnabled());

        answer(activity, 2);
        // "O" marks a right pick, and the sentence is shown with its blank filled in.
        assertEquals("O", text(screen(activity), R.id.tv_text_animation));
        assertEquals("This book is mine.", text(screen(activity), R.id.tv_result_right));
        assertEquals(R.drawable.bg_answer_correct, background(screen(activity), R.id.ll_option_2));
        // All options are locked once the answer is checked.
        assertFalse(activity.findViewById(R.id.ll_option_1).isEnabled());

        activity.findViewById(R.id.btn_next_question).performClick();
        idle();
        assertEquals("They did the work by ________.", text(screen(activity), R.id.tv_question));
        assertEquals("Question:2/5", activity.getSupportActionBar().getSubtitle().toString());
        // Moving on unlocks the options again.
        assertTrue(activity.findViewById(R.id.ll_option_1).isEnabled());

        // The home button finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPickShowsXAndMarksTheRightOption() {
        QuestionActivity activity = open(2, "Pronouns");
        answer(activity, 1);
        assertEquals("X", text(screen(activity), R.id.tv_text_animation));
        // The wrong pick keeps its selected background, and the right option is marked correct
        // beside it.
        assertEquals(R.drawable.bg_answer_select, background(screen(activity), R.id.ll_option_1));
        assertEquals(R.drawable.bg_answer_correct, background(screen(activity), R.id.ll_option_2));
        assertEquals("This book is mine.", text(screen(activity), R.id.tv_result_right));
    }

    @Test
    public void lastQuestionOpensTheResultAndSavesTheRating() {
        QuestionActivity activity = open(2, "Pronouns");
        // Against RIGHT {2, 3, 1, 3, 3} only the second pick is wrong, giving a score of 4 of 5.
        // That is stored both in Score.rating and as the "2.4" rate of lesson index 1 in category
        // 1.
        Dialog result = finish(activity, 2, 1, 1, 3, 3);
        View root = result.getWindow().getDecorView();
        assertEquals("Test Pronouns", text(root, R.id.tv_test_name));
        assertEquals("4", text(root, R.id.tv_score));
        assertEquals("5", text(root, R.id.tv_total_question));
        assertEquals(2.4f, Score.rating, 0.001f);
        assertEquals("2.4", new LocalDataSource(activity).getLessons(1).get(1).getRate());

        root.findViewById(R.id.btnFinish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tryAgainRestartsWithTheScoreReset() {
        QuestionActivity activity = open(2, "Pronouns");
        Dialog first = finish(activity, RIGHT);
        assertEquals("5", text(first.getWindow().getDecorView(), R.id.tv_score));
        // Try again returns to question 1 with the score cleared. The second run's picks 1, 1, 2,
        // 1, 1 match no right option, so the score is 0. Its "0.0" then replaces the earlier rate,
        // which shows that the latest run is saved.
        first.getWindow().getDecorView().findViewById(R.id.btnTryAgain).performClick();
        idle();
        assertEquals("This book is ________.", text(screen(activity), R.id.tv_question));
        assertEquals("Question:1/5", activity.getSupportActionBar().getSubtitle().toString());

        Dialog second = finish(activity, 1, 1, 2, 1, 1);
        assertEquals("0", text(second.getWindow().getDecorView(), R.id.tv_score));
        assertEquals("0.0", new LocalDataSource(activity).getLessons(1).get(1).getRate());
    }

    @Test
    public void answerSheetMarksEachPickAndOpensTheDetailList() {
        QuestionActivity activity = open(2, "Pronouns");
        RecyclerView sheet = finish(activity, 2, 1, 1, 3, 3).findViewById(R.id.rv_answer_sheet);
        assertEquals(5, sheet.getAdapter().getItemCount());
        // The first pick was right, so its row shows the tick.
        assertEquals(View.VISIBLE, sheet.getChildAt(0).findViewById(R.id.img_correct).getVisibility());
        View wrong = sheet.getChildAt(1);
        assertEquals(View.GONE, wrong.findViewById(R.id.img_correct).getVisibility());
        // In the second row, option a was picked wrongly and keeps the plain circle, while the
        // right option c is highlighted.
        assertEquals(R.drawable.bg_circle, background(wrong, R.id.tv_option_a));
        assertEquals(R.drawable.bg_circle_correct, background(wrong, R.id.tv_option_c));

        wrong.performClick();
        idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        RecyclerView detail = (RecyclerView) content.getChildAt(0);
        // Rows are found by adapter position, not child index, since child order counts only
        // laid-out rows.
        View row = detail.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Answer: themselves", text(row, R.id.tv_result_right));
        assertEquals("Your choice: them", text(row, R.id.tv_user_choose));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_user_choose).getVisibility());
        assertEquals(R.drawable.bg_border_red, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aDetailRowReusedForAnUnansweredQuestionShowsNoPick() {
        List<Question> questions = new LocalDataSource(RuntimeEnvironment.getApplication()).getQuestions(2);
        // Only the first question gets a pick; the second keeps the value it was loaded with.
        questions.get(0).setUserChoose(1);
        RecyclerView.Adapter adapter = new ResultAdapter(questions, RuntimeEnvironment.getApplication());
        // The FrameLayout only serves as the parent needed to inflate the row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Your choice: my", text(row.itemView, R.id.tv_user_choose));
        // Rebinding the same holder to a question with no pick must reset the label, not keep "my"
        // from the earlier bind.
        adapter.bindViewHolder(row, 1);
        assertEquals("Your choice:", text(row.itemView, R.id.tv_user_choose));
    }

    @Test
    public void theBannerHidesOfflineAndTheTestRunsPastTheInterstitial() {
        // Lesson 1 has ten questions. Eight rounds of answer-and-next reach question 9, moving
        // past the point where the interstitial appears.
        QuestionActivity activity = open(1, "Articles");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < 8; i++) {
            answer(activity, 1);
            activity.findViewById(R.id.btn_next_question).performClick();
            idle();
        }
        assertEquals("Question:9/10", activity.getSupportActionBar().getSubtitle().toString());
        assertEquals("It was ________ useful book.", text(screen(activity), R.id.tv_question));

        // With no network, a newly opened test hides the banner.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(1, "Articles").findViewById(R.id.adView).getVisibility());
    }
}
