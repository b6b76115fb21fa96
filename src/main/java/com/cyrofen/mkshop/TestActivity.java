/*
 * An activity whose onCreate only calls the superclass, setting no content view.
 */
package com.cyrofen.mkshop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
