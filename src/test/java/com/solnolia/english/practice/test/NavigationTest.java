/*
 * These tests walk the app's screens from the category menu to a lesson list and on to the
 * question test. Robolectric only records started activities, so each step builds the next
 * activity from the intent the previous one tried to start. Lessons and ratings come from the
 * bundled local database through LocalDataSource. That is why ratings saved by a finished test
 * show up when the list resumes.
 */
package com.solnolia.english.practice.test;

import static com.solnolia.english.practice.test.QuestionActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.database.LocalDataSource;

import com.solnolia.english.practice.test.model.entity.MenuCategory;
import com.solnolia.english.practice.test.view.activity.LessonListActivity;
import com.solnolia.english.practice.test.view.activity.MainActivity;
import com.solnolia.english.practice.test.view.activity.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Builds the lesson list the way a category click would, with a MenuCategory under "CATE". It
     * returns the controller so that callers can drive the lifecycle later.
     */
    static ActivityController<LessonListActivity> lessons(int categoryId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class)
                .putExtra("CATE", new MenuCategory(categoryId, name, R.drawable.test_quiz));
        ActivityController<LessonListActivity> controller =
                Robolectric.buildActivity(LessonListActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void categoriesOpenTheirLessonsWhichOpenTheTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // The bundled database holds four categories.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Grammar", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_menu_name)).getText().toString());
        categories.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), open.getComponent().getClassName());

        // The recorded intent is used to build the activity, because nothing is actually launched.
        LessonListActivity list = Robolectric.buildActivity(LessonListActivity.class, open).setup().get();
        idle();
        assertEquals("Grammar", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.rv_lesson);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row is lesson 2, "Pronouns", which is passed on as LESSON_ID and LESSON_NAME.
        rows.getChildAt(1).performClick();
        Intent test = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Pronouns", test.getStringExtra("LESSON_NAME"));
        assertEquals(2, test.getIntExtra("LESSON_ID", 0));
    }

    @Test
    public void aLessonShowsItsNewRatingAfterATest() {
        ActivityController<LessonListActivity> list = lessons(1, "Grammar");
        RecyclerView rows = list.get().findViewById(R.id.rv_lesson);
        rows.getChildAt(1).performClick();
        // Pausing and stopping the list, then restarting it after the test, is what makes the list
        // load its ratings again.
        list.pause().stop();
        QuestionActivity test = QuestionActivityTest.open(shadowOf(list.get()).getNextStartedActivity());
        // These picks get four of five right, which the test screen saves as rating 2.4. Only the
        // lesson that was taken changes; the first row stays at 0.
        QuestionActivityTest.finish(test, 2, 1, 1, 3, 3);
        test.finish();

        list.restart().start().resume();
        idle();
        assertEquals(2.4f, ((RatingBar) rows.getChildAt(1).findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals(0f, ((RatingBar) rows.getChildAt(0).findViewById(R.id.rating_bar)).getRating(), 0.01f);
    }

    @Test
    public void aCategoryWithoutLessonsShowsAnEmptyList() {
        // An unknown category id yields an empty list rather than an error.
        RecyclerView rows = lessons(99, "Empty").get().findViewById(R.id.rv_lesson);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFirstLaunchWhoseDatabaseCopyFailsCopiesAgainOnTheNext() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty AssetManager leaves the database asset unreadable, so construction throws. The
        // next construction with readable assets must still copy the database, so a failed copy
        // must not count as done.
        Context unreadableAssets = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        };
        assertThrows(RuntimeException.class, () -> new LocalDataSource(unreadableAssets));
        assertEquals(4, new LocalDataSource(app).getCategories().size());
    }
}
