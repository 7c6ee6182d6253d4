/*
 * Holds one day's almanac data as a Room entity: Room stores each public field as a column, every
 * field apart from the generated integer key is a String, and toString prints all of them on one
 * line for logging.
 */
package com.adsdk.core;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 老黄历JavaBean
 *
 */

@Entity
public class AlmanacRecord {
    /**
     * Room fills this in on insert when it is still 0, so a new record should leave it unset and
     * an existing row keeps its own value on update.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String gregorianDate;//公历日期
    public String lunarDate;
    public String lunarFestival;//农历节日
    public String festival;//公历节日
    public String fitness;//适宜
    public String taboo;//忌
    public String shenWei;
    public String taiShen;
    public String chongSha;
    public String suiSha;
    public String wuXingJiaZi;
    public String wuXingNaYear;
    public String wuXingNaMonth;
    public String xingSu;
    public String pengZu;
    public String jianShen;
    public String tianGanDiZhiYear;
    public String tianGanDiZhiMonth;
    public String tianGanDiZhiDay;
    public String lMonthName;
    public String shengXiao;
    public String lunarMonth;
    public String lunarDay;
    public String jieQi;

    @Override
    public String toString() {
        // The labels printed here are lowercase and differ from the field names (gregorianDate
        // prints as gregoriandate), so search logs by these labels; a null field prints as the
        // text null inside its quotes.
        return "HuangLi{" +
                "id=" + id +
                ", gregoriandate='" + gregorianDate + '\'' +
                ", lunardate='" + lunarDate + '\'' +
                ", lunar_festival='" + lunarFestival + '\'' +
                ", festival='" + festival + '\'' +
                ", fitness='" + fitness + '\'' +
                ", taboo='" + taboo + '\'' +
                ", shenwei='" + shenWei + '\'' +
                ", taishen='" + taiShen + '\'' +
                ", chongsha='" + chongSha + '\'' +
                ", suisha='" + suiSha + '\'' +
                ", wuxingjiazi='" + wuXingJiaZi + '\'' +
                ", wuxingnayear='" + wuXingNaYear + '\'' +
                ", wuxingnamonth='" + wuXingNaMonth + '\'' +
                ", xingsu='" + xingSu + '\'' +
                ", pengzu='" + pengZu + '\'' +
                ", jianshen='" + jianShen + '\'' +
                ", tiangandizhiyear='" + tianGanDiZhiYear + '\'' +
                ", tiangandizhimonth='" + tianGanDiZhiMonth + '\'' +
                ", tiangandizhiday='" + tianGanDiZhiDay + '\'' +
                ", lmonthname='" + lMonthName + '\'' +
                ", shengxiao='" + shengXiao + '\'' +
                ", lubarmonth='" + lunarMonth + '\'' +
                ", lunarday='" + lunarDay + '\'' +
                ", jieqi='" + jieQi + '\'' +
                '}';
    }
}
