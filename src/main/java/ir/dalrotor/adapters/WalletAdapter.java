/*
 * Shows a list of Wallet balances in a RecyclerView and sends a tapped wallet to a wallet,
 * deposit, withdrawal or history screen, chosen by the AdapterMode given at construction.
 * setWallets replaces the list and redraws it, while setExpanded, setTetherMode, setShowBalances
 * and setRialPerUsdt only change how the next bind draws each row. onBindViewHolder fills the
 * symbol, name and icon, and in NONE mode also the balance figures. Those figures appear in the
 * coin's own format and as a converted value, either in tether (the rial value divided by
 * rialPerUsdt) or in toman. A listener passed to the two-argument constructor receives every tap
 * in place of this navigation.
 */
package ir.dalrotor.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.AdapterMode;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.base.BaseBindingActivity;
import ir.dalrotor.binding.WalletItemBinding;
import ir.dalrotor.fragments.FundsFragment;
import ir.dalrotor.fragments.NoticeFragment;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CurrencyUtils.CurrencyFormatter;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    private final Context context;
    /**
     * Set once at construction. NONE gives a plain balance list; any other mode leaves the balance
     * fields unset and makes a tap start that operation.
     */
    private final AdapterMode operation;
    /**
     * Starts as an empty list, so getItemCount is 0 until setWallets is called.
     */
    private List<? extends Wallet> wallets;
    /**
     * When true each row shows its gpOpen group with the detailed figures; otherwise it shows the
     * compact gpClosed group.
     */
    private boolean expanded;
    /**
     * Selects tether instead of toman as the unit for the converted total, available and in-order
     * values.
     */
    private boolean tetherMode;
    /**
     * When false, every amount is masked with asterisks and the unit labels are hidden.
     */
    private boolean showBalances;
    /**
     * Holds the dialog built by showUpgradeDialog so that its cancel and confirm handlers can
     * dismiss it.
     */
    public AlertDialog alertDialog;
    /**
     * Divisor that turns a wallet's rial value into tether in tether mode. It is 250000 until
     * setRialPerUsdt sets another value.
     */
    private double rialPerUsdt;

    public final class WalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final WalletItemBinding binding;

        public WalletViewHolder(WalletItemBinding walletItemBinding) {
            super(walletItemBinding.getRoot());
            this.binding = walletItemBinding;
            walletItemBinding.getRoot().setOnClickListener(this);
        }

        public final WalletItemBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's place in the list as currently drawn, so the
            // wallet looked up matches the row that was tapped.
            int layoutPosition = getLayoutPosition();
            Wallet wallet = getWallets().get(layoutPosition);
            // A listener set through the two-argument constructor takes every tap, and none of the
            // mode or level checks below run.
            if (onWalletClickListener != null) {
                onWalletClickListener.onWalletClick(wallet);
                return;
            }
            boolean isRial = Intrinsics.areEqual(wallet.getCurrency(), "rls");
            // In NONE mode a tap only opens WalletActivity for that currency, with no profile
            // level check.
            if (WalletAdapter.this.operation == AdapterMode.NONE) {
                Intent intent = new Intent(context, WalletActivity.class);
                intent.putExtra("currency", wallet.getCurrency(false));
                context.startActivity(intent);
                return;
            }
            User user = App.getInstance().getUserPreferences().getProfile();
            Integer level = user.getLevel();
            // The level comes from the stored profile and must not be null, because intValue is
            // called on it. For example, level 40 with the "rls" wallet shows NoticeFragment
            // instead of any rial operation, while level 44 or higher goes on.
            boolean needUpgrade = level.intValue() < 44 && isRial;
            if (needUpgrade) {
                NoticeFragment fragment = new NoticeFragment();
                fragment.show(((BaseBindingActivity) context).getSupportFragmentManager(), "notice");
            } else if (WalletAdapter.this.operation == AdapterMode.WITHDRAWAL && user.getLevel().intValue() == 45 && !isRial) {
                showUpgradeDialog(view);
            } else {
                switch (WalletAdapter.this.operation) {
                    // History and the default case start the next screen and then finish the
                    // hosting activity, so context must be an Activity.
                    case HISTORY: {
                        Intent intent = new Intent(context, HistoryActivity.class);
                        intent.putExtra("wallet", JsonUtils.toJson(wallet));
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;
                    }
                    // Both deposit paths show a bottom sheet on the AppCompatActivity's fragment
                    // manager and return at once, so context must be an AppCompatActivity.
                    case DEPOSIT:
                        if (isRial) {
                            RialDepositTypeSheet sheet = new RialDepositTypeSheet();
                            sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                            return;
                        } else {
                            DepositSelectNetworkSheet chooseNetwork = DepositSelectNetworkSheet.Companion.newInstance(wallet.getCurrency(), null);
                            chooseNetwork.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                            return;
                        }
                    // A rial withdrawal opens RialWithdrawalActivity with the wallet as JSON. Any
                    // other coin first picks a network in a bottom sheet.
                    case WITHDRAWAL:
                        if (isRial) {
                            Intent intent = new Intent(context, RialWithdrawalActivity.class);
                            intent.putExtra("wallet", JsonUtils.toJson(wallet));
                            context.startActivity(intent);
                        } else {
                            WithdrawalSelectNetworkSheet chooseNetwork = WithdrawalSelectNetworkSheet.Companion.newInstance(wallet.getCurrency(), null);
                            chooseNetwork.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                        }
                        break;
                    default: {
                        Intent intent2 = new Intent(context, FundsFragment.class);
                        intent2.putExtra("wallet", JsonUtils.toJson(wallet));
                        context.startActivity(intent2);
                        ((Activity) context).finish();
                        break;
                    }
                }
            }
        }
    }

    /** Told which wallet a row tap chose, in place of the adapter's own navigation. */
    public interface OnWalletClickListener {
        void onWalletClick(Wallet wallet);
    }

    private OnWalletClickListener onWalletClickListener;

    /**
     * Delegates to the mode constructor with NONE and then stores the listener. The rows therefore
     * show balances, and taps go only to the listener.
     */
    public WalletAdapter(Context context, OnWalletClickListener onWalletClickListener) {
        this(context, AdapterMode.NONE);
        this.onWalletClickListener = onWalletClickListener;
    }

    /** Redraws the rows once the wallets are loaded from the server. */
    public final void setLoaded(boolean loaded) {
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty wallet list and balances shown, with expanded and tether mode off.
     */
    public WalletAdapter(Context context, AdapterMode operation) {
        this.context = context;
        this.operation = operation;
        wallets = CollectionsKt.emptyList();
        showBalances = true;
        rialPerUsdt = 250000.0;
    }

    /**
     * Inflates dialog_message into a dialog whose window background is transparent, so the
     * layout's own shape shows. The dialog is stored in alertDialog before it is shown, because
     * the cancel and confirm handlers read it from there to dismiss it.
     */
    private final void showUpgradeDialog(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message, viewGroup, false);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener((View v) -> cancelDialog(v));
        tvConfirm.setOnClickListener((View v) -> confirmUpgrade(v));

        dialog.setView(dialogView);

        AlertDialog alertDialog = dialog.create();
        setAlertDialog(alertDialog);

        Window window = getAlertDialog().getWindow();
        Drawable background = new ColorDrawable(0);
        window.setBackgroundDrawable(background);
        getAlertDialog().show();
    }

    private final void cancelDialog(View view) {
        this.getAlertDialog().dismiss();
    }

    /**
     * Opens the plans page through App.openUrl, then closes the dialog.
     */
    private final void confirmUpgrade(View view) {
        App instance = App.getInstance();
        instance.openUrl("https://www.exchange.example/app/profile/plans/");
        getAlertDialog().dismiss();
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        // Symbol, name and icon are set in every mode. The icon address is built from the currency
        // code followed by ".png".
        Wallet wallet = wallets.get(position);
        String c = wallet.getCurrency(true);
        TextView textView = holder.getBinding().tvCurrencySymbol;
        String upperCase = c.toUpperCase();
        textView.setText(NumberFormatter.formatLabel(upperCase));
        TextView textView2 = holder.getBinding().tvCurrencyName;
        String format = String.format("(%s)", Arrays.copyOf(new Object[]{JsonUtils.getCurrencyName(context, c.toLowerCase(Locale.ROOT))}, 1));
        textView2.setText(format);
        ImageView imageView = holder.getBinding().walletCryptoIcon;
        ViewUtilsKt.loadImage(imageView, "https://cdn.exchange.example/crypto/" + c + ".png", context);
        String format2 = CurrencyFormatter.INSTANCE.getFormat(c);
        // Both groups are set on every bind because a recycled row keeps the visibility from its
        // last use.
        if (expanded) {
            Group group = holder.getBinding().gpOpen;
            ViewUtilsKt.setVisible(group);
            Group group2 = holder.getBinding().gpClosed;
            ViewUtilsKt.hideView(group2);
        } else {
            Group group3 = holder.getBinding().gpOpen;
            ViewUtilsKt.hideView(group3);
            Group group4 = holder.getBinding().gpClosed;
            ViewUtilsKt.setVisible(group4);
        }
        // Operation modes need only the symbol and name, so the closed group is hidden and the
        // balance fields are left as they were.
        if (operation != AdapterMode.NONE) {
            Group group5 = holder.getBinding().gpClosed;
            ViewUtilsKt.hideView(group5);
            return;
        } else if (showBalances) {
            TextView textView3 = holder.getBinding().tvTotalCurrency;
            ViewUtilsKt.setVisible(textView3);
            TextView textView4 = holder.getBinding().tvAmountOpenCurrency;
            ViewUtilsKt.setVisible(textView4);
            TextView textView5 = holder.getBinding().tvInOrderAmountType;
            ViewUtilsKt.setVisible(textView5);
            TextView textView6 = holder.getBinding().tvAvilableAmountType;
            ViewUtilsKt.setVisible(textView6);
            TextView textView7 = holder.getBinding().tvInOrderBalanceType;
            ViewUtilsKt.setVisible(textView7);
            TextView textView8 = holder.getBinding().tvAvilableBalanceType;
            ViewUtilsKt.setVisible(textView8);
            // A zero balance shows " - " instead of a formatted zero. The blocked and active
            // balances below follow the same rule.
            if (Intrinsics.areEqual((Double) wallet.getBalance(), 0.0d)) {
                TextView textView9 = holder.getBinding().tvAmountClosed;
                String upperCase2 = c.toUpperCase(Locale.ROOT);
                textView9.setText(upperCase2 + " - ");
                holder.getBinding().tvAmountOpen.setText(" - ");
            } else {
                TextView textView10 = holder.getBinding().tvAmountClosed;
                String upperCase3 = c.toUpperCase();
                String upperCase4 = NumberFormatter.formatLabel(upperCase3);
                textView10.setText(upperCase4 + ' ' + NumberFormatter.formatAmount(wallet.getBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c)));
                TextView textView11 = holder.getBinding().tvAmountOpen;
                textView11.setText(NumberFormatter.formatAmount(wallet.getBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c)));
            }
            TextView textView12 = holder.getBinding().tvAmountOpenCurrency;
            String upperCase5 = c.toUpperCase();
            textView12.setText(NumberFormatter.formatLabel(upperCase5));
            if (Intrinsics.areEqual((Double) wallet.getBlockedBalance(), 0.0d)) {
                holder.getBinding().tvInOrderAmount.setText(" - ");
            } else {
                TextView textView13 = holder.getBinding().tvInOrderAmount;
                textView13.setText(NumberFormatter.formatAmount(wallet.getBlockedBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c)));
            }
            if (Intrinsics.areEqual((Double) wallet.getActiveBalance(), 0.0d)) {
                holder.getBinding().tvAvilableAmount.setText(" - ");
            } else {
                TextView textView14 = holder.getBinding().tvAvilableAmount;
                textView14.setText(NumberFormatter.formatAmount(wallet.getActiveBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c)));
            }
            TextView textView15 = holder.getBinding().tvInOrderAmountType;
            String upperCase6 = c.toUpperCase();
            textView15.setText(NumberFormatter.formatLabel(upperCase6));
            TextView textView16 = holder.getBinding().tvAvilableAmountType;
            String upperCase7 = c.toUpperCase();
            textView16.setText(NumberFormatter.formatLabel(upperCase7));
            if (tetherMode) {
                holder.getBinding().tvInOrderBalanceType.setText(context.getString(R.string.tether));
                holder.getBinding().tvTotalCurrency.setText(context.getString(R.string.tether));
                holder.getBinding().tvAvilableBalanceType.setText(context.getString(R.string.tether));
                // A zero rial value alongside a nonzero coin balance is treated as a conversion
                // not yet available. The coin balance is formatted and parsed back to a double; if
                // parsing fails it stays 0. A positive result for any code other than "pmn" or
                // "gala" shows the calculating text and hides the unit label; otherwise dashes and
                // the unit are shown.
                if (wallet.getRialBalance() == 0.0d) {
                    double parsedBalance = 0.0d;
                    try {
                        String formatAmount = NumberFormatter.formatAmount(wallet.getBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c));
                        parsedBalance = Double.parseDouble(formatAmount);
                    } catch (Exception e2) {
                        // stays 0 when the formatted amount cannot be parsed
                    }
                    if (parsedBalance > 0.0d && !wallet.getCurrency().equals("pmn") && !wallet.getCurrency().equals("gala")) {
                        holder.getBinding().tvTotalClosed.setText(context.getString(R.string.calculating_agian));
                        holder.getBinding().tvTotal.setText(context.getString(R.string.calculating_agian));
                        TextView textView18 = holder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.hideView(textView18);
                    } else {
                        holder.getBinding().tvTotalClosed.setText(" - " + context.getString(R.string.tether));
                        holder.getBinding().tvTotal.setText(" - ");
                        TextView textView17 = holder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.setVisible(textView17);
                    }
                    holder.getBinding().tvAvilableBalance.setText(" - ");
                    holder.getBinding().tvInOrderBalance.setText(" - ");
                } else {
                    TextView textView19 = holder.getBinding().tvTotalCurrency;
                    ViewUtilsKt.setVisible(textView19);
                    TextView textView20 = holder.getBinding().tvTotalClosed;
                    String format3 = CurrencyFormatter.INSTANCE.getFormat("usdt");
                    // The tether total is the rial value divided by rialPerUsdt. For example,
                    // 1,000,000 rial at 250000 gives 4.
                    String formatAmount2 = NumberFormatter.formatAmount(wallet.getRialBalance() / rialPerUsdt, format3, ValueType.AMOUNT, false);
                    textView20.setText(formatAmount2 + " " + context.getString(R.string.tether));
                    TextView textView21 = holder.getBinding().tvTotal;
                    String format4 = CurrencyFormatter.INSTANCE.getFormat("usdt");
                    String formatAmount3 = NumberFormatter.formatAmount(wallet.getRialBalance() / rialPerUsdt, format4, ValueType.AMOUNT, false);
                    textView21.setText(formatAmount3);
                    // split the rial value by the share of the balance that is available
                    double activeBalance = (wallet.getActiveBalance() / wallet.getBalance()) * 100;
                    // Example: a balance of 10 with 4 active gives a share of 40. With a rial
                    // value of 1,000,000, the available part is 400,000 and the in-order part is
                    // 600,000, shown as 1.6 and 2.4 at a rate of 250000.
                    double rialBalance = (wallet.getRialBalance() * activeBalance) / 100;
                    double rialBalance2 = (wallet.getRialBalance() * (100 - activeBalance)) / 100;
                    TextView textView22 = holder.getBinding().tvAvilableBalance;
                    String format5 = CurrencyFormatter.INSTANCE.getFormat("usdt");
                    String formatAmount4 = NumberFormatter.formatAmount(rialBalance / rialPerUsdt, format5, ValueType.AMOUNT, false);
                    textView22.setText(formatAmount4);
                    TextView textView23 = holder.getBinding().tvInOrderBalance;
                    String format6 = CurrencyFormatter.INSTANCE.getFormat("usdt");
                    String formatAmount5 = NumberFormatter.formatAmount(rialBalance2 / rialPerUsdt, format6, ValueType.AMOUNT, false);
                    textView23.setText(formatAmount5);
                }
            } else {
                holder.getBinding().tvInOrderBalanceType.setText(context.getString(R.string.toman));
                holder.getBinding().tvTotalCurrency.setText(context.getString(R.string.toman));
                holder.getBinding().tvAvilableBalanceType.setText(context.getString(R.string.toman));
                // Same fallback as in tether mode, but the labels read toman.
                if (wallet.getRialBalance() == 0.0d) {
                    double parsedBalance2 = 0.0d;
                    try {
                        String formatAmount6 = NumberFormatter.formatAmount(wallet.getBalance(), format2, ValueType.AMOUNT, ViewUtilsKt.isRialCode(c));
                        parsedBalance2 = Double.parseDouble(formatAmount6);
                    } catch (Exception e3) {
                        // stays 0 when the formatted amount cannot be parsed
                    }
                    if (parsedBalance2 > 0.0d && !wallet.getCurrency().equals("pmn") && !wallet.getCurrency().equals("gala")) {
                        holder.getBinding().tvTotalClosed.setText(context.getString(R.string.calculating_agian));
                        holder.getBinding().tvTotal.setText(context.getString(R.string.calculating_agian));
                        TextView textView25 = holder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.hideView(textView25);
                    } else {
                        holder.getBinding().tvTotalClosed.setText(" - " + context.getString(R.string.toman));
                        holder.getBinding().tvTotal.setText(" - ");
                        TextView textView24 = holder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.setVisible(textView24);
                    }
                    holder.getBinding().tvAvilableBalance.setText(" - ");
                    holder.getBinding().tvInOrderBalance.setText(" - ");
                } else {
                    TextView textView26 = holder.getBinding().tvTotalCurrency;
                    ViewUtilsKt.setVisible(textView26);
                    TextView textView27 = holder.getBinding().tvTotalClosed;
                    String format7 = CurrencyFormatter.INSTANCE.getFormat("rls");
                    // Toman mode formats the rial value itself with the "rls" format and the rial
                    // flag set; no rate is applied.
                    String formatAmount7 = NumberFormatter.formatAmount(wallet.getRialBalance(), format7, ValueType.AMOUNT, true);
                    textView27.setText(formatAmount7 + " " + context.getString(R.string.toman));
                    TextView textView28 = holder.getBinding().tvTotal;
                    String format8 = CurrencyFormatter.INSTANCE.getFormat("rls");
                    String formatAmount8 = NumberFormatter.formatAmount(wallet.getRialBalance(), format8, ValueType.AMOUNT, true);
                    textView28.setText(formatAmount8);
                    // split the rial value by the share of the balance that is available
                    double activeBalance2 = (wallet.getActiveBalance() / wallet.getBalance()) * 100;
                    // Same percentage split as in tether mode, but without dividing by the rate. A
                    // balance of 10 with 4 active and a rial value of 1,000,000 gives 400,000
                    // available and 600,000 in order.
                    double rialBalance3 = (wallet.getRialBalance() * activeBalance2) / 100;
                    double rialBalance4 = (wallet.getRialBalance() * (100 - activeBalance2)) / 100;
                    TextView textView29 = holder.getBinding().tvAvilableBalance;
                    String format9 = CurrencyFormatter.INSTANCE.getFormat("rls");
                    String formatAmount9 = NumberFormatter.formatAmount(rialBalance3, format9, ValueType.AMOUNT, true);
                    textView29.setText(formatAmount9);
                    TextView textView30 = holder.getBinding().tvInOrderBalance;
                    String format10 = CurrencyFormatter.INSTANCE.getFormat("rls");
                    String formatAmount10 = NumberFormatter.formatAmount(rialBalance4, format10, ValueType.AMOUNT, true);
                    textView30.setText(formatAmount10);
                }
            }
        } else {
            // With balances hidden, the unit labels are hidden and each figure is replaced by
            // asterisks: five for the value fields and one for the coin amounts.
            TextView textView31 = holder.getBinding().tvTotalCurrency;
            ViewUtilsKt.hideView(textView31);
            TextView textView32 = holder.getBinding().tvAmountOpenCurrency;
            ViewUtilsKt.hideView(textView32);
            TextView textView33 = holder.getBinding().tvInOrderAmountType;
            ViewUtilsKt.hideView(textView33);
            TextView textView34 = holder.getBinding().tvAvilableAmountType;
            ViewUtilsKt.hideView(textView34);
            TextView textView35 = holder.getBinding().tvInOrderBalanceType;
            ViewUtilsKt.hideView(textView35);
            TextView textView36 = holder.getBinding().tvAvilableBalanceType;
            ViewUtilsKt.hideView(textView36);
            holder.getBinding().tvTotalClosed.setText("*****");
            holder.getBinding().tvAmountClosed.setText("*");
            holder.getBinding().tvTotal.setText("*****");
            holder.getBinding().tvAmountOpen.setText("*");
            holder.getBinding().tvAvilableBalance.setText("*****");
            holder.getBinding().tvInOrderBalance.setText("*****");
            holder.getBinding().tvInOrderAmount.setText("*");
            holder.getBinding().tvAvilableAmount.setText("*");
        }
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WalletItemBinding inflate = WalletItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new WalletViewHolder(inflate);
    }

    public final void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * Takes effect only at the next bind, such as one triggered by setWallets or setLoaded.
     */
    public final void setRialPerUsdt(double rialPerUsdt) {
        this.rialPerUsdt = rialPerUsdt;
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    public final AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Like the other display flags, this shows only after the rows are bound again.
     */
    public final void setShowBalances(boolean showBalances) {
        this.showBalances = showBalances;
    }

    @SuppressWarnings("unchecked")
    public final List<Wallet> getWallets() {
        return (List<Wallet>) wallets;
    }

    public final void setExpanded(boolean z) {
        expanded = z;
    }

    public final void setTetherMode(boolean z) {
        tetherMode = z;
    }

    /**
     * Replaces the list by reference and redraws every row, which also applies any display flags
     * set since the last bind.
     */
    public final void setWallets(List<? extends Wallet> list) {
        wallets = list;
        notifyDataSetChanged();
    }
}
