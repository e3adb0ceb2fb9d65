/*
 * Starts the camera or the gallery picker for a function button and finishes at once, whether or
 * not an app took the intent.
 */
package com.lge.emoji;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Opens the phone's own app for the function button named by the func_tag extra, then closes.
 */
public class FunctionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        // Any other tag, or no extra at all, opens the picker; the constant comes first so a null
        // extra gives false.
        if ("func_btn_camera".equals(getIntent().getStringExtra("func_tag"))) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // With no app for the action, the failure is only logged and the activity still finishes.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("EmojiKeyboard", "[FunctionActivity] no app for " + intent.getAction());
        }
        finish();
    }
}
