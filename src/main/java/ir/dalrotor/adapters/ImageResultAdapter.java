/*
 * Shows a list of drawable resource ids as rows, each with the same verdict label and icon. The
 * single showCorrect flag given at construction picks the "right" or "not right" verdict for every
 * row, so a screen wanting both kinds would use two adapters.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.binding.AuthSelfieRowBinding;

import java.util.List;

public final class ImageResultAdapter extends RecyclerView.Adapter<ImageResultAdapter.ImageResultViewHolder> {
    private final Context context;
    private final List<Integer> images;
    private final boolean showCorrect;

    public ImageResultAdapter(Context context, List<Integer> images, boolean showCorrect) {
        this.context = context;
        this.images = images;
        this.showCorrect = showCorrect;
    }

    @Override
    public void onBindViewHolder(ImageResultViewHolder holder, int position) {
        // Each list element is a drawable resource id that is unboxed here, so a null element
        // would throw.
        holder.getBinding().image.setImageResource(this.images.get(position).intValue());
        // The flag is the same for all rows, so every row shows the same verdict; either branch
        // sets both views, so recycled rows stay consistent.
        if (this.showCorrect) {
            holder.getBinding().text.setText(R.string.right);
            holder.getBinding().imageIcon.setImageResource(R.drawable.ic_ok);
            return;
        }
        holder.getBinding().text.setText(R.string.not_right);
        holder.getBinding().imageIcon.setImageResource(R.drawable.ic_not_ok);
    }

    @Override
    public ImageResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuthSelfieRowBinding inflate = AuthSelfieRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ImageResultViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public final class ImageResultViewHolder extends RecyclerView.ViewHolder {
        private final AuthSelfieRowBinding binding;

        public ImageResultViewHolder(AuthSelfieRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final AuthSelfieRowBinding getBinding() {
            return this.binding;
        }
    }
}
