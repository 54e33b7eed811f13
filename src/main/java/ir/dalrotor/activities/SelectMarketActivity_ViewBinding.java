/*
 * Binds SelectMarketActivity's toolbar, pager and tab strip fields to views found by id under the
 * given root view. findRequiredViewAsType fails with an error naming the field when a view is
 * absent or has another type. unbind does nothing, so the fields keep their views.
 */
package ir.dalrotor.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SelectMarketActivity_ViewBinding implements Unbinder {
  public SelectMarketActivity_ViewBinding(SelectMarketActivity target, View source) {

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.select_market_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dst_currency_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
