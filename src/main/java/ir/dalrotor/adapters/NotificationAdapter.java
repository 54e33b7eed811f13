/*
 * Binds a caller-owned list of notifications and marks one read only after the server agrees. A
 * tap on an unread row posts its id. On a successful reply the notification's flag is set, and the
 * row is found again by indexOf and rebound, which hides the dot. A failed call or a refused reply
 * leaves everything as it was.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.models.UserNotification;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the notification list. An unread row shows a dot; tapping it posts notifications/read
 * with its id and, once the server accepts, marks it read.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private final Context context;
    private final ArrayList<UserNotification> notifications;

    public NotificationAdapter(Context context, ArrayList<UserNotification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        UserNotification notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.message.setText(notification.getMessage());
        holder.date.setText(JsonUtils.formatDateTime(notification.getCreatedAt(), true, true, false));
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up the
        // same.
        holder.unread.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(view -> {
            // Read rows ignore taps; the flag changes only after a successful reply, so each tap
            // made while a request is running sends another one.
            if (!notification.isRead()) markRead(notification);
        });
    }

    private void markRead(UserNotification notification) {
        // The body is a one-entry map with the key id and the notification's id.
        App.getInstance().getApi().markNotificationsRead(Collections.singletonMap("id", notification.getId()))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // An error status leaves the notification unread, so its dot stays and a
                        // later tap tries again.
                        if (!response.isSuccessful()) return;
                        notification.setRead(true);
                        // Searched again because the list may have changed while the request was
                        // running; -1 means the notification is no longer listed.
                        int index = notifications.indexOf(notification);
                        if (index >= 0) notifyItemChanged(index);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        final View unread;
        final TextView title;
        final TextView message;
        final TextView date;

        NotificationViewHolder(View view) {
            super(view);
            unread = view.findViewById(R.id.view_unread);
            title = view.findViewById(R.id.tv_title);
            message = view.findViewById(R.id.tv_message);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
