/*
 * Reads the feature name from the intent, loads the user's request status through
 * FeatureRequestViewModel and lets the button send a request. The status load and the request
 * result both feed the same showState, so every response sets the status text and button
 * visibility the same way.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.FeatureRequestViewModel;

/**
 * Shown when a feature (the "feature_type" extra, e.g. Portfolio or price_alert) is not active for
 * the user: it tells whether the user has already asked for it and lets them ask.
 */
public final class FeatureRequestActivity extends Hilt_FeatureRequestActivity<ViewBinding> {
    private FeatureRequestViewModel viewModel;
    /**
     * Never null after onCreate; a missing extra becomes an empty string, which is still passed to
     * the view model.
     */
    private String feature;

    @Override
    protected ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_feature_request, null);
        return () -> root;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feature = getIntent().getStringExtra("feature_type");
        if (feature == null) feature = "";
        viewModel = new ViewModelProvider(this).get(FeatureRequestViewModel.class);
        TextView status = findViewById(R.id.tv_feature_status);
        View requestButton = findViewById(R.id.btn_request_feature);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        // Both observers are attached before loadRequestStatus, so the first response reaches
        // showState.
        viewModel.getRequestStatus().observe(this, resource -> showState(resource, status, requestButton, progressBar));
        viewModel.getRequestResult().observe(this, resource -> showState(resource, status, requestButton, progressBar));
        // The request uses the same feature name the status was loaded for.
        requestButton.setOnClickListener(view -> viewModel.requestFeature(feature));
        viewModel.loadRequestStatus(feature);
    }

    private void showState(Resource<BaseModelFeature<FeatureRequest>> resource, TextView status, View requestButton, ProgressBar progressBar) {
        if (resource instanceof Resource.Success) {
            ViewUtilsKt.hideView(progressBar);
            BaseModelFeature<FeatureRequest> body = ((Resource.Success<BaseModelFeature<FeatureRequest>>) resource).getData();
            FeatureRequest data = body.getData();
            // A response with no data counts as not requested, so the button is shown.
            boolean requested = data != null && data.getRequested();
            status.setText(getString(requested ? R.string.support_feature_requested : R.string.support_feature_not_requested));
            // The button is visible only while the feature is not requested.
            ViewUtilsKt.setVisibilityFlag(requestButton, !requested);
        } else if (resource instanceof Resource.Error) {
            ViewUtilsKt.hideView(progressBar);
            // On error, the status text shows the message and the button keeps its previous
            // visibility.
            status.setText(JsonUtils.convertToLocale(this, ((Resource.Error<?>) resource).getMessage()));
        } else {
            // Any state other than Success or Error counts as loading.
            ViewUtilsKt.setVisible(progressBar);
        }
    }
}
