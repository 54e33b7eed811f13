package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.AuthenticationListener;

import java.util.Objects;

/**
 * Dialog that shows a notice and passes the user's confirmation to the listener given to the
 * constructor.
 */
public class AuthenticationTimeNoticeFragment extends DialogFragment {

    @BindView(R.id.ok)
    Button okBTN;
    private AuthenticationListener listener;

    public AuthenticationTimeNoticeFragment() {
    }

    public AuthenticationTimeNoticeFragment(AuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_authentication_time_notice, container, false);
        ButterKnife.bind(this, view);
        // The listener is told about the confirmation before dismiss is called. A dialog re-created by
        // the system has no listener, and the tap only closes it.
        okBTN.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmed();
            dismiss();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog spans 90% of the screen width
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        // On a 1080 px wide display the width is 972 px, and the height follows the content.
        // requireNonNull throws if getDialog returns null.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
