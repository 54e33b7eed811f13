/*
 * Gives typed access to the views of a selfie row layout rooted at a ConstraintLayout. inflate
 * builds the row and hands its root to bind, which resolves the image, image_icon and text ids in
 * that order and throws, naming the id, at the first one with no view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

public final class AuthSelfieRowBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView image;

    public final ImageView imageIcon;

    public final TextView text;

    private AuthSelfieRowBinding(ConstraintLayout rootView, ImageView image, ImageView imageIcon,
            TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.imageIcon = imageIcon;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AuthSelfieRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the row's own root comes back for bind; when attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.auth_selfie_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthSelfieRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView imageIcon = rootView.findViewById(id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the row's root is not a
            // ConstraintLayout, and it runs only after all three lookups succeed.
            return new AuthSelfieRowBinding((ConstraintLayout) rootView, image, imageIcon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
