/*
 * A DialogFragment that shows a list of image URLs one at a time, starting at a given index.
 * newInstance stores the URLs and index in the arguments, and onCreate reads them back. showImage
 * keeps the index in range, loads the image and updates the counter. Each tap on the image moves
 * forward and wraps.
 */
package ir.dalrotor.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

/**
 * Shows one attachment of a ticket message at full size; a tap on the image moves to the next one
 * and wraps around after the last.
 */
public final class ShowFullImageDialog extends DialogFragment {
    /**
     * Stands in for a Kotlin companion object, so callers write
     * ShowFullImageDialog.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    private ArrayList<String> urls = new ArrayList<>();
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the list stays empty and position stays 0, so nothing is loaded and
        // taps do nothing.
        if (args != null) {
            ArrayList<String> list = args.getStringArrayList("urls");
            if (list != null) urls = list;
            position = args.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.show_full_image, container, false);
        ImageView image = root.findViewById(R.id.iv_full_image);
        TextView counter = root.findViewById(R.id.tv_counter);
        showImage(image, counter);
        image.setOnClickListener(view -> {
            if (urls.isEmpty()) return;
            // With 3 URLs at position 2, (2 + 1) % 3 gives 0, so the first image follows the last.
            position = (position + 1) % urls.size();
            showImage(image, counter);
        });
        return root;
    }

    private void showImage(ImageView image, TextView counter) {
        if (urls.isEmpty()) return;
        // An out-of-range start falls back to the first image: position 5 with 3 URLs shows image
        // 0 and "1/3".
        if (position < 0 || position >= urls.size()) position = 0;
        ViewUtilsKt.loadImageUrl(image, urls.get(position), requireContext());
        // The counter is 1-based, so index 0 of 4 reads "1/4".
        counter.setText((position + 1) + "/" + urls.size());
    }

    public static final class Companion {
        private Companion() {
        }

        public ShowFullImageDialog newInstance(ArrayList<String> urls, int position) {
            ShowFullImageDialog dialog = new ShowFullImageDialog();
            Bundle args = new Bundle();
            args.putStringArrayList("urls", urls);
            args.putInt("position", position);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
