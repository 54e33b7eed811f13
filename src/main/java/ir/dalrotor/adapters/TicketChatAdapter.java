/*
 * Shows the comments of a support ticket as a chat, with the user's own messages and support
 * replies in different layouts. The view type from getItemViewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder runs the same ownership test again to set the label and
 * bubble background. Comments are replaced through setComments, which diffs them against the
 * current list. Comments with attachments get a nested image list plus a button that opens a
 * full-screen dialog at the first image.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.diff.CommentDiffCallback;
import ir.dalrotor.models.AuthImageModel;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


public final class TicketChatAdapter extends RecyclerView.Adapter<TicketChatAdapter.ChatViewHolder> {
    @NotNull
    private final Context context;
    /**
     * Supplies the profile whose full name and username decide which comments are the user's own.
     */
    @NotNull
    private final UserPreferences sessionManager;
    /**
     * Holds the comments on screen. It is the old side of the next diff and the list every
     * position lookup reads.
     */
    @NotNull
    private ArrayList<Comment> oldComments;

    /**
     * Both layouts use this holder, so each must contain all seven ids. A missing one makes its
     * lookup return null, and the not-null check throws when the holder is built.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final Button attachmentButton;
        @NotNull
        private final View bottomView;
        @NotNull
        private final TextView dateTime;
        @NotNull
        private final TextView message;
        @NotNull
        private final RecyclerView picList;
        @NotNull
        private final TextView userType;
        @NotNull
        private final View viewHolder;

        /**
         * Each view is looked up once here, so binds reuse the references instead of searching the
         * row again.
         */
        public ChatViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View viewHolderView = view.findViewById(R.id.view_holder);
            Intrinsics.checkNotNullExpressionValue(viewHolderView, "view.findViewById(R.id.view_holder)");
            this.viewHolder = viewHolderView;
            View userTypeView = view.findViewById(R.id.tv_user_type);
            Intrinsics.checkNotNullExpressionValue(userTypeView, "view.findViewById(R.id.tv_user_type)");
            this.userType = (TextView) userTypeView;
            View messageView = view.findViewById(R.id.tv_message);
            Intrinsics.checkNotNullExpressionValue(messageView, "view.findViewById(R.id.tv_message)");
            this.message = (TextView) messageView;
            View dateTimeView = view.findViewById(R.id.tv_date_time);
            Intrinsics.checkNotNullExpressionValue(dateTimeView, "view.findViewById(R.id.tv_date_time)");
            this.dateTime = (TextView) dateTimeView;
            View picListView = view.findViewById(R.id.pic_list);
            Intrinsics.checkNotNullExpressionValue(picListView, "view.findViewById(R.id.pic_list)");
            this.picList = (RecyclerView) picListView;
            View attachmentView = view.findViewById(R.id.btn_view_attachment);
            Intrinsics.checkNotNullExpressionValue(attachmentView, "view.findViewById(R.id.btn_view_attachment)");
            this.attachmentButton = (Button) attachmentView;
            View bottom = view.findViewById(R.id.view_bottom);
            Intrinsics.checkNotNullExpressionValue(bottom, "view.findViewById(R.id.view_bottom)");
            this.bottomView = bottom;
        }

        @NotNull
        public final Button getAttachmentButton() {
            return this.attachmentButton;
        }

        @NotNull
        public final View getBottomView() {
            return this.bottomView;
        }

        @NotNull
        public final TextView getDateTime() {
            return this.dateTime;
        }

        @NotNull
        public final TextView getMessage() {
            return this.message;
        }

        @NotNull
        public final RecyclerView getPicList() {
            return this.picList;
        }

        @NotNull
        public final TextView getUserType() {
            return this.userType;
        }

        @NotNull
        public final View getViewHolder() {
            return this.viewHolder;
        }
    }

    /**
     * Starts with no comments; rows appear only after setComments.
     */
    public TicketChatAdapter(@NotNull Context context, @NotNull UserPreferences userPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userPreferences, "sessionManager");
        this.context = context;
        this.sessionManager = userPreferences;
        this.oldComments = new ArrayList<>();
    }

    // A comment is the user's own unless both its author and the profile name are known and differ
    private final boolean isOwnComment(Comment comment) {
        // Example: author "agent1", full name "user1" and username "u1" give no match here. Both
        // the author and the full name are non-empty, so the method returns false. A null or empty
        // author always ends in true.
        if (Intrinsics.areEqual(comment.getActorName(), this.sessionManager.getProfile().getFullName()) || Intrinsics.areEqual(comment.getActorName(), this.sessionManager.getProfile().getUsername())) {
            return true;
        }
        CharSequence actorName = comment.getActorName();
        if (actorName != null && actorName.length() != 0) {
            CharSequence fullName = this.sessionManager.getProfile().getFullName();
            if (fullName != null && fullName.length() != 0) {
                return false;
            }
        }
        // Reached when the author or the profile's full name is missing or empty; such comments
        // count as the user's own.
        return true;
    }

    private static final void onFilesClick(Comment comment, int i, TicketChatAdapter ticketChatAdapter, View view) {
        Intrinsics.checkNotNullParameter(comment, "$item");
        Intrinsics.checkNotNullParameter(ticketChatAdapter, "this$0");
        // The context must be an AppCompatActivity, or this cast throws when the button is tapped.
        // newInstance receives the comment's full URL list and the start index.
        ShowFullImageDialog.Companion.newInstance(comment.getFilesUrls(), i).show(((AppCompatActivity) ticketChatAdapter.context).getSupportFragmentManager(), null);
    }

    @Override
    public int getItemCount() {
        return this.oldComments.size();
    }

    // 1 for the user's own comments, 2 for support answers
    @Override
    public int getItemViewType(int i) {
        Comment comment = this.oldComments.get(i);
        Intrinsics.checkNotNullExpressionValue(comment, "oldComments[position]");
        // The number is read back in onCreateViewHolder, where 1 selects the user layout.
        return isOwnComment(comment) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NotNull ChatViewHolder chatViewHolder, int i) {
        Intrinsics.checkNotNullParameter(chatViewHolder, "holder");
        Comment entry = this.oldComments.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "oldComments[position]");
        Comment item = entry;
        // Recomputed instead of taken from the view type. Both tests use the same comment and
        // profile, so they agree unless the profile changes between the two calls.
        if (isOwnComment(item)) {
            TextView userType = chatViewHolder.getUserType();
            userType.setText(chatViewHolder.getUserType().getContext().getString(R.string.your_message));
            chatViewHolder.getViewHolder().setBackground(ContextCompat.getDrawable(chatViewHolder.getViewHolder().getContext(), R.drawable.round_corner_ticket_chat_user));
        } else {
            TextView userType = chatViewHolder.getUserType();
            userType.setText(chatViewHolder.getUserType().getContext().getString(R.string.support_answer));
            chatViewHolder.getViewHolder().setBackground(ContextCompat.getDrawable(chatViewHolder.getViewHolder().getContext(), R.drawable.round_corner_ticket_chat_support));
        }
        TextView message = chatViewHolder.getMessage();
        String content = item.getContent();
        if (content == null) {
            content = "";
        }
        message.setText(content);
        chatViewHolder.getDateTime().setText(JsonUtils.formatDateTime(item.getCreatedAt(), true, true, false));
        if (item.getFilesUrls() == null) {
            // Null and empty URL lists both hide the nested list, the button and the bottom view.
            // Hiding them matters because a recycled row may still show an earlier comment's
            // attachments.
            ViewUtilsKt.hideView(chatViewHolder.getPicList());
            ViewUtilsKt.hideView(chatViewHolder.getAttachmentButton());
            ViewUtilsKt.hideView(chatViewHolder.getBottomView());
        } else {
            if (!item.getFilesUrls().isEmpty()) {
                // A new ImageAttachmentAdapter is built on every bind, from this comment's URLs
                // and an empty AuthImageModel list.
                chatViewHolder.getPicList().setAdapter(new ImageAttachmentAdapter(this.context, item.getFilesUrls(), new ArrayList<AuthImageModel>()));
                ViewUtilsKt.setVisible(chatViewHolder.getPicList());
                ViewUtilsKt.setVisible(chatViewHolder.getAttachmentButton());
                ViewUtilsKt.setVisible(chatViewHolder.getBottomView());
            } else {
                ViewUtilsKt.hideView(chatViewHolder.getPicList());
                ViewUtilsKt.hideView(chatViewHolder.getAttachmentButton());
                ViewUtilsKt.hideView(chatViewHolder.getBottomView());
            }
            // The listener is attached whenever the URL list is non-null, even when it is empty
            // and the button is hidden. The click opens the dialog at the comment's first image.
            chatViewHolder.getAttachmentButton().setOnClickListener(view -> onFilesClick(item, 0, this, view));
        }
    }

    @NotNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than 1 gets the support layout; getItemViewType yields only 1 or 2.
        // attachToRoot is false because RecyclerView adds the row itself.
        if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ticket_details_chat_user, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …chat_user, parent, false)");
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ticket_details_chat_support, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …t_support, parent, false)");
        }
        return new ChatViewHolder(view);
    }

    public final void setComments(@NotNull List<Comment> list) {
        Intrinsics.checkNotNullParameter(list, "newComments");
        // The diff is taken before oldComments is overwritten, since the callback is given that
        // list with the new one. It is dispatched only after the list holds the new comments, so
        // counts and binds see them.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentDiffCallback(this.oldComments, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtil)");
        this.oldComments.clear();
        this.oldComments.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }
}
