/*
 * Wires the notice's one button to pop this destination; the binding lives only while the view
 * does.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.binding.AuthVideoNoticeBinding;

/**
 * Shown over the face scan once its files are saved: tells how the consent video is recorded, and
 * closes onto the scan screen, which now shows the record button.
 */
public final class AuthVideoNoticeFragment extends Hilt_AuthVideoNoticeFragment {
    private AuthVideoNoticeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AuthVideoNoticeBinding.inflate(inflater, container, false);
        binding.continueButton.setOnClickListener(v -> FragmentKt.findNavController(this).popBackStack());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old views be freed while the fragment itself may stay on
        // the back stack.
        binding = null;
    }
}
