/*
 * Builds a list dialog from the lang.json asset each time it is created, parsing it with Gson into
 * Language objects and showing their names in file order. A click index maps straight back into
 * that same list, so the names array and the languages list must stay in step.
 */
package app.core.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.core.AppUtils;

import com.google.gson.Gson;
import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.model.Language;

import java.util.List;

/**
 * Lists the languages of lang.json; a pick goes to the activity, which must implement
 * LanguageChangeListener, and closes the dialog.
 */
public class LanguageDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Type from LanguageListToken tells Gson to build a List of Language; the asset is
        // read again whenever the dialog is recreated.
        final List<Language> languages = new Gson().fromJson(
                AppUtils.Companion.readAssetFile(requireActivity(), "lang.json"), new LanguageListToken().getType());
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).getName();
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.select_language)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LanguageChangeListener) requireActivity()).onLanguageSelected(languages.get(which));
                        dismiss();
                    }
                })
                .create();
    }
}
