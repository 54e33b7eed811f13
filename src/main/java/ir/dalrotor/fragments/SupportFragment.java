/*
 * Full-screen support dialog offering live chat, customer service, tickets, a delete action and a
 * cloud of topic tags. onCreateView runs its setup in a fixed order: store the binding, clear the
 * dialog background, add the tags, set ticket visibility, then attach the listeners, each step
 * reading the binding through getBinding. The ticket-only tags and the ticket row share one
 * condition, a logged-in user with either ticketing flag, so they appear together. A confirmed
 * delete is passed out through sheetResult, which a caller must set with setSheetResult or
 * updateSheetResult before the user confirms.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.binding.SupportFragmentBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.TagCloudLinkView;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SupportFragment extends Hilt_SupportFragment {

    /**
     * Read only through getSessionManager, which throws if the field was never set.
     */
    public UserPreferences sessionManager;
    public Map<Integer, View> viewCache;
    /**
     * Assigned in onCreateView through setBinding. getBinding throws if it is read before that.
     */
    public SupportFragmentBinding binding;
    /**
     * Receives a confirmed delete. onDeleteClick reads it through getSheetResult, which throws
     * when it is null, so it must be set before the user confirms.
     */
    public SheetResult sheetResult;

    public SupportFragment() {
        this.viewCache = new LinkedHashMap();
    }

    private final void initListeners() {
        // These ids must match those given in populateTags. Ids 4 to 6 exist only for ticketing
        // users, so ticket routing by tag needs them. An id in neither array only calls dismiss.
        Integer[] liveChatTagIds = {1, 2, 3, 7, 8, 9, 10};
        Integer[] ticketTagIds = {4, 5, 6};
        // The listener keeps both arrays and this fragment, so a tag tap starts the matching
        // activity from this fragment and then dismisses it.
        getBinding().tagCloud.setOnTagSelectListener(new TagSelectListener(liveChatTagIds, this, ticketTagIds));
        getBinding().btnLiveChat.setOnClickListener(view -> onLiveChatClick(this, view));
        getBinding().btnCustomerService.setOnClickListener(view -> onCustomerServiceClick(this, view));
        getBinding().tvTicket.setOnClickListener(view -> onTicketClick(this, view));
        getBinding().btnClose.setOnClickListener(view -> onDismissClick(this, view));
        getBinding().btnDelete.setOnClickListener(view -> onDeleteClick(this, view));
    }

    private static final void onLiveChatClick(SupportFragment supportFragment, View view) {
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        // Starts the activity first and then dismisses, while onTicketClick dismisses first and
        // then starts its activity.
        supportFragment.startActivity(new Intent(supportFragment.requireActivity(), LiveChatSupportActivity.class));
        supportFragment.dismiss();
    }

    /**
     * Unlike the other buttons, this one does not call dismiss. It shows the sheet in the child fragment manager with a null tag.
     */
    private static final void onCustomerServiceClick(SupportFragment supportFragment, View view) {
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        new CustomerServiceSheetFragment().show(supportFragment.getChildFragmentManager(),null);
    }

    private static final void onTicketClick(SupportFragment supportFragment, View view) {
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        supportFragment.dismiss();
        supportFragment.startActivity(new Intent(supportFragment.requireActivity(), TicketActivity.class));
    }

    private static final void onDismissClick(SupportFragment supportFragment, View view) {
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        supportFragment.dismiss();
    }

    private static final void onDeleteClick(SupportFragment supportFragment, View view) {
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        // Builds the confirmation sheet from the "support" key and resource ids for its icon,
        // title, description and two button labels.
        DeleteSheetFragment deleteSheet = DeleteSheetFragment.Companion.newInstance("support", R.drawable.ic_delete_outline,  R.string.delete_help_and_support,  R.string.delete_support_fab_desc,  R.string.delete,  R.string.cancel2);
        deleteSheet.setSheetResult(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                // A null result throws here, before the type check. A false or non-Boolean result
                // is ignored, and this dialog stays open.
                Intrinsics.checkNotNullParameter(t, "t");
                // Only a confirmed deletion is passed on and closes this sheet
                if ((t instanceof Boolean) && ((Boolean) t)) {
                    // Passes the same TRUE value outward, then dismisses. If sheetResult was never
                    // set, getSheetResult throws and dismiss is not reached.
                    supportFragment.getSheetResult().onResult(t);
                    supportFragment.dismiss();
                }
            }
        });
        // Using the child fragment manager ties the confirmation sheet to this dialog, not to the
        // host activity.
        deleteSheet.show(supportFragment.getChildFragmentManager(),null);
    }

    /**
     * Adds tags in id order 1, 2, 3, then 4 to 6 only for ticketing users, then 7 to 10, and calls
     * drawTags once after all additions. A logged-out user gets seven tags.
     */
    private final void populateTags() {
        TagCloudLinkView tagCloudLinkView = getBinding().tagCloud;
        String label = getString(R.string.withdraw_deposit_currency);
        Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.withdraw_deposit_currency)");
        tagCloudLinkView.addTag(new Tag(1, label));
        TagCloudLinkView tagCloudLinkView2 = getBinding().tagCloud;
        String label2 = getString(R.string.nobigift);
        Intrinsics.checkNotNullExpressionValue(label2, "getString(R.string.nobigift)");
        tagCloudLinkView2.addTag(new Tag(2, label2));
        TagCloudLinkView tagCloudLinkView3 = getBinding().tagCloud;
        String label3 = getString(R.string.withdraw_deposit_toman);
        Intrinsics.checkNotNullExpressionValue(label3, "getString(R.string.withdraw_deposit_toman)");
        tagCloudLinkView3.addTag(new Tag(3, label3));
        // The same condition as updateTicketVisibility, so these three tags show only when the
        // ticket row does.
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            TagCloudLinkView tagCloudLinkView4 = getBinding().tagCloud;
            String label4 = getString(R.string.verification);
            Intrinsics.checkNotNullExpressionValue(label4, "getString(R.string.verification)");
            tagCloudLinkView4.addTag(new Tag(4, label4));
            TagCloudLinkView tagCloudLinkView5 = getBinding().tagCloud;
            String label5 = getString(R.string.api);
            Intrinsics.checkNotNullExpressionValue(label5, "getString(R.string.api)");
            tagCloudLinkView5.addTag(new Tag(5, label5));
            TagCloudLinkView tagCloudLinkView6 = getBinding().tagCloud;
            String label6 = getString(R.string.legal_account);
            Intrinsics.checkNotNullExpressionValue(label6, "getString(R.string.legal_account)");
            tagCloudLinkView6.addTag(new Tag(6, label6));
        }
        TagCloudLinkView tagCloudLinkView7 = getBinding().tagCloud;
        String label7 = getString(R.string.trades);
        Intrinsics.checkNotNullExpressionValue(label7, "getString(R.string.trades)");
        tagCloudLinkView7.addTag(new Tag(7, label7));
        TagCloudLinkView tagCloudLinkView8 = getBinding().tagCloud;
        String label8 = getString(R.string.remove_enable_tfa);
        Intrinsics.checkNotNullExpressionValue(label8, "getString(R.string.remove_enable_tfa)");
        tagCloudLinkView8.addTag(new Tag(8, label8));
        TagCloudLinkView tagCloudLinkView9 = getBinding().tagCloud;
        String label9 = getString(R.string.feedback_reportbug);
        Intrinsics.checkNotNullExpressionValue(label9, "getString(R.string.feedback_reportbug)");
        tagCloudLinkView9.addTag(new Tag(9, label9));
        TagCloudLinkView tagCloudLinkView10 = getBinding().tagCloud;
        String label10 = getString(R.string.report_security_cases);
        Intrinsics.checkNotNullExpressionValue(label10, "getString(R.string.report_security_cases)");
        tagCloudLinkView10.addTag(new Tag(10, label10));
        getBinding().tagCloud.drawTags();
    }

    /**
     * If getDialog() or its window is null, the background stays as it is. ColorDrawable(0) is fully
     * transparent, because its alpha is 0.
     */
    private final void makeDialogTransparent() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    private final void updateTicketVisibility() {
        // For example, a logged-in user with isTicketing false and isTicketingAll true sees the
        // ticket row and its divider. A logged-out user never does, whatever the flags.
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            TextView textView = getBinding().tvTicket;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTicket");
            ViewUtilsKt.setVisible(textView);
            View view = getBinding().viewLine2;
            Intrinsics.checkNotNullExpressionValue(view, "binding.viewLine2");
            ViewUtilsKt.setVisible(view);
            return;
        }
        TextView textView2 = getBinding().tvTicket;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvTicket");
        ViewUtilsKt.hideView(textView2);
        View view2 = getBinding().viewLine2;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.viewLine2");
        ViewUtilsKt.hideView(view2);
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding". The
     * return null that follows is never reached.
     */
    public final SupportFragmentBinding getBinding() {
        SupportFragmentBinding supportFragmentBinding = this.binding;
        if (supportFragmentBinding != null) {
            return supportFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    public final SheetResult getSheetResult() {
        SheetResult sheetResult = this.sheetResult;
        if (sheetResult != null) {
            return sheetResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 2 is DialogFragment.STYLE_NO_FRAME, paired with a Holo light theme. It is set in
        // onCreate so that it applies when the dialog is built.
        setStyle(2, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SupportFragmentBinding inflated = SupportFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        // Runs right after the binding is stored. Its null checks cover the case where no dialog
        // or window exists at this point.
        makeDialogTransparent();
        populateTags();
        updateTicketVisibility();
        // Listeners are attached last, after the tags are added and ticket visibility is set, so
        // initListeners sees the final tag cloud.
        initListeners();
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final void setBinding(SupportFragmentBinding supportFragmentBinding) {
        Intrinsics.checkNotNullParameter(supportFragmentBinding, "<set-?>");
        this.binding = supportFragmentBinding;
    }

    public final void setSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only viewCache is cleared here. The binding field keeps its last value.
        clearViewCache();
    }

    /**
     * Has the same effect as setSheetResult. A null argument throws before anything is stored.
     */
    public final void updateSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        setSheetResult(sheetResult);
    }


}
