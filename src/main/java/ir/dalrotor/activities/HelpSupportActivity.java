/*
 * Builds the help and support screen. onCreate shows the ticket entries only to logged-in users
 * with ticketing enabled, links each row and button to a static click handler, and paints the
 * support-hours label. Every chat row follows the same rule on the support chat platform string,
 * which is read once from UserPreferences when the screen is created, so a change to that setting
 * appears only after the screen is recreated. The other rows open the ticket, about or help
 * screens, a customer service bottom sheet, or a web page through App.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.binding.HelpSupportBinding;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Calendar;

public final class HelpSupportActivity extends Hilt_HelpSupportActivity<HelpSupportBinding> {

    /**
     * Read through getSessionManager by onCreate and the chat handlers, but nothing in this class
     * assigns it, so it must be set by the time super.onCreate returns.
     */
    public UserPreferences sessionManager;

    @Override
    public HelpSupportBinding createBinding() {
        HelpSupportBinding binding = HelpSupportBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        return toolbar;
    }

    /**
     * Has the same target as onTicketLayoutClick: the ticket text and its row both open
     * TicketActivity.
     */
    private static void onTicketClick(HelpSupportActivity activity, View view) {
        activity.startActivity(new Intent(activity, TicketActivity.class));
    }

    /**
     * Routes the same way as startChat. A profile with no email gets a failure snackbar first.
     * Otherwise "livechat" and an empty string both open LiveChatSupportActivity, and any other
     * name, such as "other", gets a snackbar asking for an update.
     */
    private static void onSupportChatClick(HelpSupportActivity activity, String str, View view) {
        if (activity.getSessionManager().getProfile().getEmail() == null) {
            ViewUtilsKt.showSnackbar(activity.findViewById(android.R.id.content), SnackbarType.FAILED, activity.getString(R.string.chat_online_email_empty));
        } else if ("livechat".equals(str)) {
            activity.startActivity(new Intent(activity, LiveChatSupportActivity.class));
        } else if (str.length() > 0) {
            // any other platform is not supported by this version
            ViewUtilsKt.showSnackbar(activity.findViewById(android.R.id.content), SnackbarType.FAILED, activity.getString(R.string.needs_update_to_enable_support_chat));
        } else {
            activity.startActivity(new Intent(activity, LiveChatSupportActivity.class));
        }
    }

    /**
     * The call row and the online status label both open the same customer service sheet, shown
     * with no tag.
     */
    private static void onCallClick(HelpSupportActivity activity, View view) {
        new CustomerServiceSheetFragment().show(activity.getSupportFragmentManager(), null);
    }

    private static void onOnlineStatusClick(HelpSupportActivity activity, View view) {
        new CustomerServiceSheetFragment().show(activity.getSupportFragmentManager(), null);
    }

    private static void onTicketLayoutClick(HelpSupportActivity activity, View view) {
        activity.startActivity(new Intent(activity, TicketActivity.class));
    }

    /**
     * tvChat and layout1 to layout4 all pass the platform captured in onCreate to startChat.
     */
    private static void onChatClick(HelpSupportActivity activity, String str, View view) {
        activity.startChat(str);
    }

    private static void onLayout1Click(HelpSupportActivity activity, String str, View view) {
        activity.startChat(str);
    }

    private static void onLayout2Click(HelpSupportActivity activity, String str, View view) {
        activity.startChat(str);
    }

    private static void onLayout3Click(HelpSupportActivity activity, String str, View view) {
        activity.startChat(str);
    }

    private static void onAboutClick(HelpSupportActivity activity, View view) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    /**
     * Opens a fixed page through App without using this activity, so the handler takes only the
     * view.
     */
    private static void onPricingClick(View view) {
        App.getInstance().openUrl("https://exchange.example/pricing/");
    }

    private static void onHelpCenterClick(View view) {
        App.getInstance().openUrl("https://help.exchange.example");
    }

    /**
     * Uses the device clock and time zone and runs once from onCreate, so the label stays the same
     * while the screen is open.
     */
    private void updateOnlineStatus() {
        Calendar instance = Calendar.getInstance();
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        // HOUR_OF_DAY runs from 0 to 23, so 18:00 onward counts as closed. Saturday 17:59 shows
        // active, Saturday 18:00 does not, and no Friday hour does.
        int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
        // support works every day but Friday, from 9 to 18
        if (dayOfWeek != Calendar.FRIDAY && (9 <= hourOfDay && hourOfDay < 18)) {
            getBinding().tvOnlineStatus.setText(getString(R.string.active));
            getBinding().tvOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.new_green));
            getBinding().tvOnlineStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.circle_8_new_green, 0, 0, 0);
        } else {
            getBinding().tvOnlineStatus.setText(getString(R.string.end_work_time));
            getBinding().tvOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_purple));
            getBinding().tvOnlineStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_outline_info, 0, 0, 0);
            // setCompoundDrawableTintList exists only from API 23, so older devices keep the
            // icon's own colors.
            if (Build.VERSION.SDK_INT >= 23) {
                getBinding().tvOnlineStatus.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.color_purple));
            }
        }
    }

    public final UserPreferences getSessionManager() {
        return this.sessionManager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = getBinding().tvTicket;
        // The ticket text, its row and its divider share one rule: the user is logged in and
        // either ticketing flag is set.
        ViewUtilsKt.setVisibilityFlag(textView, getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll()));
        LinearLayout linearLayout = getBinding().layout0;
        ViewUtilsKt.setVisibilityFlag(linearLayout, getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll()));
        View view = getBinding().lineTicket;
        ViewUtilsKt.setVisibilityFlag(view, getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll()));
        // A local alias, so the lambdas can pass the activity to the static handlers.
        HelpSupportActivity activity = this;
        getBinding().tvTicket.setOnClickListener(v -> onTicketClick(activity, v));
        // Read once here; every chat listener captures this value instead of reading the
        // preferences again.
        final String supportChatPlatform = getSessionManager().getSupportChatPlatform();
        getBinding().tvSupportChat.setOnClickListener(v -> onSupportChatClick(activity, supportChatPlatform, v));
        getBinding().tvCall.setOnClickListener(v -> onCallClick(activity, v));
        getBinding().tvOnlineStatus.setOnClickListener(v -> onOnlineStatusClick(activity, v));
        getBinding().tvChat.setOnClickListener(v -> onChatClick(activity, supportChatPlatform, v));
        getBinding().layout0.setOnClickListener(v -> onTicketLayoutClick(activity, v));
        getBinding().layout1.setOnClickListener(v -> onLayout1Click(activity, supportChatPlatform, v));
        getBinding().layout2.setOnClickListener(v -> onLayout2Click(activity, supportChatPlatform, v));
        getBinding().layout3.setOnClickListener(v -> onLayout3Click(activity, supportChatPlatform, v));
        getBinding().layout4.setOnClickListener(v -> onLayout4Click(activity, supportChatPlatform, v));
        getBinding().btnAbout.setOnClickListener(v -> onAboutClick(activity, v));
        getBinding().btnPricing.setOnClickListener(v -> onPricingClick(v));
        getBinding().btnHelpCenter.setOnClickListener(v -> onHelpCenterClick(v));
        getBinding().btnHelp.setOnClickListener(v -> onHelpClick(activity, v));
        // Runs after the listeners are set and only changes the label's text, color and icon.
        updateOnlineStatus();
    }

    private static void onHelpClick(HelpSupportActivity activity, View view) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    private static void onLayout4Click(HelpSupportActivity activity, String str, View view) {
        activity.startChat(str);
    }

    /**
     * Works like onSupportChatClick and checks in the same order. The email test comes first, so a
     * user without an email never reaches the platform test.
     */
    private void startChat(String str) {
        if (getSessionManager().getProfile().getEmail() == null) {
            ViewUtilsKt.showSnackbar(findViewById(android.R.id.content), SnackbarType.FAILED, getString(R.string.chat_online_email_empty));
        } else if ("livechat".equals(str)) {
            startActivity(new Intent(this, LiveChatSupportActivity.class));
        } else if (str.length() > 0) {
            // any other platform is not supported by this version
            ViewUtilsKt.showSnackbar(findViewById(android.R.id.content), SnackbarType.FAILED, getString(R.string.needs_update_to_enable_support_chat));
        } else {
            startActivity(new Intent(this, LiveChatSupportActivity.class));
        }
    }
}
