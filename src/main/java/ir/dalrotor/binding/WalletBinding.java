/*
 * Gathers twenty-one views of the wallet layout, from balance texts and action buttons to two
 * RecyclerViews and a shimmer container, behind final fields. Both inflate overloads end in bind.
 * bind checks the ids in field order, keeps the current one in a single local, and jumps out of
 * its labelled block at the first miss to throw with that id's name. The private constructor runs
 * only once all lookups succeed, so a returned binding always has every field set and tied to one
 * inflated tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.wallet, looked up by id. Instances come only from inflate or bind.
 */
public final class WalletBinding implements ViewBinding {
  /**
   * Not looked up: it is the argument to bind cast to LinearLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView currencySymbol;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView activeBalance;

  @NonNull
  public final TextView blockedBalance;

  @NonNull
  public final TextView rialBalance;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final TextView refreshTimer;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final MaterialButton withdrawButton;

  @NonNull
  public final MaterialButton transactionsButton;

  @NonNull
  public final TextView cryptoOnlyHeader;

  @NonNull
  public final LinearLayout cryptoOnlySection;

  @NonNull
  public final LinearLayout marketsLayout;

  @NonNull
  public final RecyclerView marketsRecycler;

  /**
   * This container from the Shimmer library is located and cast like the other views, so the
   * layout must use this class or a subclass for shimer_wallet_transaction.
   */
  @NonNull
  public final ShimmerFrameLayout shimerWalletTransaction;

  @NonNull
  public final LinearLayout transactionsLayout;

  @NonNull
  public final TextView emptyTransactions;

  /**
   * The two RecyclerViews are told apart only by id. If markets_recycler and transactions_recycler
   * ever resolved to the same view id, both fields would receive the first match in child order.
   */
  @NonNull
  public final RecyclerView transactionsRecycler;

  /**
   * Private and only called from bind. Neighbouring parameters often share a type (several
   * TextViews, four MaterialButtons, two RecyclerViews), so the order must match the call in bind;
   * a swap would still compile.
   */
  private WalletBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView walletIcon, @NonNull TextView currencySymbol,
      @NonNull TextView currencyName, @NonNull TextView balance, @NonNull TextView activeBalance,
      @NonNull TextView blockedBalance, @NonNull TextView rialBalance,
      @NonNull MaterialButton refresh, @NonNull TextView refreshTimer,
      @NonNull MaterialButton depositButton, @NonNull MaterialButton withdrawButton,
      @NonNull MaterialButton transactionsButton, @NonNull TextView cryptoOnlyHeader,
      @NonNull LinearLayout cryptoOnlySection, @NonNull LinearLayout marketsLayout,
      @NonNull RecyclerView marketsRecycler, @NonNull ShimmerFrameLayout shimerWalletTransaction,
      @NonNull LinearLayout transactionsLayout, @NonNull TextView emptyTransactions,
      @NonNull RecyclerView transactionsRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.walletIcon = walletIcon;
    this.currencySymbol = currencySymbol;
    this.currencyName = currencyName;
    this.balance = balance;
    this.activeBalance = activeBalance;
    this.blockedBalance = blockedBalance;
    this.rialBalance = rialBalance;
    this.refresh = refresh;
    this.refreshTimer = refreshTimer;
    this.depositButton = depositButton;
    this.withdrawButton = withdrawButton;
    this.transactionsButton = transactionsButton;
    this.cryptoOnlyHeader = cryptoOnlyHeader;
    this.cryptoOnlySection = cryptoOnlySection;
    this.marketsLayout = marketsLayout;
    this.marketsRecycler = marketsRecycler;
    this.shimerWalletTransaction = shimerWalletTransaction;
    this.transactionsLayout = transactionsLayout;
    this.emptyTransactions = emptyTransactions;
    this.transactionsRecycler = transactionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return the parent instead of
    // the inflated root. parent, if given, only lets the inflater build layout params, so bind
    // always receives the root itself.
    View root = inflater.inflate(R.layout.wallet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null. The root is
      // attached before bind, so it remains in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return at its end or by a break, and every break lands on
    // the exception code after it.
    missingId: {
      id = R.id.toolbar;
      // Searches below rootView only. If rootView is not a ViewGroup, every lookup returns null
      // and toolbar is reported as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.active_balance;
      TextView activeBalance = ViewBindings.findChildViewById(rootView, id);
      if (activeBalance == null) {
        break missingId;
      }

      id = R.id.blocked_balance;
      TextView blockedBalance = ViewBindings.findChildViewById(rootView, id);
      if (blockedBalance == null) {
        break missingId;
      }

      id = R.id.rial_balance;
      TextView rialBalance = ViewBindings.findChildViewById(rootView, id);
      if (rialBalance == null) {
        break missingId;
      }

      id = R.id.refresh;
      // Cast to MaterialButton on assignment, so a view with id refresh of another class throws
      // ClassCastException rather than being reported as missing.
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_timer;
      TextView refreshTimer = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimer == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.transactions_button;
      MaterialButton transactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionsButton == null) {
        break missingId;
      }

      id = R.id.crypto_only_header;
      TextView cryptoOnlyHeader = ViewBindings.findChildViewById(rootView, id);
      if (cryptoOnlyHeader == null) {
        break missingId;
      }

      id = R.id.crypto_only_section;
      LinearLayout cryptoOnlySection = ViewBindings.findChildViewById(rootView, id);
      if (cryptoOnlySection == null) {
        break missingId;
      }

      id = R.id.markets_layout;
      LinearLayout marketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketsLayout == null) {
        break missingId;
      }

      id = R.id.markets_recycler;
      RecyclerView marketsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (marketsRecycler == null) {
        break missingId;
      }

      id = R.id.shimer_wallet_transaction;
      ShimmerFrameLayout shimerWalletTransaction = ViewBindings.findChildViewById(rootView, id);
      if (shimerWalletTransaction == null) {
        break missingId;
      }

      id = R.id.transactions_layout;
      LinearLayout transactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionsLayout == null) {
        break missingId;
      }

      id = R.id.empty_transactions;
      TextView emptyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactions == null) {
        break missingId;
      }

      id = R.id.transactions_recycler;
      RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecycler == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups pass. The root cast to LinearLayout throws
      // ClassCastException if bind got a root of another class.
      return new WalletBinding((LinearLayout) rootView, toolbar, walletIcon, currencySymbol,
          currencyName, balance, activeBalance, blockedBalance, rialBalance, refresh, refreshTimer,
          depositButton, withdrawButton, transactionsButton, cryptoOnlyHeader, cryptoOnlySection,
          marketsLayout, marketsRecycler, shimerWalletTransaction, transactionsLayout,
          emptyTransactions, transactionsRecycler);
    }
    // Resolves the numeric id to its package:type/entry name for the message; an id with no name
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; for example, missing both balance and
    // refresh reports balance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
