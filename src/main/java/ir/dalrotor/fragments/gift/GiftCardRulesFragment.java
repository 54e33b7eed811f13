/*
 * Shows the gift card rules with a two-colored agreement text, links to help and terms, and a
 * continue button that gates entry to RegisterGiftCardActivity. Continue checks the rules
 * checkbox, then the login state, then two-factor status from the injected UserPreferences,
 * stopping at the first failure with a snackbar or a login sheet. Only when all pass is rules
 * acceptance stored in the preferences and the registration screen started. The login sheet's
 * confirm callback opens AuthorizeActivity; the other outcomes only show a message.
 */
package ir.dalrotor.fragments.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.binding.GiftCardRulesBinding;
import ir.dalrotor.callbacks.ConfirmCallback;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hilt injects sessionManager when the fragment is attached, so it is set before onViewCreated
 * installs the click listeners that read it.
 */
@AndroidEntryPoint
public final class GiftCardRulesFragment extends Hilt_GiftCardRulesFragment {

    /**
     * To check if user has logged or not
     */
    @Inject
    public UserPreferences sessionManager;

    /**
     * Binding of Gift Card
     */
    public GiftCardRulesBinding binding;

    /**
     * Both link handlers ignore the clicked view and pass a fixed address to App.openUrl.
     */
    private static final void openHelpLink(View view) {
        App.getInstance().openUrl("https://exchange.example/help/giftcard");
    }

    private static final void openTermsLink(View view) {
        App.getInstance().openUrl("https://exchange.example/giftcard#terms");
    }

    /**
     *  This is the click listener of continue button; it checks that the user
     *  accepted the rules, is logged in and has 2FA enabled.
     */
    private static final void onContinueClick(GiftCardRulesFragment giftCardRulesFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardRulesFragment, "this$0");
        // The checks run in this order. The login check comes before the two-factor check, which
        // reads getProfile().
        if (!giftCardRulesFragment.getBinding().rulesCheckBox.isChecked()) {
            /**
             * If user haven't checked the agree checkbox and didn't accept the rules
             * show snackbar to user to tool tip that you must check box
             */
            String message = giftCardRulesFragment.getString(R.string.accept_gift_card_rules);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.accept_gift_card_rules)");
            giftCardRulesFragment.showSnackbar(message, SnackbarType.FAILED);

        } else if (!giftCardRulesFragment.getSessionManager().isLoggedIn()) {
            /**
             * If user not logged in
             */
            giftCardRulesFragment.showLoginSheet();

        } else if (!giftCardRulesFragment.getSessionManager().getProfile().getOptions().getTfa()) {
            /**
             * If user didn't enable 2fa
             */
            String message2 = giftCardRulesFragment.getString(R.string.please_enable_tfa);
            Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.please_enable_tfa)");
            giftCardRulesFragment.showSnackbar(message2, SnackbarType.FAILED);

        } else {
            /**
             * user agreed to rules and is logged in and also is a 2FA user so we go for card registeration
             */
            giftCardRulesFragment.getSessionManager().setGiftCardRules(true);
            // The acceptance flag is written before the activity starts; requireActivity()
            // supplies the context for the Intent.
            giftCardRulesFragment.startActivity(new Intent(giftCardRulesFragment.requireActivity(), RegisterGiftCardActivity.class));
        }
    }

    /**
     * This function shows snackbar to user with following message; the type tells whether it is positive or negative.
     */
    private final void showSnackbar(String str, SnackbarType status) {
        // Looks up the view with this app's R.id.content in the activity; the null check throws if
        // the activity has no view with that id.
        View findViewById = requireActivity().findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findViewById(R.id.content)");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(findViewById, status);
        builder.setMessage(str);
        builder.build().show();
    }

    /**
     *  This function shows login sheet for user to login and continue
     */
    private final void showLoginSheet() {
        ConfirmSheetFragment.Factory factory = ConfirmSheetFragment.FACTORY;
        String title = getString(R.string.login_register);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.login_register)");
        String message = getString(R.string.login_or_register_notice);
        Intrinsics.checkNotNullExpressionValue(message, "getString(\n             …ster_notice\n            )");

        // Builds a sheet from a title and message; only the confirm action gets a callback here,
        // so other ways of closing it just leave the user on this screen.
        ConfirmSheetFragment create = factory.create(title, message);
        create.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The callback holds the fragment, and requireActivity() throws if the fragment
                // has been detached by the time confirm is pressed.
                GiftCardRulesFragment.this.startActivity(new Intent(GiftCardRulesFragment.this.requireActivity(), AuthorizeActivity.class));
            }
        });

        // Shown with the parent fragment manager and no tag, so repeated failing taps can stack
        // several sheets.
        create.show(getParentFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GiftCardRulesBinding hash = GiftCardRulesBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(hash, "inflate(inflater, container, false)");
        setBinding(hash);
        ConstraintLayout binding = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(binding, "binding.root");
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        /*
         The two parts of the rules text get swapped colors depending on the language
         */
        SpannableStringBuilder spannableStringBuilder;
        // Only the colors differ between branches: for "fa" the first part uses colorPrimary and
        // the second colorWhite, for any other language the two are swapped.
        if (Intrinsics.areEqual(App.getInstance().getUserPreferences().getLanguage(), "fa")) {
            spannableStringBuilder = new SpannableStringBuilder();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext, R.attr.colorPrimary, null, false, 6, null));
            // Each span starts at the length before its append, so it covers only the newly added
            // text; if rules1 has 10 characters its span is 0 to 10, the space sits at 10
            // uncolored, and rules2 is colored from 11 to its end.
            int start = spannableStringBuilder.length();

            spannableStringBuilder.append(getString(R.string.accept_dalrotor_rules1));
            spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(), 17);
            // append returns the same builder, so the reassignment keeps the object that already
            // holds the first span.
            spannableStringBuilder = spannableStringBuilder.append(" ");
            Intrinsics.checkNotNullExpressionValue(spannableStringBuilder, "SpannableStringBuilder()…             .append(\" \")");

            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext2, R.attr.colorWhite, null, false, 6, null));

            int start2 = spannableStringBuilder.length();
            spannableStringBuilder.append(getString(R.string.accept_dalrotor_rules2));
            spannableStringBuilder.setSpan(foregroundColorSpan2, start2, spannableStringBuilder.length(), 17);

        } else {
            spannableStringBuilder = new SpannableStringBuilder();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext, R.attr.colorWhite, null, false, 6, null));
            int start = spannableStringBuilder.length();

            spannableStringBuilder.append(getString(R.string.accept_dalrotor_rules1));
            spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(), 17);
            spannableStringBuilder = spannableStringBuilder.append(" ");
            Intrinsics.checkNotNullExpressionValue(spannableStringBuilder, "SpannableStringBuilder()…             .append(\" \")");

            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext2, R.attr.colorPrimary, null, false, 6, null));

            int start2 = spannableStringBuilder.length();
            spannableStringBuilder.append(getString(R.string.accept_dalrotor_rules2));
            spannableStringBuilder.setSpan(foregroundColorSpan2, start2, spannableStringBuilder.length(), 17);
        }

        getBinding().helpLink.setOnClickListener(view1 -> openHelpLink(view1));

        getBinding().rulesText.setText(spannableStringBuilder);

        // The whole rules text is clickable and opens the terms address, not just the colored
        // part.
        getBinding().rulesText.setOnClickListener(view1 -> openTermsLink(view1));

        // The listener reads the binding and sessionManager only when tapped, so both are set by
        // then.
        getBinding().continueButton.setOnClickListener(view1 -> onContinueClick(this, view1));
    }


    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }


    /**
     * Binding of the XML;
     */
    public final GiftCardRulesBinding getBinding() {
        // Throws UninitializedPropertyAccessException until onCreateView sets the binding; nothing
        // clears it on onDestroyView.
        GiftCardRulesBinding giftCardRulesBinding = this.binding;
        if (giftCardRulesBinding != null) {
            return giftCardRulesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before Hilt injection, such as before
     * onAttach.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences preferences = this.sessionManager;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final void setBinding(GiftCardRulesBinding giftCardRulesBinding) {
        Intrinsics.checkNotNullParameter(giftCardRulesBinding, "<set-?>");
        binding = giftCardRulesBinding;
    }
}
