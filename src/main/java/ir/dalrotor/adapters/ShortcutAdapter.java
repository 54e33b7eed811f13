/*
 * Binds ShortCut tiles into a grid, resolving names and icons by resource entry name at bind time.
 * The mode and the category flag decide whether the corner action icon shows and which drawable it
 * uses. setMode only stores the new mode, so the caller must rebind. A tap passes the tile, this
 * adapter and the row's position at click time to the listener.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.CustomShortcutBinding;
import ir.dalrotor.enums.ShortcutMode;
import ir.dalrotor.models.ShortCut;

import java.util.List;

/**
 * Tiles of the home shortcut grid or of one editor category. Names and icons are resource entry
 * names. The mode decides the corner mark: REMOVE marks deletable filled tiles, ADD_ENABLE marks
 * category tiles not yet chosen, and chosen category tiles are marked in any mode but NORMAL.
 */
public final class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ShortCut shortCut, ShortcutAdapter adapter, int position);
    }

    private final Context context;
    private final List<ShortCut> shortCuts;
    private final OnItemClickListener listener;
    /**
     * Not final. setMode does not notify, so changes appear only after the caller redraws.
     */
    private ShortcutMode mode;
    private final boolean category;

    public ShortcutAdapter(Context context, List<ShortCut> shortCuts, OnItemClickListener listener, ShortcutMode mode, boolean category) {
        this.context = context;
        this.shortCuts = shortCuts;
        this.listener = listener;
        this.mode = mode;
        this.category = category;
    }

    public ShortcutMode getMode() {
        return mode;
    }

    public void setMode(ShortcutMode mode) {
        this.mode = mode;
    }

    @Override
    public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(CustomShortcutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ShortcutViewHolder holder, int position) {
        ShortCut shortCut = shortCuts.get(position);
        CustomShortcutBinding binding = holder.binding;
        // getIdentifier returns 0 when no string entry has this name, and the plain name is then
        // used instead.
        int nameId = context.getResources().getIdentifier(shortCut.getName_res(), "string", context.getPackageName());
        binding.shortcutName.setText(nameId == 0 ? shortCut.getName() : context.getString(nameId));
        int iconId = context.getResources().getIdentifier(shortCut.getIcon(), "drawable", context.getPackageName());
        // No image is set when no drawable has this entry name.
        if (iconId != 0) binding.shortcutIcon.setImageResource(iconId);
        binding.badgeNew.setVisibility(shortCut.isNew() ? View.VISIBLE : View.GONE);
        boolean marked;
        if (category) {
            // For a category tile: in NORMAL mode the icon is hidden. In ADD_ENABLE mode an
            // unselected tile shows the add icon. In any non-NORMAL mode a selected tile shows the
            // check box, and in REMOVE mode an unselected tile stays unmarked.
            marked = mode != ShortcutMode.NORMAL && (shortCut.isSelected() || mode == ShortcutMode.ADD_ENABLE);
            binding.actionIcon.setImageResource(shortCut.isSelected() ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_input_add);
        } else {
            // A home tile is marked only in REMOVE mode and only if it is deletable and not empty.
            marked = mode == ShortcutMode.REMOVE && shortCut.isDeletable() && !shortCut.isEmpty();
            binding.actionIcon.setImageResource(android.R.drawable.ic_delete);
        }
        binding.actionIcon.setVisibility(marked ? View.VISIBLE : View.GONE);
        // The adapter itself is passed so the listener knows which grid the tap came from and can
        // act on it. The position is read at click time.
        binding.container.setOnClickListener(view -> listener.onItemClick(shortCut, this, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return shortCuts.size();
    }

    public static final class ShortcutViewHolder extends RecyclerView.ViewHolder {
        final CustomShortcutBinding binding;

        ShortcutViewHolder(CustomShortcutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
