/*
 * Shows a full-screen help screen with no title bar, built from the alertlayout layout. Its back
 * button runs the normal back handling, which closes the screen.
 */
package com.telvetro.Amharic_Keyboard;

import amharic.keyboard.english.typing.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

public class Help_telvetro extends AppCompatActivity {
    AppCompatImageView backButton;
    SharedPreferences preferences;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.alertlayout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        backButton = findViewById(R.id.back_btn);

        // The click goes through onBackPressed, not finish(), so any back handling added to that
        // override also applies to this button.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
