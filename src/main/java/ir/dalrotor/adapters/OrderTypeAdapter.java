/*
 * One class serves two widgets. As a RecyclerView adapter it shows TextModel help pages, and as a
 * SpinnerAdapter it shows OrderType entries. Each constructor fills one list and leaves the other
 * empty, so the role not in use always reports zero items. Spinner rows reuse convertView when one
 * is passed and reset only its text and selected state.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.models.OrderType;
import ir.dalrotor.models.TextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The order types, shown two ways: as the entries of the trade form's spinner (OrderType, built
 * with the two-argument constructor) and as the pages of the order-type help sheet (TextModel: a
 * title and its explanation, for a ViewPager2).
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.PageHolder> implements SpinnerAdapter {
    private final Context context;
    private final List<OrderType> orderTypes;
    private final List<TextModel> pages;
    /**
     * The spinner's observers are stored and removed here, but no method in this class calls them.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    /** Spinner entries. */
    public OrderTypeAdapter(Context context, ArrayList<OrderType> orderTypes) {
        this.context = context;
        this.orderTypes = orderTypes;
        // Left empty, so getItemCount returns 0 if a spinner instance is ever attached to a
        // RecyclerView.
        this.pages = new ArrayList<>();
    }

    /** Help pages; the listener is not used. */
    public OrderTypeAdapter(Context context, ArrayList<TextModel> pages, Object listener) {
        this.context = context;
        // Left empty, so getCount is 0 and isEmpty is true if a help-page instance is given to a
        // spinner.
        this.orderTypes = new ArrayList<>();
        this.pages = pages;
    }

    // ---- help pages (ViewPager2) ----

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.order_type_info_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        holder.title.setText(pages.get(position).getTitle());
        holder.description.setText(pages.get(position).getDescription());
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        final TextView title, description;

        PageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.order_type_title);
            description = view.findViewById(R.id.order_type_description);
        }
    }

    // ---- spinner entries ----

    @Override
    public int getCount() {
        return orderTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return orderTypes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return entry(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return entry(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View entry(int position, View convertView, ViewGroup parent, int layout) {
        // The cast relies on both platform spinner layouts having a TextView as their root. A
        // recycled view keeps nothing from its old row because text and selected state are both
        // set again below.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        OrderType type = orderTypes.get(position);
        view.setText(type.getTitle());
        // Sets the view's selected state, which state-based drawables and text colours in the
        // layout can react to.
        view.setSelected(type.isSelected());
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType, getItemId and hasStableIds are supplied by RecyclerView.Adapter, which
        // returns view type 0 for every position, matching this count of one.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return orderTypes.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
