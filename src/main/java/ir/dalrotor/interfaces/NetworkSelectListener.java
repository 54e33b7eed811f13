/*
 * One abstract method, so Java and Kotlin callers can pass a lambda.
 */
package ir.dalrotor.interfaces;

import android.view.View;

/** A row of a suggestion or network list was tapped at a position. */
public interface NetworkSelectListener {
    void onItemClick(View itemView, int position);
}
