/*
 * Builds one onboarding page from its "PAGE" argument, which ScreenSlidePagerActivity's adapter
 * sets to positions 0 to 4. Each index inflates a fixed layout. The last page also wires a start
 * button that clears the first-run flag and opens Activity_Main. Any other index returns a null
 * view.
 */
package com.quanora.swapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public final class PageFragment extends Fragment {

	// Objects
	int pageIndex = 0;
	ViewGroup pageView = null;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must be set before the fragment is created; the pager adapter does this in
		// getItem.
		pageIndex = getArguments().getInt("PAGE");

		// Page order does not follow layout names: 0, 1, 2, 3 and 4 show page2, page7, page3,
		// page5 and page6.
		switch (pageIndex) {

		case 0:
			pageView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_page2, container, false);
			break;
		case 1:
			pageView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_page7, container, false);
			break;
		case 2:
			pageView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_page3, container, false);
			break;
		case 3:
			pageView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_page5, container, false);
			break;
		case 4:
			pageView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_page6, container, false);

			// Define Layout
			Button button_start = pageView.findViewById(R.id.button_start);

			button_start.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Salvar configuracoes
					SharedPreferences preferences;
					Editor preferencesEditor;
					preferences = getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
					// The flag is committed synchronously before leaving, so the next launcher
					// start goes straight to Activity_Main.
					preferencesEditor = preferences.edit();
					// This is the same "Config" file and "PrimeiraVez" key that Activity_Launcher
					// reads, with a default of true.
					preferencesEditor.putBoolean("PrimeiraVez", false);
					preferencesEditor.commit();

					// Ir para Activity principal
					Intent intent = new Intent(getActivity(), Activity_Main.class);
					// The check runs before startActivity, because a detached fragment has no host
					// to start from.
					if (getHost() == null) {
						throw new IllegalStateException("Fragment " + PageFragment.this + " not attached to Activity");
					}
					startActivity(intent);
					// Finishing the pager activity means Back from Activity_Main does not return
					// to the onboarding pages.
					getActivity().finish();
				}
			});

			break;
		default:
			pageView = null;
			break;
		}

		return pageView;
	}
}
