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

import l.e0.d.l_2;
import l.x;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts two BtcDepositeFragment tabs over the same wallet and deposit info strings, which are
 * passed on unparsed. One tab has a null address type and the other has "legacy".
 */
public final class BtcDepositeHostFragment extends Fragment {
  private static final String WALLET_KEY = "wallet";

  private static final String DEPOSITE_INFOS_KEY = "deposite_infos";

  public static final Companion Companion = new Companion(null);

  public String wallet;

  public String depositeInfos;

  public BtcDepositHostBinding binding;

  private static final void onBackClick(BtcDepositeHostFragment this$0, View v) {
    l_2.g(this$0, "this$0");
    this$0.requireActivity().onBackPressed();
  }

  /**
   * Titles come from the list built in setupTabs, so position must be 0 or 1.
   */
  private static final void setTabTitle(ArrayList<TabModel> fragments, TabLayout.Tab tab, int position) {
    l_2.g(fragments, "$fragments");
    l_2.g(tab, "tab");
    tab.u(((TabModel)fragments.get(position)).getTitle());
  }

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

    /**
     * Neither argument may be null. Both are stored as plain strings and handed unchanged to each
     * tab.
     */
    public final BtcDepositeHostFragment newInstance(String wallet,
        String depositInfo) {
      l_2.g(wallet, "wallet");
      l_2.g(depositInfo, "depositInfo");
      BtcDepositeHostFragment fragment = new BtcDepositeHostFragment();
      Bundle bundle = new Bundle();
      Companion companion = this;
      bundle.putString(companion.getWalletKey(), wallet);
      bundle.putString(companion.getDepositeInfosKey(), depositInfo);
      x a = x.a;
      fragment.Z1(bundle);
      return fragment;
    }

    public Companion(l.e0.d.g_2 constructor_marker) {
      this();
    }
  }

  public final String getWallet() {
    String str = this.wallet;
    if (str != null)
      return str;
    l_2.s("wallet");
    throw null;
  }

  public final void setWallet(@NotNull String str) {
    l_2.g(str, "<set-?>");
    this.wallet = str;
  }

  /**
   * Throws if read before the arguments have been parsed into this field.
   */
  public final String getDepositeInfos() {
    String str = this.depositeInfos;
    if (str != null)
      return str;
    l_2.s("depositeinfos");
    throw null;
  }

  public final void setDepositeInfos(@NotNull String str) {
    l_2.g(str, "<set-?>");
    this.depositeInfos = str;
  }

  public final BtcDepositHostBinding getBinding() {
    BtcDepositHostBinding btcDepositHostBinding = this.binding;
    if (btcDepositHostBinding != null)
      return btcDepositHostBinding;
    l_2.s("binding");
    throw null;
  }

  public final void setBinding(@NotNull BtcDepositHostBinding btcDepositHostBinding) {
    l_2.g(btcDepositHostBinding, "<set-?>");
    this.binding = btcDepositHostBinding;
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    l_2.g(inflater, "inflater");
    BtcDepositHostBinding customView = BtcDepositHostBinding.inflate(inflater, container, false);
    l_2.f(customView, "inflate(inflater,container,false)");
    setBinding(customView);
    return (View)getBinding().getRoot();
  }

  @Override
  public void J0(@Nullable Bundle savedInstanceState) {
    super.J0(savedInstanceState);
    this.getBinding().backButton.setOnClickListener(v -> BtcDepositeHostFragment.onBackClick(this, v));
    // setupTabs reads getWallet and getDepositeInfos, which throw until the arguments are stored.
    this.setupTabs();
  }

  // One tab for the segwit address and one for the legacy address
  public final void setupTabs() {
    ArrayList<TabModel> fragments = new ArrayList<>();
    String segvit = this.getResources()
            .getString(R.string.segvit_tile);
    l_2.f(segvit, "resources.getString(R.string.segvit_tile)");
    // A null address type makes this tab show the "BTC" entry.
    BtcDepositeFragment segvitDepositInfo = BtcDepositeFragment.Companion.newInstance(this.getWallet(), null, this.getDepositeInfos());
    fragments.add(new TabModel(segvit, segvitDepositInfo));
    String legacy = this.getResources()
            .getString(R.string.legacy_title);
    l_2.f(legacy, "resources.getString(R.string.legacy_title)");
    // The child checks this value only for null when choosing "BTC-LEGACY". The value itself is
    // passed on to address selection and generation.
    BtcDepositeFragment legacyDepositInfo = BtcDepositeFragment.Companion.newInstance(this.getWallet(), "legacy",this.getDepositeInfos());
    fragments.add(new TabModel(legacy, legacyDepositInfo));
    androidx.fragment.app.FragmentActivity requireActivity = this.requireActivity();
    l_2.f(requireActivity, "requireActivity()");
    TabPagerAdapter adapter = new TabPagerAdapter(requireActivity, fragments);
    this.getBinding().viewPager.setAdapter(adapter);
    TabLayout tabLayout = this.getBinding().tabLayout;
    ViewPager2 viewPager = this.getBinding().viewPager;
    // The adapter is set on the pager first, because TabLayoutMediator refuses to attach to a
    // ViewPager2 that has no adapter.
    TabLayoutMediator.TabConfigurationStrategy tabConfiguration = (tab, position) -> BtcDepositeHostFragment.setTabTitle(fragments, tab, position);
    (new TabLayoutMediator((TabLayout)tabLayout, viewPager,tabConfiguration)).a();
  }

  @Override
  public void P0(@Nullable Bundle savedInstanceState) {
    // Missing keys give empty strings instead of null, so the setters, which reject null, accept
    // them.
    super.P0(savedInstanceState);
    Bundle arguments = this.M();
    if (arguments != null) {
      String str = arguments.getString(WALLET_KEY, "");
      l_2.f(str, "it.getString(WALLET,\"\")");
      this.setWallet(str);
      String depositInfos = arguments.getString(DEPOSITE_INFOS_KEY, "");
      l_2.f(depositInfos, "it.getString(DEPOSITE_INFOS,\"\")");
      this.setDepositeInfos(depositInfos);
    }
  }
}
