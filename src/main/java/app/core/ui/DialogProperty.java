/*
 * Kotlin mutable property reference to the mProgressDialog property of one
 * TranslateDialogFragment; reads and writes go through that fragment's getter and setter.
 */
package app.core.ui;

import android.app.Dialog;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.Nullable;

final class DialogProperty extends MutablePropertyReference0 {
    @Override
    @Nullable
    public Object get() {
        return ((TranslateDialogFragment) this.receiver).getMProgressDialog();
    }

    @Override
    public void set(@Nullable Object value) {
        ((TranslateDialogFragment) this.receiver).setMProgressDialog((Dialog) value);
    }

    /**
     * The fragment given here becomes the receiver that get and set cast and call.
     */
    DialogProperty(TranslateDialogFragment translateDialogFragment) {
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
        // JVM descriptor of the getter: takes no arguments and returns android.app.Dialog.
        return "getMProgressDialog()Landroid/app/Dialog;";
    }
}
