/*
 * Runs a multiple-choice quiz for one lesson: the lesson id and name come from the launching
 * intent, the presenter loads the questions and hands them back through showQuestions(), and
 * showQuestion() renders the entry at questionIndex. A tap on an option makes the bottom button a
 * Check button for that option. checkAnswer() then locks the options, scores the pick and marks
 * the right option. It turns the button into Next, or on the last question into a link to the
 * result dialog. The fields answered, questionIndex and score carry progress between these steps
 * and are reset together by Try again. Tapping the question or the revealed answer starts a
 * translation into the chosen language, which returns through showTranslation() or showError(),
 * while a banner ad and an interstitial at fixed question positions run alongside.
 */
package com.solnolia.english.practice.test.view.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LanguagePreferences;
import app.core.presenter.QuestionPresenter;
import app.core.ui.DialogUtils;
import app.core.ui.LanguageChangeListener;
import app.core.ui.LanguageDialog;
import app.core.ui.TranslatePresenter;
import app.core.ui.TranslateView;
import app.core.view.ErrorView;
import app.core.view.QuestionView;
import app.core.util.NetworkUtils;
import app.core.util.Score;
import lib.toast.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.adapter.QuestionAdapter;
import com.solnolia.english.practice.test.adapter.ResultAdapter;
import com.solnolia.english.practice.test.common.BaseActivity;
import com.solnolia.english.practice.test.common.CustomButton;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.Language;
import com.solnolia.english.practice.test.model.Translation;
import com.solnolia.english.practice.test.model.entity.Question;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements ErrorView, QuestionView, LanguageChangeListener, TranslateView, QuestionAdapter.OnItemClickListener {

    @BindView(R.id.tv_question)
    CustomTextView tvQuestion;
    @BindView(R.id.ll_option_1)
    RelativeLayout llOption1;
    @BindView(R.id.tv_option_1)
    CustomTextView tvOption1;
    @BindView(R.id.ll_option_2)
    RelativeLayout llOption2;
    @BindView(R.id.tv_option_2)
    CustomTextView tvOption2;
    @BindView(R.id.ll_option_3)
    RelativeLayout llOption3;
    @BindView(R.id.tv_option_3)
    CustomTextView tvOption3;
    @BindView(R.id.ll_option_4)
    RelativeLayout llOption4;
    @BindView(R.id.tv_option_4)
    CustomTextView tvOption4;
    @BindView(R.id.btn_next_question)
    CustomButton btnNextQuestion;
    @BindView(R.id.tv_result_right)
    CustomTextView tvResultRight;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.tv_question_translate)
    CustomTextView tvQuestionTranslate;
    @BindView(R.id.tv_result_right_translate)
    CustomTextView tvResultRightTranslate;
    @BindView(R.id.btn_select_lang)
    FloatingActionButton btnSelectLang;

    /**
     * Set by checkAnswer() and cleared when moving to the next question or retrying; the Next and
     * result buttons only act while it is true.
     */
    private boolean answered = false;
    /**
     * Zero-based position in questions of the question on screen; showQuestion(), checkAnswer()
     * and showRightAnswer() all read it, so it must stay below questions.size().
     */
    private int questionIndex = 0;
    /**
     * Count of right picks in the current pass, raised at most once per checked question; it feeds
     * the result dialog and the rating.
     */
    private int score = 0;
    private String lessonName;
    private int lessonId;
    private List<Question> questions;
    private InterstitialAd interstitialAd;
    private QuestionPresenter presenter;
    /**
     * Holds pending translation requests; showQuestion() clears it for each new question and
     * onDestroy() disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.tv_text_animation)
    CustomTextView textAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        language = new LanguagePreferences(this).getInstance().getTargetLanguage();
        // The flag icon is looked up by name as the drawable flag_ followed by the target language
        // code; getIdentifier returns 0 when no such drawable exists.
        btnSelectLang.setImageResource(getResources().getIdentifier("flag_" + language.getCode(), "drawable", getPackageName()));

        // Must run before initPresenter(), because loadQuestions() needs the lessonId read here.
        readLessonExtras();

        initPresenter();
        // The banner is requested only when a network is available; offline it is hidden and no
        // request is made.
        if (!NetworkUtils.isNetworkAvailable(QuestionActivity.this)) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_ad_id));
        loadInterstitialAd();

        // Each time the interstitial is closed a new one is requested, so a later
        // showInterstitialAd() can find one loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        btnSelectLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LanguageDialog().show(getSupportFragmentManager(),"");
            }
        });
    }

    private void initPresenter() {
        presenter = new QuestionPresenter(this, this, this);
        // Questions arrive later through showQuestions(). Until then nothing is shown.
        presenter.loadQuestions(lessonId);
    }

    private void readLessonExtras() {
        // The intent must carry extras; Bundle.getInt yields 0 when LESSON_ID is absent, and that
        // id is then used for loading and for the rating update.
        lessonName = getIntent().getExtras().getString("LESSON_NAME");
        lessonId = getIntent().getExtras().getInt("LESSON_ID");
        setTitle(lessonName);
        // This list starts empty and is filled only by showQuestions().
        questions = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose(), no pending translation can call back into this destroyed activity.
        // Anything added to the container later is disposed at once. Its loading dialog is
        // therefore hidden here.
        disposables.dispose();
        DialogUtils.Companion.hideLoading();

    }

    /**
     * Each tap first resets all four options and the button, then highlights only the tapped
     * option and replaces the button's listener, so only the most recent pick is checked. The
     * option number passed to checkAnswer() is compared with getRightAns(), which the code reads
     * as 1 to 4.
     */
    @OnClick({R.id.ll_option_1, R.id.ll_option_2, R.id.ll_option_3, R.id.ll_option_4})
    public void onViewClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
        } else {
            llOption1.setBackgroundResource(R.drawable.bg_option);
            llOption2.setBackgroundResource(R.drawable.bg_option);
            llOption3.setBackgroundResource(R.drawable.bg_option);
            llOption4.setBackgroundResource(R.drawable.bg_option);
        }
        // showQuestion() left the button disabled; a pick enables it as an orange Check button.
        btnNextQuestion.setEnabled(true);
        btnNextQuestion.setText("Check");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnNextQuestion.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_orange));
        } else {
            btnNextQuestion.setBackgroundResource(R.drawable.bg_button_orange);
        }
        switch (view.getId()) {
            case R.id.ll_option_1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_select));
                } else {
                    llOption1.setBackgroundResource(R.drawable.bg_answer_select);
                }
                btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        checkAnswer(1);
                    }

                });

                break;
            }
            case R.id.ll_option_2: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_select));
                } else {
                    llOption2.setBackgroundResource(R.drawable.bg_answer_select);
                }
                btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        checkAnswer(2);
                    }

                });
                break;
            }
            case R.id.ll_option_3: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_select));
                } else {
                    llOption3.setBackgroundResource(R.drawable.bg_answer_select);
                }
                btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        checkAnswer(3);
                    }

                });
                break;
            }
            case R.id.ll_option_4: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_select));
                } else {
                    llOption4.setBackgroundResource(R.drawable.bg_answer_select);
                }
                btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        checkAnswer(4);
                    }

                });
                break;
            }
        }

    }

    /**
     * Requests a fresh interstitial; it is called from onCreate() and again after each close.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Runs once per question from the Check button; disabling the options stops another pick from
     * scoring the same question twice. For example, with right answer 3 and pick 2, score stays
     * the same, X is shown, option 3 gets the correct background and option 2 keeps its selected
     * background.
     */
    private void checkAnswer(int answer) {
        answered = true;
        llOption1.setEnabled(false);
        llOption2.setEnabled(false);
        llOption3.setEnabled(false);
        llOption4.setEnabled(false);
        // The answer sheet and the detail list read the pick.
        questions.get(questionIndex).setUserChoose(answer);
        if (questions.get(questionIndex).getRightAns() == answer) {
            score++;
            showFeedback("O", ContextCompat.getColor(this, R.color.orange));
            // The sound plays only for a right answer.
            playSound("correct.MP3");
        } else {
            showFeedback("X", ContextCompat.getColor(this, R.color.dark_grey));
        }
        // A right-answer value outside 1 to 4 marks no option.
        switch (questions.get(questionIndex).getRightAns()) {
            case 1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_correct));
                } else {
                    llOption1.setBackgroundResource(R.drawable.bg_answer_correct);
                }
                break;
            }
            case 2: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_correct));
                } else {
                    llOption2.setBackgroundResource(R.drawable.bg_answer_correct);
                }
                break;
            }
            case 3: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_correct));
                } else {
                    llOption3.setBackgroundResource(R.drawable.bg_answer_correct);
                }
                break;
            }
            case 4: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    llOption4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_answer_correct));
                } else {
                    llOption4.setBackgroundResource(R.drawable.bg_answer_correct);
                }
                break;
            }
        }

        showRightAnswer();

        // On the last question the button opens the result dialog instead of advancing, so
        // questionIndex never passes questions.size() - 1.
        if (questionIndex == questions.size() - 1) {
            btnNextQuestion.setText(R.string.view_detail);
            btnNextQuestion.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btnNextQuestion.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_green));
            } else {
                btnNextQuestion.setBackgroundResource(R.drawable.bg_button_green);
            }
            btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered) {

                        showResultDialog();
                    } else {
                        ToastUtils.error(QuestionActivity.this, getString(R.string.msg_choose_anwser), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {

            btnNextQuestion.setEnabled(true);
            btnNextQuestion.setText("Next");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btnNextQuestion.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_green));
            } else {
                btnNextQuestion.setBackgroundResource(R.drawable.bg_button_green);
            }
            btnNextQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls back to the top so the next question starts in view.
                            scrollView.smoothScrollTo(0, 0);
                        }
                    });

                    if (answered) {
                        // The index is advanced before showQuestion() reads it; answered is
                        // cleared afterwards for the new question.
                        questionIndex++;
                        showQuestion();
                        answered = false;
                    } else {
                        ToastUtils.error(QuestionActivity.this, getString(R.string.msg_choose_anwser), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

    }

    /**
     * Shows the final score in a dialog anchored to the bottom of the screen and records the
     * result through presenter.updateRate(). The dialog is reached only from a checked last
     * question, so questions is not empty here.
     */
    private void showResultDialog() {
        // Rating on a scale of 3
        Score.rating = (float) (score * 3) / questions.size();
        presenter.updateRate(lessonId, questions.size(), score);
        final Dialog dialog = new Dialog(QuestionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_result_test);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        CustomTextView tvTotalQuestion = dialog.findViewById(R.id.tv_total_question);
        CustomTextView tvScore = dialog.findViewById(R.id.tv_score);
        CustomTextView tvTestName = dialog.findViewById(R.id.tv_test_name);
        CustomTextView btnFinish = dialog.findViewById(R.id.btnFinish);
        CustomTextView btnTryAgain = dialog.findViewById(R.id.btnTryAgain);

        tvTestName.setText("Test " + lessonName);
        tvScore.setText(String.valueOf(score));
        tvTotalQuestion.setText(String.valueOf(questions.size()));

        RecyclerView rvAnswerSheet = dialog.findViewById(R.id.rv_answer_sheet);
        rvAnswerSheet.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the row click listener, so tapping a row of the answer sheet
        // calls onItemClick() with that row's position.
        QuestionAdapter answerSheet = new QuestionAdapter(questions, this, this);
        answerSheet.showAnswers();
        rvAnswerSheet.setAdapter(answerSheet);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finish closes both the dialog and this screen.
                finish();
            }
        });
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again restarts the same question list from the first entry; each stored pick
                // is overwritten by setUserChoose() as that question is answered again.
                questionIndex = 0;
                answered = false;
                score = 0;
                showQuestion();

                dialog.dismiss();
            }
        });

        // setLayout is applied after setContentView so the dialog spans the full width while its
        // height follows its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * A row of the answer sheet opens the detail list, scrolled to that question.
     */
    @Override
    public void onItemClick(int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog holds a bare RecyclerView built in code over the same questions list, so it
        // shows the picks recorded during this pass.
        RecyclerView rvResult = new RecyclerView(this);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(new ResultAdapter(questions, this));
        rvResult.scrollToPosition(position);
        dialog.setContentView(rvResult);
        dialog.show();
    }

    /**
     * Builds the text shown under the options from the right option, or from the question with its
     * blank filled; the text stays empty when getRightAns() is outside 1 to 4.
     */
    private void showRightAnswer() {
        String result = "";
        Question question = questions.get(questionIndex);
        switch (questions.get(questionIndex).getRightAns()) {
            case 1: {
                result = question.getAns1();
                break;
            }
            case 2: {
                result = question.getAns2();
                break;
            }
            case 3: {
                result = question.getAns3();
                break;
            }
            case 4: {
                result = question.getAns4();
                break;
            }
        }

        // Fill the blank in the question with the right answer
        if (question.getQues().contains("________")) {
            result = question.getQues().replace("_______", result).replace("_", "").replace("_", "");
        }

        tvResultRight.setVisibility(View.VISIBLE);
        // The text is parsed as HTML, so markup in questions or answers is rendered rather than
        // shown as tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvResultRight.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvResultRight.setText(Html.fromHtml(result));
        }
        // The scroll is posted so it runs after the newly visible text has been laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

        tvResultRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that the coming translation belongs to the answer view; the text sent is
                // the displayed, already rendered text, translated from English into the current
                // target language.
                translateTarget = 1;
                DialogUtils.Companion.showLoading(QuestionActivity.this);
                new TranslatePresenter(QuestionActivity.this).translateText(disposables, tvResultRight.getText().toString(), "en", language.getLanguage());
            }
        });
    }

    /**
     * Resets the screen for the question at questionIndex. clear() cancels translations still
     * pending for the previous question but leaves the container usable, unlike dispose() in
     * onDestroy().
     */
    private void showQuestion() {
        disposables.clear();
        // The button stays disabled until onViewClicked() records a pick.
        btnNextQuestion.setEnabled(false);
        btnNextQuestion.setText("Check");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnNextQuestion.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_disable));
        } else {
            btnNextQuestion.setBackgroundResource(R.drawable.bg_button_disable);
        }
        llOption1.setEnabled(true);
        llOption2.setEnabled(true);
        llOption3.setEnabled(true);
        llOption4.setEnabled(true);

        // With questionIndex 2 and 10 questions the subtitle reads Question:3/10.
        getSupportActionBar().setSubtitle("Question:" + (questionIndex + 1) + "/" + questions.size());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
            llOption4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_option));
        } else {
            llOption1.setBackgroundResource(R.drawable.bg_option);
            llOption2.setBackgroundResource(R.drawable.bg_option);
            llOption3.setBackgroundResource(R.drawable.bg_option);
            llOption4.setBackgroundResource(R.drawable.bg_option);
        }

        final Question question = questions.get(questionIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvQuestion.setText(Html.fromHtml(question.getQues(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvQuestion.setText(Html.fromHtml(question.getQues()));
        }

        tvOption1.setText(question.getAns1());
        tvOption2.setText(question.getAns2());
        tvOption3.setText(question.getAns3());
        tvOption4.setText(question.getAns4());

        // Interstitial ad before the 9th and the 20th question
        if (questionIndex == 8 || questionIndex == 19) {
            showInterstitialAd();
        }

        // Old answer and translation texts are cleared so nothing from the previous question stays
        // visible.
        tvResultRight.setText("");
        tvResultRightTranslate.setText("");
        tvQuestionTranslate.setText("");
        tvResultRight.setVisibility(View.INVISIBLE);
        tvResultRightTranslate.setVisibility(View.GONE);
        tvQuestionTranslate.setVisibility(View.INVISIBLE);

        // The question object is captured, so a tap sends this question's raw getQues() string for
        // translation rather than the rendered text.
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateTarget = 0;
                DialogUtils.Companion.showLoading(QuestionActivity.this);
                new TranslatePresenter(QuestionActivity.this).translateText(disposables, question.getQues(), "en", language.getLanguage());
            }
        });
    }

    /**
     * The ad is shown only if one has finished loading; otherwise this call does nothing and the
     * question appears without it.
     */
    private void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else {
                    loadInterstitialAd();
                }
            }
        });
    }

    @Override
    public void showQuestions(List<Question> data) {
        // Called by the presenter with the lesson's questions, which are appended to the list; the
        // question at questionIndex, zero at first, is then shown. An empty result leaves the
        // screen without a question.
        questions.addAll(data);
        if (!data.isEmpty()) {
            showQuestion();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.info(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Target language for translations and the flag icon; set in onCreate() and replaced by
     * onLanguageSelected().
     */
    private Language language;

    @Override
    public void onLanguageSelected(@NotNull Language language) {
        // The new language is stored and used by later translation taps; translations already on
        // screen are left as they are.
        this.language = language;
        new LanguagePreferences(this).getInstance().setTargetLanguage(language);

        btnSelectLang.setImageResource(getResources().getIdentifier("flag_" + language.getCode(), "drawable", getPackageName()));
    }

    /**
     * Each call uses its own MediaPlayer, released when playback completes. openFd() only opens
     * assets stored uncompressed in the APK. The descriptor is closed once the player has it. Any
     * failure is printed, the player is released and no sound plays.
     */
    private void playSound(String fileName) {
        MediaPlayer mp = new MediaPlayer();
        try {
            try (AssetFileDescriptor afd = getAssets().openFd(fileName)) {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            mp.prepare();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
        }
    }

    @Override
    public void showError(@NotNull Throwable e) {
        // Hides the loading dialog shown when a translation was started, then reports the error.
        DialogUtils.Companion.hideLoading();
        DialogUtils.Companion.showError(this, e);
    }

    // 0: question text, 1: right answer text
    private int translateTarget = 0;

    /**
     * The result goes to the question's or the answer's translation view according to
     * translateTarget, as set by the most recent translation tap. Only the answer branch scrolls
     * to the bottom.
     */
    @Override
    public void showTranslation(@NotNull Translation translation) {
        DialogUtils.Companion.hideLoading();

        if (translateTarget == 0) {
            tvQuestionTranslate.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvQuestionTranslate.setText(Html.fromHtml(translation.getTranslatedText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvQuestionTranslate.setText(Html.fromHtml(translation.getTranslatedText()));
            }
        } else {
            tvResultRightTranslate.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvResultRightTranslate.setText(Html.fromHtml(translation.getTranslatedText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvResultRightTranslate.setText(Html.fromHtml(translation.getTranslatedText()));
            }
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

    }

    @Override
    public void showLanguages(@NotNull List<Language> languages) {

    }

    /**
     * Flashes O or X: alpha rises from 0.3 to 1 over 500 ms, and a fade to 0 over 300 ms starts at
     * 450 ms, 50 ms before the first animation ends, so the mark fades out about 750 ms after the
     * call. The view stays VISIBLE at alpha 0, and the next call starts again from 0.3.
     */
    private void showFeedback(String text, int color) {
        textAnimation.setText(text);
        textAnimation.setTextColor(color);
        textAnimation.setVisibility(View.VISIBLE);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textAnimation, "alpha", 0.3f, 1f);
        fadeOut.setDuration(500);
        fadeOut.start();
        // Handler() binds to the calling thread's looper, here the main thread, so the fade-out
        // runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(textAnimation, "alpha", 1f, 0f);
                animator.setDuration(300);
                animator.start();
            }
        }, 450);

    }

}
