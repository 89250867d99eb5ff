/*
 * Shows a full-screen exit confirmation. The exit button closes this activity and every activity
 * below it in the task through finishAffinity, and the cancel button finishes only this screen, so
 * the user returns to the previous one.
 */
package com.landeza.infosys.gifgoodnight.GIF_GN_All_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.R;

public class GIF_GN_Thank_You_Activity extends AppCompatActivity {

    RelativeLayout exitButton,cancelButton;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling, so this screen never stays in the back
        // stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity_thank_you);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        exitButton = findViewById(R.id.exit_btn);
        cancelButton = findViewById(R.id.cancle_btn);


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // finishAffinity closes this task's whole stack, not just this screen.
                finishAffinity();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
