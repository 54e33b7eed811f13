/*
 * Displays one news item passed as JSON in the news intent extra: an optional image, the date,
 * title and body text, and a link button that appears only when the item has a link.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.base.BaseBindingActivity;
import ir.dalrotor.binding.DetailedNewsBinding;
import ir.dalrotor.models.News;

public final class DetailedNewsActivity extends BaseBindingActivity<DetailedNewsBinding> {

    public News news;

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public DetailedNewsBinding createBinding() {
        return DetailedNewsBinding.inflate(
                getLayoutInflater()
        );
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNews(
                App.getInstance().getGson()
                        .fromJson(getIntent().getStringExtra("news"), News.class)
        );

        // Glide loads the image only when a URL is present; otherwise the image view keeps its
        // inflated state.
        String imageUrl = getNews().getImage();
        if (imageUrl != null) {
            com.bumptech.glide.Glide.with(this)
                    .load(imageUrl)
                    .into(getBinding().ivImage);
        }

        String date = JsonUtils.formatDate(
                getNews().getCreated_at(),
                false,
                true,
                false
        );

        // Only the text before the first space of the formatted date is kept. The formatted string
        // must contain a space, because indexOf would return -1 and substring would throw.
        getBinding().tvDate.setText(
                date.substring(0, date.indexOf(" "))
        );

        getBinding().tvTitle.setText(getNews().getTitle());

        getBinding().tvContent.setText(getNews().getContext());

        // When the link is null the button keeps its inflated visibility and gets no click
        // listener.
        if (getNews().getLink() != null) {
            getBinding().btnLink.setVisibility(View.VISIBLE);
            getBinding().btnLink.setOnClickListener(this::openLink);
        }
    }

    private void openLink(View v) {
        App.getInstance().openUrl(getNews().getLink());
    }
}
