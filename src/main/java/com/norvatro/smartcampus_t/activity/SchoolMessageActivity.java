/*
 * Menu screen of school information on which each of four rows opens another screen through
 * Intents when tapped. The student direction row is set to GONE in initView, so its listener is
 * wired but the row cannot be tapped while hidden. initView must run before setListener, because
 * the listeners are set on the views it looks up.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;

public class SchoolMessageActivity extends TitleActivity {
    private RelativeLayout schoolNewsLayout;
    private RelativeLayout competitionLayout;
    private RelativeLayout usualQuestionLayout;
    private LinearLayout studentDirectionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_message);
        initView();
        setListener();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_message));

        schoolNewsLayout = (RelativeLayout) findViewById(R.id.school_news_layout);
        competitionLayout = (RelativeLayout) findViewById(R.id.competition_layout);
        usualQuestionLayout = (RelativeLayout) findViewById(R.id.usual_question_layout);
        studentDirectionLayout = (LinearLayout) findViewById(R.id.student_direction_layout);
        // GONE also removes the row's space from the layout, so the other rows close up.
        studentDirectionLayout.setVisibility(View.GONE);
    }

    private void setListener() {

        schoolNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchSchoolNews(SchoolMessageActivity.this);
            }
        });

        competitionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchCompetition(SchoolMessageActivity.this);
            }
        });

        usualQuestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The usual question row launches the psychology screen.
                Intents.launchPsychology(SchoolMessageActivity.this);
            }
        });

        studentDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchStudentDirect(SchoolMessageActivity.this);
            }
        });
    }

}
