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
import ir.dalrotor.utils.ViewUtilsKt2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Help-and-support dialog. Topic tags lead to live chat or tickets. The ticket row and ticket tags
 * appear only for logged-in users who have either ticketing flag.
 */
public final class SupportFragment extends Hilt_SupportFragment {

    public UserPreferences sessionManager;
    public Map<Integer, View> viewCache;
    public SupportFragmentBinding binding;
    public SheetResult sheetResult;

    public SupportFragment() {
        this.viewCache = new LinkedHashMap();
    }

    private final void initListeners() {
        // These ids must match those given in populateTags. Ids 4 to 6 exist only for ticketing
        // users, so ticket routing by tag needs them. An id in neither array only calls w2.
        Integer[] liveChatTagIds = {1, 2, 3, 7, 8, 9, 10};
        Integer[] ticketTagIds = {4, 5, 6};
        getBinding().tagCloud.setOnTagSelectListener(new TagSelectListener(liveChatTagIds, this, ticketTagIds));
        getBinding().btnLiveChat.setOnClickListener(view -> onLiveChatClick(this, view));
        getBinding().btnCustomerService.setOnClickListener(view -> onCustomerServiceClick(this, view));
        getBinding().tvTicket.setOnClickListener(view -> onTicketClick(this, view));
        getBinding().btnClose.setOnClickListener(view -> onDismissClick(this, view));
        getBinding().btnDelete.setOnClickListener(view -> onDeleteClick(this, view));
    }

    private static final void onLiveChatClick(SupportFragment supportFragment, View view) {
        Intrinsics.h(supportFragment, "this$0");
        supportFragment.q2(new Intent(supportFragment.Z1(), LiveChatSupportActivity.class));
        supportFragment.w2();
    }

    /**
     * Unlike the other buttons, this one does not call w2. It passes U() and a null tag to L2.
     */
    private static final void onCustomerServiceClick(SupportFragment supportFragment, View view) {
        Intrinsics.h(supportFragment, "this$0");
        new CustomerServiceSheetFragment().L2(supportFragment.U(),null);
    }

    private static final void onTicketClick(SupportFragment supportFragment, View view) {
        Intrinsics.h(supportFragment, "this$0");
        supportFragment.w2();
        supportFragment.q2(new Intent(supportFragment.Z1(), TicketActivity.class));
    }

    private static final void onDismissClick(SupportFragment supportFragment, View view) {
        Intrinsics.h(supportFragment, "this$0");
        supportFragment.w2();
    }

    /**
     * A confirmed delete reaches getSheetResult. sheetResult must therefore be set through
     * setSheetResult or updateSheetResult first, because the getter has no fallback.
     */
    private static final void onDeleteClick(SupportFragment supportFragment, View view) {
        Intrinsics.h(supportFragment, "this$0");
        DeleteSheetFragment deleteSheet = DeleteSheetFragment.Companion.newInstance("support", R.drawable.ic_delete_outline,  R.string.delete_help_and_support,  R.string.delete_support_fab_desc,  R.string.delete,  R.string.cancel2);
        deleteSheet.setSheetResult(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                Intrinsics.h(t, "t");
                // Only a confirmed deletion is passed on and closes this sheet
                if ((t instanceof Boolean) && ((Boolean) t)) {
                    supportFragment.getSheetResult().onResult(t);
                    supportFragment.w2();
                }
            }
        });
        deleteSheet.L2(supportFragment.U(),null);
    }

    /**
     * Tags are added in id order, 1 to 10, then drawn once. Ids 4 to 6 use the same condition as
     * updateTicketVisibility. Example: a logged-in user with no ticketing flag gets ids 1, 2, 3,
     * 7, 8, 9 and 10.
     */
    private final void populateTags() {
        TagCloudLinkView tagCloudLinkView = getBinding().tagCloud;
        String label = x0(R.string.withdraw_deposit_currency);
        Intrinsics.g(label, "getString(R.string.withdraw_deposit_currency)");
        tagCloudLinkView.addTag(new Tag(1, label));
        TagCloudLinkView tagCloudLinkView2 = getBinding().tagCloud;
        String label2 = x0(R.string.nobigift);
        Intrinsics.g(label2, "getString(R.string.nobigift)");
        tagCloudLinkView2.addTag(new Tag(2, label2));
        TagCloudLinkView tagCloudLinkView3 = getBinding().tagCloud;
        String label3 = x0(R.string.withdraw_deposit_toman);
        Intrinsics.g(label3, "getString(R.string.withdraw_deposit_toman)");
        tagCloudLinkView3.addTag(new Tag(3, label3));
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            TagCloudLinkView tagCloudLinkView4 = getBinding().tagCloud;
            String label4 = x0(R.string.verification);
            Intrinsics.g(label4, "getString(R.string.verification)");
            tagCloudLinkView4.addTag(new Tag(4, label4));
            TagCloudLinkView tagCloudLinkView5 = getBinding().tagCloud;
            String label5 = x0(R.string.api);
            Intrinsics.g(label5, "getString(R.string.api)");
            tagCloudLinkView5.addTag(new Tag(5, label5));
            TagCloudLinkView tagCloudLinkView6 = getBinding().tagCloud;
            String label6 = x0(R.string.legal_account);
            Intrinsics.g(label6, "getString(R.string.legal_account)");
            tagCloudLinkView6.addTag(new Tag(6, label6));
        }
        TagCloudLinkView tagCloudLinkView7 = getBinding().tagCloud;
        String label7 = x0(R.string.trades);
        Intrinsics.g(label7, "getString(R.string.trades)");
        tagCloudLinkView7.addTag(new Tag(7, label7));
        TagCloudLinkView tagCloudLinkView8 = getBinding().tagCloud;
        String label8 = x0(R.string.remove_enable_tfa);
        Intrinsics.g(label8, "getString(R.string.remove_enable_tfa)");
        tagCloudLinkView8.addTag(new Tag(8, label8));
        TagCloudLinkView tagCloudLinkView9 = getBinding().tagCloud;
        String label9 = x0(R.string.feedback_reportbug);
        Intrinsics.g(label9, "getString(R.string.feedback_reportbug)");
        tagCloudLinkView9.addTag(new Tag(9, label9));
        TagCloudLinkView tagCloudLinkView10 = getBinding().tagCloud;
        String label10 = x0(R.string.report_security_cases);
        Intrinsics.g(label10, "getString(R.string.report_security_cases)");
        tagCloudLinkView10.addTag(new Tag(10, label10));
        // Runs once, after every addTag call, so the last tag is included.
        getBinding().tagCloud.drawTags();
    }

    /**
     * If z2() or its window is null, the background stays as it is. ColorDrawable(0) is fully
     * transparent, because its alpha is 0.
     */
    private final void makeDialogTransparent() {
        Dialog dialog = z2();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    /**
     * Same condition as ids 4 to 6 in populateTags. Change both together, or the ticket row and
     * the ticket tags fall out of step.
     */
    private final void updateTicketVisibility() {
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            TextView textView = getBinding().tvTicket;
            Intrinsics.g(textView, "binding.tvTicket");
            ViewUtilsKt2.setVisible(textView);
            View view = getBinding().viewLine2;
            Intrinsics.g(view, "binding.viewLine2");
            ViewUtilsKt2.setVisible(view);
            return;
        }
        TextView textView2 = getBinding().tvTicket;
        Intrinsics.g(textView2, "binding.tvTicket");
        ViewUtilsKt2.hideView(textView2);
        View view2 = getBinding().viewLine2;
        Intrinsics.g(view2, "binding.viewLine2");
        ViewUtilsKt2.hideView(view2);
    }

    /**
     * This getter and the two below return their field only once it is set. Callers must not reach
     * them earlier.
     */
    public final SupportFragmentBinding getBinding() {
        SupportFragmentBinding supportFragmentBinding = this.binding;
        if (supportFragmentBinding != null) {
            return supportFragmentBinding;
        }
        Intrinsics.u("binding");
        return null;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.u("sessionManager");
        return null;
    }

    public final SheetResult getSheetResult() {
        SheetResult sheetResult = this.sheetResult;
        if (sheetResult != null) {
            return sheetResult;
        }
        Intrinsics.u("sheetResult");
        return null;
    }

    @Override
    public void W0(Bundle bundle) {
        super.W0(bundle);
        J2(2, android.R.style.Theme_Holo_Light);
    }

    /**
     * setBinding must run first, because every later step reads through getBinding.
     */
    @Override
    public View a1(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.h(layoutInflater, "inflater");
        SupportFragmentBinding inflated = SupportFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.g(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        makeDialogTransparent();
        populateTags();
        updateTicketVisibility();
        initListeners();
        ConstraintLayout root = getBinding().a();
        Intrinsics.g(root, "binding.root");
        return root;
    }

    public final void setBinding(SupportFragmentBinding supportFragmentBinding) {
        Intrinsics.h(supportFragmentBinding, "<set-?>");
        this.binding = supportFragmentBinding;
    }

    public final void setSheetResult(SheetResult sheetResult) {
        Intrinsics.h(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Unlike the sheets, this does not clear binding. The old binding stays until a1 replaces it.
     */
    @Override
    public void d1() {
        super.d1();
        clearViewCache();
    }

    /**
     * Same effect as setSheetResult. It is the hook for giving the delete result a receiver.
     */
    public final void updateSheetResult(SheetResult sheetResult) {
        Intrinsics.h(sheetResult, "sheetResult");
        setSheetResult(sheetResult);
    }


}
