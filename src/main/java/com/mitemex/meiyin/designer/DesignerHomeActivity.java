/*
 * Activity that only calls the framework onCreate; it sets no layout, so it shows an empty window.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.os.Bundle;

/**
 * 设计师首页
 */
public class DesignerHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
