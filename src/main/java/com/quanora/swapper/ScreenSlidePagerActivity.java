package com.quanora.swapper;

import android.os.Bundle;
import android.support.v4.a.g;
import android.support.v4.a.l;
import android.support.v4.a.q;
import android.support.v4.view.ViewPager;
import android.support.v4.view.n;
import android.support.v7.app.c;

import me.relex.circleindicator.CircleIndicator;

/**
 * Onboarding pager shown on first launch. Back steps to the previous page before leaving the
 * activity.
 */
public class ScreenSlidePagerActivity extends c {
	private ViewPager pager;
	private n pagerAdapter;
	private g currentFragment;

	@Override
	public void onBackPressed() {
		if (pager.getCurrentItem() == 0) {
			// If the user is currently looking at the first step, allow the system to handle the
			// Back button.
			super.onBackPressed();
		} else {
			// Otherwise, select the previous step.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);

		// Instantiate a ViewPager and a PagerAdapter.
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ScreenSlidePagerAdapter(d_3.a.f);
		pager.setAdapter(pagerAdapter);
		CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	/**
	 * A pager adapter that creates a PageFragment for each position.
	 */
	private class ScreenSlidePagerAdapter extends q {
		public ScreenSlidePagerAdapter(l fm) {
			super(fm);
		}

		/**
		 * Builds a new PageFragment for each position and passes the index as "PAGE". PageFragment
		 * inflates a layout only for positions 0 to 4.
		 */
		@Override
		public g a(int position) {

			// currentFragment holds the most recently created page, which is not necessarily the
			// visible one.
			currentFragment = new PageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("PAGE", position);
			currentFragment.a(bundle);
			return currentFragment;
		}

	}
}
