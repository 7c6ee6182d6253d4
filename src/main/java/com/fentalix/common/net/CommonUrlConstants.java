/*
 * Holds shared request URLs as interface constants, each resolved once through StringLookup when
 * the interface is first loaded. Most entries pick a test or live value from
 * AppGlobal.sConfig.isTestServer(), so the config must be set before first access, and a later
 * change has no effect; the news entries also splice in the configured news path.
 */
package com.fentalix.common.net;

import com.fentalix.core.AppGlobal;
import com.tools.StringLookup;

/**
 * Description：通用的 URL
 */
public interface CommonUrlConstants {

    /**
     * These first three do not read the server config and are the same for test and live servers.
     */
    String GET_SERVER_TIME1 = StringLookup.lookup("");
    String GET_SERVER_TIME2 = StringLookup.lookup("");

    String GET_CURRENT_LOCATION_INFO = StringLookup.lookup("");

    String BASE_URL = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");

    //历史上的今天
    String HISTORY_TODAY = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");


    //天气搜索列表  天气城市详情
    String CITY_SEARCH_WEATHER = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");


    //日历数据接口
    String CALENDAR_OLD = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");


    //资讯分类列表
    String NEWS_CATEGORY = AppGlobal.sConfig.isTestServer() ? StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath() : StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath();

    //资讯列表
    String NEWS_LIST = AppGlobal.sConfig.isTestServer() ? StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath() + StringLookup.lookup("") : StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath() + StringLookup.lookup("");

    //资讯列表
    String NEWS__LIST = AppGlobal.sConfig.isTestServer() ? StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath() + StringLookup.lookup("") : StringLookup.lookup("") + AppGlobal.sConfig.getNewsPath() + StringLookup.lookup("");

    //详情
    String NEWS__DETIAL = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");

    //热点关键字接口
    String NEWS__HOT = StringLookup.lookup(AppGlobal.sConfig.isTestServer() ? "" : "");

}
