package com.telbetix.hs.ui.mine.customerservice;

import android.content.Context;

/**
 * Settings of the customer-service chat. The chat stand-in keeps none; App calls init before
 * DemoHelper.init.
 */
public class Preferences {

    /**
     * Has nothing to set up, so App's start-up call order holds as is.
     */
    public static void init(Context context) {
    }
}
