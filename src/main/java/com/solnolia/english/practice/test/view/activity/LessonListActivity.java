/*
 * Lists the lessons of one category and passes ratings to and from the test screen through the
 * static Score.rating. A pick records the row in selected, seeds Score.rating with the lesson's
 * saved rate and starts QuestionActivity. When this screen restarts, that row's rate is replaced
 * with Score.rating and only that row is redrawn. The lessons field is the same list the adapter
 * shows, so editing an item also updates the adapter's data.
 */
package com.solnolia.english.practice.test.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemSelectListener;
import app.core.presenter.LessonPresenter;
import app.core.util.Score;
import app.core.view.ErrorView;
import app.core.view.LessonView;
import lib.toast.ToastUtils;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.adapter.LessonListAdapter;
import com.solnolia.english.practice.test.common.BaseActivity;
import com.solnolia.english.practice.test.model.entity.Lesson;
import com.solnolia.english.practice.test.model.entity.MenuCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of the category passed as "CATE", with their ratings. A pick starts that lesson's
 * test.
 */
public class LessonListActivity extends BaseActivity implements LessonView, ErrorView, ItemSelectListener {

    private RecyclerView rvLesson;
    private List<Lesson> lessons = new ArrayList<>();
    private LessonListAdapter adapter;
    /**
     * Stays -1 until a row is picked, so onRestart changes nothing before the first test.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The starting intent must carry a MenuCategory under "CATE".
        MenuCategory category = (MenuCategory) getIntent().getSerializableExtra("CATE");
        setTitle(category.getName());
        rvLesson = findViewById(R.id.rv_lesson);
        rvLesson.setLayoutManager(new LinearLayoutManager(this));
        new LessonPresenter(this, this, this).loadLessons(category.getId());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a test: the picked lesson shows the rating the test left in Score.
        if (selected >= 0) {
            // String.valueOf of a float such as 2.4f gives "2.4", the same text form the lesson
            // table keeps.
            lessons.get(selected).setRate(String.valueOf(Score.rating));
            adapter.notifyItemChanged(selected);
        }
    }

    @Override
    public void showLessons(List<Lesson> lessons) {
        // Keeping the same list instance the adapter holds lets onRestart edit a row in place.
        this.lessons = lessons;
        adapter = new LessonListAdapter(lessons, this);
        rvLesson.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int position) {
        // The adapter reports -1 for a row that is no longer laid out.
        if (position < 0 || position >= lessons.size()) return;
        selected = position;
        Lesson lesson = lessons.get(position);
        // Leaving the test early keeps the lesson's own rating.
        Score.rating = Float.parseFloat(lesson.getRate());
        startActivity(new Intent(this, QuestionActivity.class)
                .putExtra("LESSON_NAME", lesson.getName())
                .putExtra("LESSON_ID", lesson.getId()));
    }

    @Override
    public void showError(String message) {
        ToastUtils.error(this, message, Toast.LENGTH_SHORT).show();
    }
}
