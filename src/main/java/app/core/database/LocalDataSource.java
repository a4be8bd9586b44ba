/*
 * Reads categories, lessons and questions from the app database and writes a lesson's rate. The
 * constructor opens one handle through DatabaseHelper, and every method runs its query or update
 * on that handle and then closes it, so an instance serves one call and the next call needs a new
 * instance. Rows are mapped to entities by column position, not by column name.
 */
package app.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnolia.english.practice.test.model.entity.Category;
import com.solnolia.english.practice.test.model.entity.Lesson;
import com.solnolia.english.practice.test.model.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class LocalDataSource {
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_QUESTION = "question";
    private static final String TABLE_LESSON = "lesson";
    private static final String COLUMN_ID = "_id";
    private SQLiteDatabase database;
    private Context context;
    private DatabaseHelper databaseHelper;

    public LocalDataSource(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.openDatabase();
    }

    public List<Category> getCategories() {
        Cursor cursor = database.rawQuery("SELECT  * FROM category", null);
        List<Category> categoryList = new ArrayList<>();
        // moveToFirst is false for an empty result, so no row is read and an empty list is
        // returned; the methods below behave the same way.
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                // Column 0 is read as the id and column 1 as the name.
                category.setId(cursor.getInt(0));
                category.setName(cursor.getString(1));
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return categoryList;
    }

    public List<Question> getQuestions(int lessonId) {
        // The int is joined into the SQL text; SQLite treats == as equality, so lessonId 5 gives
        // WHERE lessonid == 5.
        String query = "SELECT  * FROM question WHERE lessonid == "+ lessonId;
        Cursor cursor = database.rawQuery(query, null);
        List<Question> questionList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                // Column 0 is skipped; columns 1 to 5 hold the question and its four answers, and
                // column 6 holds the right answer as an int.
                question.setQues(cursor.getString(1));
                question.setAns1(cursor.getString(2));
                question.setAns2(cursor.getString(3));
                question.setAns3(cursor.getString(4));
                question.setAns4(cursor.getString(5));
                question.setRightAns(cursor.getInt(6));
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return questionList;
    }

    public List<Lesson> getLessons(int categoryId) {
        String query = "SELECT  * FROM lesson WHERE cateid == "+ categoryId;
        Cursor cursor = database.rawQuery(query, null);
        List<Lesson> lessonList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Lesson lesson = new Lesson();
                lesson.setId(cursor.getInt(0));
                lesson.setName(cursor.getString(1));
                // Column 2 is skipped; the rate comes from column 3 as a string.
                lesson.setRate(cursor.getString(3));
                lessonList.add(lesson);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return lessonList;
    }

    public boolean updateLessonRate (int lessonId, String rate) {
        ContentValues cv = new ContentValues();
        cv.put("rate", rate);
        try {
            // The count of changed rows is ignored, so an id that matches no row still returns
            // true; only an exception gives false.
            database.update(TABLE_LESSON, cv, "_id = ? ", new String[]{String.valueOf(lessonId)});
            database.close();
            return true;
        } catch (Exception e) {
            database.close();
            return false;
        }
    }
}
