/*
 * Binds the views of the second authentication step screen, whose root is a ConstraintLayout.
 * inflate builds the layout, optionally adds it to a parent, and passes its root to bind. bind
 * checks five ids in order and throws at the first one that resolves to no view. The public fields
 * expose the back text, the toolbar and the toolbar title, and getRoot returns the root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.appbar.AppBarLayout;

public final class AuthenticationStepTwoBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView backText;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    private AuthenticationStepTwoBinding(ConstraintLayout rootView, AppBarLayout appBarLayout2,
            TextView backText, ProgressBar progressbar, Toolbar toolbar12,
            TextView toolbarTitle) {
        this.rootView = rootView;
        this.backText = backText;
        this.toolbar = toolbar12;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout parameters from a container
     * and is not added to any view.
     */
    public static AuthenticationStepTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthenticationStepTwoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Not attached here, so inflate returns this layout's root for bind instead of the parent.
        View root = inflater.inflate(R.layout.activity_authentication_step_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthenticationStepTwoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout2;
            AppBarLayout appBarLayout2 = rootView.findViewById(id);
            if (appBarLayout2 == null) {
                break missingId;
            }

            id = R.id.back_text;
            TextView backText = rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            // The toolbar field is filled from the toolbar12 id, and the earlier lookups, such as
            // appBarLayout2 and progressbar, must succeed before bind reaches this one.
            id = R.id.toolbar12;
            Toolbar toolbar12 = rootView.findViewById(id);
            if (toolbar12 == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new AuthenticationStepTwoBinding((ConstraintLayout) rootView, appBarLayout2,
                    backText, progressbar, toolbar12, toolbarTitle);
        }
        // id still holds the id whose lookup failed, so a layout without progressbar yields a
        // message naming progressbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
