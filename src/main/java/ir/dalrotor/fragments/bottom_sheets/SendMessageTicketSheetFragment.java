/*
 * Reads a reply and a list of attachments, builds multipart parts from the picked files and posts
 * a comment through a TicketingViewModel scoped to the host activity. The sheet learns the outcome
 * by observing that ViewModel's ticketsSummaryData: a loading state shows the progress bar,
 * success with status ok reports true and closes, and anything else puts the error on the message
 * field. The picker callback and the send click share the files list and the attachments label.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.activities.AddTicketActivity;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * Reply to a ticket: a message and optional files, sent as a comment through the activity's
 * TicketingViewModel. When the server accepts it the sheet reports true and closes.
 */
public final class SendMessageTicketSheetFragment extends Hilt_SendMessageTicketSheetFragment {
    public static final Companion Companion = new Companion();

    private SheetResult sheetResult;
    /**
     * Grows with each pick and is never cleared; the same file picked twice is added twice.
     */
    private final ArrayList<Uri> files = new ArrayList<>();
    private TextView attachments;
    /**
     * Registered as a field initialiser because a launcher must be registered before the fragment
     * is started.
     */
    private final ActivityResultLauncher<String> filePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // Null when the picker is closed without a choice, so nothing is added.
                if (uri == null) return;
                files.add(uri);
                // The label gets the new count, e.g. 2 after two picks.
                attachments.setText(getString(R.string.support_attachments_count, files.size()));
            });

    public void setSheetResultListener(SheetResult sheetResult) {
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.send_message_ticket_sheet, container, false);
        EditText message = root.findViewById(R.id.et_message);
        ProgressBar progressBar = root.findViewById(R.id.progress_bar);
        attachments = root.findViewById(R.id.tv_attachments);
        // A missing id reads as 0.
        int ticketId = requireArguments().getInt("ticket_id");
        // Activity scope means the activity and any other sheet on it see the same ViewModel
        // instance and its data.
        TicketingViewModel viewModel = new ViewModelProvider(requireActivity()).get(TicketingViewModel.class);
        root.findViewById(R.id.btn_attach).setOnClickListener(view -> filePicker.launch("image/*"));
        root.findViewById(R.id.btn_send).setOnClickListener(view -> {
            String content = message.getText().toString().trim();
            // A message of only spaces trims to empty and is refused here without a request.
            if (content.isEmpty()) {
                message.setError(getString(R.string.support_content_required));
                return;
            }
            ArrayList<MultipartBody.Part> parts = AddTicketActivity.fileParts(requireContext(), files);
            // Only the content and ticket id are set; the other fields are left null.
            viewModel.sendComment(new Comment(null, content, null, null, null, ticketId), parts);
        });
        viewModel.getTicketsSummaryData().observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                ViewUtilsKt.hideView(progressBar);
                BaseModelTicket<?> body = ((Resource.Success<? extends BaseModelTicket<?>>) resource).getData();
                // A successful response can still carry a refusal, whose message is then shown on
                // the field.
                if ("ok".equals(body.getStatus())) {
                    if (sheetResult != null) sheetResult.onResult(Boolean.TRUE);
                    dismiss();
                } else {
                    message.setError(body.getMessage());
                }
            } else if (resource instanceof Resource.Error) {
                ViewUtilsKt.hideView(progressBar);
                message.setError(JsonUtils.convertToLocale(requireContext(), ((Resource.Error<?>) resource).getMessage()));
            } else {
                ViewUtilsKt.setVisible(progressBar);
            }
        });
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public SendMessageTicketSheetFragment newInstance(int ticketId) {
            SendMessageTicketSheetFragment fragment = new SendMessageTicketSheetFragment();
            Bundle args = new Bundle();
            args.putInt("ticket_id", ticketId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
