/*
 * Combines a ViewModel for the referral list with direct API calls for the user's own code and for
 * adding links. onCreate observes the ViewModel's Resource updates: Success fills the list, Error
 * shows a snackbar, and any other state shows the progress bar. It then calls loadReferrals(1),
 * fetches the user's own code and wires up the add button. A successful add calls loadReferrals(1)
 * again, and the same observer redraws the list. Failures show a snackbar with the server's
 * message when one can be read.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonObject;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.adapters.ReferralAdapter;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.ReferralCode;
import ir.dalrotor.utils.ErrorHelper;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.ReferalViewModel;

import java.util.Arrays;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The referral program: the user's own code, the list of referral links with their shares and
 * sign-ups, and a form that adds a link giving the user the entered share.
 */
public final class ReferralActivity extends ReferralBaseActivity<ViewBinding> {
    /**
     * Assigned in onCreate. addLink's callback reads it to reload the list after a link is added.
     */
    private ReferalViewModel viewModel;

    @Override
    protected ViewBinding createBinding() {
        // Inflated with a null parent, so the root's layout params are not applied here. The
        // lambda works because ViewBinding declares one method, getRoot.
        View root = getLayoutInflater().inflate(R.layout.activity_referral, null);
        return () -> root;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scoped to this activity returns the same ReferalViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ReferalViewModel.class);
        RecyclerView list = findViewById(R.id.rv_referrals);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        // Tied to this activity's lifecycle. Every update replaces what the screen shows according
        // to the Resource's kind.
        viewModel.getReferralData().observe(this, resource -> {
            if (resource instanceof Resource.Success) {
                ViewUtilsKt.hideView(progressBar);
                JsonObject body = ((Resource.Success<JsonObject>) resource).getData();
                // A body without a links key yields an empty array, so the adapter still gets a
                // list.
                ReferralCode[] codes = body.has("links")
                        ? App.getInstance().getGson().fromJson(body.get("links"), ReferralCode[].class)
                        : new ReferralCode[0];
                // A new adapter is built for every Success. It replaces the old one rather than
                // updating it.
                list.setAdapter(new ReferralAdapter(this, Arrays.asList(codes)));
            } else if (resource instanceof Resource.Error) {
                // The bar is hidden here too, so a failed load does not leave the spinner running.
                ViewUtilsKt.hideView(progressBar);
                showMessage(JsonUtils.convertToLocale(this, ((Resource.Error<?>) resource).getMessage()), SnackbarType.FAILED);
            } else {
                // Any Resource that is neither Success nor Error shows the progress bar.
                ViewUtilsKt.setVisible(progressBar);
            }
        });
        // Called after observe, so the observer is already in place when results arrive.
        viewModel.loadReferrals(1);
        loadOwnCode();
        EditText share = findViewById(R.id.et_user_share);
        // The field is read at tap time and trimmed. An empty field is sent as an empty string,
        // since there is no check here.
        findViewById(R.id.btn_add_link).setOnClickListener(view -> addLink(share.getText().toString().trim()));
    }

    private void loadOwnCode() {
        App.getInstance().getApi().getReferralCode().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Only a successful reply with a referralCode key changes the text. Otherwise the
                // view keeps whatever the layout gave it.
                if (response.isSuccessful() && body != null && body.has("referralCode")) {
                    ((TextView) findViewById(R.id.tv_referral_code)).setText(getString(R.string.refcode_label) + body.get("referralCode").getAsString());
                }
            }

            // A network failure leaves the code text unchanged and shows nothing.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    private void addLink(String userShare) {
        // The share is sent exactly as typed, as the only entry of a map under userShare. For
        // example, "10" goes as the text "10".
        App.getInstance().getApi().addReferralLink(Collections.singletonMap("userShare", userShare)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The same call as in onCreate, so the new link appears through the observer.
                    viewModel.loadReferrals(1);
                } else {
                    // An HTTP error shows the body's message or the reason phrase, as chosen by
                    // failureText.
                    showMessage(failureText(response), SnackbarType.FAILED);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show ErrorHelper's message instead.
                showMessage(ErrorHelper.getErrorMessage(t), SnackbarType.FAILED);
            }
        });
    }

    /** The "message" of a failed reply's body, or the HTTP reason when the body has none. */
    private static String failureText(Response<?> response) {
        try {
            // Any exception here lands in the catch below. For example, with no error body the
            // null dereference is caught and response.message() is returned. A body like
            // {"message":"Invalid share"} yields "Invalid share".
            JsonObject error = App.getInstance().getGson().fromJson(response.errorBody().string(), JsonObject.class);
            if (error != null && error.has("message")) return error.get("message").getAsString();
        } catch (Exception ignored) {
            // Falls back to the reason phrase.
        }
        return response.message();
    }

    private void showMessage(String message, SnackbarType type) {
        // Anchored on android.R.id.content, the activity's root content frame, so it does not
        // depend on the ids in the inflated layout.
        ViewUtilsKt.showSnackbar(findViewById(android.R.id.content), type, message);
    }
}
