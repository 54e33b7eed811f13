/*
 * Connects the view with id tfa_submit inside the given source view to the target's submit method
 * through a debouncing click listener.
 */
package ir.dalrotor.fragments;

import android.view.View;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TFABottomSheetFragment_ViewBinding implements Unbinder {
    public TFABottomSheetFragment_ViewBinding(final TFABottomSheetFragment target, View source) {
        View view;
        // Throws if tfa_submit is not found in source. The description names submit, so the error
        // points to that method.
        view = Utils.findRequiredView(source, R.id.tfa_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {}
}
