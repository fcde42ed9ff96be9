package com.telvetro.Amharic_Keyboard.New_Acts;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.AdSettingsManager;
import consent.ConsentFacade;

/**
 * Launcher: loads the app settings, runs the consent step, then opens the splash screen.
 */
public class Pre_Splaish_ACT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSettingsManager.load(this);
        ConsentFacade.showConsentFormIfRequired(this, formError -> {
            startActivity(new Intent(Pre_Splaish_ACT.this, Splaish_Act_MD.class));
            finish();
        });
    }
}
