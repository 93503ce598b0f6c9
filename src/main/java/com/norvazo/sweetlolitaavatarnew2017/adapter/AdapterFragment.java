/*
 * Supplies the main pager's 14 pages; each is a FragmentItem that shares the one GetImageAvatar
 * callback and carries its page index in its arguments.
 */
package com.norvazo.sweetlolitaavatarnew2017.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvazo.sweetlolitaavatarnew2017.fragment.FragmentItem;
import com.norvazo.sweetlolitaavatarnew2017.methor.CommonVL;
import com.norvazo.sweetlolitaavatarnew2017.util.GetImageAvatar;

public class AdapterFragment extends FragmentPagerAdapter {
    private GetImageAvatar mAvatar;

    public AdapterFragment(FragmentManager fm, GetImageAvatar mAvatar) {
        super(fm);
        this.mAvatar = mAvatar;
    }

    /**
     * FragmentPagerAdapter calls this only for a position it has no fragment for yet.
     */
    public Fragment getItem(int position) {
        FragmentItem myFragment = new FragmentItem(mAvatar);
        Bundle data = new Bundle();
        data.putInt(CommonVL.KeyItent.CURRENT_PAGE, position);
        myFragment.setArguments(data);
        return myFragment;
    }

    public int getCount() {
        return 14;
    }

}
