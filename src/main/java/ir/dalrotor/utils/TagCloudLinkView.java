/*
 * Keeps a list of tags and turns it into Material chips inside a ChipGroup. addTag only stores a
 * tag; nothing appears until drawTags rebuilds every chip from the whole list. A chip's click
 * reports its tag and index to whichever listener is set when the click happens.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ir.dalrotor.models.Tag;

import java.util.ArrayList;

/**
 * A wrapping cloud of tappable tags. Tags are collected with addTag and shown by drawTags; a tap
 * reports the tag and its position to the OnTagSelectListener.
 */
public class TagCloudLinkView extends ChipGroup {

    public interface OnTagSelectListener {
        void onTagSelected(Tag tag, int position);
    }

    /**
     * Tags stay in this list after drawing, so a later drawTags shows the earlier tags again too.
     * getTags returns this same list.
     */
    private final ArrayList<Tag> tags = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;

    public TagCloudLinkView(Context context) {
        super(context);
    }

    public TagCloudLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    /** Replaces the shown chips with one chip per collected tag, in the order they were added. */
    public void drawTags() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            // A copy of the loop index, because the click lambda can capture only effectively
            // final values.
            final int position = i;
            Chip chip = new Chip(getContext());
            chip.setText(tag.getText());
            chip.setOnClickListener(view -> {
                if (onTagSelectListener != null) onTagSelectListener.onTagSelected(tag, position);
            });
            addView(chip);
        }
    }
}
