/*
 * It is generic over the row's item type and has a single method, so a lambda fits.
 */
package ir.dalrotor.callbacks;

/** A list row holding {@code item} was tapped at {@code position}. */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
