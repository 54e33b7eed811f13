/*
 * Adds nothing to Dialog; the constructor only passes the context and theme resource through.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Context;

/**
 * The window of DalrotorCaptchaFragment: a plain dialog in the fragment's theme.
 */
final class CaptchaDialog extends Dialog {
    CaptchaDialog(Context context, int theme) {
        super(context, theme);
    }
}
