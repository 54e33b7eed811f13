/*
 * Base activity that sets its content from layoutResId or contentView, binds the toolbar with
 * ButterKnife and installs it as the action bar, with an up arrow and no title.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

public class ToolbarActivity extends ThemedActivity {
    public int layoutResId;
    public View contentView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero layoutResId wins, otherwise contentView is used, so a subclass sets one of
        // them before calling super.onCreate.
        if (layoutResId != 0)
            setContentView(layoutResId);
        else
            setContentView(contentView);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
