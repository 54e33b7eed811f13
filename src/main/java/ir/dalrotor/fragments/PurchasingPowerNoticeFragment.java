package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.databinding.PurchasingPowerNoticeBinding;

/**
 * Bottom sheet notice whose only action is the close button, which dismisses it. The binding is
 * rebuilt each time the view is created.
 */
public class PurchasingPowerNoticeFragment extends BottomSheetDialogFragment {

    PurchasingPowerNoticeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding  = PurchasingPowerNoticeBinding.inflate(inflater, container, false);
        binding.closeButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
