package uz.dev.lib.base;

import android.app.Fragment;

/**
 * Pairs one pager page's fragment with its tab title. Both are fixed at construction.
 */
public class SectionsPagerAdapter$Section {
    final Fragment fragment;
    final CharSequence title;

    public SectionsPagerAdapter$Section(Fragment fragment, CharSequence title) {
        this.fragment = fragment;
        this.title = title;
    }
}
