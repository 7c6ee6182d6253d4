package com.adsdk.core;

/**
 * The features a tile of the advanced-functions page (FlippableView) opens, each with the screen
 * it starts (by class name, so a screen not yet in the build is simply not opened). OPEN_FLASH
 * has no screen: it asks the home page to switch the flashlight (event 80029).
 */
public enum CleanType {
    JUNK("com.gd.fdq.modules.storage.ScanDetialJunkActivity"),
    WECHAT_CLEAR("com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity"),
    PHOTO_CLEANER("com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2"),
    PHONE_BOOST("com.gd.fdq.modules.phoneBoost.NewBoostActivity"),
    CPU("com.gd.fdq.modules.cpuCooling.CoolActivity"),
    VIRUS_CLEAN("com.gd.fdq.modules.viruskillnew.VirusKillActivity"),
    BATTERY("com.gd.fdq.modules.powerOptimize.activities.BatteryActivity"),
    START_ZOOM("com.gd.fdq.modules.mirror.MagnifyActivity"),
    OPEN_FLASH(null),
    OPEN_TEST("com.gd.fdq.modules.mirror.TestStartActivity"),
    CALENDAR("com.gd.fdq.modules.mirror.CalendarActivity");

    public final String activityClassName;

    CleanType(String activityClassName) {
        this.activityClassName = activityClassName;
    }
}
