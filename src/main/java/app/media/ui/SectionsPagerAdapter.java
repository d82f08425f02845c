/*
 * Supplies the two pages of the downloads screen and their tab titles. The page count comes from
 * the title array, so titles and pages stay paired by position.
 */
package app.media.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvolin.xnxbrowser.R;

import app.download.ui.AllFilesFragment;
import app.gallery.GalleryFragment;

/**
 * Pages of DownloadActivity: every download (with its progress) first, then the gallery of
 * finished files. Only the current page is resumed.
 */
public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TAB_TITLES = {R.string.tab_all_files, R.string.tab_gallery};

    public final Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behavior only the visible fragment reaches the resumed state, and the other
        // page stays started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gets a gallery page.
        return position == 0 ? new AllFilesFragment() : new GalleryFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return this.context.getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
