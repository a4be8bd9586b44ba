/*
 * Mutable Kotlin property reference bound to a single TranslateDialogFragment that exposes its
 * mProgressDialog; get and set cast the receiver and call the fragment's accessors.
 */
package app.core.ui;

import android.app.Dialog;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.Nullable;

final class DialogPropertyRef extends MutablePropertyReference0 {
    @Override
    @Nullable
    public Object get() {
        // Returns whatever dialog the fragment holds, which may be null.
        return ((TranslateDialogFragment) this.receiver).getMProgressDialog();
    }

    @Override
    public void set(@Nullable Object value) {
        ((TranslateDialogFragment) this.receiver).setMProgressDialog((Dialog) value);
    }

    /**
     * The superclass stores the fragment given here as the receiver.
     */
    DialogPropertyRef(TranslateDialogFragment translateDialogFragment) {
        super(translateDialogFragment);
    }

    @Override
    public String getName() {
        return "mProgressDialog";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TranslateDialogFragment.class);
    }

    @Override
    public String getSignature() {
        // Getter descriptor: no parameters, returns an android.app.Dialog.
        return "getMProgressDialog()Landroid/app/Dialog;";
    }
}
