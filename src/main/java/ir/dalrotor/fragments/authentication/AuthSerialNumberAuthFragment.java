/*
 * Takes a serial number typed by the user, checks its format locally, and submits valid input to
 * AuthenticationViewModel. A submit click has three outcomes. A wrong length only marks the field
 * with an error. The right length with the wrong pattern marks the field and also shows a failure
 * snackbar. Valid input is uppercased, passed to submitSerialNumber, and the button switches to a
 * loading state. While loading, further submits are ignored until the authResult observer reports
 * back; the observer resets loading, then navigates on success or shows a failure snackbar.
 * Editing the field clears any error shown on it.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.binding.AuthSerialNumberAuthBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthSerialNumberAuthFragment extends Hilt_AuthSerialNumberAuthFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private AuthSerialNumberAuthBinding binding;
    /**
     * True from a successful submit until the next authResult arrives; while it is true, submit
     * clicks are ignored.
     */
    private boolean isLoading;
    /**
     * Built in the constructor; the view model itself is only obtained on the first getViewModel
     * call.
     */
    private final Lazy viewModel$delegate;
    private final Pattern serialPattern;

    public AuthSerialNumberAuthFragment() {
        AuthSerialNumberAuthFragment$ViewModelOwnerProducer ownerProducer = new AuthSerialNumberAuthFragment$ViewModelOwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSerialNumberAuthFragment$ViewModelStoreProducer(ownerProducer), new AuthSerialNumberAuthFragment$ViewModelFactoryProducer(ownerProducer, this));
        // One digit, one letter of either case, then eight digits, which makes exactly ten
        // characters. For example, 3b12345678 matches, while 31B2345678 fails because its second
        // character is not a letter.
        Pattern compile = Pattern.compile("[0-9]{1}[A-Za-z]{1}[0-9]{8}");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(\"[0-9]{1}[A-Za-z]{1}[0-9]{8}\")");
        this.serialPattern = compile;
    }

    private final AuthSerialNumberAuthBinding getBinding() {
        AuthSerialNumberAuthBinding authSerialNumberAuthBinding = this.binding;
        Intrinsics.checkNotNull(authSerialNumberAuthBinding);
        return authSerialNumberAuthBinding;
    }

    /**
     * Static accessor that the TextWatcher in onCreateView uses to reach the private binding.
     */
    public static final AuthSerialNumberAuthBinding getBindingOf(AuthSerialNumberAuthFragment fragment) {
        return fragment.getBinding();
    }

    private final void showLoading() {
        this.isLoading = true;
        // Visibility 0 is View.VISIBLE, so the spinner shows while the submit label below is
        // blanked; resetLoading undoes both.
        getBinding().progressBar.setVisibility(0);
        getBinding().submitButton.setText("");
    }

    private static final void onSubmitClick(AuthSerialNumberAuthFragment authSerialNumberAuthFragment, View view) {
        Intrinsics.checkNotNullParameter(authSerialNumberAuthFragment, "this$0");
        // Drops clicks while a request is awaiting its result, so one tap sends at most one
        // request.
        if (authSerialNumberAuthFragment.isLoading) {
            return;
        }
        // Length is checked first, so a wrong-length entry gets only the inline error; for
        // example, nine characters stop here with no snackbar.
        if (String.valueOf(authSerialNumberAuthFragment.getBinding().serialNumber.getText()).length() != 10) {
            authSerialNumberAuthFragment.getBinding().serialNumber.setError(authSerialNumberAuthFragment.getResources().getString(R.string.serial_number_invalid));
        } else if (!authSerialNumberAuthFragment.serialPattern.matcher(String.valueOf(authSerialNumberAuthFragment.getBinding().serialNumber.getText())).matches()) {
            authSerialNumberAuthFragment.getBinding().serialNumber.setError(authSerialNumberAuthFragment.getResources().getString(R.string.serial_number_invalid));
            ScrollView root = authSerialNumberAuthFragment.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, SnackbarType.FAILED);
            String convertToLocale = JsonUtils.convertToLocale(authSerialNumberAuthFragment.getContext(), authSerialNumberAuthFragment.getString(R.string.serial_number_invalid));
            Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(\n       …                        )");
            builder.setMessage(convertToLocale);
            builder.build().show();
        } else {
            AuthenticationViewModel viewModel = authSerialNumberAuthFragment.getViewModel();
            // Locale.ROOT keeps the uppercasing independent of the device language, so 3b12345678
            // is sent as 3B12345678.
            String upperCase = String.valueOf(authSerialNumberAuthFragment.getBinding().serialNumber.getText()).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            viewModel.submitSerialNumber(upperCase);
            // Loading starts only after the request is issued, and only onAuthResult clears it.
            authSerialNumberAuthFragment.showLoading();
        }
    }

    private static final void onAuthResult(AuthSerialNumberAuthFragment authSerialNumberAuthFragment, Resource resource) {
        Intrinsics.checkNotNullParameter(authSerialNumberAuthFragment, "this$0");
        // Loading is cleared before branching on the result type, so the button becomes usable
        // again after errors as well as after success.
        authSerialNumberAuthFragment.resetLoading();
        if (resource instanceof Resource.Success) {
            NavDestination destination = FragmentKt.findNavController(authSerialNumberAuthFragment).getCurrentDestination();
            boolean onThisPage = false;
            // Navigates only while this fragment is still the current destination, so a late or
            // repeated success result does not navigate a second time.
            if (destination != null && destination.getId() == R.id.authSerialNumberAuthFragment) {
                onThisPage = true;
            }
            if (onThisPage) {
                FragmentKt.findNavController(authSerialNumberAuthFragment).navigate(R.id.action_authSerialNumberAuthFragment_to_authAdmotionFragment);
            }
        } else if (resource instanceof Resource.Error) {
            View view = authSerialNumberAuthFragment.getView();
            if (view != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                builder.setMessage(((Resource.Error) resource).getMessage());
                builder.build().show();
            }
        } else {
            View view = authSerialNumberAuthFragment.getView();
            if (view != null) {
                CustomSnackbar.Builder builder2 = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                String convertToLocale = JsonUtils.convertToLocale(authSerialNumberAuthFragment.getContext(), authSerialNumberAuthFragment.getString(R.string.failed));
                Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(\n       …                        )");
                builder2.setMessage(convertToLocale);
                builder2.build().show();
            }
        }
    }

    private final void resetLoading() {
        this.isLoading = false;
        // Visibility 8 is View.GONE, which hides the spinner, and the label goes back to the send
        // string.
        getBinding().progressBar.setVisibility(8);
        getBinding().submitButton.setText(getString(R.string.send));
    }

    public final AuthenticationViewModel getViewModel() {
        // The first call creates or fetches the view model from the owner that the producers
        // choose; later calls return the same instance from the Lazy.
        return (AuthenticationViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthSerialNumberAuthBinding.inflate(layoutInflater, viewGroup, false);
        getBinding().submitButton.setOnClickListener(view -> onSubmitClick(this, view));
        // Observed once per view, tied to the view lifecycle owner, so results stop being delivered
        // once the view is destroyed.
        getViewModel().getAuthResult().observe(getViewLifecycleOwner(), resource -> onAuthResult(this, resource));
        TextView textView = getBinding().serialNumber;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.serialNumber");
        // Only onTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Editing the serial number clears the previous validation error
                AuthSerialNumberAuthFragment.getBindingOf(AuthSerialNumberAuthFragment.this).serialNumber.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
