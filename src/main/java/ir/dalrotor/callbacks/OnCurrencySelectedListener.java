/*
 * It carries no arguments, so the listener learns only that the selection changed.
 */
package ir.dalrotor.callbacks;

/** Told after the user ticks or unticks a currency in a currency list. */
public interface OnCurrencySelectedListener {
    void onSelectionChanged();
}
