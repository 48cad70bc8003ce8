/*
 * Shows a screen with a retry button that opens EntryActivity when tapped.
 */
package com.online.telugunewspapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.online.telugunewspapers.R;

import androidx.appcompat.app.AppCompatActivity;

public class Snipper extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button retry;
        setContentView(R.layout.dontusesnipper);
        retry = findViewById(R.id.retry);
        retry.setOnClickListener(v->openEntry(v));

    }

    private void openEntry(View view) {
        // This activity is not finished, so it stays on the back stack beneath EntryActivity and
        // Back from there returns here.
        startActivity(new Intent(this, EntryActivity.class));

    }
}
