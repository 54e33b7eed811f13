/*
 * A dialog that, when verify is pressed, routes the user by the identity and bank verification
 * flags of the stored profile, either to AuthSuccessFragment or to AuthenticationStepOneActivity.
 * onCreateView puts the app's UserPreferences into a Ref.ObjectRef and passes it, together with
 * the fragment, to the static click handler. Whichever branch runs, including none when the
 * preferences or profile are absent, the dialog then dismisses itself.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.binding.FragmentNoticeBinding;
import ir.dalrotor.fragments.authentication.AuthSuccessFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NoticeFragment extends DialogFragment {
    public Map<Integer, View> viewCache;
    private FragmentNoticeBinding binding;

    public NoticeFragment() {
        viewCache = new LinkedHashMap();
    }

    /**
     * Decision, with V meaning verified and P meaning pending: if identity is neither V nor P,
     * step one opens. Otherwise success shows when bank card is P and bank account is V or P. Step
     * one opens when bank account is not P, or when bank card is neither V nor P. The remaining
     * case, bank account P with bank card V but not P, also shows success. Example: identity V,
     * bank card P, bank account neither gives step one.
     */
    private static final void onVerifyClick(Ref.ObjectRef sessionManager, NoticeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(sessionManager, "$sessionManager");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (sessionManager.element != null) {
            // Presence is checked on the App instance's current preferences, while the flags are
            // read from the reference captured when the view was created.
            if (App.getInstance().getUserPreferences().getProfile() != null) {
                if (((UserPreferences)sessionManager.element).getProfile().getVerifications().getIdentity() || ((UserPreferences)sessionManager.element).getProfile().getPendingVerifications().getIdentity()) {
                    if (((UserPreferences)sessionManager.element).getProfile().getPendingVerifications().getBankCard() && (((UserPreferences)sessionManager.element).getProfile().getVerifications().getBankAccount() || ((UserPreferences)sessionManager.element).getProfile().getPendingVerifications().getBankAccount())) {
                        DialogFragment authSuccessFragment = new AuthSuccessFragment();
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                // Shown on the activity's fragment manager with an empty tag; when
                                // the fragment is detached, getActivity is null and nothing is
                                // shown.
                                authSuccessFragment.show(fragmentManager, "");
                            }
                        }
                    } else if (!((UserPreferences)sessionManager.element).getProfile().getPendingVerifications().getBankAccount() || (!((UserPreferences)sessionManager.element).getProfile().getVerifications().getBankCard() && !((UserPreferences)sessionManager.element).getProfile().getPendingVerifications().getBankCard())) {
                        fragment.startActivity(new Intent(fragment.getActivity(), AuthenticationStepOneActivity.class));
                    } else {
                        DialogFragment authSuccessFragment = new AuthSuccessFragment();
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                authSuccessFragment.show(fragmentManager, "");
                            }
                        }
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), AuthenticationStepOneActivity.class));
                }
            }
        }
        // Runs on every path, including when no profile is stored.
        fragment.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default dialog theme.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentNoticeBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");

        // The holder is created once per view and read when the button is clicked, giving the
        // lambda and the static handler the same object.
        Ref.ObjectRef sessionManager = new Ref.ObjectRef();
        sessionManager.element = App.getInstance().getUserPreferences();

        binding.btnVerify.setOnClickListener(v -> onVerifyClick(sessionManager, this, v));

        FrameLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the width to 90% of the screen and uses -2 (WRAP_CONTENT) for the height;
        // checkNotNull throws if there is no dialog window.
        int i = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog = getDialog();
        Window w = (dialog == null ? null : dialog.getWindow());
        Intrinsics.checkNotNull(w);
        w.setLayout(i, -2);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
