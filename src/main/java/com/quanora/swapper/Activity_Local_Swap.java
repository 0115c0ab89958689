/*
 * Lets the user pick where the swap file lives and returns that choice to the calling activity. It
 * reads the current location from the "LocalSwap" intent extra to label the screen. It hides the
 * external option when SdCardUtils reports no external storage. A tap on either option sets
 * RESULT_OK with a "LocalSwap" extra and finishes. The Up button finishes without setting a
 * result.
 */
package com.quanora.swapper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.util.SdCardUtils;

public class Activity_Local_Swap extends AppCompatActivity {

	// Objects
	String localSwapPath = "/data";
	String externalStoragePath = "";
	SharedPreferences preferences = null;
	Editor preferencesEditor = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_escolher_local_swap);

		// Show the Up button in the action bar.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		preferences = getSharedPreferences("Config", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// The "/data" field default is replaced here by the caller's extra, which the label code
		// at the end calls equals on.
		localSwapPath = getIntent().getStringExtra("LocalSwap");

		// Define Layout
		TextView textView_local = findViewById(R.id.textView_local);
		ConstraintLayout constraintLayout_ArmazenamentoInterno = findViewById(R.id.constraintLayout_ArmazenamentoInterno);
		ConstraintLayout constraintLayout_ArmazenamentoExterno = findViewById(R.id.constraintLayout_ArmazenamentoExterno);

		if (SdCardUtils.hasExternalStorage(getBaseContext())) {
			// Without external storage this stays "", but its option is then hidden, so the empty
			// name never reaches a result.
			externalStoragePath = SdCardUtils.getExternalStorageName(getBaseContext());
		} else {
			constraintLayout_ArmazenamentoExterno.setVisibility(View.GONE);
		}

		constraintLayout_ArmazenamentoInterno.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent returnIntent = new Intent();
				returnIntent.putExtra("LocalSwap", "/data");
				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			}
		});

		constraintLayout_ArmazenamentoExterno.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent returnIntent = new Intent();
				// Example: a storage name "sdcard1" returns "/mnt/media_rw/sdcard1".
				returnIntent.putExtra("LocalSwap", "/mnt/media_rw/" + externalStoragePath);
				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			}
		});

		// For "/data" either branch shows the local_swap string, a space, then
		// "/data/swapper_swapfile".
		if (localSwapPath.equals("/")) {
			textView_local.setText(getString(R.string.local_swap) + " " + localSwapPath + "/swapper_swapfile");
		} else {
			textView_local.setText(getString(R.string.local_swap) + " " + localSwapPath + "/swapper_swapfile");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			// Finishing without setResult hands the caller the default RESULT_CANCELED.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
