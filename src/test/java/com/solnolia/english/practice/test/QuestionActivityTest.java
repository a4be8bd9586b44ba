package com.solnolia.english.practice.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solnolia.english.practice.test.view.activity.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    static QuestionActivity open(int lessonId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("LESSON_ID", lessonId).putExtra("LESSON_NAME", name);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheLessonsFirstQuestion() {
        QuestionActivity activity = open(2, "Pronouns");
        assertEquals("This book is ________.", ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
    }
}
