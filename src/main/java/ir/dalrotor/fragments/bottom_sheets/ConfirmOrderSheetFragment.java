/*
 * Shows a bottom sheet that sums up an order before it is sent: currency icons and names, order
 * type, unit, trigger and stop-limit prices, amount, fee and totals. Its Cancel and Submit buttons
 * report to an ActionCallback. All order data comes in through the constructor and never changes.
 * onViewCreated runs the bind methods in turn, each reading the binding that onCreateView stored,
 * and bindFeeAndTotal also writes feeAmount and totalAmount. For some order types Submit first
 * checks the user preferences and may open a ConfirmSheetFragment instead of submitting.
 * onDestroyView drops the binding, so no bind method may run after it.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dalrotor.R;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.binding.ConfirmOrderSheetBinding;
import ir.dalrotor.callbacks.ConfirmCallback;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.Order;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmOrderSheetFragment extends Hilt_ConfirmOrderSheetFragment {
    private ConfirmOrderSheetBinding binding;
    private final ActionCallback listener;
    private final String side;
    /**
     * Codes 0 to 4 pick the label in getOrderTypeLabel. Codes 2, 3 and 4 show the trigger price.
     * Only 4 shows the stop-limit price and prices the total with it. Codes 0, 2 and 4 show a
     * numeric unit price.
     */
    private final int orderType;
    private final String srcCurrency;
    private final String dstCurrency;
    private final double amount;
    private final double unitPrice;
    private final double feePercent;
    private final double triggerPrice;
    private final double stopLimitPrice;
    /**
     * Read through getSessionManager, which throws while this is unassigned. It must be set before
     * Submit is tapped for order types 2 or 3.
     */
    public UserPreferences sessionManager;

    /**
     * Both are computed in bindFeeAndTotal, not in the constructor, and stay 0.0 until it runs.
     */
    private double feeAmount;
    private double totalAmount;

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Called last in onViewCreated, after every view has been bound.
     */
    private void setupClickListeners() {
        getBinding().btnCancel.setOnClickListener((v) -> {
            onConfirmClick(this, v);
        });
        getBinding().btnSubmit.setOnClickListener((v) -> {
            onSubmitClick(this, v);
        });
    }

    /**
     * Despite its name, this handles btnCancel: it calls dismiss and then listener.onCancel.
     */
    private static final void onConfirmClick(ConfirmOrderSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        // Throws if the sheet was built without a listener, and dismiss has already been called by
        // then.
        ActionCallback callback = fragment.listener;
        Intrinsics.checkNotNull(callback);
        callback.onCancel();
    }

    private static final void onSubmitClick(ConfirmOrderSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Stop orders need the stop-loss risk to be accepted before they can be submitted.
        if ((fragment.orderType == 2 || fragment.orderType == 3)
                && !fragment.getSessionManager().isStopLossRisks()) {
            // The risk sheet is shown on the parent fragment manager with no tag, and this order
            // sheet stays open under it.
            ConfirmSheetFragment.Factory factory = ConfirmSheetFragment.FACTORY;
            String title = fragment.getString(R.string.stop_risk);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.stop_risk)");
            String body = fragment.getString(R.string.stop_risk_des);
            Intrinsics.checkNotNullExpressionValue(body, "getString(\n             …des\n                    )");
            ConfirmSheetFragment confirmation = factory.create(title, body);
            confirmation.setConfirmCallback(new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // dismiss is not called on this path, and the listener hears nothing.
                    fragment.startActivity(new Intent(fragment.requireActivity(), AceptStopRiskActivity.class));
                }
            });
            confirmation.show(fragment.getParentFragmentManager(), (String)null);
        } else {
            fragment.dismiss();
            ActionCallback callback = fragment.listener;
            Intrinsics.checkNotNull(callback);
            callback.onSubmit();
        }
    }

    /**
     * binding is non-null only from onCreateView until onDestroyView, which resets it to null.
     */
    private ConfirmOrderSheetBinding getBinding() {
        ConfirmOrderSheetBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Any code outside 0 to 4 gives the literal "undefined" instead of a string resource.
     */
    private String getOrderTypeLabel(int orderType) {
        String orderTypeLabel;
        switch (orderType) {
            case 0:
                orderTypeLabel = this.getString(R.string.order_details_price_limit);
                Intrinsics.checkNotNullExpressionValue(orderTypeLabel, "getString(R.string.order_details_price_limit)");
                break;
            case 1:
                orderTypeLabel = this.getString(R.string.order_details_price_market2);
                Intrinsics.checkNotNullExpressionValue(orderTypeLabel, "{\n                getStr…ce_market2)\n            }");
                break;
            case 2:
                orderTypeLabel = this.getString(R.string.order_limit_stop);
                Intrinsics.checkNotNullExpressionValue(orderTypeLabel, "{\n                getStr…limit_stop)\n            }");
                break;
            case 3:
                orderTypeLabel = this.getString(R.string.order_market_stop);
                Intrinsics.checkNotNullExpressionValue(orderTypeLabel, "{\n               getStri…arket_stop)\n            }");
                break;
            case 4:
                orderTypeLabel = this.getString(R.string.oco);
                Intrinsics.checkNotNullExpressionValue(orderTypeLabel, "{\n                getStr…string.oco)\n            }");
                break;
            default:
                orderTypeLabel = "undefined";
        }

        return orderTypeLabel;
    }

    /**
     * The decimals key joins the source code with the destination code, with "irt" used in place
     * of "rls". For example, "btc" and "rls" give "btcirt", and "btc" and "usdt" give "btcusdt".
     * The price and trigger formatting below use the same key.
     */
    private void bindAmount() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        binding.amount.setText(NumberFormatter.formatNumber(this.amount, CurrencyUtils.CurrencyFormatter.getAmountDecimals(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), ValueType.AMOUNT, false));
        TextView amountType = binding.amountType;
        String currencyCode = this.srcCurrency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(currencyCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        amountType.setText((CharSequence)currencyCode);
    }

    private void bindPairLabels() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        TextView priceMarket = binding.marketPair;
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // For source "btc" and destination "usdt" the label is the upper-cased "BTC" after
        // formatSymbol, then " / USDT". The destination code does not go through formatSymbol.
        String text = String.format("%s / %s", Arrays.copyOf(new Object[]{NumberFormatter.formatSymbol(srcCurrency.toUpperCase(Locale.ROOT)), dstCurrency.toUpperCase(Locale.ROOT)}, 2));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        priceMarket.setText(text);
        // Localised names are looked up with lower-cased codes, while the pair label above uses
        // upper case.
        binding.srcName.setText(JsonUtils.getLocalizedName(this.requireActivity(), this.srcCurrency.toLowerCase(Locale.ROOT)));
        companion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{JsonUtils.getLocalizedName(this.requireActivity(), this.dstCurrency.toLowerCase(Locale.ROOT))};
        priceMarket = binding.dstName;
        text = String.format("/ %s", Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        priceMarket.setText((CharSequence)text);
    }

    private void bindFeeAndTotal() {
        // A buy pays the fee out of the bought amount, a sell out of its proceeds.
        if (Intrinsics.areEqual(side,Order.SIDES.buy)) {
            // Buy example: feePercent 0.25 and amount 2 give fee 0.25 * 2 / 100 = 0.005 and total
            // 2 - 0.005 = 1.995. Both are in the source currency and shown with up to 7 decimals.
            feeAmount = feePercent * amount / (double) 100;
            this.totalAmount = this.amount - this.feeAmount;
            ConfirmOrderSheetBinding binding = this.getBinding();
            binding.fee.setText(NumberFormatter.formatWithDecimals(this.feeAmount, 7, CurrencyUtils.CurrencyFormatter.getAmountDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.AMOUNT));
            TextView label = binding.feeType;
            String feeUnit;
            // A source of "rls" shows the toman string resource as its unit instead of the
            // upper-cased code.
            if (Intrinsics.areEqual(srcCurrency, "rls")) {
                feeUnit = getString(R.string.toman);
            } else {
                feeUnit = srcCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(feeUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            label.setText(feeUnit);
            binding.finalAmount.setText(NumberFormatter.formatWithDecimals(this.totalAmount, 7, CurrencyUtils.CurrencyFormatter.getAmountDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.AMOUNT));
            label = binding.finalAmountType;
            String totalUnit;
            if (Intrinsics.areEqual(srcCurrency, "rls")) {
                totalUnit = getString(R.string.toman);
            } else {
                totalUnit = srcCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(totalUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            label.setText(totalUnit);
        } else {
            // Sell example: amount 2, unitPrice 100 and feePercent 0.25 give fee 0.25 * 2 * 100 /
            // 100 = 0.5 and total 2 * 100 - 0.5 = 199.5, both in the destination currency. The
            // unitPrice field is used here whatever the order type.
            feeAmount = feePercent * amount * unitPrice / (double) 100;
            String val = Intrinsics.stringPlus(dstCurrency, srcCurrency);
            this.totalAmount = this.amount * this.unitPrice - this.feeAmount;
            ConfirmOrderSheetBinding binding = this.getBinding();
            // Sell values use the total decimals of the destination code alone, with the rial flag
            // from isRialCode. The buy side uses the pair-based amount decimals instead.
            binding.fee.setText(NumberFormatter.formatNumber(this.feeAmount, CurrencyUtils.CurrencyFormatter.getTotalDecimals(Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency), ValueType.AMOUNT, ViewUtilsKt.isRialCode(dstCurrency)));
            TextView label = binding.feeType;
            String feeUnit;
            if (Intrinsics.areEqual(dstCurrency, "rls")) {
                feeUnit = getString(R.string.toman);
            } else {
                feeUnit = dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(feeUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            label.setText(feeUnit);
            binding.finalAmount.setText(NumberFormatter.formatNumber(this.totalAmount, CurrencyUtils.CurrencyFormatter.getTotalDecimals(Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency), ValueType.AMOUNT, ViewUtilsKt.isRialCode(dstCurrency)));
            label = binding.finalAmountType;
            String totalUnit;
            if (Intrinsics.areEqual(dstCurrency, "rls")) {
                totalUnit = getString(R.string.toman);
            } else {
                totalUnit = dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(totalUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            label.setText(totalUnit);
        }

        // On both sides this check formats totalAmount with the pair's amount decimals and no rial
        // flag. If that string is longer than 16 characters, the final amount text drops to 15sp.
        if (NumberFormatter.formatNumber(this.totalAmount, CurrencyUtils.CurrencyFormatter.getAmountDecimals(Intrinsics.stringPlus(srcCurrency, !Intrinsics.areEqual(dstCurrency, "rls") ? dstCurrency : "irt")), ValueType.AMOUNT, false).length() > 16) {
            this.getBinding().finalAmount.setTextSize(15.0F);
        }
    }

    /**
     * Each icon address is built from the lower-cased code plus ".png". A destination of "rls"
     * uses a fixed irt image instead.
     */
    private void bindIcons() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        CircleImageView srcImage = binding.imgSrc;
        Intrinsics.checkNotNullExpressionValue(srcImage, "binding.imgSrc");
        String srcCode = this.srcCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(srcCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String srcUrl = "https://cdn.exchange.example/crypto/" + srcCode + ".png";
        Context srcContext = binding.imgSrc.getContext();
        Intrinsics.checkNotNullExpressionValue(srcContext, "binding.imgSrc.context");
        ViewUtilsKt.loadImageUrl(srcImage, srcUrl, srcContext);

        if (Intrinsics.areEqual(dstCurrency, "rls")) {
            AppCompatImageView dstImage = binding.imgDestnation;
            Intrinsics.checkNotNullExpressionValue(dstImage, "binding.imgDestnation");
            String dstUrl = "https://cdn.exchange.example/crypto/irt.png";
            Context dstContext = binding.imgDestnation.getContext();
            Intrinsics.checkNotNullExpressionValue(dstContext, "binding.imgDestnation.context");
            ViewUtilsKt.loadImageUrl(dstImage, dstUrl, dstContext);
        } else {
            AppCompatImageView dstImage = binding.imgDestnation;
            Intrinsics.checkNotNullExpressionValue(dstImage, "binding.imgDestnation");
            String dstCode = this.dstCurrency.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(dstCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String dstUrl = "https://cdn.exchange.example/crypto/" + dstCode + ".png";
            Context dstContext = binding.imgDestnation.getContext();
            Intrinsics.checkNotNullExpressionValue(dstContext, "binding.imgDestnation.context");
            ViewUtilsKt.loadImageUrl(dstImage, dstUrl, dstContext);
        }
    }

    private void bindOrderType() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        Context context = binding.orderType.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.orderType.context");
        // Tint and icon are set first, then the text, background resource and text colour follow
        // below.
        binding.orderType.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeColor(context, R.attr.neutral_button, null, false, 6, null)));
        // Buy and sell differ only in icon colour. Types 0, 2 and 4 get a flag icon, types 1 and 3
        // a market icon, and any other code leaves the drawable unchanged.
        if (Intrinsics.areEqual(side,Order.SIDES.buy)) {
            switch (this.orderType) {
                case 0:
                case 2:
                case 4:
                    binding.orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_blue_green, 0, 0, 0);
                    break;
                case 1:
                case 3:
                    binding.orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_buy_market, 0, 0, 0);
            }
        } else {
            switch (this.orderType) {
                case 0:
                case 2:
                case 4:
                    binding.orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_red, 0, 0, 0);
                    break;
                case 1:
                case 3:
                    binding.orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sale_market, 0, 0, 0);
            }
        }

        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // The text is the localised side name, a space, then the type label. For example, side buy
        // with type 2 gives the buy name followed by the limit-stop label.
        Object[] args = new Object[]{JsonUtils.getLocalizedName(this.getContext(), side), this.getOrderTypeLabel(this.orderType)};
        TextView orderTypeView = binding.orderType;
        String text = String.format("%s %s", Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        orderTypeView.setText(text);
        binding.orderType.setBackgroundResource(R.drawable.bg_open_order_sell);
        orderTypeView = binding.orderType;
        Context textContext = binding.orderType.getContext();
        Intrinsics.checkNotNullExpressionValue(textContext, "binding.orderType.context");
        orderTypeView.setTextColor(ViewUtilsKt.resolveThemeColor(textContext, R.attr.colorWhite, null, false, 6, null)) ;
    }

    private void bindStopLimitPrice() {
        // This method only ever makes the stop-limit group visible. For other types the group
        // keeps whatever visibility the layout gives it.
        if (this.orderType == 4) {
            ConfirmOrderSheetBinding binding = this.getBinding();
            Group group = binding.gpStopLimitPrice;
            Intrinsics.checkNotNullExpressionValue(group, "binding.gpStopLimitPrice");
            ViewUtilsKt.setVisible(group);
            TextView textView = binding.stopLimitPrice;
            textView.setText(NumberFormatter.formatNumber(stopLimitPrice, CurrencyUtils.CurrencyFormatter.getPriceDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.PRICE, ViewUtilsKt.isRialCode(dstCurrency)));
            textView = binding.stopLimitPriceType;

            String unit;
            if (Intrinsics.areEqual(dstCurrency, "rls")) {
                unit = getString(R.string.toman);
            } else {
                unit = dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView.setText(unit);
        }

    }

    private final void bindPrice() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        TextView textView = binding.totalPrice;
        double total;
        // Type 4 prices the total at the stop-limit price and every other type at the unit price.
        // For example, amount 2 with stopLimitPrice 90 shows 180, and with unitPrice 100 shows
        // 200.
        if (this.orderType == 4) {
            total = this.amount;
            double price = this.stopLimitPrice;
            total = total * price;
        } else {
            total = this.amount;
            total = total * this.unitPrice;
        }

        textView.setText(NumberFormatter.formatNumber(total, CurrencyUtils.CurrencyFormatter.getPriceDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.PRICE, ViewUtilsKt.isRialCode(dstCurrency)));
        textView = binding.totalPriceType;


        // Same unit rule as the other labels: the toman resource for "rls", otherwise the
        // upper-cased destination code.
        textView.setText(Intrinsics.areEqual(dstCurrency, "rls") ? this.getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));
    }

    private void bindTriggerPrice() {
        // For any other type the trigger group is left as the layout sets it, since this method
        // only makes it visible.
        if (this.orderType == 2 || this.orderType == 3 || this.orderType == 4) {
            ConfirmOrderSheetBinding binding = this.getBinding();
            Group group = binding.gpTrigger;
            Intrinsics.checkNotNullExpressionValue(group, "binding.gpTrigger");
            ViewUtilsKt.setVisible(group);

            TextView textView = binding.triggerPrice;


            textView.setText(NumberFormatter.formatNumber(triggerPrice, CurrencyUtils.CurrencyFormatter.getPriceDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.PRICE, ViewUtilsKt.isRialCode(dstCurrency)));
            textView = binding.triggerPriceType;


            String unit;
            if (Intrinsics.areEqual(dstCurrency, "rls"))
                unit = this.getString(R.string.toman);
            else
                unit = dstCurrency.toUpperCase(Locale.ROOT);

            textView.setText(unit);
        }
    }

    private void bindUnitPrice() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        // Types 0, 2 and 4 show the formatted unit price. Any other code shows the market-price
        // text and hides the unit label, but that label's text is still set below.
        if (this.orderType != 0 && this.orderType != 2 && this.orderType != 4) {
            binding.unitPrice.setText(R.string.market_price);
            View unitTypeView = binding.unitPriceType;
            Intrinsics.checkNotNullExpressionValue(unitTypeView, "binding.unitPriceType");
            unitTypeView.setVisibility(8);
        } else {
            binding.unitPrice.setText(NumberFormatter.formatNumber(unitPrice, CurrencyUtils.CurrencyFormatter.getPriceDecimals(Intrinsics.stringPlus(srcCurrency, Intrinsics.areEqual(dstCurrency, "rls") ? "irt" : dstCurrency)), ValueType.PRICE, ViewUtilsKt.isRialCode(dstCurrency)));
        }

        TextView textView = binding.unitPriceType;
        String unit;
        if (Intrinsics.areEqual(dstCurrency, "rls"))
            unit = this.getString(R.string.toman);
        else
            unit = dstCurrency.toUpperCase(Locale.ROOT);


        textView.setText(unit);
    }

    private void bindMarketNotice() {
        ConfirmOrderSheetBinding binding = this.getBinding();
        View notice = binding.groupMarketNotice;
        Intrinsics.checkNotNullExpressionValue(notice, "binding.groupMarketNotice");
        // 0 and 8 are View.VISIBLE and View.GONE, so the notice shows for every type except 0.
        notice.setVisibility(orderType != 0 ? 0 : 8);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this.getTheme());
        // State 3 is STATE_EXPANDED, so the sheet opens fully rather than at its peek height.
        dialog.getBehavior().setState(3);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Stored before onViewCreated runs, and every bind method depends on it.
        this.binding = ConfirmOrderSheetBinding.inflate(inflater, container, false);
        NestedScrollView root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences current = this.sessionManager;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        }

        return current;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any bind method throws in getBinding until onCreateView runs again.
        this.binding = (ConfirmOrderSheetBinding)null;
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A sheet built with the no-arg constructor has no listener. dismiss is called, but the binding
        // below still runs on the default empty values.
        if (this.listener == null) {
            this.dismiss();
        }

        // Each bind call needs only the binding and the constructor fields. bindFeeAndTotal sets
        // feeAmount and totalAmount itself before it reads them.
        this.bindIcons();
        this.bindPairLabels();
        this.bindOrderType();
        this.bindUnitPrice();
        this.bindTriggerPrice();
        this.bindStopLimitPrice();
        this.bindAmount();
        this.bindFeeAndTotal();
        this.bindPrice();
        this.bindMarketNotice();
        this.setupClickListeners();
    }

    /**
     * listener may be null, while side and both currency codes must be non-null. The values are
     * held in fields only and are not written to the fragment arguments.
     */
    public ConfirmOrderSheetFragment(ActionCallback listener, String side, int orderType, String srcCurrency, String dstCurrency, double amount, double unitPrice, double feePercent, double triggerPrice, double stopLimitPrice) {
        super();
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(srcCurrency, "srcCurrency");
        Intrinsics.checkNotNullParameter(dstCurrency, "dstCurrency");

        this.side = side;
        this.orderType = orderType;
        this.srcCurrency = srcCurrency;
        this.dstCurrency = dstCurrency;
        this.amount = amount;
        this.unitPrice = unitPrice;
        this.feePercent = feePercent;
        this.triggerPrice = triggerPrice;
        this.stopLimitPrice = stopLimitPrice;
        this.listener = listener;
    }

    public ConfirmOrderSheetFragment() {
        // Defaults are a null listener, an empty side and currency codes, type 0 and all amounts
        // 0.0.
        this((ActionCallback)null, "", 0, "", "", (double)0.0F, (double)0.0F, (double)0.0F, (double)0.0F, (double)0.0F);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
