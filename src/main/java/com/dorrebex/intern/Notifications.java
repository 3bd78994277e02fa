/*
 * Inflates the notifications layout without an action bar and wires one back image to finish the
 * activity; it loads no data of its own.
 */
package com.dorrebex.intern;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notifications screen, opened from the home screen's bottom navigation. Its back button closes it.
 */
public class Notifications extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().hide();

        imageView = findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns to the screen below it, as the back key would.
                finish();
            }
        });
    }
}
