/*
 * Shows InfoModel rows with a logo, a title and a subtitle, and maps a tap to an action by the
 * row's position. Position 1 shares the app link, 2 opens this app's store page, 3 writes an email
 * to the address held in the subtitle, and 4 opens the developer page. Position 0 and any later
 * rows do nothing. The meaning of each row therefore depends on the order of the list.
 */
package com.solnolia.english.practice.test.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.InfoModel;

import lib.toast.ToastUtils;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoHolder> {
  private List<InfoModel> infoList;
  private Context context;

  public InfoAdapter(List<InfoModel> infoList, Context context) {
    this.infoList = infoList;
    this.context = context;
  }

  @Override public int getItemCount() {
    return infoList.size();
  }

  @Override public void onBindViewHolder(InfoHolder holder, final int position) {
    final InfoModel model = infoList.get(position);
    holder.imgLogo.setImageDrawable(model.getImgLogo());
    holder.tvTieuDe.setText(model.getTitle());
    holder.tvSubTitle.setText(model.getSubTitle());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // position is the value captured when the row was bound, so the action follows the list
        // order at bind time.
        if (position == 1) {
          shareApp();
        } else if (position == 2) {
          // getPackageName gives this app's own id, so this opens the store page of the running
          // app.
          Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
          Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
          try {
            context.startActivity(goToMarket);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
          }
        } else if (position == 3) {
          Intent intent = new Intent(Intent.ACTION_SEND);
          // message/rfc822 is a MIME type that email apps handle, which narrows the chooser to
          // mail clients.
          intent.setType("message/rfc822");
          // EXTRA_EMAIL expects an array of addresses. Here the only recipient is the row's
          // subtitle text, so that row's subtitle must be an email address.
          intent.putExtra(Intent.EXTRA_EMAIL, new String[] { model.getSubTitle() });
          intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback 10000 + English Question ");
          intent.putExtra(Intent.EXTRA_TEXT, "Your feedback....");
          try {
            context.startActivity(Intent.createChooser(intent, "Send mail..."));
          } catch (android.content.ActivityNotFoundException ex) {
            // Shown when no activity can take the chooser intent.
            ToastUtils.error(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
          }
        }  else if (position == 4) {
          // The target URI comes from a string resource. If no app opens it, the exception is
          // swallowed and the tap has no visible effect.
          Uri uri = Uri.parse(context.getString(R.string.play_store_develop));
          Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
          try {
            context.startActivity(goToMarket);
          } catch (ActivityNotFoundException e) {
          }
        }
      }
    });
  }

  @Override public InfoAdapter.InfoHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    View root =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
    return new InfoHolder(root);
  }

  class InfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_logo) ImageView imgLogo;

    @BindView(R.id.tvTitle) CustomTextView tvTieuDe;
    @BindView(R.id.tvSubTitle) CustomTextView tvSubTitle;

    public InfoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Share the app link with a subject line
   */
  private void shareApp() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, "Tải Ứng Dụng");
    intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.link_app));
    // The chooser offers every app that accepts plain text. The body is the link_app string
    // resource.
    context.startActivity(Intent.createChooser(intent, "Share"));
  }
}
