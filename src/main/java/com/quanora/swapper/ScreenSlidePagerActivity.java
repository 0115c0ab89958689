package com.quanora.swapper;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Onboarding pager shown on first launch. Back steps to the previous page before leaving the
 * activity.
 */
public class ScreenSlidePagerActivity extends AppCompatActivity {
	private ViewPager pager;
	private PagerAdapter pagerAdapter;
	private Fragment currentFragment;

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
		pager = findViewById(R.id.pager);
		pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		CircleIndicator indicator = findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	/**
	 * A pager adapter that creates a PageFragment for each position.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Builds a new PageFragment for each position and passes the index as "PAGE". PageFragment
		 * inflates a layout only for positions 0 to 4.
		 */
		@Override
		public Fragment getItem(int position) {

			// currentFragment holds the most recently created page, which is not necessarily the
			// visible one.
			currentFragment = new PageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("PAGE", position);
			currentFragment.setArguments(bundle);
			return currentFragment;
		}

		@Override
		public int getCount() {
			return 5;
		}
	}
}
