/*
 * Screen for redeeming a received gift card. The redeem button opens a RedeemSheet. A non-empty
 * string from it is cut to the last path segment of its URI and passed to GiftViewModel.redeem. An
 * empty string starts a camera permission check through Dexter, then the QR scanner, whose result
 * returns in onActivityResult and is redeemed the same way. Redeem results come back as events:
 * loading toggles the spinner, success opens GiftCardReciveActivity or asks the user to log in,
 * and errors show a failure snackbar.
 */
package ir.dalrotor.fragments.gift;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.dalrotor.R;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import androidx.core.content.ContextCompat;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.QRScannerActivity;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.binding.ReceiveGiftCardBinding;
import ir.dalrotor.callbacks.ConfirmCallback;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.RedeemSheet;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.Event;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ReceiveGiftCardFragment extends Hilt_ReceiveGiftCardFragment {
    /**
     * Assigned in onCreateView; getBinding throws while it is still unset.
     */
    public ReceiveGiftCardBinding binding;
    /**
     * Not assigned anywhere in this class; getSessionManager throws until it has been set.
     */
    public UserPreferences sessionManager;
    /**
     * onPermissionGranted and the empty sheet result both use this value to start the scanner, and
     * onActivityResult accepts only results carrying it.
     */
    private final int requestCode = 1000;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final Lazy viewModelLazy;

    public ReceiveGiftCardFragment() {
        ReceiveGiftCardFragment$d ownerProducer = new ReceiveGiftCardFragment$d(this);
        // The same owner producer feeds both the store lambda and the factory lambda, so the view
        // model's store and its factory come from one owner. The view model is built on the first
        // getViewModel call.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ReceiveGiftCardFragment$e(ownerProducer), new ReceiveGiftCardFragment$f(ownerProducer, this));
    }

    private static final void handleRedeemResult$lambda$3(ReceiveGiftCardFragment this$0, Event event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null content is ignored, so nothing on the screen changes for that event.
        Resource resource = (Resource) event.getContent();
        if (resource == null) {
            return;
        }
        // Any state other than Loading, including Success and Error, hides the spinner again.
        this$0.setLoading(resource instanceof Resource.Loading);
        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;
            // The redeem is opened directly unless it is internal and the user is not logged in.
            // For example, an internal redeem with no login goes to the confirm sheet, and a
            // non-internal one opens regardless of login.
            if (!((Redeem) success.getData()).isInternal() || this$0.getSessionManager().isLoggedIn()) {
                this$0.startActivity(new Intent(this$0.requireActivity(), (Class) GiftCardReciveActivity.class).putExtra("redeem", (Parcelable) success.getData()));
            }
            else {
                // Confirming this sheet only opens AuthorizeActivity; the redeem is not retried
                // afterwards.
                final ConfirmSheetFragment create = ConfirmSheetFragment.FACTORY.create(this$0.getString(R.string.gift_recive), this$0.getString(R.string.login_for_gift));
                create.setConfirmCallback(new ConfirmCallback() {
                    @Override // ir.dalrotor.callbacks.ConfirmCallback
                    public void onConfirm() {
                        this$0.startActivity(new Intent(this$0.requireActivity(), (Class) AuthorizeActivity.class));
                    }
                });
                create.show(this$0.getParentFragmentManager(), null);
            }
        }
        else if (resource instanceof Resource.Error) {
            // The server message goes through convertToLocale before it is shown in a FAILED
            // snackbar.
            String convertToLocale = JsonUtils.convertToLocale(this$0.requireContext(), ((Resource.Error) resource).getMessage());
            Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(requireContext(),it.message)");
            this$0.showMessage(convertToLocale, SnackbarType.FAILED);
        }
    }

    private final void checkCameraPermission(int requestCode) {
        ReceiveGiftCardFragment fragment = this;
        // Dexter reports the outcome through the listener below. Errors from Dexter itself go to
        // the error listener, which shows a toast.
        Dexter.withActivity(requireActivity()).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // A plain denial does nothing; only a permanent denial offers the settings
                // snackbar, since the system will no longer ask.
                if (response.isPermanentlyDenied()) {
                    ReceiveGiftCardFragment.onCameraPermanentlyDenied$lambda$1(ReceiveGiftCardFragment.this);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // The request code captured from the caller is passed through, so the scanner
                // result arrives with that code.
                ReceiveGiftCardFragment.launchQrScanner(ReceiveGiftCardFragment.this, requestCode);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Intrinsics.checkNotNullParameter(permission, "permission");
                Intrinsics.checkNotNullParameter(token, "token");
                // Continues the request without showing a rationale of its own, so the system
                // prompt appears straight away.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> onPermissionError$lambda$5(fragment, error)).check();
    }

    public static final void launchQrScanner(ReceiveGiftCardFragment receiveGiftCardFragment, int requestCode) {
        receiveGiftCardFragment.openQrScanner(requestCode);
    }

    public static final void onCameraPermanentlyDenied$lambda$1(ReceiveGiftCardFragment receiveGiftCardFragment) {
        receiveGiftCardFragment.showCameraAccessSnackbar();
    }

    private static final void onHelpClicked$lambda$2(View clickedView) {
        App.getInstance().openUrl("https://company.example/help/giftcard");
    }

    private static final void onPermissionError$lambda$5(ReceiveGiftCardFragment this$0, DexterError dexterError) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        App.getInstance().showToast(this$0.getString(R.string.error_occurred));
    }

    private static final void onRedeemClicked$lambda$0(ReceiveGiftCardFragment this$0, View clickedView) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A new sheet is built on each click, each with its own callback.
        RedeemSheet redeemSheet = new RedeemSheet();
        redeemSheet.setResultCallback(new SheetResult() {
            @Override // ir.dalrotor.callbacks.SheetResult
            public <T> void onResult(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Results that are not Strings are ignored.
                if (t instanceof String) {
                    // An empty string means the user chose to scan instead of typing, so it leads
                    // to the camera permission check.
                    if (!((CharSequence)t).equals("")) {
                        // Only the last path segment is redeemed. For example, a link ending in
                        // /gift/ABC123 redeems ABC123.
                        String lastPathSegment = Uri.parse((String)t).getLastPathSegment();
                        GiftViewModel viewModel = this$0.getViewModel();
                        // A URI with no path segments gives null, and this check then throws
                        // instead of redeeming.
                        Intrinsics.checkNotNull(lastPathSegment);
                        viewModel.redeem(lastPathSegment);
                        return;
                    }
                    ReceiveGiftCardFragment receiveGiftCardFragment = this$0;
                    ReceiveGiftCardFragment.requestCameraPermission(receiveGiftCardFragment, receiveGiftCardFragment.getRequestCode());
                }
            }
        });
        redeemSheet.show(this$0.getParentFragmentManager(), null);
    }

    private static final void onSettingsClicked(ReceiveGiftCardFragment receiveGiftCardFragment, View view) {
        Intrinsics.checkNotNullParameter(receiveGiftCardFragment, "this$0");
        receiveGiftCardFragment.openAppSettings();
    }

    private final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        // This request code is never the one onActivityResult accepts, so returning from settings
        // redeems nothing.
        startActivityForResult(intent, 102);
    }

    private final void openQrScanner(int requestCode) {
        Intent intent = new Intent(requireActivity(), QRScannerActivity.class);
        // The scanner's answer comes back to onActivityResult under this request code.
        startActivityForResult(intent, requestCode);
    }

    public static final void requestCameraPermission(ReceiveGiftCardFragment receiveGiftCardFragment, int requestCode) {
        receiveGiftCardFragment.checkCameraPermission(requestCode);
    }

    public final void setLoading(boolean visible) {
        ProgressBar progressBar = getBinding().pbLoading;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLoading");
        ViewUtilsKt.updateVisibility(progressBar, visible);
        // The button text is blanked while loading, leaving only the spinner visible, and set back
        // to got_it afterwards.
        getBinding().btnRedeem.setText(visible ? "" : getString(R.string.got_it));
    }

    private final void showCameraAccessSnackbar() {
        // A duration of 0 is Snackbar.LENGTH_LONG. Its action opens this app's settings page so
        // the user can grant the camera permission by hand.
        Snackbar snackbar = Snackbar.make(getBinding().getRoot(), R.string.need_camera_access, 0);
        ReceiveGiftCardFragment fragment = this;
        snackbar.setAction(R.string.settings, clickedView -> onSettingsClicked(fragment, clickedView));
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(\n            bindin\u2026) { v -> openSettings() }");
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // The background and text colours follow the user's theme preference, so the text stays
        // readable in light and dark themes.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight));
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
        }
        else {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
        }
        snackbar.show();
    }

    private final void showMessage(String message, SnackbarType snackbarType) {
        // The snackbar is anchored to a view found in the activity, not in this fragment's
        // binding.
        View viewById = this.requireActivity().findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewById, "requireActivity().findViewById(R.id.content)");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(viewById, snackbarType);
        builder.setMessage(message);
        builder.build().show();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ReceiveGiftCardBinding inflate = ReceiveGiftCardBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Must run before any getBinding call; onViewCreated depends on it.
        setBinding(inflate);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view map when the view goes away, so no entries outlive the view.
        clearViewCache();
    }

    public final ReceiveGiftCardBinding getBinding() {
        ReceiveGiftCardBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws UninitializedPropertyAccessException before onCreateView; the throw null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final GiftViewModel getViewModel() {
        // The first call creates or fetches the view model through the store and factory lambdas
        // chosen in the constructor.
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String stringExtra;
        super.onActivityResult(requestCode, resultCode, data);
        // Redeems only when the result is OK (-1), carries this fragment's request code and has a
        // non-null data extra. Cancelled scans and other requests, such as the settings screen,
        // are ignored.
        if (resultCode == -1 && requestCode == this.requestCode && data != null && (stringExtra = data.getStringExtra("data")) != null) {
            // Same extraction as a typed link, so a scanned link ending in /gift/ABC123 also
            // redeems ABC123.
            String lastPathSegment = Uri.parse(stringExtra).getLastPathSegment();
            GiftViewModel viewModel = getViewModel();
            // A scanned value whose URI has no path segment makes this check throw.
            Intrinsics.checkNotNull(lastPathSegment);
            viewModel.redeem(lastPathSegment);
        }
    }

    public final void setBinding(ReceiveGiftCardBinding receiveGiftCardBinding) {
        Intrinsics.checkNotNullParameter(receiveGiftCardBinding, "<set-?>");
        this.binding = receiveGiftCardBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReceiveGiftCardFragment fragment = this;
        // Opens the redeem sheet on each tap.
        getBinding().btnRedeem.setOnClickListener(clickedView -> onRedeemClicked$lambda$0(fragment, clickedView));
        // Opens the fixed help page through App.
        getBinding().helpLink.setOnClickListener(clickedView -> onHelpClicked$lambda$2(clickedView));
        // handleRedeemResult runs for every event the view model emits while getViewLifecycleOwner() is active.
        getViewModel().getRedeemResult().observe(getViewLifecycleOwner(), event -> handleRedeemResult$lambda$3(fragment, event));
    }
}
