/*
 * Shows two lists: five fixed info rows built locally, and a list of apps fetched from the API's
 * apps path. The fetch runs through ApiClient, so the response is parsed with Gson on the main
 * thread and bound to rv_app there. Any HTTP error, empty body or parse failure is shown through
 * DialogUtils instead of the list.
 */
package com.solnolia.english.practice.test.view.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.core.api.ApiCallback;
import app.core.api.ApiClient;
import app.core.api.ApiResponse;
import app.core.ui.DialogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.adapter.AppAdapter;
import com.solnolia.english.practice.test.adapter.InfoAdapter;
import com.solnolia.english.practice.test.common.BaseActivity;
import com.solnolia.english.practice.test.model.entity.AppModel;
import com.solnolia.english.practice.test.model.entity.InfoModel;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The info rows (version, share, rate, feedback, developer page) and the developer's other apps,
 * fetched from the API.
 */
public class InfoActivity extends BaseActivity {

    /**
     * Kept as a field because the API callback sets its adapter later; the info list needs no
     * field.
     */
    private RecyclerView rvApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // BaseActivity turns the up arrow into back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // InfoAdapter acts on the row position, so the rows keep this order.
        List<InfoModel> rows = new ArrayList<>();
        // Only the version and feedback rows show a value; the others pass an empty string.
        rows.add(new InfoModel(ContextCompat.getDrawable(this, R.drawable.ic_version), getString(R.string.info_version), AppConfig.VERSION_NAME));
        rows.add(new InfoModel(ContextCompat.getDrawable(this, R.drawable.ic_share), getString(R.string.info_share), ""));
        rows.add(new InfoModel(ContextCompat.getDrawable(this, R.drawable.ic_rate), getString(R.string.info_rate), ""));
        rows.add(new InfoModel(ContextCompat.getDrawable(this, R.drawable.ic_feedback), getString(R.string.info_feedback), getString(R.string.feedback_mail)));
        rows.add(new InfoModel(ContextCompat.getDrawable(this, R.drawable.ic_developer), getString(R.string.info_developer), ""));
        RecyclerView rvInfo = findViewById(R.id.rv_info);
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.setAdapter(new InfoAdapter(rows, this));

        rvApp = findViewById(R.id.rv_app);
        // The layout manager is set now, so the list is ready when the adapter arrives.
        rvApp.setLayoutManager(new LinearLayoutManager(this));
        // The callback runs on the main thread, so it may set the adapter directly.
        ApiClient.INSTANCE.enqueue(ApiClient.INSTANCE.getApiService().fetchUrl("apps"),
                new ApiCallback<Response<ResponseBody>>() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        try {
                            // Any other status, or a missing body, is routed to onError with a
                            // bare Throwable.
                            if (response.code() == 200 && response.body() != null) {
                                // The anonymous TypeToken keeps the generic ApiResponse<AppModel>
                                // type for Gson; the data list is passed straight to AppAdapter.
                                ApiResponse<AppModel> apps = new Gson().fromJson(response.body().string(),
                                        new TypeToken<ApiResponse<AppModel>>() {}.getType());
                                rvApp.setAdapter(new AppAdapter(apps.getData(), InfoActivity.this));
                            } else {
                                onError(new Throwable());
                            }
                        } catch (Exception e) {
                            // Failures while reading the body or parsing also land here, so every
                            // problem reaches the same dialog.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        // Shows the failure in a dialog; a bare Throwable carries no message.
                        DialogUtils.Companion.showError(InfoActivity.this, throwable);
                    }
                });
    }
}
