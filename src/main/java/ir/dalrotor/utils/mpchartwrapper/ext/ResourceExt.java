/*
 * Resolves a colour or drawable resource id through the view's own context using ContextCompat, so
 * the result follows that context's configuration and theme.
 */
package ir.dalrotor.utils.mpchartwrapper.ext;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Colours and drawables for the chart views, from their context's theme. */
public final class ResourceExt {
    private ResourceExt() {
    }

    public static int getColor(View view, int id) {
        return ContextCompat.getColor(view.getContext(), id);
    }

    public static Drawable getDrawable(View view, int id) {
        return ContextCompat.getDrawable(view.getContext(), id);
    }
}
