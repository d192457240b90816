/*
 * Adds only the two standard constructors, passing context and, when inflated from XML, layout
 * attributes straight to MyWebView.
 */
package com.pelsalor.WebView.VideoEnabled;

import android.content.Context;
import android.util.AttributeSet;

import com.pelsalor.WebView.MyWebView;

public class VideoEnabledWebView extends MyWebView {
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
