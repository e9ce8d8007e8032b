// Stand-in for the ad SDK's rendered ad (the ad SDK is not served here): a plain coloured panel marked "AD"
// with a "Close" button. Tapping the panel is an ad click, tapping "Close" closes the ad.
package com.xiang.yun.component.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholderView extends FrameLayout {

    public AdPlaceholderView(Context context, boolean fullScreen, OnClickListener onAdClick, OnClickListener onClose) {
        super(context);
        setBackgroundColor(fullScreen ? 0xFF37474F : 0xFF546E7A);
        setClickable(true);
        setOnClickListener(onAdClick);
        if (!fullScreen) {
            setMinimumHeight(dp(120));
        }

        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, fullScreen ? 40 : 24);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(onClose);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        closeParams.setMargins(dp(8), dp(fullScreen ? 32 : 8), dp(8), dp(8));
        addView(close, closeParams);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
