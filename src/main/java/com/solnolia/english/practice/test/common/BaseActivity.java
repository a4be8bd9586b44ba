/*
 * Subclasses that show the up arrow inherit back navigation from it; other menu items fall through
 * to the framework or to a subclass's own override.
 */
package com.solnolia.english.practice.test.common;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the action bar's up arrow goes back.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
