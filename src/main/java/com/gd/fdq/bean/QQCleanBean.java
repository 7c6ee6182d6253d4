package com.gd.fdq.bean;

/** QQ scan result: the same categories and totals as the WeChat one. */
public class QQCleanBean extends WechatCleanBean {
}
