/*
 * Opens the thoughts screen for one category by wiring the tab strip to a pager and reading the
 * category name from the launching intent. It shows that name as the title and turns it into two
 * database paths, which pages read through getEng and getHin once onCreate has run.
 */
package com.selnetra.bestmotivationalthoughts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class ContentActivity extends AppCompatActivity {
    private static final String LOG = "log";
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    public String eng;
    public String hin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        Intent intent = getIntent();
        // Both fields take the same "fb_db" extra, e.g. "Success", and only the suffixes added
        // below differ, giving "Motivational/Thought/Success/english/".
        hin = intent.getStringExtra("fb_db");
        eng = intent.getStringExtra("fb_db");
        // The title takes the bare name, so it is set before the path parts are added.
        setTitle(hin);
        hin = "Motivational/Thought/"+hin+"/hindi/";
        eng = "Motivational/Thought/"+eng+"/english/";
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;

    }

    public String getEng() {
        return eng;
    }

    public String getHin() {
        return hin;
    }
}
