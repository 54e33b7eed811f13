/*
 * Hands DiffUtil both list sizes and one equality test that serves as both of its checks.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two lists of strings for DiffUtil: a row is the same item, with the same contents, when
 * its text is equal.
 */
public class StringDiffCallback extends DiffUtil.Callback {
    private final List<String> oldList;
    private final List<String> newList;

    public StringDiffCallback(List<String> oldList, List<String> newList) {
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
        // Because identity is equality, an edited string is never a changed row: DiffUtil sees the
        // old text removed and the new text inserted. A null in the old list throws on equals.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
