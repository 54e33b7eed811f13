/*
 * Validates the identity form locally and sends it through an AuthenticationViewModel scoped to
 * this fragment. The birth date fields are filled by AuthSelectDateFragment sheets calling back
 * onPeriodClick, which stores day, month and year. The visible progress bar doubles as the pending
 * flag: submit shows it and ignores taps while it shows, a failed save hides it, and a successful
 * save calls refreshProfile() and leaves hiding it and navigating to the profile result.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.AuthOneIdentityBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.enums.IdentitySelectorType;
import ir.dalrotor.utils.AddressJsonUtils;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import javax.inject.Inject;

/**
 * Level 1 identity step: first and last name, national code, gender and birth date (picked in
 * AuthSelectDateFragment sheets). Once saved, the profile is refetched and the bank info step
 * follows.
 */
public final class AuthOneIdentityFragment extends Hilt_AuthOneIdentityFragment implements AuthSelectDateFragment.DateSheetClickListener {
    @Inject
    public UserPreferences sessionManager;
    private AuthOneIdentityBinding binding;
    private AuthenticationViewModel viewModel;
    /**
     * Null until its sheet reports a choice, and submit refuses while any is null; month holds a
     * 1-based number, not the picked name.
     */
    private String day;
    private String month;
    private String year;

    /** Ten digits. */
    public static boolean isValidNationalCode(String code) {
        // [0-9] matches ASCII digits only, so Persian or Arabic-Indic digits fail; "0012345678"
        // passes, "12345" and null fail.
        return code != null && code.matches("[0-9]{10}");
    }

    public AuthenticationViewModel getViewModel() {
        if (viewModel == null) {
            // Owned by this fragment, not the activity, so it lives as long as the fragment.
            viewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AuthOneIdentityBinding.inflate(inflater, container, false);
        binding.birthDay.setOnClickListener(v -> showDateSheet(IdentitySelectorType.DAY));
        binding.birthMonth.setOnClickListener(v -> showDateSheet(IdentitySelectorType.NONTH));
        binding.birthYear.setOnClickListener(v -> showDateSheet(IdentitySelectorType.YEAR));
        binding.submitButton.setOnClickListener(v -> submit());
        getViewModel().getPersonalInfoResult().observe(getViewLifecycleOwner(), this::onSubmitResult);
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), this::onProfileResult);
        return binding.getRoot();
    }

    private void showDateSheet(IdentitySelectorType type) {
        // The type is given only as the transaction tag; the sheet gets this fragment as its
        // listener for the choice.
        new AuthSelectDateFragment(this).show(getParentFragmentManager(), type.toString());
    }

    @Override
    public void onPeriodClick(String name, IdentitySelectorType identitySelector) {
        if (identitySelector == IdentitySelectorType.DAY) {
            day = name;
            binding.birthDay.setText(name);
        } else if (identitySelector == IdentitySelectorType.NONTH) {
            // The position in month.json's list gives the number: the name at index 2 becomes "3";
            // a name not found gives -1 + 1, so "0".
            month = String.valueOf(AddressJsonUtils.getDate(requireContext(), "month.json").indexOf(name) + 1);
            binding.birthMonth.setText(name);
        } else if (identitySelector == IdentitySelectorType.YEAR) {
            year = name;
            binding.birthYear.setText(name);
        }
    }

    private void submit() {
        // A visible bar means a request is pending, so a repeated tap sends nothing.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        String firstName = String.valueOf(binding.firstName.getText()).trim();
        String lastName = String.valueOf(binding.lastName.getText()).trim();
        String nationalCode = String.valueOf(binding.nationalCode.getText()).trim();
        binding.firstNameLayout.setError(null);
        binding.lastNameLayout.setError(null);
        binding.nationalCodeLayout.setError(null);
        if (firstName.isEmpty()) {
            binding.firstNameLayout.setError(getString(R.string.auth_identity_name_required));
            return;
        }
        if (lastName.isEmpty()) {
            binding.lastNameLayout.setError(getString(R.string.auth_identity_name_required));
            return;
        }
        if (!isValidNationalCode(nationalCode)) {
            binding.nationalCodeLayout.setError(getString(R.string.auth_identity_invalid_national_code));
            return;
        }
        // The date has no text field, so its absence goes to a snackbar instead.
        if (day == null || month == null || year == null) {
            showMessage(getString(R.string.auth_identity_birth_date_required));
            return;
        }
        // Anything but a checked female radio, including neither being checked, is sent as male.
        String gender = binding.femaleRadio.isChecked() ? "female" : "male";
        binding.progressBar.setVisibility(View.VISIBLE);
        // Sent as year/month/day without zero padding: year "1375", month 3 and day "7" give
        // "1375/3/7".
        getViewModel().submitPersonalInfo(firstName, lastName, gender, year + "/" + month + "/" + day, nationalCode);
    }

    private void onSubmitResult(Resource<?> result) {
        if (result instanceof Resource.Success) {
            // Returning here keeps the bar visible, which is the signal onProfileResult waits for.
            getViewModel().refreshProfile();
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        if (result instanceof Resource.Error) {
            // Error messages pass through JsonUtils.convertToLocale; any other non-success result
            // gets the generic failure text.
            showMessage(JsonUtils.convertToLocale(getActivity(), ((Resource.Error<?>) result).getMessage()));
        } else {
            showMessage(getString(R.string.failed));
        }
    }

    /** Moves on to the bank info step once the saved identity shows in the profile. */
    private void onProfileResult(Resource<?> result) {
        // Profile emissions with no save pending are ignored.
        if (binding.progressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        // Hidden even if the profile fetch failed; the user then stays on this step.
        binding.progressBar.setVisibility(View.GONE);
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        // Navigates only while this step is current, so a late result cannot open bank info again
        // after the user has left.
        if (result instanceof Resource.Success && destination != null && destination.getId() == R.id.authOneIdentityFragment) {
            FragmentKt.findNavController(this).navigate(R.id.authOneBankInfoFragment);
        }
    }

    private void showMessage(String message) {
        if (getView() != null) {
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(getView(), SnackbarType.FAILED);
            builder.setMessage(message);
            builder.build().show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
