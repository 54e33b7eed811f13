package ir.dalrotor.changemobile.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.ActivityChangeMobileBinding;

import java.util.LinkedHashMap;

import k.e0.d.l_2;

public final class ChangeMobileActivity extends HiltBindingActivity<ActivityChangeMobileBinding> {

    public ChangeMobileActivity(){
        new LinkedHashMap();
    }

    @Override
    public androidx.appcompat.widget.Toolbar getToolbar() {
        Toolbar toolbar = ((ActivityChangeMobileBinding) this.getBinding()).toolbar;
        l_2.g(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityChangeMobileBinding inflateBinding() {
        ActivityChangeMobileBinding binding = ActivityChangeMobileBinding.inflate(getLayoutInflater());
        l_2.g(binding, "inflate(layoutInflater)");
        return binding;
    }
}
