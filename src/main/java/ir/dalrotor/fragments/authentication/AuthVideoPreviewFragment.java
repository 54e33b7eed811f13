/*
 * Plays a video file from the arguments; both buttons pop this destination, but only send first
 * leaves SEND_VIDEO in the previous entry's saved state.
 */
package ir.dalrotor.fragments.authentication;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.binding.AuthVideoPreviewBinding;

/**
 * Plays the recorded consent video ("videoPath"). Send goes back to the face scan with SEND_VIDEO
 * set, which uploads it; record again goes back without it.
 */
public final class AuthVideoPreviewFragment extends Hilt_AuthVideoPreviewFragment {
    private AuthVideoPreviewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AuthVideoPreviewBinding.inflate(inflater, container, false);
        // No arguments or no videoPath key both leave path null; then nothing plays, but both
        // buttons still work.
        String path = getArguments() != null ? getArguments().getString("videoPath") : null;
        if (path != null) {
            binding.videoView.setVideoURI(Uri.fromFile(new java.io.File(path)));
            binding.videoView.start();
        }
        binding.sendButton.setOnClickListener(v -> {
            NavBackStackEntry previous = FragmentKt.findNavController(this).getPreviousBackStackEntry();
            if (previous != null) {
                SavedStateHandle handle = previous.getSavedStateHandle();
                // Set before popping, so the flag is already stored when the previous destination
                // comes back on top; with no previous entry the flag is skipped and the pop still
                // runs.
                handle.set("SEND_VIDEO", Boolean.TRUE);
            }
            FragmentKt.findNavController(this).popBackStack();
        });
        // Retake writes nothing, so SEND_VIDEO keeps whatever value the previous entry already
        // held.
        binding.retakeButton.setOnClickListener(v -> FragmentKt.findNavController(this).popBackStack());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
