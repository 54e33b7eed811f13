/*
 * Pairs a category title with its shortcut list and that list's adapter. The list and the adapter
 * are kept by reference, not copied, so editing getShortcuts() changes the same list object that
 * was passed in.
 */
package ir.dalrotor.models;

import ir.dalrotor.adapters.ShortcutAdapter;

import java.util.List;

/**
 * One category of the shortcut editor: its title (a string resource), its shortcuts and the
 * adapter that shows them.
 */
public class ShortCutList {
    /**
     * A resource id rather than text, so it must be resolved through a Context before it is shown.
     */
    private final int name_res;
    private final List<ShortCut> shortcuts;
    private final ShortcutAdapter adapter;

    public ShortCutList(int name_res, List<ShortCut> shortcuts, ShortcutAdapter adapter) {
        this.name_res = name_res;
        this.shortcuts = shortcuts;
        this.adapter = adapter;
    }

    public int getName_res() {
        return name_res;
    }

    public List<ShortCut> getShortcuts() {
        return shortcuts;
    }

    public ShortcutAdapter getAdapter() {
        return adapter;
    }
}
