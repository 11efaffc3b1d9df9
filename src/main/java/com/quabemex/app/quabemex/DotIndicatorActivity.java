/*
 * Shows a swipeable intro pager with dot tabs and two ways out: "get started" opens
 * LoginSignupActitvity, and the login text opens LoginActivity. Both exits record through
 * Utils.setDotActivityLunch that this screen was shown, then finish. Back from the next screen
 * therefore does not return here.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quabemex.app.quabemex.PagerAdapter.DotIndicatorPagerAdapter;
import com.quabemex.app.quabemex.Utils.Utils;

public class DotIndicatorActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private ViewPager viewPager;
    private DotIndicatorPagerAdapter adapter;
    private TabLayout layout;
    private Button getstarted;
    private TextView loginTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_indicator);
        // Hidden so the pager and dots take the whole screen.
        getSupportActionBar().hide();
        viewPager = findViewById(R.id.pager);
        layout = findViewById(R.id.tabDots);
        adapter = new DotIndicatorPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, shown as dots, and keeps tab selection and swiping in
        // step.
        layout.setupWithViewPager(viewPager);
        getstarted = findViewById(R.id.getStartedBtn);
        loginTv = findViewById(R.id.loginTv);
        loginTv.setOnClickListener(this);
        getstarted.setOnClickListener(this);
        layout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getStartedBtn:
                // The flag is saved before the next screen starts. finish removes this screen from
                // the back stack.
                Utils.setDotActivityLunch(this, true);
                startActivity(new Intent(DotIndicatorActivity.this, LoginSignupActitvity.class));
                finish();
                break;
            case R.id.loginTv:
                Utils.setDotActivityLunch(this, true);
                startActivity(new Intent(DotIndicatorActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
