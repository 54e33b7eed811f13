/*
 * Collects a gift card receiver's details, checks them one field at a time, asks for a two-factor
 * code and then sends the form through a GiftViewModel taken from the activity's ViewModel store.
 * onViewCreated reads the gift info that model already holds, stores the entered amount once,
 * hides the fields that do not apply to a "digital" or "physical" gift and wires the listeners.
 * The date picker listener fills gregorianDate. applySelectedDate then turns it into selectedDate
 * and daysLeft, which onSubmitClick checks together with the hour from the time radio group.
 * submitGift copies the form into the model and starts createGift, and the result LiveData drives
 * handleResponse to show loading, show an error or navigate to the confirm screen.
 */
package ir.dalrotor.fragments.gift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputLayout;

import app.dalrotor.R;
import dagger.hilt.android.AndroidEntryPoint;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.GiftCardReceiverBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.HelpSheetFragment;
import ir.dalrotor.fragments.TFABottomSheetFragment;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.DateUtils;
import ir.dalrotor.utils.KeyboardEventListener;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.utils.digits.DigitLimitFilter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class GiftCardReceiverInfoFragment extends Hilt_GiftCardReceiverInfoFragment {

    /**
     * Set in onCreateView; every handler and the result observer reach the views through it.
     */
    private GiftCardReceiverBinding binding;
    /**
     * Injected by Hilt; onSubmitClick compares the receiver email with the profile email it holds.
     */
    @Inject
    public UserPreferences sessionManager;

    /**
     * Comes from the gift info and decides which fields are hidden and which checks run; a value
     * other than "digital" or "physical" skips every type-specific check.
     */
    private String giftType = "";
    private String currency = "";
    private String gregorianDate = "";
    private String isoDateTime = "";
    /**
     * Set to 9 by the morning button and 16 by the afternoon one, and 0 until a button is checked;
     * submitGift uses it as the delivery hour.
     */
    private int selectedHour;
    /**
     * Only records that the amount has already been written to the view model; onViewCreated sets
     * it to true after its first pass.
     */
    private boolean amountInRials;
    /**
     * Midnight of the picked Gregorian day in the device time zone, parsed in applySelectedDate.
     * It is set even when the date is then refused, but tvDate is cleared in that case, so submit
     * stops at the date check.
     */
    private Date selectedDate;
    private SimpleDateFormat dateFormat;
    private PersianDatePickerDialog datePicker;


    /**
     * Whole days and hours from today's midnight to selectedDate, both computed in
     * applySelectedDate; submit reads daysLeft to decide whether the chosen hour must still lie
     * ahead.
     */
    private long daysLeft;
    private long hoursLeft;

    /**
     * Keyed by id and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Both providers go through requireActivity(), so the GiftViewModel is scoped to the activity.
     * Its state outlives this fragment's view and is shared with other fragments that ask the
     * activity store for the same class.
     */
    private final Lazy<GiftViewModel> viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(GiftViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this)
    );


    private GiftViewModel getViewModel() {
        return (GiftViewModel) viewModel$delegate.getValue();
    }

    public final Date getSelectedDate() {
        return selectedDate;
    }

    public final void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public final UserPreferences getSessionManager() {
        return sessionManager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GiftCardReceiverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If attaching the listener fails, for example because the activity is not an
        // AppCompatActivity, the error is only printed and the spacer keeps its layout state.
        try {
            // Shows the spacer while the keyboard is open
            new KeyboardEventListener((AppCompatActivity) requireActivity(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isVisible) {
                    if (isVisible) {
                        ViewUtilsKt.setVisible(binding.space);
                    } else {
                        ViewUtilsKt.hideView(binding.space);
                    }
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing amount becomes "0", which converts to "0" for "rls" as well.
        String amount = getViewModel().getGiftInfo().getAmount();
        if (amount == null) {
            amount = "0";
        }
        String currencyValue = getViewModel().getGiftInfo().getCurrency();
        if (currencyValue == null) {
            currencyValue = "".toLowerCase(Locale.ROOT);
        }
        currency = currencyValue;
        String giftTypeValue = getViewModel().getGiftInfo().getGift_type();
        giftType = giftTypeValue != null ? giftTypeValue : "";
        // For "rls" the amount is multiplied by ten once per entered amount (not again when the
        // view is recreated), so "1,500" becomes "15000". It must then be a whole number, since
        // parseInt rejects text like "1.5". Other currencies pass through unchanged.
        if (!amountInRials && savedInstanceState == null) {
            // Amounts above 214748364 overflow int when multiplied by ten, and text that parseInt
            // rejects throws out of onViewCreated.
            getViewModel().setAmount("rls".equalsIgnoreCase(currency) ? String.valueOf(Integer.parseInt(amount.replace(",", "")) * 10) : amount);
        }
        // Set after the first pass, so a view that is recreated without saved state, as when it
        // comes back from the back stack, does not multiply the amount again.
        amountInRials = true;

        // Bound to the view lifecycle, so each new view gets its own observer and no observer
        // outlives its view.
        getViewModel().getCreateGiftResult().observe(getViewLifecycleOwner(), (res) -> {
            onGiftResponse(this, (Resource<CreateGiftResponse>) res);
        });
        // Digital gifts need an email and no postal address; every other type hides the email
        // field instead.
        if ("digital".equals(giftType)) {
            ViewUtilsKt.hideView(binding.textLayoutInputAddress);
            ViewUtilsKt.hideView(binding.textLayoutInputPostalCode);
        } else {
            ViewUtilsKt.hideView(binding.textLayoutInputEmail);
        }
        // Together with the length check on submit, a non-empty mobile number must reach 11
        // characters.
        binding.etMobile.setFilters(new DigitLimitFilter[]{new DigitLimitFilter(11)});
        binding.tvDate.setOnClickListener((view1) -> {
            onDateFieldClick(this, view1);
        });
        binding.btnHelp.setOnClickListener((view1) -> {
            onHelpClick(this, view1);
        });
        binding.rgTime.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) (radioGroup, i) -> {
            onTimeSelected(this, radioGroup, i);
        });
        binding.btnContinue.setOnClickListener((view1) -> {
            onSubmitClick(this, view1);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows a snackbar, turns the
     * field red and focuses it. The two-factor sheet opens only when every check passes. The view
     * argument is not used.
     */
    private final void onSubmitClick(GiftCardReceiverInfoFragment fragment, View view2) {
        // Current hour on the device clock, 0 to 23, for the same-day check at the end of the
        // chain.
        String hourText = new SimpleDateFormat("HH", Locale.ENGLISH).format(new Date());
        int currentHour = Integer.parseInt(hourText);
        resetErrorColors();
        if (String.valueOf(binding.etFirstName.getText()).length() == 0) {
            String message = getString(R.string.invalid_first_name);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputFirstName);
            focusView(fragment.binding.textLayoutInputFirstName);
        } else if (!containsPersianChars(String.valueOf(binding.etFirstName.getText()))) {
            String message = getString(R.string.invalid_english_first_name);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputFirstName);
            focusView(binding.textLayoutInputFirstName);
        } else if (String.valueOf(binding.etLastName.getText()).length() == 0) {
            String message = getString(R.string.invalid_last_name);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputLastName);
            focusView(binding.textLayoutInputLastName);
        } else if (!containsPersianChars(String.valueOf(binding.etLastName.getText()))) {
            String message = getString(R.string.invalid_english_last_name);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputLastName);
            focusView(fragment.binding.textLayoutInputLastName);
        } else if ("physical".equals(fragment.giftType) && String.valueOf(binding.etMobile.getText()).length() == 0) {
            String message = getString(R.string.invalid_mobile);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputMobile);
            focusView(fragment.binding.textLayoutInputMobile);
        } else if (String.valueOf(binding.etMobile.getText()).length() > 0 && String.valueOf(binding.etMobile.getText()).length() < 11) {
            String message = getString(R.string.invalid_mobile);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputMobile);
            focusView(fragment.binding.textLayoutInputMobile);
        } else if ("physical".equals(fragment.giftType) && String.valueOf(binding.etAddress.getText()).length() == 0) {
            String message = getString(R.string.invalid_address);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputAddress);
            focusView(fragment.binding.textLayoutInputAddress);
        } else if (!"physical".equals(fragment.giftType) || (String.valueOf(binding.etPostalCode.getText()).length() != 0 && String.valueOf(binding.etPostalCode.getText()).length() >= 10)) {
            if ("digital".equals(fragment.giftType) && String.valueOf(binding.etEmail.getText()).length() == 0) {
                String message = getString(R.string.invalid_receiver_email);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.textLayoutInputEmail);
                focusView(fragment.binding.textLayoutInputEmail);
            } else if ("digital".equals(fragment.giftType) && String.valueOf(binding.etEmail.getText()).equals(fragment.getSessionManager().getProfile().getEmail())) {
                String message = getString(R.string.invalid_receiver_email2);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.textLayoutInputEmail);
                focusView(fragment.binding.textLayoutInputEmail);
            } else if ("digital".equals(fragment.giftType) && containsPersianChars(String.valueOf(binding.etEmail.getText()))) {
                String message = getString(R.string.invalid_receiver_email_persian);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.textLayoutInputEmail);
                focusView(fragment.binding.textLayoutInputEmail);
            } else if (String.valueOf(binding.etPassword.getText()).length() < 4) {
                String message = getString(R.string.invalid_password_min);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.textLayoutInputPassword);
                focusView(fragment.binding.textLayoutInputPassword);
            } else if (containsPersianChars(String.valueOf(binding.etPassword.getText()))) {
                String message = getString(R.string.invalid_current_password_persian);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.textLayoutInputPassword);
                focusView(fragment.binding.textLayoutInputPassword);
            } else if (binding.tvDate.getText().toString().length() == 0) {
                String message = getString(R.string.invalid_selected_day);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.tvDate);
                focusView(fragment.binding.tvDate);
            } else if (binding.rgTime.getCheckedRadioButtonId() == -1) {
                String message = getString(R.string.invalid_selected_time);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.rgTime);
                focusView(binding.rgTime);
            } else if (!"digital".equals(fragment.giftType) || fragment.daysLeft != 0 || fragment.selectedHour > currentHour) {
                String message = getString(R.string.tfa_code);
                TFABottomSheetFragment tfaSheet = TFABottomSheetFragment.newInstance(message);
                // The code entered in the sheet goes straight to submitGift.
                tfaSheet.setTfaCodeListener(new TFABottomSheetFragment.TfaCodeListener() {
                    @Override
                    public void onTfaCodeEntered(String tfaCode) {
                        fragment.submitGift(tfaCode);
                    }
                });
                tfaSheet.show(fragment.getParentFragmentManager(), tfaSheet.getTag());
            } else {
                String message = getString(R.string.invalid_time);
                showMessage(message, SnackbarType.FAILED);
                fragment.markFieldError(fragment.binding.rgTime);
                focusView(binding.rgTime);
            }
        } else {
            String message = getString(R.string.invalid_postal_code);
            showMessage(message, SnackbarType.FAILED);
            fragment.markFieldError(fragment.binding.textLayoutInputPostalCode);
            focusView(binding.textLayoutInputPostalCode);
        }
    }

    /**
     * Any other id leaves the previous hour unchanged.
     */
    private final void onTimeSelected(GiftCardReceiverInfoFragment fragment, RadioGroup radioGroup, int i) {
        if (i == R.id.rb_afternoon) {
            fragment.selectedHour = 16;
        } else if (i == R.id.rb_morning) {
            fragment.selectedHour = 9;
        }
    }

    /**
     * Opens the help sheet for the "otpEnabled" topic.
     */
    private final void onHelpClick(GiftCardReceiverInfoFragment fragment, View view) {
        HelpSheetFragment helpSheet = HelpSheetFragment.Companion.newInstance("otpEnabled");
        helpSheet.show(fragment.getParentFragmentManager(), helpSheet.getTag());
    }

    /**
     * A fresh picker is built on every tap, so no settings or listener state from an earlier
     * dialog carry over.
     */
    private final void onDateFieldClick(GiftCardReceiverInfoFragment fragment, View view) {
        fragment.initDatePicker();
        PersianDatePickerDialog persianDatePicker = fragment.datePicker;
        persianDatePicker.show();
    }

    private final void onGiftResponse(GiftCardReceiverInfoFragment fragment, Resource<CreateGiftResponse> resource) {
        fragment.handleResponse(resource);
    }

    /**
     * Runs only from the two-factor sheet, with the entered code. It fills the view model fields
     * and then calls createGift with the stored gift info, whose result arrives through the
     * observer set in onViewCreated.
     */
    private final void submitGift(String str) {
        // The chosen day at the chosen hour of the device's time zone, written as UTC: afternoon
        // in Tehran (UTC+3:30) gives "YYYY-MM-DDT12:30:00Z".
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar deliveryTime = Calendar.getInstance();
        // selectedDate was parsed with no time part, so minutes and seconds stay zero and only the
        // hour changes.
        deliveryTime.setTime(getSelectedDate());
        deliveryTime.set(Calendar.HOUR_OF_DAY, selectedHour);
        isoDateTime = utc.format(deliveryTime.getTime());
        StringBuilder sb = new StringBuilder();
        sb.append(binding.etFirstName.getText());
        sb.append(' ');
        sb.append(binding.etLastName.getText());
        String fullName = sb.toString();
        // The currency is stored in lower case, so "RLS" is sent as "rls"; the card design below
        // is lowered the same way and must be present in the gift info.
        String lowerCase = currency.toLowerCase(Locale.ROOT);
        getViewModel().setCurrency(lowerCase);
        getViewModel().setMobile(String.valueOf(binding.etMobile.getText()));
        getViewModel().setEmail(String.valueOf(binding.etEmail.getText()));
        GiftViewModel viewModel2 = getViewModel();
        String cardDesign = getViewModel().getGiftInfo().getCard_design();
        String lowerCaseDesign = cardDesign.toLowerCase(Locale.ROOT);
        viewModel2.setCardDesign(lowerCaseDesign);
        getViewModel().setAddress(String.valueOf(binding.etAddress.getText()));
        getViewModel().setPostalCode(String.valueOf(binding.etPostalCode.getText()));
        getViewModel().setReceiverName(fullName);
        getViewModel().setDeliveryDate(isoDateTime);
        getViewModel().setPassword(String.valueOf(binding.etPassword.getText()));
        getViewModel().setCheckboxChecked(binding.checkBox.isChecked());
        getViewModel().createGift(str, getViewModel().getGiftInfo());
    }

    private final void initDatePicker() {
        PersianDatePickerDialog picker = new PersianDatePickerDialog(requireActivity());
        picker.setPositiveButtonString(getString(R.string.ok));
        picker.setNegativeButton(getString(R.string.cancel));
        picker.setTodayButton(getString(R.string.today));
        picker.setTodayButtonVisible(false);
        // Years before the current one are not offered.
        picker.setMinYear(PersianDatePickerDialog.THIS_YEAR);
        picker.setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.purple_app));
        picker.setTitleColor(ViewUtilsKt.getColorFromAttr(requireContext(), R.attr.colorBlack, null, false, 6, null));
        picker.setPickerBackgroundColor(ViewUtilsKt.getColorFromAttr(requireContext(), R.attr.colorBlack, null, false, 6, null));
        picker.setShowInBottomSheet(false);
        picker.setListener(new ir.hamsaa.persiandatepicker.Listener() {
            @Override
            public void onDateSelected(PersianCalendar persianCalendar) {
                // DateUtils returns the year, month and day at indexes 0, 1 and 2. Month 3 and day
                // 5 become "03" and "05", so the text matches the yyyy-MM-dd pattern used in
                // applySelectedDate.
                int[] gregorian = DateUtils.persianToGregorian(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
                int year = gregorian[0];
                String month = String.format(Locale.ENGLISH, "%02d", gregorian[1]);
                String day = String.format(Locale.ENGLISH, "%02d", gregorian[2]);
                gregorianDate = year + "-" + month + "-" + day;
                // gregorianDate must be set before this call, because applySelectedDate parses it.
                applySelectedDate(persianCalendar);
            }

            @Override
            public void onDismissed() {
            }
        });
        datePicker = picker;
    }


    /**
     * Restores the neutral deadText colour on the named input boxes, the date text and the time
     * group before each new round of checks, so only the newest failure stays red.
     */
    private final void resetErrorColors() {
        resetBoxColor(binding.textLayoutInputFirstName);
        resetBoxColor(binding.textLayoutInputLastName);
        resetBoxColor(binding.textLayoutInputMobile);
        resetBoxColor(binding.textLayoutInputAddress);
        resetBoxColor(binding.textLayoutInputPostalCode);
        resetBoxColor(binding.textLayoutInputPassword);

        TextView textView = binding.tvDate;
        textView.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(textView.getContext(), R.attr.deadText, null, false, 6, null)));

        RadioGroup radioGroup = binding.rgTime;
        radioGroup.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(radioGroup.getContext(), R.attr.deadText, null, false, 6, null)));
    }

    private final void resetBoxColor(TextInputLayout textInputLayout) {
        textInputLayout.setBoxStrokeColor(ViewUtilsKt.getColorFromAttr(binding.textLayoutInputMobile.getContext(), R.attr.deadText, null, false, 6, null));
    }

    /**
     * Loading hides the button text behind the progress bar; Error and Success both restore the
     * text first.
     */
    private final void handleResponse(Resource<CreateGiftResponse> resource) {
        if (resource instanceof Resource.Error) {
            hideLoading();
            Resource.Error error = (Resource.Error) resource;
            String message = JsonUtils.convertToLocale(requireContext(), error.getMessage());
            showMessage(message, SnackbarType.FAILED);
        } else if (Objects.equals(resource, Resource.Loading.INSTANCE)) {
            showLoading();
        } else if (resource instanceof Resource.Success) {
            hideLoading();
            Resource.Success<CreateGiftResponse> success = (Resource.Success<CreateGiftResponse>) resource;
            // Success only means the call returned. Any status other than "created" or "ok" counts
            // as a failure and is explained by its code.
            if (!"created".equals(success.getValue().getStatus()) && !"ok".equals(success.getValue().getStatus())) {
                showErrorResponse(success);
                return;
            }
            String message = getString(R.string.registered_successfully);
            showMessage(message, SnackbarType.SUCCESS);
            int giftWithdrawId = success.getValue().getGift_withdraw_id();
            double cost = success.getValue().getCost();
            // The cost is passed as text made from a double, so 150000 arrives as "150000.0".
            FragmentKt.findNavController(this).navigate(
                    ToConfirmGiftCardWithdrawAction.Companion.create(giftWithdrawId, String.valueOf(cost))
            );
        }
    }

    /**
     * Known codes map to fixed messages, and WithdrawDisabled and WithdrawCurrencyUnavailable
     * share one. A null or unknown code falls through to the server's own message.
     */
    private final void showErrorResponse(Resource.Success<CreateGiftResponse> success) {
        String message;
        String code = success.getValue().getCode();
        if (code != null) {
            switch (code) {
                case "WithdrawUnavailable":
                    message = getString(R.string.withdraw_unavailable);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "InsufficientBalance":
                    message = getString(R.string.low_balance);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "WithdrawDisabled":
                    message = getString(R.string.withdraw_currency_unavailable);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "ValidationError":
                    message = JsonUtils.convertToLocale(requireContext(), success.getValue().getMessage());
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "InvalidAmount":
                    message = getString(R.string.invalid_fixed_amount_rial_lightning);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "InvalidMobileNumber":
                    message = getString(R.string.invalid_phone_number);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "AmountTooHigh":
                    message = getString(R.string.amount_too_high);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "PleaseEnable2FA":
                    message = getString(R.string.please_enable_tfa);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "Invalid2FA":
                    message = getString(R.string.invalid_tfa);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "AmountTooLow":
                    message = getString(R.string.amount_too_low);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "WithdrawLimitReached":
                    message = getString(R.string.withdraw_limit_reached);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "WithdrawCurrencyUnavailable":
                    message = getString(R.string.withdraw_currency_unavailable);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                case "WithdrawAmountLimitation":
                    message = getString(R.string.withdraw_amount_limitation);
                    showMessage(message, SnackbarType.FAILED);
                    return;
                default:
                    break;
            }
        }
        // The server message is turned into local text by JsonUtils.convertToLocale.
        message = JsonUtils.convertToLocale(requireContext(), success.getValue().getMessage());
        showMessage(message, SnackbarType.FAILED);
    }

    private final void showLoading() {
        ProgressBar progressBarContinue = binding.progressBarContinue;
        ViewUtilsKt.setVisible(progressBarContinue);
        // Empties the button label while the progress bar is visible; hideLoading puts the label
        // back.
        binding.btnContinue.setText("");
    }

    private final void hideLoading() {
        ProgressBar progressBarContinue = binding.progressBarContinue;
        ViewUtilsKt.hideView(progressBarContinue);
        binding.btnContinue.setText(getString(R.string.ok_continue));
    }

    private final void showMessage(String message, SnackbarType snackbarType) {
        ConstraintLayout root = binding.getRoot();
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, snackbarType);
        builder.setMessage(message);
        builder.build().show();
    }


    /**
     * Input boxes get a red stroke and hint. Other views, such as the date text and the time
     * group, get a red background tint.
     */
    private final void markFieldError(View view) {
        if (view instanceof TextInputLayout) {
            TextInputLayout textInputLayout = (TextInputLayout) view;
            Context context = textInputLayout.getContext();
            textInputLayout.setBoxStrokeColor(ViewUtilsKt.getColorFromAttr(context, R.attr.colorRed, null, false, 6, null));
            Context context2 = binding.textLayoutInputPassword.getContext();
            textInputLayout.setHintTextColor(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(context2, R.attr.colorRed, null, false, 6, null)));
            return;
        }
        Context context3 = view.getContext();
        view.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(context3, R.attr.colorRed, null, false, 6, null)));
    }

    private final void focusView(View view) {
        view.requestFocus();
    }

    // True if any code point lies in the Arabic block or the Arabic presentation forms blocks
    private final boolean containsPersianChars(String str) {
        // Steps by code point, so a surrogate pair counts once; an empty string returns false.
        int length = str.length();
        int i = 0;
        while (i < length) {
            int codePointAt = str.codePointAt(i);
            i += Character.charCount(codePointAt);
            if ((1536 <= codePointAt && codePointAt < 1761) || (64336 <= codePointAt && codePointAt < 65024) || (65136 <= codePointAt && codePointAt < 65280)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the picked day with today's midnight, both parsed from yyyy-MM-dd in the device
     * time zone, so the time of day does not change the result.
     */
    private final void applySelectedDate(PersianCalendar persianDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = simpleDateFormat;
        try {
            Date parse = simpleDateFormat.parse(gregorianDate);
            setSelectedDate(parse);
            String today = dateFormat.format(new Date());
            Date todayDate = dateFormat.parse(today);
            // A day two days ahead gives 172800 seconds, 48 hours and a daysLeft of 2; today gives
            // 0 and yesterday gives -1.
            long time = (getSelectedDate().getTime() - todayDate.getTime()) / 1000;
            hoursLeft = (time / 60) / 60;
            daysLeft = hoursLeft / 24;
            // Past days are refused for every gift type.
            if (daysLeft < 0) {
                String message = getString(R.string.invalid_past_date);
                showMessage(message, SnackbarType.FAILED);
                binding.tvDate.setText("");
                return;
            } else if ("physical".equals(giftType) && daysLeft < 2) {
                String message = getString(R.string.invalid_selected_date);
                showMessage(message, SnackbarType.FAILED);
                binding.tvDate.setText("");
                return;
            } else {
                // Shows the Persian date as year/month/day without zero padding.
                binding.tvDate.setText(String.format("%s/%s/%s", Arrays.copyOf(new Object[]{String.valueOf(persianDate.getPersianYear()), Integer.valueOf(persianDate.getPersianMonth()), Integer.valueOf(persianDate.getPersianDay())}, 3)));
                return;
            }
        } catch (ParseException e2) {
            // A parse failure only prints the trace and leaves tvDate and the day counts as they
            // were.
            e2.printStackTrace();
        }
    }


    /**
     * Called from onDestroyView.
     */
    public void clearViewCache(){
        viewCache.clear();
    }
}
