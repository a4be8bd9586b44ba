/*
 * Kotlin extension properties give a Fragment typed access to the dialog_translate views. Each
 * read calls requireView() again and looks the id up afresh, so nothing is cached. Reading one
 * before the fragment has a view, or after it is destroyed, throws IllegalStateException. A
 * missing id throws NullPointerException through the !! operator.
 */
package kotlinx.android.synthetic.main.dialog_translate

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solnolia.english.practice.test.R

// The views of layout dialog_translate, each looked up in the fragment's view by its id.

val Fragment.tv_source_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_source_name)!!
val Fragment.tv_target_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_target_name)!!
/**
 * The generic findViewById casts to the requested type, so this fails with ClassCastException if
 * the view with this id is not an EditText.
 */
val Fragment.edt_input: EditText get() = requireView().findViewById<EditText>(R.id.edt_input)!!
val Fragment.tv_choose_source: TextView get() = requireView().findViewById<TextView>(R.id.tv_choose_source)!!
val Fragment.tv_choose_target: TextView get() = requireView().findViewById<TextView>(R.id.tv_choose_target)!!
val Fragment.btn_translate: TextView get() = requireView().findViewById<TextView>(R.id.btn_translate)!!
val Fragment.tv_response_data: TextView get() = requireView().findViewById<TextView>(R.id.tv_response_data)!!
