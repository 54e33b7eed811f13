/*
 * Fills the three @BindView fields of BankAccountsFragment from the inflated root.
 * Utils.findRequiredViewAsType fails, naming the field, if a view id is missing or has the wrong
 * type. unbind does nothing, so the fields keep their views.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BankAccountsFragment_ViewBinding implements Unbinder {
  public BankAccountsFragment_ViewBinding(BankAccountsFragment target, View source) {
    target.addFAB = Utils.findRequiredViewAsType(source, R.id.add, "field 'addFAB'", FloatingActionButton.class);
    target.recyclerViewRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewRV'", RecyclerView.class);
    target.noAccounts = Utils.findRequiredViewAsType(source, R.id.no_accounts, "field 'noAccounts'", TextView.class);
  }

  @Override
  public void unbind() {}
}
