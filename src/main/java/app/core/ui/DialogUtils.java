/*
 * Keeps one process-wide loading dialog in a static field and shows toast messages for request
 * failures. showLoading builds a new full-screen, non-cancelable dialog with a transparent
 * background and stores it; hideLoading dismisses it if it is showing and clears the field, so the
 * two calls go in pairs. showError chooses the toast text from the kind of throwable and the
 * network state.
 */
package app.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.core.util.NetworkUtils;

import com.solnolia.english.practice.test.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class DialogUtils {
   public static final Companion Companion = new Companion(null);
   /**
    * Shared by all callers through the Companion accessors; null when no loading dialog is held.
    */
   public static Dialog mProgressDialog;

   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker argument is ignored; this only runs the private constructor, so the outer class
       * can create its single instance with null.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final Dialog getMProgressDialog() {
         return DialogUtils.mProgressDialog;
      }

      public final void setMProgressDialog(Dialog dialog) {
         DialogUtils.mProgressDialog = dialog;
      }

      public final void showLoading(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         this.setMProgressDialog(new Dialog(context));
         this.getMProgressDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
         // Not cancelable, so the back key and touches outside leave the dialog up until
         // hideLoading.
         this.getMProgressDialog().setCancelable(false);
         this.getMProgressDialog().setContentView(R.layout.dialog_loading);
         // Without a window the dialog is created and stored but never shown.
         if (this.getMProgressDialog().getWindow() != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // MATCH_PARENT in both directions makes the dialog cover the screen, and the
            // transparent background set below leaves only the loading layout visible.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            if (!this.getMProgressDialog().isShowing()) {
               this.getMProgressDialog().show();
            }

            Window window = this.getMProgressDialog().getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "mProgressDialog.window");
            window.setAttributes(params);
            this.getMProgressDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getMProgressDialog().show();
         }

      }

      public final void hideLoading() {
         if (this.getMProgressDialog() != null && this.getMProgressDialog().isShowing()) {
            this.getMProgressDialog().dismiss();
         }
         // Cleared even when nothing was showing, so a later call finds null and does nothing.
         this.setMProgressDialog(null);

      }

      public final void showError(@NotNull Context context, @NotNull Throwable throwable) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(throwable, "throwable");
         // SocketTimeoutException is itself an IOException, so it must be tested first or it would
         // fall into the branch below.
         if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(context, context.getString(R.string.msg_time_out), Toast.LENGTH_SHORT).show();
         } else if (throwable instanceof IOException) {
            // For other I/O errors, having no network gives the no-internet text; with a network
            // the failure is reported as a server error.
            if (!NetworkUtils.isNetworkAvailable(context)) {
               Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(context, "A server error occurred!\nPlease contact Example Support.", Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(context, "A server error occurred!\nPlease try again or contact Example Support.", Toast.LENGTH_SHORT).show();
         }

      }
   }
}
