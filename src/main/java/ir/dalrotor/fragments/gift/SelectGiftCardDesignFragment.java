/*
 * Builds a swipeable pager with one GiftCardPreviewFragment per entry in DESIGNS, plus a tab per
 * design labelled with its code and two buttons. Continue records the visible design in the
 * activity-wide GiftViewModel before moving to the receiver form, and cancel pops back. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.dalrotor.R;
import ir.dalrotor.binding.FragmentGiftCardDesignPreviewBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;

/**
 * Picks the card design: one page per design, showing its front and back (GiftCardPreviewFragment).
 * Continue keeps the design on screen and goes on to the receiver's details.
 */
public final class SelectGiftCardDesignFragment extends Hilt_SelectGiftCardDesignFragment {
    /** The design codes; a design's images are named after its code, as the redeem screen reads them. */
    static final String[] DESIGNS = {"1", "2", "3"};
    static final String IMAGE_BASE = "https://cdn.exchange.example/product/gift/";

    private FragmentGiftCardDesignPreviewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGiftCardDesignPreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the design set here is visible to the other fragments that
        // fetch GiftViewModel from the same activity.
        GiftViewModel viewModel = new ViewModelProvider(requireActivity()).get(GiftViewModel.class);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position indexes DESIGNS directly, and getItemCount keeps it in range. For
                // position 1 the design is "2", so the pages load IMAGE_BASE + "2-front.png" and
                // IMAGE_BASE + "2-back.png".
                String design = DESIGNS[position];
                return GiftCardPreviewFragment.Companion.newInstance(
                        IMAGE_BASE + design + "-front.png", IMAGE_BASE + design + "-back.png");
            }

            @Override
            public int getItemCount() {
                return DESIGNS.length;
            }
        });
        // Attached after the adapter is set, because TabLayoutMediator.attach needs the pager's
        // adapter to create one tab per page.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(DESIGNS[position])).attach();
        binding.continueButton.setOnClickListener(v -> {
            // Reads the current page at click time, so the saved code matches the design on
            // screen. It is stored before navigating.
            viewModel.setCardDesign(DESIGNS[binding.viewPager.getCurrentItem()]);
            NavHostFragment.findNavController(this).navigate(R.id.action_giftCardDesign_to_giftCardReceiverInfo);
        });
        binding.cancelButton.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the view tree, since the fragment can outlive its view.
        binding = null;
    }
}
