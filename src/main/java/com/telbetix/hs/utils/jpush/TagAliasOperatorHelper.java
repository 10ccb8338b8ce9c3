package com.telbetix.hs.utils.jpush;

/**
 * The sequence number of the alias operations sent to JPushInterface.
 */
public class TagAliasOperatorHelper {

    /**
     * Starts at 1 and is shared by the whole process.
     */
    public static int sequence = 1;
}
