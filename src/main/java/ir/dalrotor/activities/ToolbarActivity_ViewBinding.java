/*
 * ButterKnife binder that finds the required toolbar view by id in the given root and assigns it
 * to the activity's toolbar field; unbind clears nothing.
 */
package ir.dalrotor.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToolbarActivity_ViewBinding implements Unbinder {
    public ToolbarActivity_ViewBinding(ToolbarActivity toolbarActivity, View view) {
        toolbarActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
