/*
 * Hosts two BtcDepositeFragment pages, segwit first and legacy second, in a ViewPager2 linked to a
 * TabLayout. Companion.newInstance stores the wallet and deposit-info JSON strings as arguments.
 * onCreate reads them back as plain strings without parsing them. setupTabs hands them unchanged
 * to each page, and each page parses them itself. onActivityCreated wires the back button and
 * builds the tabs, so the binding from onCreateView and the strings from onCreate must both exist
 * first.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.databinding.BtcDepositHostBinding;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BtcDepositeHostFragment extends Fragment {
  /**
   * These key strings match BtcDepositeFragment's, but each fragment uses its own arguments
   * Bundle.
   */
  private static final String WALLET_KEY = "wallet";

  private static final String DEPOSITE_INFOS_KEY = "deposite_infos";

  public static final Companion Companion = new Companion(null);

  /**
   * Raw wallet JSON. It stays unparsed here and is forwarded to both pages.
   */
  public String wallet;

  public String depositeInfos;

  public BtcDepositHostBinding binding;

  /**
   * Hands the tap to the activity's back handling.
   */
  private static final void onBackClick(BtcDepositeHostFragment this$0, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.requireActivity().onBackPressed();
  }

  /**
   * Sets a tab's text from the TabModel at the same position. For example, position 1 gets the
   * legacy title. A position outside the list throws.
   */
  private static final void setTabTitle(ArrayList<TabModel> fragments, TabLayout.Tab tab, int position) {
    Intrinsics.checkNotNullParameter(fragments, "$fragments");
    Intrinsics.checkNotNullParameter(tab, "tab");
    tab.setText(((TabModel)fragments.get(position)).getTitle());
  }

  /**
   * Static shortcut to Companion.newInstance, with the same non-null requirements.
   */
  public static final BtcDepositeHostFragment newInstance(String wallet, String depositInfo) {
    return Companion.newInstance(wallet, depositInfo);
  }

  public static final class Companion {
    private Companion() {}

    public final String getWalletKey() {
      return WALLET_KEY;
    }

    public final String getDepositeInfosKey() {
      return DEPOSITE_INFOS_KEY;
    }

    public final BtcDepositeHostFragment newInstance(String wallet,
        String depositInfo) {
      // Both strings must be non-null, or checkNotNullParameter throws.
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(depositInfo, "depositInfo");
      BtcDepositeHostFragment fragment = new BtcDepositeHostFragment();
      Bundle bundle = new Bundle();
      Companion companion = this;
      bundle.putString(companion.getWalletKey(), wallet);
      bundle.putString(companion.getDepositeInfosKey(), depositInfo);
      Unit a = Unit.INSTANCE;
      fragment.setArguments(bundle);
      return fragment;
    }

    public Companion(DefaultConstructorMarker constructor_marker) {
      this();
    }
  }

  /**
   * Throws UninitializedPropertyAccessException until onCreate has stored the argument.
   */
  public final String getWallet() {
    String str = this.wallet;
    if (str != null)
      return str;
    Intrinsics.throwUninitializedPropertyAccessException("wallet");
    throw null;
  }

  public final void setWallet(@NotNull String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.wallet = str;
  }

  /**
   * Same pattern as getWallet, applied to the deposit-info string.
   */
  public final String getDepositeInfos() {
    String str = this.depositeInfos;
    if (str != null)
      return str;
    Intrinsics.throwUninitializedPropertyAccessException("depositeinfos");
    throw null;
  }

  public final void setDepositeInfos(@NotNull String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.depositeInfos = str;
  }

  /**
   * Available only after onCreateView has run.
   */
  public final BtcDepositHostBinding getBinding() {
    BtcDepositHostBinding btcDepositHostBinding = this.binding;
    if (btcDepositHostBinding != null)
      return btcDepositHostBinding;
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public final void setBinding(@NotNull BtcDepositHostBinding btcDepositHostBinding) {
    Intrinsics.checkNotNullParameter(btcDepositHostBinding, "<set-?>");
    this.binding = btcDepositHostBinding;
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    BtcDepositHostBinding customView = BtcDepositHostBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(customView, "inflate(inflater,container,false)");
    setBinding(customView);
    return (View)getBinding().getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.getBinding().backButton.setOnClickListener(v -> BtcDepositeHostFragment.onBackClick(this, v));
    this.setupTabs();
  }

  // One tab for the segwit address and one for the legacy address
  public final void setupTabs() {
    ArrayList<TabModel> fragments = new ArrayList<>();
    String segvit = this.getResources()
            .getString(R.string.segvit_tile);
    Intrinsics.checkNotNullExpressionValue(segvit, "resources.getString(R.string.segvit_tile)");
    // A null address type makes this page use the BTC entry.
    BtcDepositeFragment segvitDepositInfo = BtcDepositeFragment.Companion.newInstance(this.getWallet(), null, this.getDepositeInfos());
    fragments.add(new TabModel(segvit, segvitDepositInfo));
    String legacy = this.getResources()
            .getString(R.string.legacy_title);
    Intrinsics.checkNotNullExpressionValue(legacy, "resources.getString(R.string.legacy_title)");
    // Any non-null type selects BTC-LEGACY in the page. The string legacy is also what the page
    // later passes to generateAddress and DepositActivity.
    BtcDepositeFragment legacyDepositInfo = BtcDepositeFragment.Companion.newInstance(this.getWallet(), "legacy",this.getDepositeInfos());
    fragments.add(new TabModel(legacy, legacyDepositInfo));
    // The pages live in this fragment's own fragment manager, not the activity's.
    TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
    this.getBinding().viewPager.setAdapter(adapter);
    TabLayout tabLayout = this.getBinding().tabLayout;
    ViewPager2 viewPager = this.getBinding().viewPager;
    // Titles come from the same list given to the adapter, so tab order always matches page order.
    TabLayoutMediator.TabConfigurationStrategy tabConfiguration = (tab, position) -> BtcDepositeHostFragment.setTabTitle(fragments, tab, position);
    (new TabLayoutMediator((TabLayout)tabLayout, viewPager,tabConfiguration)).attach();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      // Missing keys give empty strings, which pass the setters' not-null checks and are handed to
      // the pages as is.
      String str = arguments.getString(WALLET_KEY, "");
      Intrinsics.checkNotNullExpressionValue(str, "it.getString(WALLET,\"\")");
      this.setWallet(str);
      String depositInfos = arguments.getString(DEPOSITE_INFOS_KEY, "");
      Intrinsics.checkNotNullExpressionValue(depositInfos, "it.getString(DEPOSITE_INFOS,\"\")");
      this.setDepositeInfos(depositInfos);
    }
  }
}
