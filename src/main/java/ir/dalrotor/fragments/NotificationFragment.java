/*
 * Lists the user's notifications in a RecyclerView and lets the user switch between all items and
 * only unread items through a single-select bottom sheet. onCreateView builds a fresh list and an
 * adapter over that same list object, then asks User to fetch notifications. On success the
 * shimmer placeholder hides and the loaded items are appended to the list. Filtering changes that
 * shared list in place and then notifies the adapter, so the adapter and the fragment must keep
 * pointing at one list. The filter string decides which sheet item starts out selected.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dalrotor.R;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.adapters.NotificationAdapter;
import ir.dalrotor.binding.FragmentNotificationBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment;
import ir.dalrotor.models.SingleItem;
import ir.dalrotor.models.User;
import ir.dalrotor.models.UserNotification;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragment extends Fragment {
    /**
     * Backing list shared with the adapter; it is replaced only in onCreateView, before the
     * adapter is built.
     */
    private ArrayList<UserNotification> notifications;
    public Map<Integer, View> viewCache;
    public FragmentNotificationBinding binding;
    /**
     * Set to "all" or "unread"; it is only ever compared with "all", so any other value counts as
     * unread.
     */
    private String filter = "all";
    public NotificationAdapter adapter;

    public NotificationFragment() {
        notifications = new ArrayList<>();
        viewCache = new LinkedHashMap();
    }

    /**
     * Appends without clearing, so callers that want a fresh copy must clear first, as
     * filterNotifications(true) does.
     */
    private final void loadNotifications() {
        notifications.addAll(User.getNotifications());
        getAdapter().notifyDataSetChanged();
    }

    public final void setAdapter(NotificationAdapter notificationAdapter) {
        Intrinsics.checkNotNullParameter(notificationAdapter, "<set-?>");
        adapter = notificationAdapter;
    }

    public final void setBinding(FragmentNotificationBinding b) {
        Intrinsics.checkNotNullParameter(b, "<set-?>");
        binding = b;
    }

    public final void setFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        filter = str;
    }

    public final void showFilterSheet() {
        // Two items in fixed order, all first and unread second; exactly one starts selected,
        // based on the current filter.
        ArrayList<SingleItem> items = CollectionsKt.arrayListOf(new SingleItem(getString(R.string.all_notification), filter.equals("all"), null),
            new SingleItem(getString(R.string.unread_notification), !filter.equals("all"), null));

        SingleSelectSheetFragment sheetFragment = SingleSelectSheetFragment.factory.newInstance(items, getString(R.string.notifs_filter), true);
        sheetFragment.setSheetResultListener(new SheetResult() {
            @Override 
            public <T> void onResult(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Only the first item's selected flag is checked: if it is selected the filter is
                // all, and otherwise it is treated as unread.
                if (t instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) t;
                    if (((SingleItem) arrayList.get(0)).getSelected()) {
                        setFilter("all");
                        filterNotifications(true);
                    } else {
                        setFilter("unread");
                        filterNotifications(false);
                    }
                }
            }
        });
        sheetFragment.show(getParentFragmentManager(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentNotificationBinding b = FragmentNotificationBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(inflater,container,false)");
        setBinding(b);

        // A new list each time the view is built; the adapter created next takes this exact
        // object, and later in-place edits rely on that.
        notifications= new ArrayList<>();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setAdapter(new NotificationAdapter(requireContext, notifications));
        getBinding().recyclerView.setAdapter(getAdapter());

        // Both outcomes hide the shimmer; only success loads the items and decides whether the
        // empty-state text shows.
        User.fetchNotifications(new ActionCallback() {
            @Override public void onFailure() {
                getBinding().shimerNotif.setVisibility(View.GONE);
            }

            @Override public void onSuccess() {
                getBinding().shimerNotif.setVisibility(View.GONE);
                reloadNotifications(NotificationFragment.this);
                if (getNotifications(NotificationFragment.this).isEmpty())
                    getBinding().noNotificationText.setVisibility(View.VISIBLE);
                else getBinding().noNotificationText.setVisibility(View.GONE);
            }
        });

        FrameLayout frameLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return frameLayout;
    }

    /**
     * These static accessors let the anonymous ActionCallback reach the list and the loader
     * through the fragment reference.
     */
    public static final ArrayList getNotifications(NotificationFragment fragment) {
        return fragment.notifications;
    }
    public static final void reloadNotifications(NotificationFragment fragment) {
        fragment.loadNotifications();
    }

    /**
     * Example: for [read, unread, read], choosing unread walks indices 2, 1, 0 and removes 2 and
     * 0, leaving [unread]; walking backwards stops remove(i) from shifting items not yet visited.
     * Choosing all rebuilds the list from User.getNotifications, which brings the read items back.
     */
    public final void filterNotifications(boolean all) {
        if (all) {
            notifications.clear();
            loadNotifications();
        }else {
            for (int i = notifications.size() - 1;i >= 0; i--) {
                if (notifications.get(i).isRead()) notifications.remove(i);
            }
            getAdapter().notifyDataSetChanged();
        }
        // The empty-state text follows the list as it stands after filtering.
        if (notifications.size() == 0) {
            TextView textView = getBinding().noNotificationText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.noNotification");
            ViewUtilsKt.setVisible(textView);
        }else  {
            TextView textView = getBinding().noNotificationText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.noNotification");
            ViewUtilsKt.hideView(textView);
        }
    }
    /**
     * Throws the uninitialized-property exception when called before onCreateView has set the
     * adapter.
     */
    public final NotificationAdapter getAdapter() {
        NotificationAdapter notificationAdapter = adapter;
        if (notificationAdapter != null) {
            return notificationAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final FragmentNotificationBinding getBinding() {
        FragmentNotificationBinding notificationBinding = binding;
        if (notificationBinding != null) {
            return notificationBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
