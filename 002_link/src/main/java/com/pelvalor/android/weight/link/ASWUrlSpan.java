package com.pelvalor.android.weight.link;

import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Ignores clicks while QyxLinkify.mIsLongClick is set, so a long press doesn't also open the link.
 */
class ASWUrlSpan extends URLSpan {

    public ASWUrlSpan(String url) {
        super(url);
    }

    public ASWUrlSpan(Parcel src) {
        super(src);
    }

    @Override public void onClick(View widget) {
        // Skip opening the link while a long click is being handled
        if (QyxLinkify.mIsLongClick) {
            return;
        }
        super.onClick(widget);
    }
}
