/*
 * Only onResult is abstract. onSheetResult and onValueChanged forward to it, so an implementer
 * writes one method and receives a String from onValueChanged like any other result.
 */
package ir.dalrotor.callbacks;

/**
 * What a bottom sheet hands back to the screen that opened it: a choice, a text, a code, a list.
 * The receiver tells the kinds apart by their type. Sheets that report under another name reach
 * {@link #onResult} through the defaults.
 */
public interface SheetResult {

    <T> void onResult(T result);

    default <T> void onSheetResult(T result) {
        onResult(result);
    }

    default void onValueChanged(String value) {
        onResult(value);
    }
}
