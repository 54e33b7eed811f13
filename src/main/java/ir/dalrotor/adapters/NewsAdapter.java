/*
 * Shows a list of News items in a RecyclerView, one row per item, using the generated
 * NewsItemBinding layout. onCreateViewHolder inflates a row and wraps it in a NewsViewHolder, and
 * onBindViewHolder fills that row's date, title, text and image from the item at its position. The
 * last row also shows a "more" link that opens a web page through App.openUrl. Tapping any row
 * opens DetailedNewsActivity with the item passed as JSON.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.activities.DetailedNewsActivity;
import ir.dalrotor.binding.NewsItemBinding;
import ir.dalrotor.models.News;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private final Context context;
    private final List<News> newsList;

    /**
     * Keeps the row's binding so each bind reaches its views without looking them up again.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        private final NewsItemBinding binding;

        public NewsViewHolder(NewsItemBinding newsItemBinding) {
            super(newsItemBinding.getRoot());
            this.binding = newsItemBinding;
        }

        public final NewsItemBinding getBinding() {
            return binding;
        }
    }

    @SuppressWarnings("unchecked")
    public NewsAdapter(Context context, List<? extends News> list) {
        this.context = context;
        // The list is kept by reference, not copied, so changes made to it later appear at the
        // next bind.
        this.newsList = (List<News>) list;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        News news = newsList.get(position);
        holder.getBinding().tvDate.setText(JsonUtils.formatDate(news.getCreated_at(), false, true, false));
        holder.getBinding().tvTitle.setText(news.getTitle());
        holder.getBinding().tvContent.setText(news.getContext());
        String image = news.getImage();
        // A recycled row may still hold another item's picture, so for an item without an image
        // the Glide request is cleared and the drawable is set to null.
        if (image != null) {
            Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().ivNews);
        } else {
            Glide.with(context).clear(holder.getBinding().ivNews);
            holder.getBinding().ivNews.setImageDrawable(null);
        }
        // Both branches set tvMore and viewNews because a recycled row may have been the last one
        // before. For a list of 5 items, only position 4 shows the link (VISIBLE) and hides
        // viewNews, while positions 0 to 3 get GONE and show it.
        if (position == newsList.size() - 1) {
            holder.getBinding().tvMore.setVisibility(0);
            View view = holder.getBinding().viewNews;
            ViewUtilsKt.hideView(view);

            holder.getBinding().tvMore.setOnClickListener((view1) -> {
                App instance = App.getInstance();
                instance.openUrl("https://blog.exchange.example/");
            });
        } else {
            holder.getBinding().tvMore.setVisibility(8);
            View view = holder.getBinding().viewNews;
            ViewUtilsKt.setVisible(view);

        }
        // The item reaches DetailedNewsActivity as a Gson JSON string under the "news" extra.
        holder.getBinding().getRoot().setOnClickListener((view) -> {
            News news1 = newsList.get(position);
            Intent i = new Intent(context, DetailedNewsActivity.class);
            i.putExtra("news", new Gson().toJson(news1));
            context.startActivity(i);

        });
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsItemBinding inflate = NewsItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new NewsViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
