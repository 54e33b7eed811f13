/*
 * Drives the security settings screen: it reads the user's verification state, fingerprint and PIN
 * flags and auto-lock minutes from user preferences, shows or hides rows to match, and wires each
 * switch and row to a handler. The fingerprint and PIN setters share one rule: turning either lock
 * on lifts a disabled lock time (-1) to immediate (0), and turning both off sets -1, with each
 * change written to preferences and to the lock-time label. PIN changes go through PinActivity and
 * come back in onActivityResult by request code. Disabling two-factor auth goes from the switch to
 * a code sheet, then submitOtp calls the view model, whose LiveData results close the progress
 * dialog and set the switch.
 */
package ir.dalrotor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.activities.address_book.address_list.AddressListActivity;
import ir.dalrotor.callbacks.AppLockTimerListener;
import ir.dalrotor.databinding.ActivitySecurityBinding;
import ir.dalrotor.fragments.AntiPhisingFragment;
import ir.dalrotor.fragments.AppLockTimerFragment;
import ir.dalrotor.fragments.AutoLockNoticeFragment;
import ir.dalrotor.fragments.TFABottomSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.utils.AuthCallback;
import ir.dalrotor.utils.FingerprintAuthenticator;
import ir.dalrotor.utils.AddressBookStorage;
import ir.dalrotor.viewmodel.UserSettingViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements TfaCodeListener so the "DisableTFA" bottom sheet can hand the typed code back through
 * onTfaCodeEntered.
 */
public final class SecurityActivity extends SecurityBaseActivity implements TFABottomSheetFragment.TfaCodeListener {
    /**
     * Loaded in refreshSecurityViews; when false, nearly every security row is hidden.
     */
    private boolean userVerified;

    /**
     * Together with pinEnabled, mirrors the stored flags; onAutoLockClicked and both setters read
     * them to decide what the lock time may be.
     */
    private boolean fingerprintEnabled;
    private boolean pinEnabled;
    /**
     * -1 means auto-lock is disabled, 0 means lock immediately, and a positive value is a delay in
     * minutes, as updateLockTimeText renders it.
     */
    private int lockTimeMinutes;
    private UserSettingViewModel userSettingViewModel;
    /**
     * Created in onCreate, so showProgressDialog and hideProgressDialog must not run before it.
     */
    private ProgressDialog progressDialog;

    private final Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    private static final void openChangePassword(SecurityActivity activity, View view) {
        App.getInstance().getAnalytics().logEvent("change_password");
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    private static final void openLoginHistory(SecurityActivity activity, View view) {
        App.getInstance().getAnalytics().logEvent("login_history");
        Intent intent = new Intent(activity, LoginAttemptsActivity.class);
        activity.startActivity(intent);
    }

    private static final void onAntiPhishingClicked(SecurityActivity activity, View view) {
        activity.showAntiPhishingFragment();
    }

    private static final void openAddressBook(SecurityActivity activity, View view) {
        App.getInstance().getAnalytics().logEvent("address_book");
        Intent intent = new Intent(activity, AddressListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * In the unchecked branch, setChecked(true) fires this listener again with checked true; since
     * the profile's TFA flag is on, that second call does nothing, so the switch stays on until
     * the disable sheet succeeds.
     */
    private static final void onTfaSwitchChanged(SecurityActivity activity, CompoundButton button, boolean checked) {
        if (checked) {
            // If TFA is not already enabled, redirect to TFASettingActivity
            if (!App.getInstance().getUserPreferences().getProfile().getOptions().getTfa()) {
                Intent intent = new Intent(activity, TFASettingActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // If TFA is already enabled, set the switch back to checked and show the disableTfa sheet
            if (App.getInstance().getUserPreferences().getProfile().getOptions().getTfa()) {
                SwitchCompat tfaSwitch = ((ActivitySecurityBinding) activity.getBinding()).tfaSwitch;
                tfaSwitch.setChecked(true);
                activity.showDisableTfaSheet();
            }
        }
    }

    private static final void openSecurityInfo(View view) {
        App.getInstance().getAnalytics().logEvent("security_info");
        App.getInstance().openUrl("https://exchange.example/security/");
    }

    /**
     * Observes getDisableError, so it runs when the disable request fails: TFA is still on, so the
     * switch is put back to checked. The exact text "Invalid OTP" is swapped for the localized
     * string; any other message is shown as received.
     */
    private static final void onTfaEnableResult(SecurityActivity activity, String message) {
        activity.hideProgressDialog();
        SwitchCompat tfaSwitch = ((ActivitySecurityBinding) activity.getBinding()).tfaSwitch;
        tfaSwitch.setChecked(true);
        if ("Invalid OTP".equals(message)) {
            App.getInstance().showToast(activity.getString(R.string.invalid_otp));
        } else {
            App.getInstance().showToast(message);
        }
    }

    /**
     * The progress dialog stays up here. It is closed by onTfaStatusUpdate or onTfaRequestFailed
     * once loadTfaStatus reports back.
     */
    private static final void onTfaDisableResult(SecurityActivity activity, String message) {
        App.getInstance().showToast(activity.getString(R.string.disable_tfa_Successful));
        UserSettingViewModel model = activity.userSettingViewModel;
        model.loadTfaStatus();
    }

    /**
     * Final step of a successful disable: closes the dialog left open by onTfaDisableResult and
     * unchecks the switch without reading the delivered value.
     */
    private static final void onTfaStatusUpdate(SecurityActivity activity, Boolean enabled) {
        activity.hideProgressDialog();
        SwitchCompat tfaSwitch = ((ActivitySecurityBinding) activity.getBinding()).tfaSwitch;
        tfaSwitch.setChecked(false);
    }

    /**
     * The error text is not shown; the only visible effect is closing the dialog so the screen is
     * usable again.
     */
    private static final void onTfaRequestFailed(SecurityActivity activity, String message) {
        activity.hideProgressDialog();
    }

    /**
     * Confirming a time in the picker goes through setLockTimeFrom to setLockTime, which stores
     * the minutes and refreshes the label.
     */
    private final void showLockTimerDialog() {
        new AppLockTimerFragment(new AppLockTimerListener() {
            @Override
            public void onConfirm(Integer num) {
                onLockTimeSelected(num);
            }

            // onConfirm passes an Integer into this int parameter, so a null would throw a
            // NullPointerException when unboxed.
            public void onLockTimeSelected(int timeMinute) {
                SecurityActivity.setLockTimeFrom(SecurityActivity.this, timeMinute);
            }

            @Override
            public void onCancel() {}
        }).show(getSupportFragmentManager(), "fp");
        // Runs the pending show transaction right away instead of waiting for the next frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    private final void setupAutoLockRow() {
        RelativeLayout autoLockLayout = ((ActivitySecurityBinding) getBinding()).autoLockLayout;
        autoLockLayout.setOnClickListener(view -> onAutoLockClicked(this, view));
    }

    /**
     * With neither fingerprint nor PIN on, a lock delay has nothing to guard, so a notice sheet is
     * shown instead of the timer picker.
     */
    private static final void onAutoLockClicked(SecurityActivity activity, View view) {
        if (!activity.fingerprintEnabled && !activity.pinEnabled) {
            App.getInstance().getAnalytics().logEvent("auto_lock");
            DialogFragment autoLockNoticeFragment = new AutoLockNoticeFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                autoLockNoticeFragment.show(fragmentManager, "");
            }
        } else {
            activity.showLockTimerDialog();
        }
    }

    private final void setupChangePinButton() {
        TextView changePin = ((ActivitySecurityBinding) getBinding()).changePin;
        changePin.setOnClickListener(view -> onChangePinClicked(this, view));
    }

    /**
     * Request code 2; a successful result makes onActivityResult open PinActivity again to enter
     * the new PIN.
     */
    private static final void onChangePinClicked(SecurityActivity activity, View view) {
        Intent intent = new Intent(activity, PinActivity.class);
        intent.putExtra("is_changing_pin", true);
        activity.startActivityForResult(intent, 2);
    }

    private final void setupEmergencyButton() {
        ((ActivitySecurityBinding) getBinding()).emergencyCancellation.setOnClickListener(view -> onEmergencyCancellationClicked(this, view));
    }

    private static final void onEmergencyCancellationClicked(SecurityActivity activity, View view) {
        new EmergencyCancellationSheetFragment().show(activity.getSupportFragmentManager(), "emergencyCancellationSheetFragment");
    }

    /**
     * The order matters: the field is updated before the checks below. Example: fingerprint turned
     * on while lockTimeMinutes is -1 gives 0 ("immediate"); turned off while the PIN is also off
     * gives -1 ("disabled").
     */
    private final void setFingerprintEnabled(boolean pEnabled) {
        this.fingerprintEnabled = pEnabled;
        App.getInstance().getUserPreferences().setFingerprintEnabled(pEnabled);
        SwitchCompat switchCompat = ((ActivitySecurityBinding) getBinding()).fingerprintSwitch;
        // setChecked fires onFingerprintSwitchChanged, but its isPressed guard keeps this from
        // recursing.
        switchCompat.setChecked(pEnabled);
        if (this.fingerprintEnabled && lockTimeMinutes < 0) {
            setLockTime(0);
        }
        if (!this.fingerprintEnabled && !this.pinEnabled) {
            setLockTime(-1);
        }
    }

    private final void setupFingerprintSwitch() {
        ((ActivitySecurityBinding) getBinding()).fingerprintSwitch.setOnCheckedChangeListener((button, checked) -> onFingerprintSwitchChanged(this, button, checked));
    }

    /**
     * Turning fingerprint off while it is the only lock requires a fingerprint match first; when
     * the PIN also guards the app, it can be turned off freely.
     */
    private static final void onFingerprintSwitchChanged(SecurityActivity activity, CompoundButton button, boolean checked) {
        // Only react to changes made by the user, not programmatic ones
        if (((ActivitySecurityBinding) activity.getBinding()).fingerprintSwitch.isPressed()) {
            App.getInstance().getAnalytics().logEvent("finger_print_switch");
            if (!activity.fingerprintEnabled) {
                // If the device can't authenticate, setting false moves the switch the user just
                // flipped back to off.
                if (new FingerprintAuthenticator(activity).canAuthenticate()) {
                    activity.setFingerprintEnabled(true);
                } else {
                    activity.setFingerprintEnabled(false);
                }
            } else if (activity.pinEnabled) {
                activity.setFingerprintEnabled(checked);
            } else {
                // On error the switch and preference are forced back to true, so fingerprint stays
                // on unless the match succeeds.
                new FingerprintAuthenticator(activity).authenticate(new AuthCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        App.getInstance().showToast(errorMsg);
                        SecurityActivity.setFingerprintEnabledFrom(activity, true);
                    }

                    @Override
                    public void onSuccess() {
                        SecurityActivity.setFingerprintEnabledFrom(activity, checked);
                    }
                });
            }
        }
    }

    /**
     * The single place the lock time is stored and shown; every lock-time change passes through
     * here.
     */
    private final void setLockTime(final int minutes) {
        this.lockTimeMinutes = minutes;
        App.getInstance().getUserPreferences().setLockTime(minutes);
        updateLockTimeText();
    }

    /**
     * Same lock-time rule as setFingerprintEnabled: PIN on with -1 becomes 0, and both locks off
     * becomes -1.
     */
    private final void setPinEnabled(boolean enable) {
        pinEnabled = enable;
        App.getInstance().getUserPreferences().setPinEnabled(enable);
        SwitchCompat pinSwitch = ((ActivitySecurityBinding) getBinding()).pinSwitch;
        // Re-fires onPinSwitchChanged, which ignores the call because the switch is not pressed.
        pinSwitch.setChecked(enable);

        if (pinEnabled && lockTimeMinutes < 0) {
            setLockTime(0);
        }

        if (!pinEnabled && !fingerprintEnabled) {
            setLockTime(-1);
        }
    }

    private final void setupPinSwitch() {
        CompoundButton compoundButton = ((ActivitySecurityBinding) getBinding()).pinSwitch;
        compoundButton.setOnCheckedChangeListener((button, checked) -> onPinSwitchChanged(this, button, checked));
    }

    /**
     * The isPressed check keeps the setChecked calls in setPinEnabled from looping back into this
     * handler.
     */
    private static final void onPinSwitchChanged(SecurityActivity activity, CompoundButton button, boolean checked) {
        CompoundButton pinSwitch = ((ActivitySecurityBinding) activity.getBinding()).pinSwitch;
        if (pinSwitch.isPressed()) {
            App.getInstance().getAnalytics().logEvent("pincode_switch");
            if (!activity.pinEnabled) {
                // With no stored PIN, the switch stays flipped until request 3 returns and
                // onActivityResult sets the final state.
                if (TextUtils.isEmpty(AddressBookStorage.getPin())) {
                    Intent intent = new Intent(activity, PinActivity.class);
                    intent.putExtra("is_setting_pin", true);
                    activity.startActivityForResult(intent, 3);
                } else {
                    activity.setPinEnabled(checked);
                }
            } else if (App.getInstance().getUserPreferences().isFingerprintEnabled()) {
                activity.setPinEnabled(checked);
            } else {
                // PIN is the only lock, so the current PIN must be confirmed first; request 1's
                // result decides the state in onActivityResult.
                activity.startActivityForResult(new Intent(activity, PinActivity.class), 1);
            }
        }
    }

    /**
     * Called once from onCreate before any switch listener is attached, so the setChecked calls
     * here fire no handlers.
     */
    private final void refreshSecurityViews() {
        FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator(this);
        this.userVerified = App.getInstance().getUserPreferences().isUserVerified();
        this.fingerprintEnabled = App.getInstance().getUserPreferences().isFingerprintEnabled();
        this.pinEnabled = App.getInstance().getUserPreferences().isPinEnabled();
        this.lockTimeMinutes = App.getInstance().getUserPreferences().getLockTime();
        // Only the address book rows are hidden here; the next block hides the rest of the
        // security rows.
        if (!this.userVerified) {
            ((ActivitySecurityBinding) getBinding()).addressBook.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).addressBookDivider.setVisibility(View.GONE);
        }

        if (!this.userVerified) {
            ((ActivitySecurityBinding) getBinding()).autoLockLayout.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).autoLockDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).fingerprintLayout.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).fingerprintDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).pinLayout.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).pinDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).changePin.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).changePinDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).changePassword.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).antiPhishing.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).antiPhishingDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).loginHistory.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).loginHistoryDivider.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).appLockLayout.setVisibility(View.GONE);
            ((ActivitySecurityBinding) getBinding()).appLockDivider.setVisibility(View.GONE);
        } else {
            // The fingerprint row is hidden on devices without support, but its switch is still
            // synced to the stored flag.
            if (!fingerprintAuthenticator.isSupported()) {
                ((ActivitySecurityBinding) getBinding()).fingerprintLayout.setVisibility(View.GONE);
                ((ActivitySecurityBinding) getBinding()).fingerprintDivider.setVisibility(View.GONE);
            }
            ((ActivitySecurityBinding) getBinding()).fingerprintSwitch.setChecked(this.fingerprintEnabled);
            if (this.pinEnabled) {
                ((ActivitySecurityBinding) getBinding()).pinSwitch.setChecked(true);
                ((ActivitySecurityBinding) getBinding()).changePin.setVisibility(View.VISIBLE);
            } else {
                ((ActivitySecurityBinding) getBinding()).pinSwitch.setChecked(false);
                ((ActivitySecurityBinding) getBinding()).changePin.setVisibility(View.GONE);
                ((ActivitySecurityBinding) getBinding()).changePinDivider.setVisibility(View.GONE);
            }
            ((ActivitySecurityBinding) getBinding()).appLockLayout.setVisibility(View.VISIBLE);
            updateLockTimeText();
        }
    }

    private final void showAntiPhishingFragment() {
        AntiPhisingFragment antiPhisingFragment = new AntiPhisingFragment();
        antiPhisingFragment.show(getSupportFragmentManager(), antiPhisingFragment.getTag());
    }

    /**
     * Not cancelable, so only hideProgressDialog, from one of the TFA observers, can close it.
     */
    private final void showProgressDialog() {
        ProgressDialog progressDialog1 = this.progressDialog;
        progressDialog1.setMessage(getString(R.string.please_wait));
        ProgressDialog progressDialog2 = this.progressDialog;
        progressDialog2.setCancelable(false);
        ProgressDialog progressDialog3 = this.progressDialog;
        progressDialog3.show();
    }

    /**
     * The "request_type" argument tells the sheet which action the code is for; the typed code
     * returns through onTfaCodeEntered.
     */
    private final void showDisableTfaSheet() {
        Bundle bundle = new Bundle();
        bundle.putString("request_type", "DisableTFA");
        TFABottomSheetFragment tFABottomSheetFragment = new TFABottomSheetFragment();
        tFABottomSheetFragment.setArguments(bundle);
        tFABottomSheetFragment.show(getSupportFragmentManager(), tFABottomSheetFragment.getTag());
    }

    /**
     * Public static forwarder the fingerprint callback uses to reach the private setter.
     */
    public static final void setFingerprintEnabledFrom(SecurityActivity activity, boolean enabled) {
        activity.setFingerprintEnabled(enabled);
    }

    /**
     * Public static forwarder the lock timer listener uses to reach the private setter.
     */
    public static final void setLockTimeFrom(SecurityActivity activity, int minutes) {
        activity.setLockTime(minutes);
    }

    /**
     * Builds the minutes text first and replaces it for the special values: 5 gives "5" plus the
     * minutes string, 0 gives the immediate string, -1 gives the disabled string.
     */
    private final void updateLockTimeText() {
        String almostText = lockTimeMinutes + " " + getString(R.string.minutes);

        if (lockTimeMinutes < 0) {
            String minuteString = getString(R.string.disabled);
            almostText = minuteString;
        } else if (lockTimeMinutes == 0) {
            String minuteString = getString(R.string.lock_time_immediate);
            almostText = minuteString;
        }

        TextView lockTimeText = ((ActivitySecurityBinding) getBinding()).lockTimeText;
        lockTimeText.setText(almostText);
    }

    /**
     * cancel closes the dialog; it stays owned by the activity and can be shown again by the next
     * submitOtp.
     */
    private final void hideProgressDialog() {
        ProgressDialog progressDialog1 = this.progressDialog;
        progressDialog1.cancel();
    }

    /**
     * The toolbar's up arrow acts like the back button; returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        // Supplies the bound toolbar to the base class.
        return ((ActivitySecurityBinding) getBinding()).toolbar;
    }

    /** The code typed on the "DisableTFA" sheet. */
    @Override
    public void onTfaCodeEntered(String tfaCode) {
        submitOtp(tfaCode);
    }

    /**
     * Shows the blocking dialog before the request; it is closed by onTfaEnableResult on failure
     * or, after a successful disable, by onTfaStatusUpdate or onTfaRequestFailed.
     */
    public final void submitOtp(String otp) {
        HashMap<String, String> map = new HashMap<>();
        // Sent as typed, so a code with leading zeros such as "012345" keeps them.
        map.put("otp", otp);
        showProgressDialog();
        UserSettingViewModel userSettingViewModel = this.userSettingViewModel;
        userSettingViewModel.disableTfa(map);
    }

    // Request codes: 1 = confirm pin before disabling it, 2 = change pin, 3 = set a new pin
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the PIN confirmation before turning the PIN off: -1 (Activity.RESULT_OK)
        // turns it off, anything else sets it back on, which also re-checks the switch.
        if (requestCode != 1) {
            if (requestCode == 2) {
                // Only a confirmed old PIN leads to entering a new one; a cancel leaves the PIN
                // unchanged.
                if (resultCode == -1) {
                    Intent intent2 = new Intent(this, PinActivity.class);
                    intent2.putExtra("is_setting_pin", true);
                    intent2.putExtra("is_setting_new_pin", true);
                    startActivity(intent2);
                }
            } else if (requestCode == 3) {
                // Request 3 sets a new PIN: success enables it, while a cancel unchecks the switch
                // the user had turned on.
                if (resultCode == -1) {
                    setPinEnabled(true);
                } else {
                    setPinEnabled(false);
                }
            }
        } else if (resultCode == -1) {
            setPinEnabled(false);
        } else {
            setPinEnabled(true);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and dialog are created before anything else, because the handlers below
        // use both.
        this.userSettingViewModel = new ViewModelProvider(this).get(UserSettingViewModel.class);
        this.progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
        // Reads the stored state and syncs the switches before the listeners are attached, so the
        // initial values fire no handlers.
        refreshSecurityViews();
        setupFingerprintSwitch();
        setupPinSwitch();
        setupEmergencyButton();
        setupChangePinButton();
        setupAutoLockRow();

        TextView changePasswordRow = ((ActivitySecurityBinding) getBinding()).changePassword;
        changePasswordRow.setOnClickListener(view -> openChangePassword(this, view));

        TextView loginHistoryRow = ((ActivitySecurityBinding) getBinding()).loginHistory;
        loginHistoryRow.setOnClickListener(view -> openLoginHistory(this, view));

        TextView antiPhishingRow = ((ActivitySecurityBinding) getBinding()).antiPhishing;
        antiPhishingRow.setOnClickListener(view -> onAntiPhishingClicked(this, view));

        TextView addressBookRow = ((ActivitySecurityBinding) getBinding()).addressBook;
        addressBookRow.setOnClickListener(view -> openAddressBook(this, view));

        // Without a loaded profile the TFA switch keeps its layout default; it is set before its
        // listener exists so nothing is triggered.
        if (App.getInstance().getUserPreferences().getProfile() != null) {
            SwitchCompat tfaSwitch = ((ActivitySecurityBinding) getBinding()).tfaSwitch;
            tfaSwitch.setChecked(App.getInstance().getUserPreferences().getProfile().getOptions().getTfa());
        }

        SwitchCompat tfaSwitch = ((ActivitySecurityBinding) getBinding()).tfaSwitch;
        tfaSwitch.setOnCheckedChangeListener((button, checked) -> onTfaSwitchChanged(this, button, checked));

        TextView securityInfoRow = ((ActivitySecurityBinding) getBinding()).securityInfo;
        securityInfoRow.setOnClickListener(view -> openSecurityInfo(view));

        UserSettingViewModel userSettingViewModel = this.userSettingViewModel;
        // Each of the four observers routes one disable-TFA outcome to its handler, as described
        // at submitOtp.
        userSettingViewModel.getDisableError().observe(this, s -> onTfaEnableResult(this, s));

        UserSettingViewModel userSettingViewModel2 = this.userSettingViewModel;
        userSettingViewModel2.getDisableStatus().observe(this, s -> onTfaDisableResult(this, s));

        UserSettingViewModel userSettingViewModel3 = this.userSettingViewModel;
        userSettingViewModel3.getTfaEnabled().observe(this, updated -> onTfaStatusUpdate(this, updated));

        UserSettingViewModel userSettingViewModel4 = this.userSettingViewModel;
        userSettingViewModel4.getProfileError().observe(this, s -> onTfaRequestFailed(this, s));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the listener is attached, so a change here fires onTfaSwitchChanged, but
        // because the new value always matches the profile flag, neither branch acts.
        if (App.getInstance().getUserPreferences().getProfile() != null) {
            SwitchCompat tfaSwitch = ((ActivitySecurityBinding) getBinding()).tfaSwitch;
            tfaSwitch.setChecked(App.getInstance().getUserPreferences().getProfile().getOptions().getTfa());
        }
    }

    @Override
    public ActivitySecurityBinding createBinding() {
        // Inflates a new binding for this screen's layout each time it is called.
        ActivitySecurityBinding inflate = ActivitySecurityBinding.inflate(getLayoutInflater());
        return inflate;
    }

    public final void setParentView(View view) {}
}
