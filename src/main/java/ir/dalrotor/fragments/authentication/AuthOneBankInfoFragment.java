/*
 * Runs the authentication step that collects a bank card number and an IBAN, and closes the host
 * activity once the profile has both. The session profile's verified and pending flags decide
 * which of the card and IBAN sections is shown. A profile refresh is posted at start and again
 * after each successful submission. Each submit button checks its field, shows a progress
 * indicator and calls the view model, and the result observers either report the failure or
 * trigger that refresh. Text watchers group the card number in fours, cap the IBAN length and show
 * the matching bank logo.
 */
package ir.dalrotor.fragments.authentication;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.data.Resource;
import ir.dalrotor.binding.FragmentAuthOneBankInfoBinding;
import ir.dalrotor.utils.AddressJsonUtils;
import ir.dalrotor.utils.BankLogos;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AuthOneBankInfoFragment extends Hilt_AuthOneBankInfoFragment {
    /**
     * The only separator the card formatter removes and inserts, so a formatted card number is
     * four digits per block with single separators between blocks.
     */
    private final char separator = ' ';
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Assigned in onCreateView before any other view work; getBinding fails if it is read while
     * still null.
     */
    private FragmentAuthOneBankInfoBinding binding;
    /**
     * Holds the AuthenticationViewModel lazily; it is resolved on the first getViewModel call, not
     * in the constructor.
     */
    private final Lazy viewModel;
    @Inject
    public UserPreferences sessionManager;

    public AuthOneBankInfoFragment() {
        // The store and the factory producers share one owner producer
        FragmentProducer ownerProducer = new FragmentProducer(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
    }

    public final AuthenticationViewModel getViewModel() {
        // The first call creates or looks up the view model through the store and factory
        // producers passed in the constructor.
        return (AuthenticationViewModel) viewModel.getValue();
    }

    /**
     * The submit handlers ignore taps while a progress indicator is visible, so this hides both
     * indicators and restores both button labels before it reports anything. A null argument shows
     * the generic failure text, and an Error shows its message after JsonUtils.convertToLocale. In
     * both cases the snackbar appears only while the fragment has a view.
     */
    private final void showError(Resource.Error message) {
        getBinding().progressCard.setVisibility(View.GONE);
        getBinding().progressShaba.setVisibility(View.GONE);
        getBinding().btnSubmitCard.setText(getString(R.string.ok));
        getBinding().btnSubmitShaba.setText(getString(R.string.ok));
        if (message == null) {
            if (getView() != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(getView(), SnackbarType.FAILED);
                String string = getString(R.string.failed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.failed)");
                builder.setMessage(string);
                builder.build().show();
                return;
            }
            return;
        }
        if (getView() != null) {
            CustomSnackbar.Builder builder2 = new CustomSnackbar.Builder(getView(), SnackbarType.FAILED);
            String convertToLocale = JsonUtils.convertToLocale(getActivity(), message.getMessage());
            Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(activity, it?.message)");
            builder2.setMessage(convertToLocale);
            builder2.build().show();
        }
    }

    private final FragmentAuthOneBankInfoBinding getBinding() {
        FragmentAuthOneBankInfoBinding fragmentAuthOneBankInfoBinding = binding;
        // Throws if the binding has not been inflated yet.
        Intrinsics.checkNotNull(fragmentAuthOneBankInfoBinding);
        return fragmentAuthOneBankInfoBinding;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = sessionManager;
        if (userPreferences != null)
            return userPreferences;
        // Throws when injection has not set sessionManager; the following throw only satisfies the
        // compiler and is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the superclass has finished tearing down the view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // This must run before any getBinding call below, since each of them requires a non-null
        // binding.
        binding = FragmentAuthOneBankInfoBinding.inflate(inflater, container, false);
        // With both card and account verified, the activity closes, but only when the navigation
        // controller is at this fragment. The mixed case of one verified and one pending is not
        // caught here; the profile observer below handles it after the refresh.
        if (getSessionManager().getProfile().getVerifications().getBankCard() && getSessionManager().getProfile().getVerifications().getBankAccount()) {
            NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
            // Throws if the navigation controller has no current destination.
            Intrinsics.checkNotNull(currentDestination);
            if (currentDestination.getId() == R.id.authOneBankInfoFragment) {
                requireActivity().finish();
            }
        }
        // The same early exit, applied when both items are pending.
        if (getSessionManager().getProfile().getPendingVerifications().getBankCard() && getSessionManager().getProfile().getPendingVerifications().getBankAccount()) {
            NavDestination currentDestination2 = NavHostFragment.findNavController(this).getCurrentDestination();
            Intrinsics.checkNotNull(currentDestination2);
            if (currentDestination2.getId() == R.id.authOneBankInfoFragment) {
                requireActivity().finish();
            }
        }
        // A card that is verified or pending leaves only the IBAN section to fill in.
        if (getSessionManager().getProfile().getVerifications().getBankCard() || getSessionManager().getProfile().getPendingVerifications().getBankCard()) {
            getBinding().layoutCard.setVisibility(View.GONE);
            getBinding().layoutShaba.setVisibility(View.VISIBLE);
        }
        // A no-argument Handler posts to the current thread's looper. The refresh therefore runs
        // at least 500 ms after onCreateView returns, by which time the profile observer below is
        // registered.
        new Handler().postDelayed(
                () -> getViewModel().refreshProfile(), 500
        );
        // Captured once for the getIdentifier lookups in the click handler and the card watcher.
        final String packageName = requireContext().getPackageName();


        getBinding().btnSubmitCard.setOnClickListener(
                it -> {
                    // A visible progress indicator means a request is still in flight, so repeated
                    // taps are dropped.
                    if (getBinding().progressCard.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Spaces from the formatter are removed before every length check.
                    if (StringsKt.replace(String.valueOf(getBinding().etCardNumber.getText()), " ", "", false).length() == 0) {
                        getBinding().tilCardNumber.setError(getString(R.string.empty_field));
                        // Scrolls the root view from its current position to the top of the card
                        // field over one second, so the error is brought into view.
                        ObjectAnimator
                                .ofInt(getBinding().getRoot(), "scrollY", getBinding().getRoot().getScrollY(), getBinding().tilCardNumber.getTop())
                                .setDuration(1000)
                                .start();
                    } else {
                        // Requires exactly 16 digits. For example, "6037 9911 2345 6789" becomes
                        // 16 digits once the spaces are removed and passes this check.
                        if (StringsKt.replace(String.valueOf(getBinding().etCardNumber.getText()), " ", "", false).length() != 16) {
                            getBinding().tilCardNumber.setError(getString(R.string.invalid_bank_card));
                            ObjectAnimator
                                    .ofInt(getBinding().getRoot(), "scrollY", getBinding().getRoot().getScrollY(), getBinding().tilCardNumber.getTop())
                                    .setDuration(1000)
                                    .start();

                        } else {
                            // An error state still set on the field, such as one from the
                            // watcher's card-number check, blocks the request without showing
                            // progress.
                            if (getBinding().tilCardNumber.isErrorEnabled()) {
                                return;
                            }
                            getBinding().progressCard.setVisibility(View.VISIBLE);
                            getBinding().btnSubmitCard.setText("");
                            // The first six digits select the bank-name resource.
                            final String substring = StringsKt.replace(String.valueOf(getBinding().etCardNumber.getText()), " ", "", false).substring(0, 6);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                            // Bank names are string resources named "s" + the card's first six digits
                            final String resourceName = Intrinsics.stringPlus("s", substring);
                            // getIdentifier returns 0 when no string resource has that name.
                            final int identifier = getResources().getIdentifier(resourceName, "string", packageName);
                            final String bankName = AddressJsonUtils.getStringByLocal(getActivity(), identifier, "fa");
                            Intrinsics.checkNotNullExpressionValue(bankName, "getStringByLocal(activity, resId, \"fa\")");
                            // The request carries the digits-only card number and the bank name
                            // read in the "fa" locale.
                            getViewModel().addBankCard(StringsKt.replace(String.valueOf(getBinding().etCardNumber.getText()), " ", "", false), bankName);

                        }
                    }
                }
        );

        getBinding().btnSubmitShaba.setOnClickListener(
                it -> {
                    if (getBinding().progressShaba.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Spaces are removed only for this emptiness check.
                    if (StringsKt.replace(String.valueOf(getBinding().etShaba.getText()), " ", "", false).length() == 0) {
                        getBinding().tilShaba.setError(getString(R.string.empty_field));
                        ObjectAnimator
                                .ofInt(getBinding().getRoot(), "scrollY", getBinding().getRoot().getScrollY(), getBinding().tilShaba.getTop())
                                .setDuration(1000)
                                .start();
                    } else {
                        // This length check counts the raw text, spaces included, and must be
                        // exactly 24. The text watcher already truncates anything longer.
                        if (String.valueOf(getBinding().etShaba.getText()).length() != 24) {
                            // Clears the bank logo so it does not sit next to an invalid IBAN.
                            getBinding().ivShabaBank.setImageResource(0);
                            getBinding().tilShaba.setError(getString(R.string.invalid_shaba));
                            ObjectAnimator
                                    .ofInt(getBinding().getRoot(), "scrollY", getBinding().getRoot().getScrollY(), getBinding().tilShaba.getTop())
                                    .setDuration(1000)
                                    .start();
                        } else {
                            // afterTextChanged turns the error state off on every edit, so this
                            // blocks only when an error was set after the last edit.
                            if (getBinding().tilShaba.isErrorEnabled()) {
                                getBinding().ivShabaBank.setImageResource(0);
                                return;
                            }
                            getBinding().progressShaba.setVisibility(View.VISIBLE);
                            getBinding().btnSubmitShaba.setText("");
                            // Every "IR" in the text is removed before sending. For example, "IR"
                            // followed by 22 digits passes the length check and is sent as those
                            // 22 digits.
                            getViewModel().addBankAccount(StringsKt.replace(String.valueOf(getBinding().etShaba.getText()), "IR", "", false));
                        }
                    }
                }
        );


        // The flags below come from sessionManager's profile, not from the result, so they reflect
        // whatever profile the session holds when Success arrives.
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), result -> {
                    if (result instanceof Resource.Success) {
                        getBinding().progressLoading.setVisibility(View.GONE);
                        getBinding().contentLayout.setVisibility(View.VISIBLE);
                        // If the card is done or pending, the card section hides and the account
                        // flags decide the next step: both done means finishing at this
                        // destination, otherwise the IBAN section is shown.
                        if (getSessionManager().getProfile().getVerifications().getBankCard() || getSessionManager().getProfile().getPendingVerifications().getBankCard()) {
                            getBinding().layoutCard.setVisibility(View.GONE);
                            if (getSessionManager().getProfile().getVerifications().getBankAccount() || getSessionManager().getProfile().getPendingVerifications().getBankAccount()) {
                                getBinding().layoutShaba.setVisibility(View.GONE);
                                NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
                                Intrinsics.checkNotNull(currentDestination);
                                // Progress and labels are reset before finishing so the screen is
                                // not left in a loading state while the activity closes.
                                if (currentDestination.getId() == R.id.authOneBankInfoFragment) {
                                    getBinding().progressCard.setVisibility(View.GONE);
                                    getBinding().progressShaba.setVisibility(View.GONE);
                                    getBinding().btnSubmitCard.setText(getString(R.string.ok));
                                    getBinding().btnSubmitShaba.setText(getString(R.string.ok));

                                    requireActivity().finish();
                                }
                            } else {
                                // An IBAN was entered but the profile still has no bank account
                                CharSequence shaba = getBinding().etShaba.getText();
                                // On the first load the IBAN field is empty, so this snackbar
                                // appears only when an IBAN has been typed and the refreshed
                                // profile still lacks the account.
                                if (shaba != null && shaba.length() != 0)
                                    if (getView() != null) {
                                        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(getView(), SnackbarType.FAILED);
                                        String string = getString(R.string.invalid_shaba);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_shaba)");
                                        builder.setMessage(string);
                                        builder.build().show();
                                    }

                                getBinding().layoutShaba.setVisibility(View.VISIBLE);
                                getBinding().progressCard.setVisibility(View.GONE);
                                getBinding().progressShaba.setVisibility(View.GONE);
                                getBinding().btnSubmitCard.setText(getString(R.string.ok));
                                getBinding().btnSubmitShaba.setText(getString(R.string.ok));
                            }
                        } else {
                            // With no card verified or pending, the card section is shown again.
                            // The IBAN section's visibility is left unchanged.
                            getBinding().layoutCard.setVisibility(View.VISIBLE);
                            getBinding().progressCard.setVisibility(View.GONE);
                            getBinding().progressShaba.setVisibility(View.GONE);
                            getBinding().btnSubmitCard.setText(getString(R.string.ok));
                            getBinding().btnSubmitShaba.setText(getString(R.string.ok));

                        }
                    } else {
                        // An Error carries its own message. Any result that is neither Success nor
                        // Error falls through to the generic failure text below.
                        if (result instanceof Resource.Error) {
                            if (getView() != null)
                                showError((Resource.Error) result);
                            return;
                        }
                        if (getView() != null)
                            showError(null);
                    }
                }
        );
        getViewModel().getBankCardResult().observe(getViewLifecycleOwner(), result -> {
                    if (result instanceof Resource.Success) {
                        // Progress stays visible after success. The profile observer hides it once
                        // the refreshed profile arrives, and it switches the sections at the same
                        // time.
                        App.getInstance().getAnalytics().onBankCardAdded();
                        getViewModel().refreshProfile();
                    } else {
                        if (result instanceof Resource.Error) {
                            if (getView() != null) {
                                showError((Resource.Error) result);
                            }
                        } else {
                            if (getView() != null) {
                                showError(null);
                            }
                        }
                    }
                }
        );
        getViewModel().getBankAccountResult().observe(getViewLifecycleOwner(), result -> {
                    if (result instanceof Resource.Success) {
                        // Mirrors the card flow: log the analytics event, then let the profile
                        // refresh update the screen.
                        App.getInstance().getAnalytics().onBankAccountAdded();
                        getViewModel().refreshProfile();
                    } else {
                        if (result instanceof Resource.Error) {
                            if (getView() != null) {
                                showError((Resource.Error) result);
                            }
                        } else {
                            if (getView() != null) {
                                showError(null);
                            }
                        }
                    }
                }
        );
        // Bound to the view's lifecycle, so the callback is removed when the view is destroyed.
        // Back closes the whole activity instead of popping this destination.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        Activity activity = getActivity();
                        // Throws if the fragment is no longer attached to an activity.
                        Intrinsics.checkNotNull(activity);
                        activity.finish();
                    }
                }
        );


        // Groups the card number into blocks of four digits and shows the issuing bank's logo
        getBinding().etCardNumber.addTextChangedListener(new TextWatcher() {
            private String bankName;
            private Integer iconRes;

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                int i = 0;
                while (i < s.length()) {
                    // Keeps a separator only at index 4, 9, 14 and so on, and never at the end.
                    // For example, "12 34" loses the space at index 2 and becomes "1234", and a
                    // trailing "1234 " becomes "1234".
                    if (separator == s.charAt(i) && ((i + 1) % 5 != 0 || i + 1 == s.length())) {
                        s.delete(i, i + 1);
                    } else
                        i++;
                }
                // Inserts a separator before any digit found at index 4, 9, 14 and so on. For
                // example, "12345678" becomes "1234 5678" at index 4; the next position, 9, equals
                // the new length, so the loop stops there. Editing the Editable here calls the
                // watcher again, and an already grouped string needs no further change.
                int insertAt = 4;
                while (insertAt < s.length()) {
                    if (StringsKt.indexOf("0123456789", s.charAt(insertAt), 0, false) >= 0) {
                        s.insert(insertAt, Intrinsics.stringPlus("", Character.valueOf(separator)));
                    }
                    insertAt += 5;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");

                // Reads the field's current text and removes the separators, so the bank lookup
                // works on digits only.
                String cardDigits = StringsKt.replace(String.valueOf(getBinding().etCardNumber.getText()), " ", "", false);
                // Exactly six digits triggers a logo lookup. The logo is shown only when both the
                // bank-name string and a logo entry exist.
                if (cardDigits.length() == 6) {
                    String substring = cardDigits.substring(0, 6);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    String resourceName = Intrinsics.stringPlus("s", substring);
                    int identifier = getResources().getIdentifier(resourceName, "string", packageName);
                    try {
                        // An identifier of 0 makes getString throw NotFoundException, which clears
                        // both cached values.
                        bankName = getResources().getString(identifier);
                        iconRes = BankLogos.INSTANCE.getCardLogos().get(resourceName);
                    } catch (Resources.NotFoundException unused) {
                        bankName = null;
                        iconRes = null;
                    }
                    if (!(bankName == null || iconRes == null)) {
                        getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(requireContext(), iconRes), (Drawable) null);
                    }

                }
                // Nineteen characters is a full number: 16 digits plus 3 separators. Typing the
                // 16th digit after "1234 5678 9012 345" gives exactly this length.
                if (s.length() == 19) {
                    if (!JsonUtils.isValidCardNumber(StringsKt.replace(s.toString(), " ", "", false))) {
                        getBinding().tilCardNumber.setError(getString(R.string.invalid_bank_card));
                        // Returning here also skips the fewer-than-six-digits logo removal, which
                        // cannot apply at 16 digits.
                        return;
                    }
                    String substring2 = cardDigits.substring(0, 6);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                    String resourceName2 = Intrinsics.stringPlus("s", substring2);
                    int identifier2 = getResources().getIdentifier(resourceName2, "string", packageName);
                    try {
                        bankName = getResources().getString(identifier2);
                        iconRes = BankLogos.INSTANCE.getCardLogos().get(resourceName2);
                    } catch (Resources.NotFoundException unused2) {
                        bankName = null;
                        iconRes = null;
                    }
                    // Unlike the six-digit case, only the logo entry is checked. A missing entry
                    // removes any logo already shown.
                    if (iconRes != null) {
                        getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(requireContext(), iconRes), (Drawable) null);
                    } else getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);

                } else {
                    // Any length other than 19 clears the card error, including an error set by a
                    // previous submit.
                    getBinding().tilCardNumber.setError(null);
                    getBinding().tilCardNumber.setErrorEnabled(false);
                    if (iconRes != null) {
                        getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(requireContext(), iconRes), (Drawable) null);
                    } else getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                // Runs last, so with fewer than six digits the logo is removed even if the branch
                // above set one. The cached iconRes is left as it is.
                if (cardDigits.length() < 6) {
                    getBinding().etCardNumber.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
            }

        });

        getBinding().etShaba.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // The error state is switched off on every edit. The IBAN submit handler relies on
                // this.
                getBinding().tilShaba.setErrorEnabled(false);
                int i = 1;
                // The loop trims characters at or below U+0020 from both ends, then uses the
                // characters at index 3 and 4 as the logo key. For example, "IR1234567" gives the
                // key "23". A key with no entry keeps whatever image was shown before.
                if (!(s.toString().length() < 5)) {
                    // Trims the text, then reads the bank code at positions 3..4
                    CharSequence text = s.toString();
                    int end = ((CharSequence) text).length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean isWhitespace = Intrinsics.compare(((CharSequence) text).charAt(!startFound ? start : end), 32) <= 0;
                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            }
                            end--;
                        } else if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    }
                    String trimmed = ((CharSequence) text).subSequence(start, end + 1).toString();
                    // Trimming can leave fewer than five characters, and then the empty key is
                    // looked up.
                    String substring = trimmed.length() < 5 ? "" : trimmed.substring(3, 5);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    if (BankLogos.INSTANCE.getShabaLogos().get(substring) != null) {
                        Number number = (Number) BankLogos.INSTANCE.getShabaLogos().get(substring);
                        if (number != null) {
                            getBinding().ivShabaBank.setImageResource(number.intValue());
                        }

                    }
                } else if (s.toString().length() < 5)
                    getBinding().ivShabaBank.setImageResource(0);
                // i stays 1 only for empty text; only then is the error message itself also
                // cleared.
                if (!(s.toString().length() == 0)) {
                    i = 0;
                }
                if (i != 0) {
                    getBinding().tilShaba.setError(null);
                    getBinding().tilShaba.setErrorEnabled(false);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // The cursor position is read first because setText resets the selection.
                int selectionEnd = getBinding().etShaba.getSelectionEnd();
                // Text longer than 24 characters is cut to 24 and the cursor is capped at 24.
                // setText calls the watchers again, and at length 24 no further cut happens.
                if (String.valueOf(getBinding().etShaba.getText()).length() > 24) {
                    getBinding().etShaba.setText(String.valueOf(getBinding().etShaba.getText()).substring(0, 24));
                    getBinding().etShaba.setSelection(RangesKt.coerceAtMost(24, selectionEnd));
                }
            }
        });

        // The root is the NestedScrollView whose scrollY the submit handlers animate.
        NestedScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
