package com.quabemex.app.quabemex.PagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.R;

/**
 * The intro pages of DotIndicatorActivity, one plain page per title. Pages have no tab title, so
 * each tab the TabLayout makes for them shows only as a dot.
 */
public class DotIndicatorPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Car service at your fingertips", "Wash, body shop and more", "Help on the road"};
    private static final String[] TEXTS = {
            "Pick a service package for your car and book it in a few taps.",
            "Car wash, body shop, door-step service and customised jobs, all in one cart.",
            "Road-side assistance packages keep you covered wherever you drive."};

    /**
     * The pages' texts are fixed, so the context is not needed to build them.
     */
    public DotIndicatorPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroPageFragment.newInstance(TITLES[position], TEXTS[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * One intro page: a title and a line of text.
     */
    public static class IntroPageFragment extends Fragment {
        private static final String TITLE = "title";
        private static final String TEXT = "text";

        static IntroPageFragment newInstance(String title, String text) {
            IntroPageFragment fragment = new IntroPageFragment();
            Bundle args = new Bundle();
            args.putString(TITLE, title);
            args.putString(TEXT, text);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dot_indicator_page_layout, container, false);
            ((TextView) view.findViewById(R.id.dotPageTitleTv)).setText(getArguments().getString(TITLE));
            ((TextView) view.findViewById(R.id.dotPageTextTv)).setText(getArguments().getString(TEXT));
            return view;
        }
    }
}
