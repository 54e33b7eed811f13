/*
 * BaseAdapter for spinner rows. getView reuses a recycled row when given one and fills its title
 * from the CurrencyType at that position. It shows or hides the icon by the textOnly flag fixed at
 * construction.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalrotor.R;

import ir.dalrotor.models.CurrencyType;

import java.util.List;

/**
 * Spinner rows for a few CurrencyType choices: the title, with the icon unless textOnly.
 */
public class CurrencyAdapter extends BaseAdapter {
    private final Context context;
    private final List<CurrencyType> items;
    private final boolean textOnly;

    public CurrencyAdapter(Context context, List<CurrencyType> items, boolean textOnly) {
        this.context = context;
        this.items = items;
        this.textOnly = textOnly;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CurrencyType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list is not
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.currency_type_item, parent, false);
        CurrencyType item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_currency_type)).setText(item.getTitle());
        ImageView icon = view.findViewById(R.id.iv_currency_type);
        // A recycled row keeps the visibility its last bind gave it, so both branches set
        // visibility explicitly.
        if (textOnly) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getIcon());
        }
        return view;
    }
}
