package com.selnetra.bestmotivationalthoughts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two fixed tabs: English thoughts at 0, Hindi at 1.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    // Constructor to the class
    ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_eng();
            case 1:
                return new Fragment_hin();
            default:
                // Unreached while getCount returns 2.
                return null;
        }
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle.
        return 2;
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must follow the same order as getItem.
        switch (position) {
            case 0:
                return "English";
            case 1:
                return "Hindi";
            default:
                return null;
        }
    }
}
