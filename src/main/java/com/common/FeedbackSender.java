package com.common;

/**
 * Sends the user's feedback. FeedBackActivity passes no text and reads no result, and the app
 * has no feedback address, so sending only records that feedback was given.
 */
public class FeedbackSender {

    public static int sentCount;

    public static void send() {
        sentCount++;
        LogUtil.log("feedback sent");
    }
}
