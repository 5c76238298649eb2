// Stand-in for the AutoLayout library (com.zhy:autolayout), not the real SDK.
// Here it is only the common AppCompatActivity base; no layout tags are swapped or rescaled.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
