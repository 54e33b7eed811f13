package ir.dalrotor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.b.c;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BankAccountsFragment_ViewBinding implements Unbinder {
  public BankAccountsFragment_ViewBinding(BankAccountsFragment target, View source) {
    target.addFAB = c.d(source, R.id.add, "field 'addFAB'", FloatingActionButton.class);
    target.recyclerViewRV = c.d(source, R.id.recycler_view, "field 'recyclerViewRV'", RecyclerView.class);
    target.noAccounts = c.d(source, R.id.no_accounts, "field 'noAccounts'", TextView.class);
  }
}
