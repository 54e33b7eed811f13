/*
 * Screen where the user enters an email address, with a list of domain suggestions below the
 * field. Tapping continue checks the text locally; if it passes, the activity-scoped
 * AuthorizeViewModel is asked to edit the profile with that email. The fragment observes the
 * edit-profile result to switch the button between loading and normal states and to show error or
 * success snackbars. On success it navigates onward with the submitted email. The view binding
 * exists only between onCreateView and onDestroyView, and every UI helper reads it through
 * getBinding().
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.authorize.ui.suggestion.EmailSuggestionAdapter;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.EmailDomains;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.binding.FragmentAuthEmailBinding;
import ir.dalrotor.data.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthEmailFragment extends Hilt_AuthEmailFragment {
    private EmailSuggestionAdapter emailSuggestionAdapter;
    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window getBinding()
     * throws NullPointerException, so callbacks that touch views must not run after the view is
     * gone.
     */
    private FragmentAuthEmailBinding binding;
    public UserPreferences userPreferences;
    /**
     * Within this class it is only ever cleared, by clearViewCache() when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built on the first getViewModel() call using the activity's store and factory
     * (AuthEmailFragment$c and $d). The AuthorizeViewModel instance is therefore shared with
     * anything else that uses that activity store.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class), new AuthEmailFragment$c(this),
            new AuthEmailFragment$d(this));
    /**
     * Holds the last text submitted by onSubmitClick(). handleState() passes it to the next screen
     * on success, so it must be set before editProfile is called.
     */
    private String email = "";
    /**
     * Backing list handed to the suggestion adapter and refilled from EmailDomains in
     * setupEmailSuggestions().
     */
    private ArrayList<String> suggestionList = new ArrayList<>();

    public final FragmentAuthEmailBinding getBinding() {
        FragmentAuthEmailBinding fragmentAuthEmailBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAuthEmailBinding);
        return fragmentAuthEmailBinding;
    }

    public final AuthorizeViewModel getViewModel() {
        return (AuthorizeViewModel) this.viewModel.getValue();
    }

    private static final void handleState(AuthEmailFragment authEmailFragment, Resource resource) {
        Intrinsics.checkNotNullParameter(authEmailFragment, "this$0");
        // Two fixed error codes are mapped to localized text; any other message is shown
        // unchanged.
        if (resource instanceof Resource.Error) {
            authEmailFragment.resetButton();
            Resource.Error error = (Resource.Error) resource;
            String message = error.getMessage();
            if (Intrinsics.areEqual(message, "EmailAlreadyRegistered")) {
                String string = authEmailFragment.getString(app.dalrotor.R.string.email_is_already_registered);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.email_is_already_registered)");
                authEmailFragment.showErrorMessage(string);
            } else if (Intrinsics.areEqual(message, "EmailValidationFailed")) {
                String string2 = authEmailFragment.getString(app.dalrotor.R.string.invalid_email);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.invalid_email)");
                authEmailFragment.showErrorMessage(string2);
            } else {
                authEmailFragment.showErrorMessage(error.getMessage());
            }
        } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
            authEmailFragment.showLoading();
        } else if (resource instanceof Resource.Success) {
            authEmailFragment.resetButton();
            String string3 = authEmailFragment.getString(app.dalrotor.R.string.registered_successfully);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.registered_successfully)");
            authEmailFragment.showSuccessMessage(string3);
            NavHostFragment.findNavController(authEmailFragment).navigate(AuthOneEmailFragmentDirections.factory.createAction(authEmailFragment.email));
        }
    }

    private static final void onSubmitClick(AuthEmailFragment authEmailFragment,
            FragmentAuthEmailBinding fragmentAuthEmailBinding, View view) {
        Intrinsics.checkNotNullParameter(authEmailFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentAuthEmailBinding, "$this_apply");
        // String.valueOf turns a null Editable into the text "null". That text has no @, so it
        // ends up reported as invalid below.
        authEmailFragment.email = String.valueOf(fragmentAuthEmailBinding.etEmail.getText());
        if (authEmailFragment.email.length() == 0) {
            String string = authEmailFragment.getString(app.dalrotor.R.string.empty_email);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.empty_email)");
            authEmailFragment.showErrorMessage(string);
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(authEmailFragment.email).matches()) {
            String string2 = authEmailFragment.getString(app.dalrotor.R.string.invalid_email);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.invalid_email)");
            authEmailFragment.showErrorMessage(string2);
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("email", authEmailFragment.email);
        authEmailFragment.getViewModel().editProfile(hashMap);
    }

    private final void observeViewModel() {
        AuthEmailFragment fragment = this;
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // this observer does not call handleState() after the binding is nulled.
        getViewModel().getEditProfileResult().observe(getViewLifecycleOwner(), resource -> handleState(fragment, resource));
    }

    private final void showErrorMessage(String str) {
        // Nothing is shown when isAdded() is false.
        if (isAdded()) {
            NestedScrollView root = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // WITH_ICON goes with the error icon set below; showSuccessMessage() uses SUCCESS and
            // sets no icon.
            SnackbarType type = SnackbarType.WITH_ICON;
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, type);
            builder.setMessage(str);
            builder.setIconRes(app.dalrotor.R.drawable.ic_error_outline);
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The background color is read from the current theme's backgroundSnackbar attribute,
            // so it follows the activity theme.
            builder.setBackgroundColor(ViewUtilsKt.getColorFromAttr(requireActivity, app.dalrotor.R.attr.backgroundSnackbar, null, false, 6, null));
            builder.build().show();
        }
    }

    private final void showLoading() {
        // Shows the spinner and blanks the button label. resetButton() reverses both and runs on
        // every error or success.
        ProgressBar progressBar = getBinding().progressBarButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarButton");
        ViewUtilsKt.show(progressBar);
        getBinding().btnContinue.setText("");
    }

    private final void showSuccessMessage(String str) {
        if (isAdded()) {
            NestedScrollView root = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            SnackbarType type = SnackbarType.SUCCESS;
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, type);
            builder.setMessage(str);
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            builder.setBackgroundColor(ViewUtilsKt.getColorFromAttr(requireActivity, app.dalrotor.R.attr.backgroundSnackbar, null, false, 6, null));
            builder.build().show();
        }
    }

    /**
     * Connects the suggestion list to the email field. The adapter gets a click listener that
     * fills the field, and the RecyclerView gets the adapter. The keyboard action, or a tap on the
     * root view, hides the list.
     */
    private final void setupEmailSuggestions(FragmentAuthEmailBinding fragmentAuthEmailBinding) {
        EmailSuggestionAdapter adapter = new EmailSuggestionAdapter();
        this.emailSuggestionAdapter = adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailSuggestionAdapter");
            throw null;
        }
        // A click fills etEmail and then hides the list, through AuthEmailFragment$a.
        adapter.setOnItemClickListener(new AuthEmailFragment$a(fragmentAuthEmailBinding));
        EmailSuggestionAdapter adapterForList = this.emailSuggestionAdapter;
        if (adapterForList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailSuggestionAdapter");
            throw null;
        }
        adapterForList.setItems(this.suggestionList);
        RecyclerView recyclerView = fragmentAuthEmailBinding.rvEmailSuggest;
        EmailSuggestionAdapter adapterForView = this.emailSuggestionAdapter;
        if (adapterForView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailSuggestionAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapterForView);
        this.suggestionList.clear();
        // Replaces suggestionList's contents with every domain from EmailDomains, in order; the
        // clear above drops any earlier entries.
        for (String str : EmailDomains.INSTANCE.getDomains()) {
            this.suggestionList.add(str);
        }
        fragmentAuthEmailBinding.etEmail.setOnEditorActionListener(
                (textView, i, keyEvent) -> onEmailEditorAction(fragmentAuthEmailBinding, textView, i, keyEvent));
        fragmentAuthEmailBinding.getRoot().setOnClickListener(view -> onRootClick(fragmentAuthEmailBinding, view));
    }

    // Hides the suggestion list; returns false so the editor action is still handled normally.
    private static final boolean onEmailEditorAction(FragmentAuthEmailBinding fragmentAuthEmailBinding, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(fragmentAuthEmailBinding, "$this_handleEmailSuggestion");
        RecyclerView recyclerView = fragmentAuthEmailBinding.rvEmailSuggest;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvEmailSuggest");
        ViewUtilsKt.hide(recyclerView);
        return false;
    }

    private static final void onRootClick(FragmentAuthEmailBinding fragmentAuthEmailBinding, View view) {
        Intrinsics.checkNotNullParameter(fragmentAuthEmailBinding, "$this_handleEmailSuggestion");
        RecyclerView recyclerView = fragmentAuthEmailBinding.rvEmailSuggest;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvEmailSuggest");
        ViewUtilsKt.hide(recyclerView);
    }

    /**
     * Restores the button after a request ends: it hides the spinner and puts back the continue_
     * label.
     */
    private final void resetButton() {
        ProgressBar progressBar = getBinding().progressBarButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBarButton");
        ViewUtilsKt.hide(progressBar);
        getBinding().btnContinue.setText(getString(app.dalrotor.R.string.continue_));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.binding = FragmentAuthEmailBinding.inflate(layoutInflater, viewGroup, false);
        NestedScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped after super, so the fragment, which can outlive its view, does
        // not keep the destroyed view hierarchy alive.
        super.onDestroyView();
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This must run after onCreateView has set the binding, because handleState() reaches
        // views through getBinding().
        observeViewModel();
        // Back press on this screen closes the whole activity.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AuthEmailFragment.this.requireActivity().finish();
            }
        });
        FragmentAuthEmailBinding viewBinding = getBinding();
        // Both the suggestion setup and the continue listener capture this binding, which stays
        // valid until onDestroyView().
        setupEmailSuggestions(viewBinding);
        AuthEmailFragment fragment = this;
        viewBinding.btnContinue.setOnClickListener(clickedView -> onSubmitClick(fragment, viewBinding, clickedView));
    }
}
