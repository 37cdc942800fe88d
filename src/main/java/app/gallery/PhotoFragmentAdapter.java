package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.fragment.app.j_2;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragmentAdapter extends j_2 {
	private List fragments = new ArrayList();

	public PhotoFragmentAdapter(g fm, List fragments) {
		super(fm);
		// The caller's list is stored as is; a null list makes s and d throw.
		this.fragments = fragments;
	}

	@Override
	public Fragment s(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int d() {
		return fragments.size();
	}
}
