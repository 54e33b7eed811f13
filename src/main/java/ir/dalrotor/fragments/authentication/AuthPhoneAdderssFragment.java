/*
 * Collects province, city, street address, postal code and phone, checks them, and sends them
 * through the shared AuthenticationViewModel before moving on in the authentication navigation
 * graph. onCreateView first reads the stored profile's verification flags and may finish the
 * activity or navigate away, then wires the listeners and the two result observers. A send tap
 * validates the fields, copies them into the saved* fields, calls submitAddress and shows the
 * progress state. The address result then triggers requestVerificationType, and a successful
 * update result navigates on with the saved values. The loading flag and the handled* fields
 * shared by these callbacks keep one request in flight and stop a result from being handled twice.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.FragmentPhoneAddressBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.AddressJsonUtils;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.EmailDomains;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Implements the picker sheet's listener, so the province and city sheet reports each choice back
 * through onItemSelected.
 */
public final class AuthPhoneAdderssFragment extends Hilt_AuthPhoneAdderssFragment implements AuthSelectCityAndProvinceFragment.CityProvinceSheetClickListener {
    /**
     * Read from the INLINE_PHONE_EDITING argument. When true, the redirects to phone confirmation
     * are skipped and the address fields are refilled from the profile after a delay.
     */
    private boolean inlinePhoneEditing;
    /**
     * Within this class it is only created in the constructor and cleared from onDestroyView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Resolved on the first getViewModel call, using the store and factory of the owner that
     * FragmentOwnerProvider produces.
     */
    private final Lazy viewModel;

    @Inject
    public UserPreferences sessionManager;

    /**
     * Phone sent in the last request, passed as the last navigation argument after a successful
     * update.
     */
    private String savedPhone = "";
    /**
     * Province and city as sent in the request: the shown text when the app language is "fa",
     * otherwise the result of the AddressJsonUtils lookup.
     */
    private String province = "";
    private String city = "";

    /**
     * Set from submit until a failed result or a successful update arrives. onSendClick returns
     * early while it is set, so repeated taps cannot send duplicate requests.
     */
    private boolean loading;
    // Last address and update results already handled, so a recreated view does not handle them again
    private Resource handledAddressResult;
    private Resource handledUpdateResult;
    private FragmentPhoneAddressBinding binding;
    // Last submitted values, passed on when navigating after a successful update
    private String savedProvince = "";
    private String savedCity = "";
    private String savedAddress = "";
    private String savedPostalCode = "";

    /**
     * Only builds the lazy view model here; the view model itself is not fetched until
     * onCreateView first calls getViewModel.
     */
    public AuthPhoneAdderssFragment() {
        Map<Integer, View> map = new LinkedHashMap<>();
        this.viewCache = map;
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }


    /**
     * Undoes showLoading. It runs on every failure path of both result observers, so that
     * onSendClick accepts taps again.
     */
    private void resetSendButton() {
        this.loading = false;
        requireBinding().progressBar.setVisibility(View.GONE);
        requireBinding().sendButton.setText(getString(R.string.send));
    }

    /**
     * The sheet is given this fragment as its listener, so the chosen name comes back through
     * onItemSelected with the province flag set.
     */
    private static final void onProvinceClick(AuthPhoneAdderssFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        new AuthSelectCityAndProvinceFragment(this$0).show(this$0.getParentFragmentManager(), "Province");
    }

    /**
     * LiveData hands its latest value to every new observer, so after the view is recreated the
     * same Resource object arrives again. The reference check against handledAddressResult drops
     * it. On success, loading stays set, so sending remains blocked until the update result
     * arrives.
     */
    private static final void onAddressResult(AuthPhoneAdderssFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it == this$0.handledAddressResult) {
            return;
        }
        this$0.handledAddressResult = it;
        if (it instanceof Resource.Success) {
            // The request carries a single entry, "tp" mapped to "address".
            HashMap typeJsObj = new HashMap();
            typeJsObj.put("tp", "address");
            this$0.getViewModel().requestVerificationType(typeJsObj);
        } else if (it instanceof Resource.Error) {
            // Handle error: show snackbar and reset button
            View view = this$0.getView();
            // The snackbar needs a view to attach to. Without one, the message is skipped, but the
            // button is still reset below.
            if (view != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                builder.setMessage(JsonUtils.convertToLocale(this$0.getActivity(), ((Resource.Error) it).getMessage()));
                builder.build().show();
            }
            this$0.resetSendButton();
        } else {
            // Any other state: show a generic failure and reset button
            View view = this$0.getView();
            if (view != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                builder.setMessage(JsonUtils.convertToLocale(this$0.getActivity(), this$0.getString(R.string.failed)));
                builder.build().show();
            }
            this$0.resetSendButton();
        }
    }

    /**
     * Static accessor for the binding. It fails through requireBinding if no view has been
     * created.
     */
    public static final FragmentPhoneAddressBinding bindingOf(AuthPhoneAdderssFragment authPhoneAdderssFragment) {
        return authPhoneAdderssFragment.requireBinding();
    }

    /**
     * Uses the same reference check as onAddressResult, so a value delivered again to a new view
     * does not notify or navigate a second time. On success it clears loading and tells profile
     * listeners before navigating.
     */
    private static final void onUpdateResult(AuthPhoneAdderssFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it == this$0.handledUpdateResult) {
            return;
        }
        this$0.handledUpdateResult = it;
        if (it instanceof Resource.Success) {
            this$0.loading = false;
            App.getInstance().getProfileNotifier().notifyProfileUpdated();
            // Navigates only while this fragment is still the current destination. A stale or
            // repeated callback after the destination has changed therefore does nothing.
            if(FragmentKt.findNavController(this$0).getCurrentDestination() != null && FragmentKt.findNavController(this$0).getCurrentDestination().getId() == R.id.phoneAdderssFragment) {
                // Navigate on with the submitted address data as arguments
                NavDirections action = AuthPhoneAdderssFragmentDirections.Companion.actionWithAddress(
                        this$0.savedProvince, this$0.savedCity,
                        this$0.savedAddress, this$0.savedPostalCode, this$0.savedPhone);
                FragmentKt.findNavController(this$0).navigate(action);
            }
        } else if (it instanceof Resource.Error) {
            View view = this$0.getView();
            if (view != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                builder.setMessage(JsonUtils.convertToLocale(this$0.getActivity(), ((Resource.Error) it).getMessage()));
                builder.build().show();
            }
            this$0.resetSendButton();
        } else {
            // Any other state: show a generic failure and reset button
            View view = this$0.getView();
            if (view != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
                builder.setMessage(JsonUtils.convertToLocale(this$0.getActivity(), this$0.getString(R.string.failed)));
                builder.build().show();
            }
            this$0.resetSendButton();
        }
    }

    /**
     * Refills province, city and address from the stored profile. Postal code and phone are not
     * touched. Each value is converted with toString, so a null profile field would throw here.
     */
    private static final void restoreSavedAddress(AuthPhoneAdderssFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        
        // Restore province and city from the stored profile
        this$0.requireBinding().txSelectProvince.setText(this$0.getSessionManager().getProfile().getProvince().toString());
        this$0.requireBinding().txSelectCity.setText(this$0.getSessionManager().getProfile().getCity().toString());
        
        // Restore address
        this$0.requireBinding().address.setText(this$0.getSessionManager().getProfile().getAddress().toString());

    }

    /**
     * The binding is null until onCreateView inflates it. checkNotNull throws NullPointerException
     * in that case, instead of returning null.
     */
    private final FragmentPhoneAddressBinding requireBinding() {
        FragmentPhoneAddressBinding fragmentPhoneAddressBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPhoneAddressBinding);
        return fragmentPhoneAddressBinding;
    }

    /**
     * Blanks the button label while the progress bar shows. The loading flag set here makes
     * onSendClick ignore further taps until resetSendButton runs.
     */
    private void showLoading() {
        this.loading = true;
        requireBinding().progressBar.setVisibility(View.VISIBLE);
        requireBinding().sendButton.setText("");
    }

    /**
     * Does nothing while the province still shows its placeholder. Otherwise it opens the sheet
     * with a tag equal to the first key of the province map whose value matches the shown province
     * name.
     */
    private static final void onCityClick(AuthPhoneAdderssFragment this$0, HashMap list, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if(Intrinsics.areEqual(this$0.requireBinding().txSelectProvince.getText().toString(),this$0.getResources().getString(R.string.select_province)))
            return;

        DialogFragment fragment = new AuthSelectCityAndProvinceFragment(this$0);

        try {
            FragmentManager fragmentManager = this$0.getParentFragmentManager();
            // Keep only the entries whose value is the selected province
            LinkedHashMap matching = new LinkedHashMap();
            // Keeps insertion order, so first() below picks the earliest matching key the map
            // yields.
            for (Map.Entry entry : (Set<Map.Entry>) list.entrySet()) {
                if (Intrinsics.areEqual((String) entry.getValue(), this$0.requireBinding().txSelectProvince.getText().toString())) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            // If no entry matches the shown province, first() throws NoSuchElementException. The
            // catch below absorbs it, and no sheet is shown.
            fragment.show(fragmentManager, (String) kotlin.collections.CollectionsKt.first(matching.keySet()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: province, city, address, postal code, phone. The first failing
     * check sets its error and returns, so each tap shows at most one error. For example, a
     * 9-character postal code stops at the postal code check, and the phone is not checked.
     */
    private static final void onSendClick(AuthPhoneAdderssFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.loading) {
            return;
        }
        
        HashMap map = new HashMap();
        String string = this$0.requireBinding().txSelectProvince.getText().toString();
        if (Intrinsics.areEqual(string, this$0.getResources().getString(R.string.select_province))) {
            this$0.requireBinding().txSelectProvince.setError(this$0.getResources().getString(R.string.select_province));
            return;
        }
        CharSequence text = this$0.requireBinding().txSelectCity.getText();
        if (Intrinsics.areEqual(text.toString(), this$0.getResources().getString(R.string.select_city))) {
            this$0.requireBinding().txSelectCity.setError(this$0.getResources().getString(R.string.select_city));
            return;
        }
        
        // The address needs at least 10 characters. The postal code must be exactly 10 characters
        // and the phone exactly 11; for example, a 10-digit phone fails with invalid_phone.
        if(Intrinsics.areEqual(String.valueOf(this$0.requireBinding().address.getText()), "") || this$0.requireBinding().address.length() < 10){
            this$0.requireBinding().addressLayout.setError(this$0.getResources().getString(R.string.invalid_address));
            return;
        }
        if(Intrinsics.areEqual(String.valueOf(this$0.requireBinding().postalCode.getText()), "") || this$0.requireBinding().postalCode.length() != 10){
            this$0.requireBinding().postalCodeLayout.setError(this$0.getResources().getString(R.string.invalid_postal_code));
            return;
        }
        if(Intrinsics.areEqual(String.valueOf(this$0.requireBinding().phone.getText()), "") || this$0.requireBinding().phone.length() != 11){
            this$0.requireBinding().phoneLayout.setError(this$0.getResources().getString(R.string.invalid_phone));
            return;
        }

        // The comparison is case-sensitive. Any language value other than exactly "fa" maps the
        // displayed names through provinces.json and cities.json, using the lookups' results.
        if(!kotlin.text.StringsKt.equals(App.getInstance().getUserPreferences().getLanguage(),"fa",false)){
            this$0.province = AddressJsonUtils.getFarsiProvince(this$0.getActivity(), "provinces.json", this$0.requireBinding().txSelectProvince.getText().toString());
            this$0.city = AddressJsonUtils.getFarsiCity(this$0.getActivity(), "cities.json", this$0.requireBinding().txSelectCity.getText().toString());
        } else {
            this$0.province = this$0.requireBinding().txSelectProvince.getText().toString();
            this$0.city = this$0.requireBinding().txSelectCity.getText().toString();
        }

        map.put("province", this$0.province);
        map.put("city", this$0.city);
        map.put("address", String.valueOf(this$0.requireBinding().address.getText()));
        map.put("postalCode", String.valueOf(this$0.requireBinding().postalCode.getText()));
        map.put("phone", String.valueOf(this$0.requireBinding().phone.getText()));
        
        // Cache the entered data
        this$0.savedProvince = this$0.province;
        this$0.savedCity = this$0.city;
        this$0.savedAddress = String.valueOf(this$0.requireBinding().address.getText());
        this$0.savedPostalCode = String.valueOf(this$0.requireBinding().postalCode.getText());
        this$0.savedPhone = String.valueOf(this$0.requireBinding().phone.getText());
        
        // Submit address and phone
        this$0.getViewModel().submitAddress(map);
        this$0.showLoading();
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not filled the field yet. The
     * trailing throw is never reached.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Each call returns the same instance from the owner's ViewModelStore. The first call creates
     * it with the factory.
     */
    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, viewGroup, bundle);

        // Inflated before anything else, because the redirects and listeners below all go through
        // requireBinding.
        this.binding = FragmentPhoneAddressBinding.inflate(inflater, viewGroup, false);

        // Extract phone editing mode arguments
        Bundle args = getArguments();
        if (args != null) {
            this.inlinePhoneEditing = args.getBoolean("INLINE_PHONE_EDITING");
        }
        
        // With address and phone both verified, the activity is finished if selfie or auto_kyc is
        // also verified. Otherwise the user goes to auth type selection. Listener setup below
        // still runs either way.
        if (getSessionManager().getProfile().getVerifications().getAddress() && getSessionManager().getProfile().getVerifications().getPhone()) {
            // Address and phone already verified: finish, or go on to auth type selection
            if (getSessionManager().getProfile().getVerifications().getSelfie() || getSessionManager().getProfile().getVerifications().getAuto_kyc()) {
                if(getActivity() != null) {
                    // The completed flag is set before finish, and only when an activity is
                    // attached.
                    EmailDomains.INSTANCE.setCompleted(true);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else if(FragmentKt.findNavController(this).getCurrentDestination() != null && FragmentKt.findNavController(this).getCurrentDestination().getId() == R.id.phoneAdderssFragment) {
                FragmentKt.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_authSelectAuthTypeFragment);
            }
        }
       // Loaded once per view and captured by the city click listener, which filters it on each
       // tap.
       HashMap linkedHashMap =  AddressJsonUtils.loadAddressMap(getContext(), "provinces.json");

        requireBinding().txSelectProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AuthPhoneAdderssFragment.onProvinceClick(AuthPhoneAdderssFragment.this, v);
            }
        });

        requireBinding().txSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AuthPhoneAdderssFragment.onCityClick(AuthPhoneAdderssFragment.this, linkedHashMap, v);
            }
        });

        TextView txSelectProvince = requireBinding().txSelectProvince;
        Intrinsics.checkNotNullExpressionValue(txSelectProvince, "binding.txSelectProvince");
        txSelectProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // Any change of the province text clears its error, including the change made by
            // onItemSelected.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clear error when the text changes
                requireBinding().txSelectProvince.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        TextView txSelectCity = requireBinding().txSelectCity;
        Intrinsics.checkNotNullExpressionValue(txSelectCity, "binding.txSelectCity");
        txSelectCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clear error when the text changes
                requireBinding().txSelectCity.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        TextView address = requireBinding().address;
        Intrinsics.checkNotNullExpressionValue(address, "binding.address");
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // Besides clearing the message, error display is switched off on the layout until the
            // next failed check sets an error again.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clear error when user starts typing
                requireBinding().addressLayout.setError(null);
                requireBinding().addressLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        TextView postalCode = requireBinding().postalCode;
        Intrinsics.checkNotNullExpressionValue(postalCode, "binding.postalCode");
        postalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clear error when user starts typing
                requireBinding().postalCodeLayout.setError(null);
                requireBinding().postalCodeLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        TextView phone = requireBinding().phone;
        Intrinsics.checkNotNullExpressionValue(phone, "binding.phone");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clear error when user starts typing
                requireBinding().phoneLayout.setError(null);
                requireBinding().phoneLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        requireBinding().sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AuthPhoneAdderssFragment.onSendClick(AuthPhoneAdderssFragment.this, v);
            }
        });

        // Both observers are tied to the view lifecycle, so they stop with the view. A recreated
        // view registers them again, which is why the handled* checks exist.
        getViewModel().getAddressResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                AuthPhoneAdderssFragment.onAddressResult(AuthPhoneAdderssFragment.this, (Resource) obj);
            }
        });

        // Observe the result of the address verification request
        getViewModel().getUpdateResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                AuthPhoneAdderssFragment.onUpdateResult(AuthPhoneAdderssFragment.this, (Resource) obj);
            }
        });

        // Phone verified without a confirmed code leads to the phone confirmation screen, unless
        // the fragment was opened for inline phone editing.
        if(getSessionManager().getProfile().getVerifications().getPhone() && !getSessionManager().getProfile().getVerifications().getPhoneCode() && !inlinePhoneEditing){
            if(FragmentKt.findNavController(this).getCurrentDestination() != null && FragmentKt.findNavController(this).getCurrentDestination().getId() == R.id.phoneAdderssFragment){
                FragmentKt.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_phoneConfirmFragment);
            }
        }
        // The pending-phone check repeats the destination guard. If the navigation above already
        // ran, the destination has changed and this one is skipped.
        if(getSessionManager().getProfile().getPendingVerifications().getPhone() && !inlinePhoneEditing){
            if(FragmentKt.findNavController(this).getCurrentDestination() != null && FragmentKt.findNavController(this).getCurrentDestination().getId() == R.id.phoneAdderssFragment){
                FragmentKt.findNavController(this).navigate(R.id.action_phoneAdderssFragment_to_phoneConfirmFragment);
            }
        }
        
        // Prefill the address fields from the profile when in phone editing mode
        if (inlinePhoneEditing) {

            // The no-argument Handler posts to the calling thread's looper. The refill runs 500 ms
            // after the view is created, overwriting whatever the fields hold at that point.
            new Handler().postDelayed(() -> restoreSavedAddress(this), 500L);
        }
        
        // Back closes the whole activity instead of popping the navigation stack. The callback is
        // tied to the view lifecycle, so it is removed with the view.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        
        return requireBinding().getRoot();
    }

    /**
     * Only the view cache is cleared here; the binding field keeps its reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The flag marks a province pick. Choosing a province other than the one shown resets the city
     * to its placeholder, so a city left over from another province cannot be sent.
     */
    @Override
    public void onItemSelected(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        if (z) {
            if (!Intrinsics.areEqual(requireBinding().txSelectProvince.getText(), str)) {
                requireBinding().txSelectCity.setText((CharSequence) getResources().getString(R.string.select_city));
            }
            requireBinding().txSelectProvince.setText(str);
        } else {
            requireBinding().txSelectCity.setText(str);
        }
    }

    /**
     * Called from onDestroyView. It empties the map but keeps the same instance.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
