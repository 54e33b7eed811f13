/*
 * Feeds DiffUtil an old market list and a new one whose elements may be any MarketStat subtype.
 * Identity compares pair symbol and market type. Contents compare the displayed latest and
 * best-sell values plus volume and day change.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import ir.dalrotor.models.MarketStat;

import java.util.List;

/**
 * Compares two market lists: the same market is the same pair of the same market type; its row
 * changes when a shown figure (price, volume, day change) does.
 */
public class MarketStatDiffCallback extends DiffUtil.Callback {

    private final List<MarketStat> oldList;
    private final List<? extends MarketStat> newList;

    public MarketStatDiffCallback(List<MarketStat> oldList, List<? extends MarketStat> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MarketStat oldItem = oldList.get(oldItemPosition);
        MarketStat newItem = newList.get(newItemPosition);
        // equals is called on the old item's values, so its pair symbol and market type must not
        // be null; the new item's may be.
        return oldItem.getPairSymbol().equals(newItem.getPairSymbol())
                && oldItem.getMarketType().equals(newItem.getMarketType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MarketStat oldItem = oldList.get(oldItemPosition);
        MarketStat newItem = newList.get(newItemPosition);
        // The two display values use plain equals and need a non-null old value. Volume and day
        // change use Objects.equals, where two nulls count as equal.
        return oldItem.getLatestDisplay().equals(newItem.getLatestDisplay())
                && oldItem.getBestSellDisplay().equals(newItem.getBestSellDisplay())
                && java.util.Objects.equals(oldItem.getVolumeDst(), newItem.getVolumeDst())
                && java.util.Objects.equals(oldItem.getDayChange(), newItem.getDayChange());
    }
}
