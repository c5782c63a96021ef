/*
 * Serves a list of fragment and title pairs to a view pager, using the list index as the page
 * position for both the fragment and its tab title. getCount reads the list size on every call, so
 * the supplied list alone decides how many pages exist.
 */
package uz.dev.lib.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final List<Section> sections;

    public SectionsPagerAdapter(FragmentManager fm, List<Section> sections) {
        super(fm);
        // The list is kept by reference, so later changes by the caller show through here.
        this.sections = sections;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored fragment instance each time rather than creating one per call.
        return sections.get(position).fragment;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).title;
    }

    public static class Section {
        final Fragment fragment;
        final CharSequence title;

        public Section(Fragment fragment, CharSequence title) {
            this.fragment = fragment;
            this.title = title;
        }
    }
}
