// Stand-in for the TwinklingRefreshLayout library's pull header: a line of text with an arrow.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {
    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    public void setArrowResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
