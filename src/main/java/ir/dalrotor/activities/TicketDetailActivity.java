/*
 * Shows one support ticket, picked by the intent's "id" extra, with its status, its conversation
 * and, once the ticket is closed, a one-to-five satisfaction survey. onCreate asks
 * TicketingViewModel to load the ticket and then observes three LiveData streams: details, rating
 * and closing. Each of them ends in bindTicket when it succeeds with data. bindTicket records the
 * ticket in boundTicketData, fills the header and status text, and rebuilds the comment list with
 * the ticket body first. It then lets bindSurveyVisibility choose between the message composer,
 * the empty survey and the read-only result. The survey option handlers only change surveyRating
 * and the five option views; nothing reaches the server until the register button sends that
 * rating with the typed message.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.adapters.TicketChatAdapter;
import ir.dalrotor.binding.TicketDetailBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.SendMessageTicketSheetFragment;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TicketDetailActivity extends Hilt_TicketDetailActivity<TicketDetailBinding> {
    /**
     * Created on the first getViewModel call, not at construction, and kept in the activity's
     * ViewModelStore, so the same instance survives configuration changes; its factory comes from
     * ViewModelFactoryProvider.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TicketingViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Set from the intent before the first load and used by every load, close and rating call; it
     * stays 0 when the activity was started without extras or without an "id" entry.
     */
    private int ticketId;
    /**
     * Current survey choice, from 1 (very bad) to 5 (very good); it is 0 until an option is tapped
     * or until showSurveyResult copies the stored rating in.
     */
    private int surveyRating;
    /**
     * Rebuilt by setupComments on every successful bind: index 0 holds the ticket body, followed
     * by the server comments in the order they arrive.
     */
    private ArrayList<Comment> ticketComments = new ArrayList<Comment>();
    /**
     * The ticket from the last successful bind, or null before the first one.
     */
    private TicketData boundTicketData;
    /**
     * Starts true, so the first arrow tap collapses the details group; onArrowClick flips it after
     * each toggle.
     */
    private boolean detailsExpanded = true;
    /**
     * Must be assigned before any ticket is bound, because getCommentAdapter throws while it is
     * still null; observeTicketDetails assigns it in onCreate.
     */
    public TicketChatAdapter commentAdapter;
    /**
     * Read only through getSessionManager, which throws if the field was never assigned;
     * addTicketToComments needs it for the author name.
     */
    public UserPreferences sessionManager;

    @Override
    public TicketDetailBinding createBinding() {
        TicketDetailBinding inflate = TicketDetailBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the load below, otherwise the first request goes out with the default id
        // 0.
        readTicketIdFromIntent();
        // This first getViewModel call creates the view model; the load starts before the
        // observers are attached, and LiveData still hands its latest value to each observer once
        // the activity is started.
        getViewModel().loadTicketsByTopic(ticketId);
        TicketDetailBinding binding = (TicketDetailBinding) getBinding();
        // Besides observing, this creates the comment adapter that every successful bind depends
        // on.
        observeTicketDetails(binding);
        observeRateTicket(binding);
        observeCloseTicket(binding);
        setClickListeners(binding);
    }

    private final void setClickListeners(TicketDetailBinding binding) {
        binding.ivArrow.setOnClickListener(view -> onArrowClick(this, view));
        binding.btnSendComment.setOnClickListener(view -> onSendCommentClick(this, view));
        binding.btnCloseTicket.setOnClickListener(view -> onCloseTicketClick(this, view));
        // Each of the five option views records its own score from 1 to 5; the register button
        // below submits whichever score was tapped last.
        binding.view1.setOnClickListener(view -> onVeryBadClick(this, binding, view));
        binding.view2.setOnClickListener(view -> onBadClick(this, binding, view));
        binding.view3.setOnClickListener(view -> onOkClick(this, binding, view));
        binding.view4.setOnClickListener(view -> onGoodClick(this, binding, view));
        binding.view5.setOnClickListener(view -> onVeryGoodClick(this, binding, view));
        binding.btnRegisterSurvey.setOnClickListener(view -> onRegisterSurveyClick(this, binding, view));
    }

    private static final void onArrowClick(final TicketDetailActivity this$0, final View view) {
        // Collapsing turns the arrow to 0 degrees and expanding turns it to 180, so after the flip
        // below the arrow's angle matches detailsExpanded in both directions.
        if (this$0.detailsExpanded) {
            Group groupTicketDetails = this$0.getBinding().groupTicketDetails;
            ViewUtilsKt.hideView(groupTicketDetails);
            this$0.getBinding().ivArrow.setRotation(0.0f);
        } else {
            Group groupTicketDetails2 = this$0.getBinding().groupTicketDetails;
            ViewUtilsKt.setVisible(groupTicketDetails2);
            this$0.getBinding().ivArrow.setRotation(180.0f);
        }
        this$0.detailsExpanded = !this$0.detailsExpanded;
    }

    private static final void onSendCommentClick(final TicketDetailActivity this$0, View view) {
        SendMessageTicketSheetFragment newInstance = SendMessageTicketSheetFragment.Companion.newInstance(this$0.ticketId);
        newInstance.show(this$0.getSupportFragmentManager(), null);
        // Only a Boolean true result reloads; false or any other result type leaves the screen as
        // it is.
        newInstance.setSheetResultListener(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                // A sent message reloads the ticket to show it
                if ((t instanceof Boolean) && ((Boolean) t).booleanValue()) {
                    // The reload goes through the same details stream, so the screen passes
                    // through the shimmer state and then rebinds with the new message included.
                    this$0.getViewModel().loadTicketsByTopic(this$0.ticketId);
                }
            }
        });
    }

    private static final void onCloseTicketClick(final TicketDetailActivity this$0, View view) {
        DeleteSheetFragment.Companion companion = DeleteSheetFragment.Companion;
        // Reuses the confirmation sheet with the "cancelTicket" tag and the cancel-ticket texts;
        // the listener below is attached before the sheet is shown.
        DeleteSheetFragment newInstance = companion.newInstance("cancelTicket", R.drawable.ic_action_cancel, R.string.cancel_ticket_title_sheet, R.string.cancel_ticket_desc_sheet, R.string.close_request, R.string.return_);
        newInstance.setSheetResult(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                if ((t instanceof Boolean) && ((Boolean) t).booleanValue()) {
                    // Only a Boolean true result sends the close request; its outcome arrives
                    // through onCloseTicketResponse.
                    this$0.getViewModel().closeTicket(this$0.ticketId);
                }
            }
        });
        newInstance.show(this$0.getSupportFragmentManager(), null);
    }

    private static final void onVeryBadClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        // All five option handlers follow the same four steps: record the score, keep only this
        // option's label, open the message field, and give this option the white background.
        this$0.surveyRating = 1;
        AppCompatTextView appCompatTextView = binding.tvVeryBad;
        String string = this$0.getString(R.string.survey_very_bad);
        // Blanks the other four labels, so only the chosen option shows its word.
        this$0.clearSurveyTexts(binding, appCompatTextView, string);
        // Grows the survey panel to 48% of the screen height to make room for the message input.
        this$0.showMessageInput(binding);
        LinearLayout linearLayout = binding.view1;
        this$0.highlightSurveyOption(binding, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onBadClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        this$0.surveyRating = 2;
        AppCompatTextView appCompatTextView = binding.tvBad;
        String string = this$0.getString(R.string.survey_bad);
        this$0.clearSurveyTexts(binding, appCompatTextView, string);
        this$0.showMessageInput(binding);
        LinearLayout linearLayout = binding.view2;
        this$0.highlightSurveyOption(binding, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onOkClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        this$0.surveyRating = 3;
        AppCompatTextView appCompatTextView = binding.tvOk;
        String string = this$0.getString(R.string.survey_medium);
        this$0.clearSurveyTexts(binding, appCompatTextView, string);
        this$0.showMessageInput(binding);
        LinearLayout linearLayout = binding.view3;
        this$0.highlightSurveyOption(binding, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onGoodClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        this$0.surveyRating = 4;
        AppCompatTextView appCompatTextView = binding.tvGood;
        String string = this$0.getString(R.string.survey_good);
        this$0.clearSurveyTexts(binding, appCompatTextView, string);
        this$0.showMessageInput(binding);
        LinearLayout linearLayout = binding.view4;
        this$0.highlightSurveyOption(binding, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onVeryGoodClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        this$0.surveyRating = 5;
        AppCompatTextView appCompatTextView = binding.tvVeryGood;
        String string = this$0.getString(R.string.survey_very_good);
        this$0.clearSurveyTexts(binding, appCompatTextView, string);
        this$0.showMessageInput(binding);
        LinearLayout linearLayout = binding.view5;
        this$0.highlightSurveyOption(binding, linearLayout, R.drawable.rounded_corner_white_new);
    }

    private static final void onRegisterSurveyClick(TicketDetailActivity this$0, TicketDetailBinding binding, View view) {
        // Sends whatever surveyRating holds at this moment together with the typed text; the
        // result comes back through onRateTicketResponse, which rebinds the ticket when the status
        // is "ok".
        this$0.getViewModel().submitRating(this$0.ticketId, this$0.surveyRating, String.valueOf(binding.etMessage.getText()));
    }

    /**
     * Turns the survey panel into a read-only result: a thanks title, no subtitle, input or
     * register button, all five options disabled, and only the stored choice left visible.
     */
    private final void showSurveyResult(TicketDetailBinding binding, TicketData ticketData) {
        View layoutSurvey = binding.layoutSurvey;
        ViewUtilsKt.setVisible(layoutSurvey);
        AppCompatButton btnSendComment = binding.btnSendComment;
        ViewUtilsKt.hideView(btnSendComment);
        AppCompatTextView title = binding.title;
        ViewUtilsKt.setVisible(title);
        binding.title.setText(getString(R.string.thanks_for_survey));
        AppCompatTextView subtitle = binding.subtitle;
        ViewUtilsKt.hideView(subtitle);
        MaterialButton btnRegisterSurvey = binding.btnRegisterSurvey;
        ViewUtilsKt.hideView(btnRegisterSurvey);
        TextInputLayout textLayoutInputMessage = binding.textLayoutInputMessage;
        ViewUtilsKt.hideView(textLayoutInputMessage);
        // Shrinks the panel to 15% of the screen height; on a 2000 px screen that is 300 px,
        // against 960 px while the input is open.
        binding.layoutSurvey.getLayoutParams().height = (int) (getScreenHeight() * 0.15d);
        binding.view1.setEnabled(false);
        binding.view2.setEnabled(false);
        binding.view3.setEnabled(false);
        binding.view4.setEnabled(false);
        binding.view5.setEnabled(false);
        // Rebuilds the status line exactly as bindStatusInfo does for a closed ticket, with the
        // closed word colored white.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_status_1));
        int iResolveThemeColor$default = ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(iResolveThemeColor$default);
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) getResources().getString(R.string.closed_ticket));
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: the color covers only the closed word, and
        // the text appended next stays outside the span.
        spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
        SpannableStringBuilder spannableStringBuilderAppend = spannableStringBuilder.append((CharSequence) getResources().getString(R.string.ticket_details_info_status_2));
        binding.ticketDetailsInfo.setText(spannableStringBuilderAppend);
        Integer rating = ticketData.getTicket().getRating();
        // A missing rating falls back to 1; a value outside 1 to 5 matches no branch and leaves
        // all five options visible with none highlighted.
        this.surveyRating = rating == null ? 1 : rating.intValue();
        int i = this.surveyRating;
        // Each branch hides the other four options, shows the chosen option's label, and paints it
        // white on rounded_corner_new rather than using the white background shown while choosing.
        if (i == 1) {
            LinearLayout view1 = binding.view1;
            resetSurveyOptions(binding, view1);
            AppCompatTextView tvVeryBad = binding.tvVeryBad;
            String string = getString(R.string.survey_very_bad);
            clearSurveyTexts(binding, tvVeryBad, string);
            LinearLayout view12 = binding.view1;
            highlightSurveyOption(binding, view12, R.drawable.rounded_corner_new);
            binding.tvVeryBad.setTextColor(ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null));
            // Returns early for 1; the remaining values are matched by else-if, so at most one
            // branch runs.
            return;
        }
        if (i == 2) {
            LinearLayout view2 = binding.view2;
            resetSurveyOptions(binding, view2);
            AppCompatTextView tvBad = binding.tvBad;
            String string2 = getString(R.string.survey_bad);
            clearSurveyTexts(binding, tvBad, string2);
            LinearLayout view22 = binding.view2;
            highlightSurveyOption(binding, view22, R.drawable.rounded_corner_new);
            binding.tvBad.setTextColor(ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null));
        } else if (i == 3) {
            LinearLayout view3 = binding.view3;
            resetSurveyOptions(binding, view3);
            AppCompatTextView tvOk = binding.tvOk;
            String string3 = getString(R.string.survey_medium);
            clearSurveyTexts(binding, tvOk, string3);
            LinearLayout view32 = binding.view3;
            highlightSurveyOption(binding, view32, R.drawable.rounded_corner_new);
            binding.tvOk.setTextColor(ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null));
        } else if (i == 4) {
            LinearLayout view4 = binding.view4;
            resetSurveyOptions(binding, view4);
            AppCompatTextView tvGood = binding.tvGood;
            String string4 = getString(R.string.survey_good);
            clearSurveyTexts(binding, tvGood, string4);
            LinearLayout view42 = binding.view4;
            highlightSurveyOption(binding, view42, R.drawable.rounded_corner_new);
            binding.tvGood.setTextColor(ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null));
        } else if (i == 5) {
            LinearLayout view5 = binding.view5;
            resetSurveyOptions(binding, view5);
            AppCompatTextView tvVeryGood = binding.tvVeryGood;
            String string5 = getString(R.string.survey_very_good);
            clearSurveyTexts(binding, tvVeryGood, string5);
            LinearLayout view52 = binding.view5;
            highlightSurveyOption(binding, view52, R.drawable.rounded_corner_new);
            binding.tvVeryGood.setTextColor(ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null));
        }
    }

    /**
     * Hides all five options and then shows the one passed in; that order leaves the passed view
     * visible even though it was hidden first.
     */
    private final void resetSurveyOptions(TicketDetailBinding binding, LinearLayout visibleView) {
        LinearLayout view1 = binding.view1;
        ViewUtilsKt.hideView(view1);
        LinearLayout view2 = binding.view2;
        ViewUtilsKt.hideView(view2);
        LinearLayout view3 = binding.view3;
        ViewUtilsKt.hideView(view3);
        LinearLayout view4 = binding.view4;
        ViewUtilsKt.hideView(view4);
        LinearLayout view5 = binding.view5;
        ViewUtilsKt.hideView(view5);
        ViewUtilsKt.setVisible(visibleView);
    }

    /**
     * Resets every option to rounded_corner_new before painting the selected one, so a previous
     * choice never keeps its highlight.
     */
    private final void highlightSurveyOption(TicketDetailBinding binding, LinearLayout selectedView, int backgroundRes) {
        binding.view1.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view2.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view3.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view4.setBackgroundResource(R.drawable.rounded_corner_new);
        binding.view5.setBackgroundResource(R.drawable.rounded_corner_new);
        selectedView.setBackgroundResource(backgroundRes);
    }

    /**
     * Loading placeholder: shows the shimmer group and hides the header, the status line, the time
     * group, the composer, the send button and the survey.
     */
    private final void showShimmer() {
        Group groupShimmer = getBinding().groupShimmer;
        ViewUtilsKt.setVisible(groupShimmer);
        ConstraintLayout layoutHeaderTicket = getBinding().layoutHeaderTicket;
        ViewUtilsKt.hideView(layoutHeaderTicket);
        AppCompatTextView ticketDetailsInfo = getBinding().ticketDetailsInfo;
        ViewUtilsKt.hideView(ticketDetailsInfo);
        Group groupTime = getBinding().groupTime;
        ViewUtilsKt.hideView(groupTime);
        View layoutSendMessage = getBinding().layoutSendMessage;
        ViewUtilsKt.hideView(layoutSendMessage);
        AppCompatButton btnSendComment = getBinding().btnSendComment;
        ViewUtilsKt.hideView(btnSendComment);
        View layoutSurvey = getBinding().layoutSurvey;
        ViewUtilsKt.hideView(layoutSurvey);
    }

    /**
     * Restores only the header, the status line and the time group; the composer, send button and
     * survey stay hidden until bindSurveyVisibility decides them.
     */
    private final void showTicketDetails() {
        Group groupTime = getBinding().groupTime;
        ViewUtilsKt.setVisible(groupTime);
        Group groupShimmer = getBinding().groupShimmer;
        ViewUtilsKt.hideView(groupShimmer);
        ConstraintLayout layoutHeaderTicket = getBinding().layoutHeaderTicket;
        ViewUtilsKt.setVisible(layoutHeaderTicket);
        AppCompatTextView ticketDetailsInfo = getBinding().ticketDetailsInfo;
        ViewUtilsKt.setVisible(ticketDetailsInfo);
    }

    /**
     * Clears the register button's label so the progress bar stands alone; hideButtonLoading puts
     * register_label back. The rating and closing responses both drive this same button.
     */
    private final void showButtonLoading() {
        ProgressBar progressBarButton = getBinding().progressBarButton;
        ViewUtilsKt.setVisible(progressBarButton);
        getBinding().btnRegisterSurvey.setText("");
    }

    private final void hideButtonLoading() {
        ProgressBar progressBarButton = getBinding().progressBarButton;
        ViewUtilsKt.hideView(progressBarButton);
        getBinding().btnRegisterSurvey.setText(getString(R.string.register_label));
    }

    private final void clearSurveyTexts(TicketDetailBinding binding, AppCompatTextView selectedView, String selectedText) {
        binding.tvVeryBad.setText("");
        binding.tvBad.setText("");
        binding.tvOk.setText("");
        binding.tvGood.setText("");
        binding.tvVeryGood.setText("");
        selectedView.setText(selectedText);
    }

    /**
     * Full display height in pixels from the default display's metrics; the survey panel's 15% and
     * 48% heights are fractions of it.
     */
    private final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private final void showSnackbar(String message, SnackbarType type) {
        ConstraintLayout root = getBinding().getRoot();
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, type);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Error hides the spinner and shows the localized message through App; Loading shows the
     * spinner; Success hides it and then branches on the body's status, with any status other than
     * "ok" or "failed" showing nothing.
     */
    private static final void onRateTicketResponse(TicketDetailActivity this$0, TicketDetailBinding binding, Resource resource) {
        if (resource instanceof Resource.Error) {
            this$0.hideButtonLoading();
            App.getInstance().showMessage(JsonUtils.convertToLocale(this$0, ((Resource.Error) resource).getMessage()));
        } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
            this$0.showButtonLoading();
        } else if (resource instanceof Resource.Success) {
            this$0.hideButtonLoading();
            Resource.Success success = (Resource.Success) resource;
            // On "ok" the returned body is bound as a whole ticket; if that ticket is closed and
            // rated, bindSurveyVisibility switches the panel to the read-only result.
            if (Intrinsics.areEqual(((BaseModelTicket) success.getValue()).getStatus(), "ok")) {
                String string = this$0.getString(R.string.register_survey_succeed);
                this$0.showSnackbar(string, SnackbarType.SUCCESS);
                this$0.bindTicket(binding, success);
            } else if (Intrinsics.areEqual(((BaseModelTicket) success.getValue()).getStatus(), "failed")) {
                String message = ((BaseModelTicket) success.getValue()).getMessage();
                // A null server message falls back to the generic try-again text.
                if (message == null) {
                    message = this$0.getString(R.string.try_again);
                }
                this$0.showSnackbar(message, SnackbarType.FAILED);
            }
        }
    }

    /**
     * Same flow as the rating handler, but for the close stream; on "ok" the returned ticket is
     * rebound, and if it is closed, the composer is hidden and the survey or its result appears.
     */
    private static final void onCloseTicketResponse(TicketDetailActivity this$0, TicketDetailBinding binding, Resource resource) {
        if (resource instanceof Resource.Error) {
            this$0.hideButtonLoading();
            App.getInstance().showMessage(JsonUtils.convertToLocale(this$0, ((Resource.Error) resource).getMessage()));
        } else if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
            this$0.showButtonLoading();
        } else if (resource instanceof Resource.Success) {
            this$0.hideButtonLoading();
            Resource.Success success = (Resource.Success) resource;
            if (Intrinsics.areEqual(((BaseModelTicket) success.getValue()).getStatus(), "ok")) {
                String string = this$0.getString(R.string.close_ticket_succeed);
                this$0.showSnackbar(string, SnackbarType.SUCCESS);
                this$0.bindTicket(binding, success);
            } else if (Intrinsics.areEqual(((BaseModelTicket) success.getValue()).getStatus(), "failed")) {
                String message = ((BaseModelTicket) success.getValue()).getMessage();
                if (message == null) {
                    message = this$0.getString(R.string.try_again);
                }
                this$0.showSnackbar(message, SnackbarType.FAILED);
            }
        }
    }

    private static final void onTicketDetailsResponse(TicketDetailActivity this$0, TicketDetailBinding binding, Resource resource) {
        // Loading returns at once after the shimmer, so no other branch touches the views.
        if (Intrinsics.areEqual(resource, Resource.Loading.INSTANCE)) {
            this$0.showShimmer();
            return;
        }
        // showShimmer hid the composer and survey, so the last bound ticket, if any, decides them
        // again; after a failed first load there is none, and only the snackbar appears over the
        // header.
        if (resource instanceof Resource.Error) {
            this$0.showTicketDetails();
            if (this$0.boundTicketData != null) {
                this$0.bindSurveyVisibility(binding, this$0.boundTicketData);
            }
            String strConvertToLocale = JsonUtils.convertToLocale(this$0, ((Resource.Error) resource).getMessage());
            this$0.showSnackbar(strConvertToLocale, SnackbarType.FAILED);
            return;
        }
        // A success without data restores only the header and status line, because bindTicket then
        // skips everything else.
        if (resource instanceof Resource.Success) {
            this$0.showTicketDetails();
            this$0.bindTicket(binding, (Resource.Success) resource);
        }
    }

    /**
     * Opens the optional message field and focuses it; on a 2000 px screen the panel grows to 960
     * px.
     */
    private final void showMessageInput(TicketDetailBinding binding) {
        TextInputLayout textLayoutInputMessage = binding.textLayoutInputMessage;
        ViewUtilsKt.setVisible(textLayoutInputMessage);
        binding.etMessage.requestFocus();
        binding.layoutSurvey.getLayoutParams().height = (int) (getScreenHeight() * 0.48d);
    }

    private final void observeTicketDetails(final TicketDetailBinding binding) {
        // The observer is attached before the adapter exists; LiveData delivers only once the
        // activity is started, and by then setCommentAdapter below has run.
        getViewModel().getTicketDetailData().observe(this, response -> onTicketDetailsResponse(this, binding, response));
        setCommentAdapter(new TicketChatAdapter(this, getSessionManager()));
        binding.recyclerComments.setAdapter(getCommentAdapter());
    }

    private final void observeCloseTicket(final TicketDetailBinding binding) {
        getViewModel().getTicketCloseData().observe(this, response -> onCloseTicketResponse(this, binding, response));
    }

    private final void observeRateTicket(final TicketDetailBinding binding) {
        getViewModel().getTicketReplyData().observe(this, response -> onRateTicketResponse(this, binding, response));
    }

    /**
     * Applies one server response to the whole screen; when data is null, every view and
     * boundTicketData keep their previous values.
     */
    private final void bindTicket(TicketDetailBinding binding, Resource.Success<BaseModelTicket<TicketData>> response) {
        TicketData data = response.getValue().getData();
        if (data != null) {
            this.boundTicketData = data;
            Topic topic = data.getTicket().getTopic();
            // Throws if the ticket has no topic, which stops the rest of the bind.
            Intrinsics.checkNotNull(topic);
            binding.tvTopic.setText(topic.getTitle());
            Integer topicId = data.getTicket().getTopicId();
            if (topicId != null) {
                topicId.intValue();
            }
            String state = data.getTicket().getState();
            // Null is checked first because a Java switch on a null String throws; an unknown
            // state leaves the previous status badge and close button unchanged.
            if (state != null) {
                switch (state) {
                    // Only a resolved ticket offers the close button; pending, sent and closed
                    // tickets hide it.
                    case "resolved": {
                        binding.tvStatus.setBackgroundResource(R.drawable.ticket_status_resolved);
                        binding.tvStatus.setText(getString(R.string.resolved_via_expert_ticket));
                        AppCompatTextView btnCloseTicket = binding.btnCloseTicket;
                        ViewUtilsKt.setVisible(btnCloseTicket);
                        break;
                    }
                    case "pending": {
                        binding.tvStatus.setBackgroundResource(R.drawable.ticket_status_pending);
                        binding.tvStatus.setText(getString(R.string.pending_ticket));
                        AppCompatTextView btnCloseTicket2 = binding.btnCloseTicket;
                        ViewUtilsKt.hideView(btnCloseTicket2);
                        break;
                    }
                    case "sent": {
                        binding.tvStatus.setBackgroundResource(R.drawable.ticket_status_sent);
                        binding.tvStatus.setText(getString(R.string.sent_ticket));
                        AppCompatTextView btnCloseTicket3 = binding.btnCloseTicket;
                        ViewUtilsKt.hideView(btnCloseTicket3);
                        break;
                    }
                    case "closed": {
                        binding.tvStatus.setBackgroundResource(R.drawable.ticket_status_closed);
                        binding.tvStatus.setText(getString(R.string.closed_ticket));
                        AppCompatTextView btnCloseTicket4 = binding.btnCloseTicket;
                        ViewUtilsKt.hideView(btnCloseTicket4);
                        break;
                    }
                    default:
                        break;
                }
            }
            // An id of 42 shows as "#42".
            binding.tvTicketId.setText("#" + data.getTicket().getId());
            // Status text, then comments, then the survey area; the survey step runs last because
            // for a rated closed ticket showSurveyResult rewrites the status line and the panel.
            bindStatusInfo(binding, data);
            setupComments(data);
            bindSurveyVisibility(binding, data);
        }
    }

    private final void setupComments(TicketData response) {
        // Cleared first, so repeated binds do not duplicate the conversation.
        this.ticketComments.clear();
        addTicketToComments(response);
        ArrayList<Comment> arrayList = this.ticketComments;
        ArrayList<Comment> comments = response.getTicket().getComments();
        // A missing list counts as no replies, which leaves just the ticket body.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        arrayList.addAll(comments);
        getCommentAdapter().setComments(this.ticketComments);
        // Setting the adapter again makes the list redraw every row from the refreshed comments.
        getBinding().recyclerComments.setAdapter(getCommentAdapter());
    }

    private final void bindSurveyVisibility(TicketDetailBinding binding, TicketData response) {
        // areEqual is null-safe, so a missing state counts as open: the composer and send button
        // are shown and the survey is hidden.
        if (!Intrinsics.areEqual(response.getTicket().getState(), "closed")) {
            View layoutSendMessage = binding.layoutSendMessage;
            ViewUtilsKt.setVisible(layoutSendMessage);
            AppCompatButton btnSendComment = binding.btnSendComment;
            ViewUtilsKt.setVisible(btnSendComment);
            View layoutSurvey = binding.layoutSurvey;
            ViewUtilsKt.hideView(layoutSurvey);
            return;
        }
        View layoutSendMessage2 = binding.layoutSendMessage;
        ViewUtilsKt.hideView(layoutSendMessage2);
        AppCompatButton btnSendComment2 = binding.btnSendComment;
        ViewUtilsKt.hideView(btnSendComment2);
        // A closed, unrated ticket shows the empty survey to choose from; a closed, rated one
        // shows the locked result.
        if (response.getTicket().getRating() == null) {
            View layoutSurvey2 = binding.layoutSurvey;
            ViewUtilsKt.setVisible(layoutSurvey2);
        } else {
            showSurveyResult(binding, response);
        }
    }

    private final void readTicketIdFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "id" gives 0, and missing extras leave ticketId at its default 0 as well.
            ticketId = extras.getInt("id", 0);
        }
    }

    private final void bindStatusInfo(TicketDetailBinding binding, TicketData response) {
        // Closed and resolved share the pattern status_1, state word, status_2 with only the word
        // colored; any other state, null included, uses the five-part open text with parts two and
        // four colored.
        if (Intrinsics.areEqual(response.getTicket().getState(), "closed")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_status_1));
            int iResolveThemeColor$default = ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(iResolveThemeColor$default);
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) getResources().getString(R.string.closed_ticket));
            spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
            SpannableStringBuilder spannableStringBuilderAppend = spannableStringBuilder.append((CharSequence) getResources().getString(R.string.ticket_details_info_status_2));
            binding.ticketDetailsInfo.setText(spannableStringBuilderAppend);
        } else if (Intrinsics.areEqual(response.getTicket().getState(), "resolved")) {
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_status_1));
            int iResolveThemeColor$default2 = ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(iResolveThemeColor$default2);
            int length2 = spannableStringBuilder2.length();
            spannableStringBuilder2.append((CharSequence) getResources().getString(R.string.resolved_ticket));
            spannableStringBuilder2.setSpan(foregroundColorSpan2, length2, spannableStringBuilder2.length(), 17);
            SpannableStringBuilder spannableStringBuilderAppend2 = spannableStringBuilder2.append((CharSequence) getResources().getString(R.string.ticket_details_info_status_2));
            binding.ticketDetailsInfo.setText(spannableStringBuilderAppend2);
        } else {
            SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(getResources().getString(R.string.ticket_details_info_open1));
            int iResolveThemeColor$default3 = ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(iResolveThemeColor$default3);
            int length3 = spannableStringBuilder3.length();
            spannableStringBuilder3.append((CharSequence) getResources().getString(R.string.ticket_details_info_open2));
            // Each span starts at the length captured before its append and ends at the new
            // length, so it covers exactly that appended piece.
            spannableStringBuilder3.setSpan(foregroundColorSpan3, length3, spannableStringBuilder3.length(), 17);
            SpannableStringBuilder spannableStringBuilderAppend3 = spannableStringBuilder3.append((CharSequence) getResources().getString(R.string.ticket_details_info_open3));
            int iResolveThemeColor$default4 = ViewUtilsKt.resolveThemeColor(this, R.attr.colorWhite, null, false, 6, null);
            ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(iResolveThemeColor$default4);
            int length4 = spannableStringBuilderAppend3.length();
            spannableStringBuilderAppend3.append((CharSequence) getResources().getString(R.string.ticket_details_info_open4));
            spannableStringBuilderAppend3.setSpan(foregroundColorSpan4, length4, spannableStringBuilderAppend3.length(), 17);
            SpannableStringBuilder spannableStringBuilderAppend4 = spannableStringBuilderAppend3.append((CharSequence) getResources().getString(R.string.ticket_details_info_open5));
            binding.ticketDetailsInfo.setText(spannableStringBuilderAppend4);
        }
    }

    // The ticket's own text is shown as the first comment
    private final void addTicketToComments(TicketData response) {
        // The ticket body is shown under the signed-in user's profile name.
        String fullName = getSessionManager().getProfile().getFullName();
        String content = response.getTicket().getContent();
        // These checks throw if the content, creation time or id is missing, which aborts the bind
        // after ticketComments has already been cleared.
        Intrinsics.checkNotNull(content);
        String createdAt = response.getTicket().getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        ArrayList<String> filesUrls = response.getTicket().getFilesUrls();
        Integer id = response.getTicket().getId();
        Intrinsics.checkNotNull(id);
        Comment comment = new Comment(fullName, content, createdAt, filesUrls, id, null);
        ticketComments.add(comment);
    }

    public final TicketChatAdapter getCommentAdapter() {
        TicketChatAdapter ticketChatAdapter = this.commentAdapter;
        if (ticketChatAdapter != null) {
            return ticketChatAdapter;
        }
        // Throws UninitializedPropertyAccessException naming the field when it is read before
        // setCommentAdapter.
        Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
        throw null;
    }

    public final void setCommentAdapter(TicketChatAdapter ticketChatAdapter) {
        this.commentAdapter = ticketChatAdapter;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final TicketingViewModel getViewModel() {
        // ViewModelLazy builds the view model on the first getValue and returns that same instance
        // on every later call.
        return (TicketingViewModel) this.viewModel.getValue();
    }
}
