/*
 * Supplies DiffUtil with both list sizes and position-by-position comparisons of ticket comments.
 * Both lists are read in place.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import ir.dalrotor.models.ticketing.Comment;

import java.util.List;
import java.util.Objects;

/**
 * Compares two lists of ticket comments for DiffUtil: a row is the same item when its author and
 * time match, and has the same contents when its text and attachments match too.
 */
public class CommentDiffCallback extends DiffUtil.Callback {
    /**
     * The caller's lists are kept by reference, not copied, so they must stay unchanged while
     * DiffUtil reads them.
     */
    private final List<Comment> oldList;
    private final List<Comment> newList;

    public CommentDiffCallback(List<Comment> oldList, List<Comment> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Comment oldItem = oldList.get(oldItemPosition);
        Comment newItem = newList.get(newItemPosition);
        // Objects.equals makes these matches null-safe: two comments with null actor names and
        // equal times count as one item.
        return Objects.equals(oldItem.getActorName(), newItem.getActorName())
                && Objects.equals(oldItem.getCreatedAt(), newItem.getCreatedAt());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Comment oldItem = oldList.get(oldItemPosition);
        Comment newItem = newList.get(newItemPosition);
        // Identity is checked again first, so contents can be equal only for rows that are already
        // the same item.
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && Objects.equals(oldItem.getContent(), newItem.getContent())
                && Objects.equals(oldItem.getFilesUrls(), newItem.getFilesUrls());
    }
}
