// Stand-in for Google's native ad templates (not served here): no ad is ever set.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * Colour ignored here.
         */
        public Builder withMainBackgroundColor(ColorDrawable color) { return this; }

        public NativeTemplateStyle build() { return new NativeTemplateStyle(); }
    }
}
