// Stand-in for Google's flexbox-layout (not served here): whether items wrap into new lines.
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
