package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragmentAdapter extends FragmentPagerAdapter {
	private List fragments = new ArrayList();

	public PhotoFragmentAdapter(FragmentManager fm, List fragments) {
		super(fm);
		// The caller's list is stored as is; a null list makes getItem and getCount throw.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
