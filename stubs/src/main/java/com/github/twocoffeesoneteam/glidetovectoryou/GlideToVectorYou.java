// GlideToVectorYou stand-in (not served by any registry): loads an image address into an ImageView with plain Glide.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The one call the app makes: show the image at uri in imageView. */
public final class GlideToVectorYou {
    private GlideToVectorYou() {
    }

    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        // Plain Glide has no SVG decoder, so SVG images, which the library renders, are not
        // decoded here.
        Glide.with(activity).load(uri).into(imageView);
    }
}
