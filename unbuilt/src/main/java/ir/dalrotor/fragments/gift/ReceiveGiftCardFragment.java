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

import f.j.e.ContextCompat;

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
import ir.dalrotor.utils.ViewUtilsKt2;

import java.util.LinkedHashMap;
import java.util.Map;

import k.Lazy;
import k.e0.d.Intrinsics;
import k.e0.d.Reflection;

/**
 * Redeems a gift card from a code or link typed into RedeemSheet or from a scanned QR code, and
 * reacts to GiftViewModel's redeem results.
 */
public final class ReceiveGiftCardFragment extends Hilt_ReceiveGiftCardFragment {
    public ReceiveGiftCardBinding binding;
    public UserPreferences sessionManager;
    /**
     * Code for the QR scanner request; R0 only acts on results returned under this value.
     */
    private final int requestCode = 1000;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final Lazy viewModelLazy;

    public ReceiveGiftCardFragment() {
        // The same owner producer feeds both the store lambda and the factory lambda, so the store
        // and the factory always come from one owner.
        ReceiveGiftCardFragment$d ownerProducer = new ReceiveGiftCardFragment$d(this);
        viewModelLazy = FragmentViewModelLazyKt.a(this, Reflection.b(GiftViewModel.class), new ReceiveGiftCardFragment$e(ownerProducer), new ReceiveGiftCardFragment$f(ownerProducer, this));
    }

    /**
     * A null event content returns early and leaves the loading state as it was.
     */
    private static final void handleRedeemResult$lambda$3(ReceiveGiftCardFragment this$0, Event event) {
        Intrinsics.h(this$0, "this$0");
        Resource resource = (Resource) event.getContent();
        if (resource == null) {
            return;
        }
        // Every non-Loading state, Success and Error alike, hides the progress bar.
        this$0.setLoading(resource instanceof Resource.Loading);
        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;
            // Internal cards need a logged-in user; other cards, or any card once logged in, open
            // the receive screen with the Redeem in the "redeem" extra.
            if (!((Redeem) success.getData()).isInternal() || this$0.getSessionManager().isLoggedIn()) {
                this$0.q2(new Intent(this$0.Z1(), (Class) GiftCardReciveActivity.class).putExtra("redeem", (Parcelable) success.getData()));
            }
            else {
                // Confirming only opens AuthorizeActivity; the redeem is not retried after login.
                final ConfirmSheetFragment create = ConfirmSheetFragment.FACTORY.create(this$0.x0(R.string.gift_recive), this$0.x0(R.string.login_for_gift));
                create.setConfirmCallback(new ConfirmCallback() {
                    @Override // ir.dalrotor.callbacks.ConfirmCallback
                    public void onConfirm() {
                        this$0.q2(new Intent(this$0.Z1(), (Class) AuthorizeActivity.class));
                    }
                });
                create.L2(this$0.l0(), null);
            }
        }
        else if (resource instanceof Resource.Error) {
            // The error message goes through convertToLocale before it is shown.
            String convertToLocale = JsonUtils.convertToLocale(this$0.a2(), ((Resource.Error) resource).getMessage());
            Intrinsics.g(convertToLocale, "convertToLocale(requireContext(),it.message)");
            this$0.showMessage(convertToLocale, SnackbarType.FAILED);
        }
    }

    /**
     * A denial that is not permanent ends silently; only a permanent denial shows the settings
     * snackbar.
     */
    private final void checkCameraPermission(int requestCode) {
        ReceiveGiftCardFragment fragment = this;
        Dexter.withActivity(Z1()).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Intrinsics.h(response, "response");
                if (response.isPermanentlyDenied()) {
                    ReceiveGiftCardFragment.onCameraPermanentlyDenied$lambda$1(ReceiveGiftCardFragment.this);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intrinsics.h(response, "response");
                ReceiveGiftCardFragment.launchQrScanner(ReceiveGiftCardFragment.this, requestCode);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Intrinsics.h(permission, "permission");
                Intrinsics.h(token, "token");
                // Continues the request straight away instead of showing a rationale first.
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
        Intrinsics.h(this$0, "this$0");
        App.getInstance().showToast(this$0.x0(R.string.error_occurred));
    }

    private static final void onRedeemClicked$lambda$0(ReceiveGiftCardFragment this$0, View clickedView) {
        Intrinsics.h(this$0, "this$0");
        RedeemSheet redeemSheet = new RedeemSheet();
        redeemSheet.setResultCallback(new SheetResult() {
            @Override // ir.dalrotor.callbacks.SheetResult
            public <T> void onResult(T t) {
                Intrinsics.h(t, "t");
                if (t instanceof String) {
                    if (!((CharSequence)t).equals("")) {
                        String lastPathSegment = Uri.parse((String)t).getLastPathSegment();
                        GiftViewModel viewModel = this$0.getViewModel();
                        Intrinsics.e(lastPathSegment);
                        viewModel.redeem(lastPathSegment);
                        return;
                    }
                    ReceiveGiftCardFragment receiveGiftCardFragment = this$0;
                    ReceiveGiftCardFragment.requestCameraPermission(receiveGiftCardFragment, receiveGiftCardFragment.getRequestCode());
                }
            }
        });
        redeemSheet.L2(this$0.l0(), null);
    }

    private static final void onSettingsClicked(ReceiveGiftCardFragment receiveGiftCardFragment, View view) {
        Intrinsics.h(receiveGiftCardFragment, "this$0");
        receiveGiftCardFragment.openAppSettings();
    }

    private final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", Z1().getPackageName(), null));
        // Code 102 never matches requestCode, so nothing happens on return from settings and the
        // user must tap redeem again.
        startActivityForResult(intent, 102);
    }

    private final void openQrScanner(int requestCode) {
        Intent intent = new Intent(Z1(), QRScannerActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public static final void requestCameraPermission(ReceiveGiftCardFragment receiveGiftCardFragment, int requestCode) {
        receiveGiftCardFragment.checkCameraPermission(requestCode);
    }

    public final void setLoading(boolean visible) {
        ProgressBar progressBar = getBinding().pbLoading;
        Intrinsics.g(progressBar, "binding.pbLoading");
        ViewUtilsKt2.updateVisibility(progressBar, visible);
        // The label is blanked while loading so only the progress bar shows on the button.
        getBinding().btnRedeem.setText(visible ? "" : x0(R.string.got_it));
    }

    private final void showCameraAccessSnackbar() {
        Snackbar snackbar = Snackbar.g0(getBinding().getRoot(), R.string.need_camera_access, 0);
        ReceiveGiftCardFragment fragment = this;
        snackbar.j0(R.string.settings, clickedView -> onSettingsClicked(fragment, clickedView));
        Intrinsics.g(snackbar, "make(\n            bindin\u2026) { v -> openSettings() }");
        TextView textView = (TextView) snackbar.G().findViewById(R.id.snackbar_text);
        // Colours follow the app theme: light theme gets colorPrimaryLight with black text,
        // otherwise colorPrimaryDark with white text.
        if (App.getInstance().getSettings().isLightTheme()) {
            snackbar.G().setBackgroundColor(ContextCompat.d(a2(), R.color.colorPrimaryLight));
            textView.setTextColor(ContextCompat.d(a2(), R.color.colorBlack));
        }
        else {
            snackbar.G().setBackgroundColor(ContextCompat.d(a2(), R.color.colorPrimaryDark));
            textView.setTextColor(ContextCompat.d(a2(), R.color.colorWhite));
        }
        snackbar.W();
    }

    private final void showMessage(String message, SnackbarType snackbarType) {
        // Anchored on the activity's content view, not the fragment's binding root.
        View viewById = this.Z1().findViewById(R.id.content);
        Intrinsics.g(viewById, "requireActivity().findViewById(R.id.content)");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(viewById, snackbarType);
        builder.setMessage(message);
        builder.build().show();
    }

    @Override // androidx.fragment.app.Fragment
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.h(inflater, "inflater");
        ReceiveGiftCardBinding inflate = ReceiveGiftCardBinding.inflate(inflater, container, false);
        Intrinsics.g(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.g(constraintLayout, "binding.root");
        return constraintLayout;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void d1() {
        super.d1();
        clearViewCache();
    }

    /**
     * Reading this before a1 has set the binding ends in an exception.
     */
    public final ReceiveGiftCardBinding getBinding() {
        ReceiveGiftCardBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.u("binding");
        throw null;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Must be assigned from outside before first use; reading it while null ends in an exception.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.u("sessionManager");
        throw null;
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void R0(int requestCode, int resultCode, Intent data) {
        String stringExtra;
        super.R0(requestCode, resultCode, data);
        // Acts only on RESULT_OK (-1), code 1000 and a non-null "data" extra; the scanned text is
        // reduced to its last path segment, the same as in the sheet flow.
        if (resultCode == -1 && requestCode == this.requestCode && data != null && (stringExtra = data.getStringExtra("data")) != null) {
            String lastPathSegment = Uri.parse(stringExtra).getLastPathSegment();
            GiftViewModel viewModel = getViewModel();
            Intrinsics.e(lastPathSegment);
            viewModel.redeem(lastPathSegment);
        }
    }

    public final void setBinding(ReceiveGiftCardBinding receiveGiftCardBinding) {
        Intrinsics.h(receiveGiftCardBinding, "<set-?>");
        this.binding = receiveGiftCardBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public void v1(View view, Bundle savedInstanceState) {
        Intrinsics.h(view, "view");
        super.v1(view, savedInstanceState);
        ReceiveGiftCardFragment fragment = this;
        getBinding().btnRedeem.setOnClickListener(clickedView -> onRedeemClicked$lambda$0(fragment, clickedView));
        getBinding().helpLink.setOnClickListener(clickedView -> onHelpClicked$lambda$2(clickedView));
        // handleRedeemResult runs for every event the view model emits while C0() is active.
        getViewModel().getRedeemResult().i(C0(), event -> handleRedeemResult$lambda$3(fragment, event));
    }
}
