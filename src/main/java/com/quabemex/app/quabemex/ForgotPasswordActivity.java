package com.quabemex.app.quabemex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quabemex.app.quabemex.Fragment.ForgotPasswordFragment.ForgotPasswordFragmentOne;

/**
 * Hosts the password reset: step one (send the OTP) in R.id.Container, which step one replaces with
 * step two. Each step sets the action bar's title.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Container, new ForgotPasswordFragmentOne()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
