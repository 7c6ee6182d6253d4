/*
 * Reuses CleanChatActivity's whole screen and changes only the clean type and title, so its tabs
 * read QQ's scan data.
 */
package com.gd.fdq.modules.main.wechatclean.qq;

import android.content.Context;
import android.content.Intent;

import com.gd.fdq.modules.main.wechatclean.wechat.CleanChatActivity;

/** QQ's per-category cleaner: CleanChatActivity's tabs over QQ's scan results. */
public class CleanQQActivity extends CleanChatActivity {
    /**
     * WeChatImageFragment compares against this value to pick QQ's buffers.
     */
    public static final String CLEAN_TYPE = "clean_qq";

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, CleanQQActivity.class).putExtra("type", type));
    }

    @Override
    public String cleanType() {
        return CLEAN_TYPE;
    }

    @Override
    public String title() {
        return "QQ专清";
    }
}
