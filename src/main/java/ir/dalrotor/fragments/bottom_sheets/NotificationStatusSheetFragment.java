/*
 * Offers two answers about notifications: open the system notification settings for this app, or
 * record in UserPreferences that notifications are off. The binding lives from onCreateView to
 * onDestroyView, and both buttons are wired in onViewCreated. Each handler ends by dismissing the
 * sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.NotificationStatusSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationStatusSheetFragment extends Hilt_NotificationStatusSheetFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private NotificationStatusSheetBinding binding;
    public UserPreferences sessionManager;


    private final NotificationStatusSheetBinding getBinding() {
        return binding;
    }

    public final UserPreferences getSessionManager() {
        return sessionManager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = NotificationStatusSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; getBinding returns null from here
        // on.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        binding.btnOpenSettings.setOnClickListener(view1 -> onOpenSettingsClick(NotificationStatusSheetFragment.this, view1));
        binding.btnDisable.setOnClickListener(view1 -> onDisableClick(NotificationStatusSheetFragment.this, view1));
    }

    private static final void onOpenSettingsClick(NotificationStatusSheetFragment notificationStatusSheetFragment, View view) {
        Intent intent = new Intent();
        // Requests the system's app notification settings screen; the extras below name which app.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(268435456);
        // The extra keys depend on the API level: 26 and up get the package under the provider
        // key, while older levels get the package and uid under plain keys.
        if (Build.VERSION.SDK_INT >= 26) {
            String str = null;
            Context context = notificationStatusSheetFragment.getContext();
            // With no attached context, the package extra is null.
            if (context != null) {
                str = context.getPackageName();
            }
            intent.putExtra("android.provider.extra.APP_PACKAGE", str);
        } else {
            Context context2 = notificationStatusSheetFragment.getContext();
            Intent putExtra = intent.putExtra("app_package", context2 == null ? null : context2.getPackageName());
            Context context3 = notificationStatusSheetFragment.getContext();
            ApplicationInfo applicationInfo = context3 != null ? context3.getApplicationInfo() : null;
            Integer uid = applicationInfo != null ? applicationInfo.uid : null;
            putExtra.putExtra("app_uid", uid);
        }
        // Started before dismiss, while the fragment is still attached to a host that can start
        // the activity.
        notificationStatusSheetFragment.startActivity(intent);
        notificationStatusSheetFragment.dismiss();
    }

    private static final void onDisableClick(NotificationStatusSheetFragment notificationStatusSheetFragment, View view) {
        // Only the stored preference changes; the system's own notification setting is left as it
        // is.
        notificationStatusSheetFragment.getSessionManager().setNotificationStatus(false);
        notificationStatusSheetFragment.dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
