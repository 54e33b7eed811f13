/*
 * Observes the activity-scoped NotificationViewModel's news resource and switches the layout by
 * its kind. Success builds a new NewsAdapter over the list. Error shows the localized message in
 * the empty note. Any other kind shows the spinner.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.adapters.NewsAdapter;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.News;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.NotificationViewModel;

import java.util.ArrayList;

/**
 * The news tab of NotificationActivity: the site's news list from the activity's
 * NotificationViewModel, a spinner while it loads and a note when it is empty.
 */
public final class NewsFragment extends Hilt_NewsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        TextView empty = view.findViewById(R.id.tv_empty);
        // The provider is keyed on the activity, so this fragment shares one view model instance
        // with the activity and its other tabs.
        NotificationViewModel viewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume
        // against the new views when it is recreated.
        viewModel.getNewsData().observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                ViewUtilsKt.hideView(progressBar);
                // Unchecked cast; the code assumes a successful resource always carries an
                // ArrayList of News.
                ArrayList<News> news = ((Resource.Success<ArrayList<News>>) resource).getData();
                recyclerView.setAdapter(new NewsAdapter(requireContext(), news));
                // The note is visible only for an empty list, e.g. zero items shows it and one
                // item hides it.
                ViewUtilsKt.setVisibilityFlag(empty, news.isEmpty());
            } else if (resource instanceof Resource.Error) {
                ViewUtilsKt.hideView(progressBar);
                // The error text goes through JsonUtils.convertToLocale before display; the list
                // already shown is left as it was.
                empty.setText(JsonUtils.convertToLocale(requireContext(), ((Resource.Error<?>) resource).getMessage()));
                ViewUtilsKt.setVisible(empty);
            } else {
                // Every other resource kind shows the spinner without touching the list or the
                // note.
                ViewUtilsKt.setVisible(progressBar);
            }
        });
    }
}
