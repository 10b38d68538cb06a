/*
 * Serves as the base for screens that show only a title bar. Each subclass passes its title
 * through a no-argument constructor, and onCreate inflates include_title_bar and wires it with
 * initTitleBar.
 */
package com.calmenix.xspzb.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmenix.xspzb.R;

/**
 * 只有标题栏的页面
 */
public class PlainActivity extends BaseActivity {
    /**
     * Fixed per subclass. Android creates activities through a no-argument constructor, so this
     * class is used only through subclasses that supply one.
     */
    private final String title;

    public PlainActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_title_bar);
        initTitleBar(this, title);
    }

    /**
     * Shows the title in include_title_bar; back finishes the screen.
     */
    static void initTitleBar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.title_name)).setText(title);
        // Static so that WebViewActivity can reuse it; the current layout must already contain
        // title_name and back.
        activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
