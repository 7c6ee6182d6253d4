/*
 * Binds the views of a calendar screen to fields and does nothing else with them. onCreateView
 * inflates calender_layout with attachToRoot false, which leaves the fragment manager to attach
 * it, and onViewCreated then passes the inflated view to initView. Every field is lateinit and is
 * set in that single pass, so reading one before onViewCreated runs throws
 * UninitializedPropertyAccessException. No code in this class writes content to the bound views.
 */
package com.fentalix.main.calender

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
import com.fentalix.main.view.PrintTextView
import com.necer.calendar.Miui10Calendar

class CalenderFragment : Fragment() {
    lateinit var calendar: Miui10Calendar
    lateinit var oldText: PrintTextView
    lateinit var calendarTitleLayout: LinearLayout
    lateinit var title: TextView
    lateinit var statusImage: ImageView
    lateinit var year: TextView
    lateinit var lunar: TextView
    lateinit var dimddView: TextView
    lateinit var yiInfo: TextView
    lateinit var jiInfo: TextView
    lateinit var wxInfo: TextView
    lateinit var csInfo: TextView
    lateinit var pzInfo: TextView
    lateinit var jsInfo: TextView
    lateinit var xsInfo: TextView
    lateinit var adContainer: RelativeLayout

    /**
     * Looks up each child by id in the given root. The !! makes a missing id fail at once with a
     * NullPointerException rather than at a later use. Each lookup is independent, so their order
     * does not matter.
     */
    fun initView(view: View) {
        calendar = view.findViewById(R.id.miui10Calendar)!!
        calendarTitleLayout = view.findViewById(R.id.calendarTitle_ln)!!
        title = view.findViewById(R.id.title_tv)!!
        statusImage = view.findViewById(R.id.status_img)!!
        year = view.findViewById(R.id.year_tv)!!
        lunar = view.findViewById(R.id.lunar_tv)!!
        dimddView = view.findViewById(R.id.dimdd_tv)!!
        oldText = view.findViewById(R.id.oldtext_tv)!!
        wxInfo = view.findViewById(R.id.wxinfo_tv)!!
        csInfo = view.findViewById(R.id.csinfo_tv)!!
        pzInfo = view.findViewById(R.id.pzinfo_tv)!!
        yiInfo = view.findViewById(R.id.yiinfo_tv)!!
        jiInfo = view.findViewById(R.id.jiinfo_tv)!!
        jsInfo = view.findViewById(R.id.jsinfo_tv)!!
        xsInfo = view.findViewById(R.id.xsinfo_tv)!!
        adContainer = view.findViewById(R.id.adView)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.calender_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the inflated root, so it runs here rather than in onCreate, where no view
        // exists yet.
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
