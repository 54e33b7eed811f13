/*
 * Offers two buttons, each recording the chosen gift type as "digital" or "physical" in the
 * activity's GiftViewModel. Each then opens the matching next screen: the price type choice for
 * digital and the physical amount screen for physical.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.FragmentSelectGiftCardTypeBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;

/**
 * The first step of sending a gift card: a digital card (its value in a coin) or a physical one
 * (a fixed rial value, delivered to an address).
 */
public final class SelectGiftCardTypeFragment extends Hilt_SelectGiftCardTypeFragment {
    /**
     * Public so that SelectGiftCardTypeSessionInjector can assign it from outside the class.
     */
    public UserPreferences sessionManager;
    private FragmentSelectGiftCardTypeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectGiftCardTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity, so the type set here is shared with the other fragments of the
        // same activity and survives the navigation.
        GiftViewModel viewModel = new ViewModelProvider(requireActivity()).get(GiftViewModel.class);
        binding.btnDigital.setOnClickListener(v -> {
            // The type is stored before navigating, so it is already in the view model when the
            // next screen starts.
            viewModel.setGiftType("digital");
            NavHostFragment.findNavController(this).navigate(R.id.action_selectGiftCardType_to_giftPriceType);
        });
        binding.btnPhysical.setOnClickListener(v -> {
            viewModel.setGiftType("physical");
            NavHostFragment.findNavController(this).navigate(R.id.action_selectGiftCardType_to_giftCardPhysicalAmount);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the fragment can outlive its view.
        binding = null;
    }
}
