package com.PeldaTro.passport.photomaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the sized photo from Const.finalimg and offers the four papers. A paper's label goes into
 * Const.units, exactly as Gridview compares it, and the photo into Const.bmp_view.
 */
public class finalimg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalimg);

        ((ImageView) findViewById(R.id.finalimage)).setImageBitmap(Const.finalimg);

        View.OnClickListener paper = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.units = ((Button) v).getText().toString();
                Const.bmp_view = Const.finalimg;
                startActivity(new Intent(finalimg.this, Gridview.class));
            }
        };
        findViewById(R.id.a4).setOnClickListener(paper);
        findViewById(R.id.a5).setOnClickListener(paper);
        findViewById(R.id.a6).setOnClickListener(paper);
        findViewById(R.id.a7).setOnClickListener(paper);
    }
}
