/*
 * Builds a dialog from a CustomMesssage that travels through the arguments as Gson JSON.
 * newInstance writes the JSON, and onCreate parses it back before onCreateView binds the image,
 * title and text. The close button calls markViewed, which CustomConfirmFragment also uses to
 * record a message.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * An in-app message from api/inappmessages.json: picture, title and text. Closing it stores the
 * message as viewed in Room, so it is not offered again. A message that is not dismissible cannot
 * be cancelled by a tap outside or the back key.
 */
public final class CustomMessageFragment extends Hilt_CustomMessageFragment {
    public UserPreferences sessionManager;
    private CustomMesssage message;

    public static CustomMessageFragment newInstance(CustomMesssage message) {
        CustomMessageFragment fragment = new CustomMessageFragment();
        Bundle args = new Bundle();
        args.putString("message", App.getInstance().getGson().toJson(message));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = App.getInstance().getGson().fromJson(requireArguments().getString("message"), CustomMesssage.class);
        setCancelable(message.dismissible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_message_fragment, container, false);
        ImageView image = root.findViewById(R.id.iv_image);
        // A null or empty image URL hides the ImageView instead of loading it, so only the text is
        // shown.
        if (message.image != null && !message.image.isEmpty()) {
            ViewUtilsKt.loadImageUrl(image, message.image, requireContext());
        } else {
            ViewUtilsKt.hideView(image);
        }
        ((TextView) root.findViewById(R.id.tv_title)).setText(message.title);
        ((TextView) root.findViewById(R.id.tv_text)).setText(message.text);
        root.findViewById(R.id.btn_close).setOnClickListener(view -> {
            markViewed(message);
            dismiss();
        });
        return root;
    }

    /**
     * Flags the passed object as viewed and writes it on a new thread without waiting, so the
     * caller's dismiss runs before the insert finishes.
     */
    static void markViewed(CustomMesssage message) {
        message.viewd = true;
        // Room refuses database work on the main thread by default, which is why the insert runs
        // on its own thread.
        new Thread(() -> App.getInstance().getDatabase().messageDao().insert(message)).start();
    }
}
