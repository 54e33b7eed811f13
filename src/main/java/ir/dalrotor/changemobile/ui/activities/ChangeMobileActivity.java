/*
 * Hosts the change-mobile screen on the Hilt-aware binding base, handing it the view binding
 * through createBinding and the toolbar from that same ActivityChangeMobileBinding through
 * getToolbar.
 */
package ir.dalrotor.changemobile.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.ActivityChangeMobileBinding;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileActivity extends HiltBindingActivity<ActivityChangeMobileBinding> {

    public ChangeMobileActivity(){
        new LinkedHashMap();
    }

    @Override
    public androidx.appcompat.widget.Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityChangeMobileBinding createBinding() {
        // Inflated from the activity's own layout inflater without a parent, so the result is a
        // standalone view tree whose root the caller places.
        ActivityChangeMobileBinding binding = ActivityChangeMobileBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}
