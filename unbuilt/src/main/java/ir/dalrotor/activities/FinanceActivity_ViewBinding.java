/*
 * Binds FinanceActivity's tab strip and pager by id after the ToolbarActivity binding for the same
 * target. A missing or mistyped view fails with an error naming the field.
 */
package ir.dalrotor.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class FinanceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public FinanceActivity_ViewBinding(FinanceActivity target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.finance_viewpager, "field 'viewPager'", ViewPager.class);
  }
}
