package com.mivivan.medicalpioneer.ui.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivivan.common.photo.fragment.PhotoListFragment;

/**
 * The photo picker: PhotoListFragment over the whole screen, given this intent's extras.
 */
public class AlbumListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PhotoListFragment.newInstance(getIntent().getExtras()), PhotoListFragment.TAG)
                    .commit();
        }
    }
}
