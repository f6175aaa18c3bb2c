package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.mivivan.medicalpioneer.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of a list of pictures full screen.
 */
public class LookPictureActivity extends AppCompatActivity {

    public static void start(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        List<String> urls = getIntent().getStringArrayListExtra("urls");
        ImageLoader.loadDefault(this, urls.get(getIntent().getIntExtra("position", 0)), imageView);
    }
}
