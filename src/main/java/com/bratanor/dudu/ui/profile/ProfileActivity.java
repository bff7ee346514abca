/*
 * Opens a screen whose content comes entirely from its layout, and start lets any context launch
 * it.
 */
package com.bratanor.dudu.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bratanor.dudu.R;

/**
 * The profile: account, Taobao orders and cart, and the other settings.
 */
public class ProfileActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
    }
}
