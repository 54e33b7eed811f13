/*
 * Inflates activity_about by hand and wraps its root as the ViewBinding the base class asks for.
 * onCreate then fills the version and description texts after super.onCreate.
 */
package ir.dalrotor.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

/**
 * About the app: a short description and the installed version.
 */
public final class AboutActivity extends AboutBaseActivity<ViewBinding> {

    @Override
    protected ViewBinding createBinding() {
        // With a null parent, the root is not attached to anything here.
        View root = getLayoutInflater().inflate(R.layout.activity_about, null);
        // ViewBinding has a single method, getRoot, so a lambda returning the inflated root serves
        // as the binding.
        return () -> root;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            // If the package lookup fails, the version is shown as an empty text.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.support_about_version, version));
        ((TextView) findViewById(R.id.tv_about)).setText(R.string.support_about_text);
    }
}
