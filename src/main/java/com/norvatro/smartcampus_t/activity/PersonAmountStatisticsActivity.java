/*
 * Shows the person amount statistics screen: it inflates its layout and sets the title from a
 * string resource after the layout is in place.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;

public class PersonAmountStatisticsActivity extends TitleActivity {

    private void initView() {
        setTitle(getResources().getString(R.string.person_amount_statistics));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_amount_statistics);

        initView();
    }
}
