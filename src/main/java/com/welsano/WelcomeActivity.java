/*
 * Shows the welcome layout and starts MainActivity when the enter button is tapped; it never calls
 * finish, so it stays under MainActivity on the back stack.
 */
package com.welsano;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The welcome screen that SplashActivity opens. Its button leads to MainActivity.
 */
public class WelcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent by class, so no intent filter is involved.
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
        });
    }
}
