/*
 * Shows one invoice string from its arguments in a bound text view. newInstance stores the string
 * and onViewCreated reads it back; the binding is held only while the view exists.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalrotor.binding.FragmentGiftInvoiceBinding;

/**
 * Shows the lightning invoice (LNURL) a redeemed lightning gift card returns, selectable so it
 * can be copied into a wallet.
 */
public final class GiftInvoiceFragment extends Hilt_GiftInvoiceFragment {
    public static final Companion Companion = new Companion();

    private FragmentGiftInvoiceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGiftInvoiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments or no key, the text is empty rather than null.
        binding.tvInvoice.setText(arguments == null ? "" : arguments.getString("invoice", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the old view tree after the view is destroyed.
        binding = null;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only writer of the invoice key that onViewCreated reads.
         */
        public final GiftInvoiceFragment newInstance(String invoice) {
            GiftInvoiceFragment fragment = new GiftInvoiceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("invoice", invoice);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
