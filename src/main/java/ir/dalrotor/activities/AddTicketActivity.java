/*
 * Gathers a ticket from three pieces of state and submits them together: the topic list held by
 * TicketingViewModel, selectedTopic set from the topic sheet, and the files list filled by the
 * picker. The topics observer fills the view model's list, which showTopics reads when the topic
 * field is tapped. Submit runs checkTicket first, then reads every attachment into memory through
 * fileParts and calls createTicket. The tickets observer drives the progress bar and finishes the
 * screen only when the response status is "ok".
 */
package ir.dalrotor.activities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.SingleItem;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.models.ticketing.TopicsData;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Opens a ticket: the user picks a topic from the server's list, writes the message and may attach
 * files. When the server registers it the screen closes with result code 160, which makes
 * TicketActivity reload its lists.
 */
public final class AddTicketActivity extends Hilt_AddTicketActivity<ViewBinding> {
    /**
     * Set as the result only after an "ok" response; any other exit sets no result, so the caller
     * gets the platform default.
     */
    public static final int RESULT_TICKET_REGISTERED = 160;

    private TicketingViewModel viewModel;
    /**
     * Null until a topic is picked in the sheet. showTopics compares it by reference to mark the
     * current choice, and checkTicket refuses it while it is null or has no id.
     */
    private Topic selectedTopic;
    /**
     * Holds attachment URIs in the order picked. Duplicates are kept, so a file picked twice is
     * sent twice, and nothing here ever empties the list.
     */
    private final ArrayList<Uri> files = new ArrayList<>();
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires.
     */
    private final ActivityResultLauncher<String> filePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // A cancelled pick delivers null and leaves both the list and the count label
                // unchanged.
                if (uri == null) return;
                files.add(uri);
                ((TextView) findViewById(R.id.tv_attachments)).setText(getString(R.string.support_attachments_count, files.size()));
            });

    /**
     * The rule of the form: a topic must be chosen and the message must hold more than blanks.
     * Returns the message to show, or 0 when the ticket may be sent.
     */
    public static int checkTicket(Topic topic, String content) {
        // The topic is checked first, so a form missing both topic and message reports only the
        // topic. A topic object whose id is null counts as missing.
        if (topic == null || topic.getId() == null) return R.string.support_topic_required;
        // A message of only spaces, such as "   ", trims to empty and is refused.
        if (content == null || content.trim().isEmpty()) return R.string.support_content_required;
        return 0;
    }

    /** The picked files as "files" parts, each with its display name and type. */
    public static ArrayList<MultipartBody.Part> fileParts(Context context, List<Uri> uris) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        for (Uri uri : uris) {
            // try-with-resources closes the stream. A provider that returns null for the URI is
            // skipped, like an unreadable one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8192 bytes, so a 20000-byte file is read as 8192, 8192
                // and 3616 bytes. The whole file ends up in memory.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                String type = context.getContentResolver().getType(uri);
                // A URI whose provider reports no type is sent as application/octet-stream.
                RequestBody body = RequestBody.create(out.toByteArray(), MediaType.parse(type == null ? "application/octet-stream" : type));
                // Every part uses the same form field name, so the attachments arrive as repeated
                // "files" entries.
                parts.add(MultipartBody.Part.createFormData("files", displayName(context, uri), body));
            } catch (IOException ignored) {
                // A file that cannot be read is left out.
            }
        }
        return parts;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A null cursor, an empty cursor or a null name all fall through to the path fallback.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (RuntimeException ignored) {
            // Fall back to the last path segment.
        }
        String segment = uri.getLastPathSegment();
        // A URI with no path segments gets the name "file".
        return segment == null ? "file" : segment;
    }

    @Override
    protected ViewBinding createBinding() {
        // The lambda serves as the ViewBinding because its only method, getRoot, returns the
        // inflated root.
        View root = getLayoutInflater().inflate(R.layout.activity_add_ticket, null);
        return () -> root;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TicketingViewModel.class);
        TextView topicView = findViewById(R.id.tv_topic);
        EditText content = findViewById(R.id.et_content);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        // A success that carries no topics leaves the list as it was. An error only shows a
        // message, so the next tap on the topic field loads again.
        viewModel.getTopicsData().observe(this, resource -> {
            if (resource instanceof Resource.Success) {
                TopicsData data = ((Resource.Success<BaseModelTicket<TopicsData>>) resource).getData().getData();
                if (data != null && data.getTopics() != null) viewModel.setTopics(data.getTopics());
            } else if (resource instanceof Resource.Error) {
                showMessage(JsonUtils.convertToLocale(this, ((Resource.Error<?>) resource).getMessage()));
            }
        });
        viewModel.loadTopics();

        topicView.setOnClickListener(view -> showTopics(topicView));
        findViewById(R.id.btn_attach).setOnClickListener(view -> filePicker.launch("*/*"));
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String text = content.getText().toString();
            int problem = checkTicket(selectedTopic, text);
            if (problem != 0) {
                showMessage(getString(problem));
                return;
            }
            // selectedTopic is non-null here because checkTicket passed. The message is trimmed,
            // and the attachments are read at this moment.
            viewModel.createTicket(new Ticket(selectedTopic.getId(), text.trim()), fileParts(this, files));
        });
        // Any state other than Success and Error counts as in progress and shows the progress bar;
        // both finished states hide it.
        viewModel.getTicketsData().observe(this, resource -> {
            if (resource instanceof Resource.Success) {
                ViewUtilsKt.hideView(progressBar);
                BaseModelTicket<TicketsData> body = ((Resource.Success<BaseModelTicket<TicketsData>>) resource).getData();
                // Only the exact status "ok" counts as registered. Any other status shows the
                // server message, or try_again when that message is null.
                if ("ok".equals(body.getStatus())) {
                    setResult(RESULT_TICKET_REGISTERED);
                    finish();
                } else {
                    showMessage(body.getMessage() == null ? getString(R.string.try_again) : body.getMessage());
                }
            } else if (resource instanceof Resource.Error) {
                ViewUtilsKt.hideView(progressBar);
                showMessage(JsonUtils.convertToLocale(this, ((Resource.Error<?>) resource).getMessage()));
            } else {
                ViewUtilsKt.setVisible(progressBar);
            }
        });
    }

    /** Offers the loaded topics in a single-choice sheet; the chosen one is shown in topicView. */
    private void showTopics(TextView topicView) {
        ArrayList<Topic> topics = viewModel.getTopics();
        // With no topics yet, the sheet is not opened; the load starts again and the user must tap
        // once more.
        if (topics.isEmpty()) {
            viewModel.loadTopics();
            return;
        }
        ArrayList<SingleItem> items = new ArrayList<>();
        // Items follow the order of topics, and only the item whose topic is selectedTopic by
        // reference starts checked.
        for (Topic topic : topics) items.add(new SingleItem(topic.getTitle(), topic == selectedTopic, null));
        SingleSelectSheetFragment sheet = SingleSelectSheetFragment.factory.newInstance(items, getString(R.string.support_select_topic), true);
        sheet.setSheetResultListener(new SheetResult() {
            @Override
            public <T> void onResult(T result) {
                // The result is read as a list in the same order as items, so index i maps back to
                // topics.get(i). If more than one item comes back selected, the last one wins.
                ArrayList<?> chosen = (ArrayList<?>) result;
                for (int i = 0; i < chosen.size(); i++) {
                    if (((SingleItem) chosen.get(i)).getSelected()) {
                        selectedTopic = topics.get(i);
                        topicView.setText(selectedTopic.getTitle());
                    }
                }
            }
        });
        sheet.show(getSupportFragmentManager(), null);
    }

    private void showMessage(String message) {
        // Every message uses the FAILED style, including server messages on a non-ok status.
        ViewUtilsKt.showSnackbar(findViewById(android.R.id.content), SnackbarType.FAILED, message);
    }
}
