/*
 * Shows a CustomMesssage that reaches the fragment as Gson JSON in its arguments, with a confirm
 * and a cancel button. Create it with newInstance: onCreate reads the arguments back with
 * requireArguments and parses them before onCreateView uses the message. Both buttons record the
 * message through CustomMessageFragment.markViewed before dismissing.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.models.CustomMesssage;

/**
 * An in-app message that asks for an action: confirming opens its link, closing just dismisses.
 * Either way the message is stored as viewed.
 */
public final class CustomConfirmFragment extends Hilt_CustomConfirmFragment {
    public UserPreferences sessionManager;
    private CustomMesssage message;

    public static CustomConfirmFragment newInstance(CustomMesssage message) {
        CustomConfirmFragment fragment = new CustomConfirmFragment();
        Bundle args = new Bundle();
        // Kept as JSON in the arguments bundle so the message comes back with the fragment when it
        // is recreated.
        args.putString("message", App.getInstance().getGson().toJson(message));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = App.getInstance().getGson().fromJson(requireArguments().getString("message"), CustomMesssage.class);
        // A false dismissible flag blocks closing by the back key or an outside tap, so only the
        // two buttons can close the dialog.
        setCancelable(message.dismissible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_confirm_fragment, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(message.title);
        ((TextView) root.findViewById(R.id.tv_text)).setText(message.text);
        root.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            CustomMessageFragment.markViewed(message);
            // With a null or empty link, confirm acts like cancel; in both cases the viewed mark
            // is written first.
            if (message.link != null && !message.link.isEmpty()) App.getInstance().openUrl(message.link);
            dismiss();
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            CustomMessageFragment.markViewed(message);
            dismiss();
        });
        return root;
    }
}
