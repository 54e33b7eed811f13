/*
 * Loads each url into a row whose root view is the image itself, and counts rows by the url list
 * alone. A tap opens ShowFullImageDialog with the whole url list and the tapped position, through
 * the hosting activity's support fragment manager.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.models.AuthImageModel;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

/**
 * Thumbnails of a ticket message's attachments. A tap opens the full-size viewer at that image.
 * The picked images list is kept for forms that show local files; the chat passes it empty.
 */
public final class ImageAttachmentAdapter extends RecyclerView.Adapter<ImageAttachmentAdapter.ImageViewHolder> {
    private final Context context;
    private final ArrayList<String> urls;
    private final ArrayList<AuthImageModel> images;

    public ImageAttachmentAdapter(Context context, ArrayList<String> urls, ArrayList<AuthImageModel> images) {
        this.context = context;
        this.urls = urls;
        this.images = images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_attachment, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The row layout's root must be an ImageView, or this cast throws ClassCastException.
        ImageView imageView = (ImageView) holder.itemView;
        ViewUtilsKt.loadImageUrl(imageView, urls.get(position), context);
        imageView.setOnClickListener(view -> {
            // The dialog needs a support FragmentManager, so with any other kind of context a tap
            // does nothing.
            if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                // The position is read at tap time, so the viewer opens at the image now shown in
                // that row.
                ShowFullImageDialog.Companion.newInstance(urls, holder.getBindingAdapterPosition())
                        .show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(View view) {
            super(view);
        }
    }
}
