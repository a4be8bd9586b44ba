/*
 * Shows a list of AppModel entries as rows with a name, a description and an avatar, and a tap
 * opens the store page for the entry's package. onCreateViewHolder inflates a row and
 * onBindViewHolder fills it. Avatars are downloaded by AvatarLoadTask into the avatars map, keyed
 * by URL. Each bind checks that map before it starts another download. When there is no network,
 * the avatar falls back to the launcher icon.
 */
package com.solnolia.english.practice.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.NetworkUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.AppModel;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

  private List<AppModel> appList;
  private Context context;
  /**
   * Decoded avatars keyed by URL. Only successful decodes are stored, so a URL that failed is
   * fetched again on its next bind.
   */
  private Map<String, Bitmap> avatars = new HashMap<>();

  public AppAdapter(List<AppModel> appList, Context context) {
    this.appList = appList;
    this.context = context;
  }

  @Override public int getItemCount() {
    // appList must be non-null, because size is called on it directly.
    return appList.size();
  }

  @Override public void onBindViewHolder(AppHolder holder, int position) {
    final AppModel appModel = appList.get(position);
    holder.tvAppName.setText(appModel.getApp_name());
    holder.tvDes.setText(appModel.getDes());
    // The network check runs on every bind, so a row bound while offline shows the launcher icon
    // even when its bitmap is already cached.
    if (NetworkUtils.isNetworkAvailable(context)) {
      // A downloaded avatar is kept and reused. Otherwise a background task keeps this ImageView
      // and sets the decoded bitmap on it when the download ends, if the view is still tagged with
      // that URL and so was not rebound to another row meanwhile.
      holder.imgAvatar.setTag(appModel.getAvatar());
      if (avatars.containsKey(appModel.getAvatar())) {
        holder.imgAvatar.setImageBitmap(avatars.get(appModel.getAvatar()));
      } else {
        // Each cache miss starts its own task, so a URL bound twice before its first download ends
        // is fetched twice.
        new AvatarLoadTask(holder.imgAvatar).execute(appModel.getAvatar());
      }
    } else {
      // Clearing the tag keeps a download that is still running from replacing this icon, because
      // onPostExecute applies its bitmap only when the tag equals its URL.
      holder.imgAvatar.setTag(null);
      holder.imgAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // A market: URI needs an installed app that handles it; otherwise startActivity throws,
        // and the exception message is shown in a toast.
        Uri uri = Uri.parse("market://details?id=" + appModel.getPackages());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
          context.startActivity(goToMarket);
        } catch (Exception e) {
          Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override public AppAdapter.AppHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    return new AppHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_our_app, parent, false));
  }

  class AppHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_avatar) ImageView imgAvatar;
    @BindView(R.id.tv_app_name) CustomTextView tvAppName;
    @BindView(R.id.tv_desciption) CustomTextView tvDes;

    public AppHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Downloads one URL off the main thread. Back on the main thread it caches the bitmap and shows
   * it only on an ImageView that is still tagged with that URL.
   */
  private class AvatarLoadTask extends AsyncTask<String, Void, Bitmap> {

    ImageView imageView;
    String src;

    public AvatarLoadTask(ImageView imageView) {
      this.imageView = imageView;
    }

    @Override protected Bitmap doInBackground(String... urls) {
      // Only the first argument is used. src is kept as the cache key and for the tag check in
      // onPostExecute.
      src = urls[0];
      Bitmap avatar = null;
      try (InputStream in = new URL(src).openStream()) {
        avatar = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        // A bad URL or a failed read is caught here and the task returns null. decodeStream also
        // returns null for data it cannot decode.
        Log.e("Error", e.getMessage());
        e.printStackTrace();
      }
      return avatar;
    }

    @Override protected void onPostExecute(Bitmap result) {
      if (result != null) {
        avatars.put(src, result);
      }
      // A rebound row carries another URL or null as its tag and is left alone. If the tag matches
      // but the result is null, the image is cleared.
      if (src.equals(imageView.getTag())) {
        imageView.setImageBitmap(result);
      }
    }
  }
}
