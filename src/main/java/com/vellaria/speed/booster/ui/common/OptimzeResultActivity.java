/*
 * Shows the result screen that a tool opens when it finishes. start puts the tool name, the result
 * title and the description into intent extras under the KEY_ constants and passes the intent to
 * launch. onCreate reads the same keys back into the toolbar title and the two result text views.
 * It then makes the toolbar's navigation button finish the page and asks the native ad view to
 * fetch an ad.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.vellaria.ad.view.NativeView;
import com.vellaria.speed.booster.R;

/**
 * The page a tool ends on: its name in the toolbar, the result title and description, and the
 * result native ad.
 */
public class OptimzeResultActivity extends BaseActivity {

    /**
     * start writes under these keys and onCreate reads from them. If one side is renamed and the
     * other is not, the reader gets null for that key.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_NAME = "key_name";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESC = "key_desc";

    /**
     * @param type  which tool finished (0 junk clean, 10 notification clean, 11 game box, ...)
     * @param name  the tool's name, shown in the toolbar
     * @param title the result title
     * @param desc  the result description
     */
    public static void start(Context context, int type, String name, String title, String desc) {
        Intent intent = new Intent(context, OptimzeResultActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESC, desc);
        launch(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize_result);
        Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // A missing name extra reads back as null, so the toolbar is left with no title text.
        toolbar.setTitle(intent.getStringExtra(KEY_NAME));
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_result_title)).setText(intent.getStringExtra(KEY_TITLE));
        ((TextView) findViewById(R.id.tv_result_desc)).setText(intent.getStringExtra(KEY_DESC));
        NativeView nativeView = findViewById(R.id.native_ad_view);
        nativeView.fetchAd();
    }
}
