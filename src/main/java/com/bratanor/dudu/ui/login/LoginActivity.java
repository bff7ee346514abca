/*
 * Logs in with a phone number and an SMS code, then optionally forwards to the screen that needed
 * the login. The send-code button requests a code and toasts whatever the request emits. The login
 * button saves the returned user, starts the parcelable "intent" extra when present, and finishes.
 * A failure of either request becomes a toast of the throwable's message.
 */
package com.bratanor.dudu.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.uilib.util.ToastManager;

/**
 * Login by phone and SMS code (dudu://login). After login it starts the "intent" extra, if any.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Optional; a missing or empty title keeps the default one.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        EditText phone = findViewById(R.id.phone);
        EditText code = findViewById(R.id.code);
        // Both fields are read at click time, so the request uses whatever is typed then.
        findViewById(R.id.send_code).setOnClickListener(v ->
                ApiFactory.instance().getLoginIdentifyCode(phone.getText().toString())
                        .subscribe(ToastManager::showToast, throwable -> ToastManager.showToast(throwable.getMessage())));
        findViewById(R.id.login).setOnClickListener(v ->
                ApiFactory.instance().login(phone.getText().toString(), code.getText().toString())
                        .subscribe(user -> {
                            // The user is saved before the next screen starts, so that screen
                            // already sees the logged-in account.
                            MainApplication.instance().accountService().saveUser(user);
                            Intent next = getIntent().getParcelableExtra("intent");
                            if (next != null) {
                                startActivity(next);
                            }
                            // Finishes whether or not a next intent was given.
                            finish();
                        }, throwable -> ToastManager.showToast(throwable.getMessage())));
    }
}
