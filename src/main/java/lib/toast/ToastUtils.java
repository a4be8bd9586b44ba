/*
 * Both factories pass the same three arguments to Toast.makeText, so error and info toasts look
 * alike. Duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package lib.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts; the caller shows them.
 */
public class ToastUtils {
    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
