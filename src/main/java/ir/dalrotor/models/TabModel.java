/*
 * An immutable pair. The fragment is kept by reference, so every call to getFragment returns the
 * same instance rather than building a new page.
 */
package ir.dalrotor.models;

import androidx.fragment.app.Fragment;

/** One tab of a pager: its title and the page shown under it. */
public class TabModel {

    private final String title;
    private final Fragment fragment;

    public TabModel(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
