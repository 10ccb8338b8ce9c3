// Stand-in for Google's flexbox-layout (not served here): the main-axis direction.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
