// Stand-in for the TwinklingRefreshLayout library's load-more footer: a line of text.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingView extends TextView {
    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }
}
