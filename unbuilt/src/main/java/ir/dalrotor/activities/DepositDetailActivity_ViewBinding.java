/*
 * Binds eleven views of DepositDetailActivity after the ToolbarActivity binding has run for the
 * same target and root: one ImageView, eight TextViews and two LinearLayouts at the copy and
 * export ids. Each lookup fails with an error naming the field if its id is absent or the view has
 * another type, so the layout must contain every one of these ids.
 */
package ir.dalrotor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalrotor.R;

import butterknife.internal.Utils;

public class DepositDetailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target, View source) {
    super(target, source);

    target.iconIV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_icon, "field 'iconIV'", ImageView.class);
    target.currencyTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_currency, "field 'currencyTV'", TextView.class);
    target.currencyFullTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_currency_full, "field 'currencyFullTV'", TextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_amount, "field 'amountTV'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_status, "field 'statusTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_address, "field 'addressTV'", TextView.class);
    target.txidTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_txid, "field 'txidTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.deposit_detail_date, "field 'dateTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTV'", TextView.class);
    target.copyBTN = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copyBTN'", LinearLayout.class);
    target.exportBTN = Utils.findRequiredViewAsType(source, R.id.export, "field 'exportBTN'", LinearLayout.class);
  }
}
