/*
 * A one-method callback that receives a selected position as an int.
 */
package ir.dalrotor.utils;

public interface PositionListener {
    void onPositionSelected(int pos);
}
