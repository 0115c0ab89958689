/*
 * Shows a screen for choosing between an internal and an external swap file location. The path
 * label follows the boolean "swap_path" extra, and each location row gets a PathClickListener
 * tagged with its index. The external row is hidden when the device has no external storage.
 */
package com.quanora.swapper;

import swap.SwapUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.PathClickListener;

import common.BaseSource;

public class Activity_ChangeSwapPath extends AppCompatActivity
{
    /**
     * Index passed to the internal row's listener; the external row uses 1.
     */
    public static final int INTERNAL_INDEX = 0;
    public boolean useInternalPath;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepath);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra defaults to true, so the internal path is shown unless the caller passes
        // false.
        this.useInternalPath = getIntent().getBooleanExtra("swap_path", true);

        TextView textView = findViewById(R.id.internalSwapPathTextView);
        textView.setText(useInternalPath? "/data/swapper_file.swap" : SwapUtils.getExternalPath(getBaseContext()) + "/swapper_file.swap");

        ConstraintLayout internalLayout = findViewById(R.id.internalPathLayout);
        internalLayout.setOnClickListener(new PathClickListener(this, INTERNAL_INDEX));

        View externalLayout = findViewById(R.id.externalPathLayout);
        Context context = getBaseContext();
        // Hiding the row leaves the listener below attached, but a view set to GONE cannot be
        // tapped.
        if(!BaseSource.hasExternalStorage(context)) externalLayout.setVisibility(View.GONE);

        externalLayout.setOnClickListener(new PathClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // The up arrow enabled earlier simply finishes this screen, returning to whatever started
        // it.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
