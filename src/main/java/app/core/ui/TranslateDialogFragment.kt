/*
 * A bottom sheet that translates text, typed or pasted from the clipboard, from a source language
 * into a target language. Source languages come from the bundled lang.json asset. Target languages
 * are fetched through TranslatePresenter for the current sourceCode and cached in
 * arrLanguageTarget until the source changes. Both choices are saved in LanguagePreferences and
 * restored when the sheet opens again. Each network request shows one shared, non-cancelable
 * loading dialog, which the TranslateView callbacks (showLanguages, showTranslation, showError)
 * dismiss, and each request is tracked in compositeDisposable.
 */
package app.core.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Toast
import app.core.AppUtils
import app.core.LanguagePreferences
import app.core.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.solnolia.english.practice.test.R
import com.solnolia.english.practice.test.model.Language
import com.solnolia.english.practice.test.model.Translation
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.dialog_translate.*
import java.io.IOException
import java.net.SocketTimeoutException

class TranslateDialogFragment : BottomSheetDialogFragment(), TranslateView {

    /**
     * Created in onCreate, so it exists before any click handler set up in onViewCreated can use
     * it.
     */
    lateinit var translatePresenter: TranslatePresenter
    /**
     * Built lazily by showProgressDialog; hideProgressDialog checks isInitialized, so it may run
     * before any request has been made.
     */
    lateinit var mProgressDialog: Dialog
    /**
     * Passed to the presenter with every request, so onDestroy can clear all pending work at once.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * An empty string means no language is chosen; btn_translate refuses to translate while either
     * code is empty.
     */
    var sourceCode: String = ""
    var targetCode: String = ""

    /**
     * The picker lists names in this list's order, so a tapped position indexes straight into it.
     */
    var arrLanguageSource: ArrayList<Language> = ArrayList()
    /**
     * Targets for the current source only: when empty, tapping the target row fetches them again,
     * and picking a new source empties it.
     */
    var arrLanguageTarget: ArrayList<Language> = ArrayList()

    companion object {
        // Stores the given text in the fragment arguments under the "CONTENT" key.
        fun newInstance(content: String): TranslateDialogFragment {
        val bundle = Bundle()
        bundle.putString("CONTENT", content)
        val fragment = TranslateDialogFragment()
        fragment.arguments = bundle
        return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        translatePresenter = TranslatePresenter(this)
        Toast.makeText(activity!!, "Please do not use special characters such as :#*&^...", Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature is requested here, before the fragment's view is placed in the
        // dialog, because Android rejects feature requests after content is set.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_translate, container, false)
    }

    override fun onDestroy() {
        // Clearing drops pending language and translation requests, so their callbacks do not
        // reach a destroyed fragment. Their loading dialog is therefore dismissed here.
        compositeDisposable.clear()
        hideProgressDialog()
        super.onDestroy()
    }

    override
    fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The dialog window exists by onStart, so its size is set here: full width, with
            // height wrapping the content.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gson = Gson()
        // LanguageListToken supplies the generic list type that Gson needs to build an
        // ArrayList<Language> from the asset text.
        arrLanguageSource = gson.fromJson(AppUtils.readAssetFile(activity!!, "lang.json"), LanguageListToken().type)
        val sourceNames = arrayListOf<String>()
        // sourceNames keeps the same order as arrLanguageSource, which the source picker relies on
        // to map a position back to a language code.
        if (arrLanguageSource.isNotEmpty()) {
            for (tmp in arrLanguageSource) {
                sourceNames.add(tmp.name)
            }
        }

        // With no stored source, the source defaults to English ("en"). The target has no default,
        // so targetCode stays "" and translation is refused until a target is picked.
        if (LanguagePreferences(activity!!).getInstance().getSourceLanguage() != null) {
            // The stored language's name is shown, and its code is what requests send.
            val item = LanguagePreferences(activity!!).getInstance().getSourceLanguage()
            tv_source_name.text = item!!.name
            sourceCode = item.language
        } else {
            sourceCode = "en"
            tv_source_name.text = "English"
        }

        if (LanguagePreferences(activity!!).getInstance().getTargetLanguage() != null) {
            val item = LanguagePreferences(activity!!).getInstance().getTargetLanguage()
            tv_target_name.text = item!!.name
            targetCode = item.language
        }

        // When the clipboard holds readable text, the input starts filled with it.
        if (readFromClipboard() != null) {
            edt_input.setText(readFromClipboard())
        }

        tv_choose_source.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val builder = AlertDialog.Builder(activity)
                builder.setIcon(R.drawable.ic_g_translate)
                builder.setTitle(getString(R.string.select_language))
                val arrayAdapter = ArrayAdapter<String>(activity!!, android.R.layout.select_dialog_singlechoice)
                arrayAdapter.addAll(sourceNames)

                builder.setNegativeButton(getString(R.string.action_cancel), DismissListener)
                builder.setAdapter(arrayAdapter, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                            val item = arrayAdapter.getItem(position) as String
                            tv_source_name.text = item
                            // The adapter was filled from sourceNames, so position n is
                            // arrLanguageSource[n]; for example, tapping the third name takes the
                            // third entry's code.
                            sourceCode = arrLanguageSource[position].language
                            LanguagePreferences(activity!!).getInstance().setSourceLanguage(
                                Language(sourceCode, item, ""))

                            // Available targets depend on the source, so the old target choice,
                            // its stored preference and the cached target list are all dropped,
                            // which forces a fresh fetch on the next target tap.
                            targetCode = ""
                            LanguagePreferences(activity!!).getInstance().clearTargetLanguage()
                            tv_target_name.text = "_________"
                            if (!arrLanguageTarget.isEmpty()) {
                                arrLanguageTarget.clear()
                            }
                        }
                }).show()
            }
        })
        tv_choose_target.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A cached list opens the picker at once; otherwise languages are fetched for
                // sourceCode, and showLanguages opens the picker when they arrive.
                if (!arrLanguageTarget.isEmpty()) {
                    showPopupChooseTarget()
                } else if (NetworkUtils.isNetworkAvailable(activity!!)) {
                    showProgressDialog()
                    translatePresenter.getLanguage(compositeDisposable, sourceCode)
                } else {
                    Toast.makeText(activity!!, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                }
            }
        })

        btn_translate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Input made only of spaces passes this check, because the trim happens only when
                // the text is sent.
                if (edt_input.text.toString().isEmpty() || sourceCode == "" || targetCode == "") {
                    Toast.makeText(
                        activity!!,
                        getString(R.string.msg_not_input_data),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (NetworkUtils.isNetworkAvailable(activity!!)) {
                    showProgressDialog()
                    // Line breaks become "<br>" because the result is rendered as HTML;
                    // "Hi\nthere" is sent as "Hi<br>there" and comes back with its line break
                    // intact.
                    translatePresenter.translateText(
                        compositeDisposable,
                        edt_input.text.toString().trim().replace(
                            "\n", "<br>"
                        ), sourceCode, targetCode
                    )
                } else {
                    Toast.makeText(
                        activity!!,
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun showLanguages(arrLanguage: List<Language>) {
        hideProgressDialog()
        // The fetched list is appended to the cache, and the picker is built from it immediately.
        arrLanguageTarget.addAll(arrLanguage)
        showPopupChooseTarget()
    }

    override fun showTranslation(translation: Translation) {
        hideProgressDialog()
        // translatedText is rendered as HTML, which turns the "<br>" tags sent with the request
        // back into line breaks.
        AppUtils.setHtmlText(tv_response_data, translation.translatedText)
    }

    override fun showError(throwable: Throwable) {
        hideProgressDialog()

        // SocketTimeoutException is a subclass of IOException, so it must be tested first or
        // timeouts would get the generic network message.
        if (throwable is SocketTimeoutException) {
            Toast.makeText(activity!!, getString(R.string.msg_time_out), Toast.LENGTH_SHORT)
                .show()
        } else if (throwable is IOException) {
            // For other I/O failures, the current connection state decides between the no-internet
            // message and the server-error message.
            if (!NetworkUtils.isNetworkAvailable(activity!!)) {
                Toast.makeText(
                    activity!!,
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    activity!!,
                    "A server error occurred!\nPlease contact Example Support.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Any other throwable, such as a failure to parse the response, gets the generic retry
            // message.
            Toast.makeText(
                activity!!, "A server error occurred!\nPlease try again or contact Example Support.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun hideProgressDialog() {
        if (this::mProgressDialog.isInitialized){
            if (mProgressDialog.isShowing) mProgressDialog.dismiss()
        }
    }

    private fun readFromClipboard(): String? {
        // Returns the text of the clipboard's first item, or null when the clipboard is empty,
        // holds another MIME type, or reading it throws.
        val clipboard: ClipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            if (clipboard.hasPrimaryClip()) {
                val description  = clipboard.primaryClipDescription
                val clip = clipboard.primaryClip
                when {
                    clip == null || description == null -> return null
                    // Plain text is returned as is; HTML is reduced to plain text by
                    // Html.fromHtml, using FROM_HTML_MODE_LEGACY on API 24 and above and the older
                    // one-argument form below that.
                    description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) -> return clip.getItemAt(0).text.toString()
                    description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) -> return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(clip.getItemAt(0).text.toString(),
                        Html.FROM_HTML_MODE_LEGACY).toString()
                    else return Html.fromHtml(clip.getItemAt(0).text.toString()).toString()
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the method falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    private fun showProgressDialog() {
        // The first call builds and shows the dialog; later calls just show the same instance
        // again if it is hidden.
        if (!this::mProgressDialog.isInitialized){
            this.mProgressDialog = Dialog(activity!!)
            this.mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.mProgressDialog.setCancelable(false)
            this.mProgressDialog.setContentView(R.layout.dialog_loading)
            if (this.mProgressDialog.window != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                // The window is shown first, then sized to fill the screen with a transparent
                // background, so only the loading layout itself is visible.
                if (!this.mProgressDialog.isShowing) {
                    this.mProgressDialog.show()
                }
                this.mProgressDialog.window!!.setAttributes(layoutParams)
                this.mProgressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } else {
            if (!mProgressDialog.isShowing) mProgressDialog.show()
        }
    }

    private fun showPopupChooseTarget() {
        // With an empty list nothing is shown, so the target picker never opens with no choices.
        if (arrLanguageTarget.isNotEmpty()) {
            val list: MutableList<String> = ArrayList()
            for (tmp in arrLanguageTarget) {
                list.add(tmp.name)
            }
            val builder = AlertDialog.Builder(activity)
            builder.setIcon(R.drawable.ic_g_translate)
            builder.setTitle(getString(R.string.select_language))
            val arrayAdapter = ArrayAdapter<String>(activity!!, android.R.layout.select_dialog_singlechoice)
            arrayAdapter.addAll(list)
            builder.setNegativeButton(getString(R.string.action_cancel), DismissListener)


            builder.setAdapter(arrayAdapter, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, position: Int) {
                    val item = arrayAdapter.getItem(position) as String
                    tv_target_name.text = item
                    // The adapter was filled from arrLanguageTarget in order, so position indexes
                    // that list directly.
                    targetCode = arrLanguageTarget[position].language
                    LanguagePreferences(activity!!).getInstance().setTargetLanguage(
                        Language(targetCode, item, ""))
                }
            })
            builder.show()
        }
    }

    /**
     * It holds no state, so one shared object serves as the cancel button for both language
     * pickers.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
