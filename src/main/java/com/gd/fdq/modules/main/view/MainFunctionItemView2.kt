/*
 * Builds a row that shows only a title, an icon and a title colour, read from the MainFunItem
 * attributes into the view_main_fun_item_view2 layout. The description, its colour and the switch
 * flag are not read. Construction inflates the layout, applies the attributes and adds the view,
 * in that order.
 */
package com.gd.fdq.modules.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.gd.fdq.R

class MainFunctionItemView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var view: View

    init {
        view = LayoutInflater.from(context).inflate(R.layout.view_main_fun_item_view2, null)
        // attrs is forced non-null, so this view can only be created with an AttributeSet, as
        // happens when it is inflated from XML.
        applyAttributes(context, view, attrs!!)
        addView(view)
    }

    @SuppressLint("CustomViewStyleable")
    fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MainFunItem)

        val funName = typeArray.getString(R.styleable.MainFunItem_mfi_funName)
        val funIconRes = typeArray.getDrawable(R.styleable.MainFunItem_mfi_iconRes)
        // If no title colour is set, the title is drawn in opaque black.
        val funNameColor =
            typeArray.getColor(R.styleable.MainFunItem_mfi_funTitleColor, Color.parseColor("#FF000000"))

        val titleTv = view.findViewById<TextView>(R.id.tv_item_title)!!
        val ivIcon = view.findViewById<ImageView>(R.id.iv_item_icon)!!

        titleTv.text = funName
        ivIcon.setImageDrawable(funIconRes)
        titleTv.setTextColor(funNameColor)

        // The TypedArray is recycled only after its last read, since it cannot be used afterwards.
        typeArray.recycle()
    }
}
