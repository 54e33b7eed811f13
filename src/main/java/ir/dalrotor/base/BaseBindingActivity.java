/*
 * Subclasses supply their binding through createBinding and may override getToolbar. onCreate
 * builds the binding once, shows its root and then sets up the toolbar, so an overriding
 * getToolbar can take its view from the binding.
 */
package ir.dalrotor.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ir.dalrotor.activities.ThemedActivity;

/**
 * The base of the app's screens: inflates the screen's view binding as its content and, when the
 * screen has a toolbar, makes it the action bar.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends ThemedActivity {
    private B binding;

    protected abstract B createBinding();

    /**
     * Null until onCreate has run.
     */
    public B getBinding() {
        return binding;
    }

    /** The screen's toolbar, or null when it has none. */
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setupToolbar, since an overriding getToolbar may read its toolbar
        // from this binding.
        binding = createBinding();
        setContentView(binding.getRoot());
        setupToolbar();
    }

    public void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The Up arrow shows, but the bar's own title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
