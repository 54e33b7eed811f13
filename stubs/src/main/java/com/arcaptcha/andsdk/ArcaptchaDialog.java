// ArCaptcha dialog: a stand-in (the SDK is not served). No ArCaptcha service is reachable from
// here: showing the dialog issues no token and tells the listener the captcha was cancelled.
package com.arcaptcha.andsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ArcaptchaDialog extends DialogFragment {
    public interface ArcaptchaListener {
        void onCancel();

        void onSuccess(String token);
    }

    private ArcaptchaListener listener;

    /**
     * The site key, domain, theme and language are ignored; only the listener is kept.
     */
    public static ArcaptchaDialog getInstance(String siteKey, String domain, String theme, String lang,
                                              ArcaptchaListener listener) {
        ArcaptchaDialog dialog = new ArcaptchaDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel());
    }

    @Override
    public void dismiss() {
        if (isAdded()) super.dismiss();
    }
}
