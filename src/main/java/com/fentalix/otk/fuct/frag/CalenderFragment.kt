package com.fentalix.otk.fuct.frag

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.mobi.R
import com.fentalix.otk.fuct.view.PrintTextView
import com.necer.calendar.Miui10Calendar

class CalenderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ot_calender_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val miu10Calendar = view.findViewById<Miui10Calendar>(R.id.miui10Calendar)
        val calendarTitleLn = view.findViewById<LinearLayout>(R.id.calendarTitle_ln)
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        val statusImg = view.findViewById<ImageView>(R.id.status_img)
        val yearTv = view.findViewById<TextView>(R.id.year_tv)
        val lunarTv = view.findViewById<TextView>(R.id.lunar_tv)
        val dimdd = view.findViewById<TextView>(R.id.dimdd_tv)
        val oldTextTv = view.findViewById<PrintTextView>(R.id.oldtext_tv)
        val wxinfoTv = view.findViewById<TextView>(R.id.wxinfo_tv)
        val csinfoTv = view.findViewById<TextView>(R.id.csinfo_tv)
        val pzinfoTv = view.findViewById<TextView>(R.id.pzinfo_tv)
        val yiinfoTv = view.findViewById<TextView>(R.id.yiinfo_tv)
        val jiinfoTv = view.findViewById<TextView>(R.id.jiinfo_tv)
        val jsinfoTv = view.findViewById<TextView>(R.id.jsinfo_tv)
        val xsinfoTv = view.findViewById<TextView>(R.id.xsinfo_tv)
        val adView = view.findViewById<RelativeLayout>(R.id.adView)
    }
}
