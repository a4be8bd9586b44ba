/*
 * Shows the categories in a two-column grid, turns each Category into a MenuCategory with the same
 * test_quiz picture, and opens the translate sheet or InfoActivity from the menu. Every onCreate
 * creates the notification channel and calls scheduleDailyReminder, so the reminder is set again
 * each time the screen is created, including after a rotation.
 */
package com.solnolia.english.practice.test.view.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presenter.CategoryPresenter;
import app.core.ui.DividerItemDecoration;
import app.core.ui.TranslateDialogFragment;
import app.core.view.CategoryView;
import app.core.view.ErrorView;
import lib.toast.ToastUtils;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.adapter.CategoryMainAdapter;
import com.solnolia.english.practice.test.common.BaseActivity;
import com.solnolia.english.practice.test.model.entity.Category;
import com.solnolia.english.practice.test.model.entity.MenuCategory;
import com.solnolia.english.practice.test.notification.MyBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher screen: the categories of the bundled database. Starting it also sets up the daily
 * reminder.
 */
public class MainActivity extends BaseActivity implements CategoryView, ErrorView {

    private RecyclerView rvCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvCategory = findViewById(R.id.rv_category);
        // Two spans, so the categories fill two per row.
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvCategory.addItemDecoration(new DividerItemDecoration(this));

        // The reminder's notification names this channel, which API 26 and later require.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values performs no operation,
            // so repeating it on each start is allowed.
            NotificationChannel channel = new NotificationChannel("ENGLISH_TEST",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Runs on every start; BootReceiver repeats this call after a reboot.
        new MyBroadcastReceiver().scheduleDailyReminder(this);

        // The presenter answers through showCategories or showError.
        new CategoryPresenter(this, this, this).loadCategories();
    }

    @Override
    public void showCategories(List<Category> categories) {
        List<MenuCategory> menuCategories = new ArrayList<>();
        // Every category gets the same picture; only the id and name come from the row.
        for (Category category : categories) {
            menuCategories.add(new MenuCategory(category.getId(), category.getName(), R.drawable.test_quiz));
        }
        // A new adapter replaces any earlier one each time categories arrive.
        rvCategory.setAdapter(new CategoryMainAdapter(menuCategories, this));
    }

    @Override
    public void showError(String message) {
        ToastUtils.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_translate) {
            TranslateDialogFragment.Companion.newInstance("").show(getSupportFragmentManager(), "");
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            startActivity(new Intent(this, InfoActivity.class));
            return true;
        }
        // Other items go to BaseActivity, which handles the up arrow.
        return super.onOptionsItemSelected(item);
    }
}
