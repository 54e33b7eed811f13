/*
 * Loads the account's login attempts from the API once, in onCreate, and lists them in a
 * RecyclerView. loadAttempts shows the spinner and enqueues the call. When a successful reply
 * arrives, it refills the shared attempts list and tells the adapter to redraw. The adapter reads
 * that same list by position and fills in each row's date, device and status. Failures only show a
 * toast, and any rows already on screen stay as they were.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.utils.ErrorHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's sign-ins, newest first (GET /users/login-attempts): when, from which device and
 * whether it succeeded. Opened from the security screen.
 */
public class LoginAttemptsActivity extends AppCompatActivity {

    /**
     * Written by the response callback and read by the adapter. Retrofit on Android delivers
     * enqueue callbacks on the main thread, so both sides run on the UI thread.
     */
    private final List<JsonObject> attempts = new ArrayList<>();
    private RecyclerView list;
    private TextView empty;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so the views inflated below use a theme without
        // an action bar and the Toolbar can take that role.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_attempts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list = findViewById(R.id.attempts_list);
        empty = findViewById(R.id.no_attempts);
        progress = findViewById(R.id.progress);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no data of its own. It reads attempts directly, so at this point it
        // shows zero rows.
        list.setAdapter(new AttemptsAdapter());
        loadAttempts();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just finishes this screen, so the user goes back to whatever screen opened it.
        finish();
        return true;
    }

    private void loadAttempts() {
        progress.setVisibility(View.VISIBLE);
        App.getInstance().getApi().getLoginAttempts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden first, so the spinner goes away on every reply, including the failure
                // branch just below.
                progress.setVisibility(View.GONE);
                ApiResponse apiResponse = new ApiResponse(response);
                // A missing body or an unsuccessful reply returns before clear. Rows from an
                // earlier load therefore stay visible.
                if (apiResponse.getBody() == null || !apiResponse.isSuccess()) {
                    App.getInstance().showToast(getString(R.string.failed));
                    return;
                }
                // Cleared only once the reply is good, so a reload replaces the list instead of
                // adding to it.
                attempts.clear();
                // Gson returns null when the key is absent. The list then stays empty and the
                // empty text appears.
                JsonArray items = apiResponse.getBody().getAsJsonArray("attempts");
                if (items != null) {
                    // Each element must be a JSON object, because getAsJsonObject throws
                    // IllegalStateException for any other kind of element.
                    for (JsonElement item : items) attempts.add(item.getAsJsonObject());
                }
                list.getAdapter().notifyDataSetChanged();
                // The empty text shows only after a successful reply that carried zero attempts.
                empty.setVisibility(attempts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // The list and the empty view are left untouched. Only ErrorHelper's message for
                // the throwable is shown.
                App.getInstance().showToast(ErrorHelper.getErrorMessage(t));
            }
        });
    }

    /**
     * A missing key or a JSON null becomes an empty string, so the row shows blank text. An object
     * or array value would still make getAsString throw.
     */
    private static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private final class AttemptsAdapter extends RecyclerView.Adapter<AttemptsAdapter.Holder> {

        final class Holder extends RecyclerView.ViewHolder {
            final TextView date;
            final TextView device;
            final TextView status;

            Holder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.attempt_date);
                device = itemView.findViewById(R.id.attempt_device);
                status = itemView.findViewById(R.id.attempt_status);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself. parent is still
            // passed so the row's layout params resolve.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_attempt, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JsonObject attempt = attempts.get(position);
            // If createdAt is missing, an empty string is passed to formatDate, the same as for
            // the other fields.
            holder.date.setText(JsonUtils.formatDate(text(attempt, "createdAt"), true, true, false));
            holder.device.setText(text(attempt, "device"));
            // Only the exact string "successful" counts as a success. "SUCCESSFUL", any other
            // value or a missing status all show the failed label.
            holder.status.setText("successful".equals(text(attempt, "status"))
                    ? R.string.login_attempt_successful : R.string.login_attempt_failed);
        }

        @Override
        public int getItemCount() {
            // Follows attempts directly, so the count is zero until the first successful load.
            return attempts.size();
        }
    }
}
