/*
 * Shows an untitled dialog whose OK button logs the user in with the email and token passed as
 * fragment arguments, then clears the app's registering flag. ButterKnife fills okBTN during
 * onCreateView, so the click listener can only be attached after bind. onResume sizes the window
 * once the dialog exists.
 */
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

import ir.dalrotor.App;

import java.util.Objects;

public class RegisterVerificationFragment extends DialogFragment {

    @BindView(R.id.ok_btn)
    Button okBTN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verification, container, false);
        ButterKnife.bind(this, view);
        okBTN.setOnClickListener(v -> {
            // Without arguments the tap is ignored. A missing email or token key yields null from
            // getString, and that null is passed to login as is.
            if (getArguments() == null)
                return;
            App.getInstance().getUserPreferences().login(getArguments().getString("email"), getArguments().getString("token"));
            // Runs after login returns, so the registering flag is cleared only once login has
            // been called.
            App.getInstance().setRegistering(false);
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog spans 90% of the screen width
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        // On a 1080 px wide display the width is 972 px. requireNonNull throws if getDialog returns null.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
