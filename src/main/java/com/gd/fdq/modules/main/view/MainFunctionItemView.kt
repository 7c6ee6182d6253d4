/*
 * Builds a row from a layout and fills in its title, description, icon, text colours and optional
 * toggle from the MainFunItem XML attributes when the view is created. The init block inflates the
 * layout, applies the attributes to that view, and then adds it as a child. getToggleBtn later
 * looks up the toggle inside that same inflated view.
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

class MainFunctionItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var view: View

    init {
        // With a null root, the layout's own width and height are not applied, so addView gives
        // the row FrameLayout's default layout params.
        view =
            LayoutInflater.from(context).inflate(R.layout.view_main_fun_item_view, null)

        // attrs is forced non-null, so creating this view from code without an AttributeSet
        // throws.
        applyAttributes(context, view, attrs!!)

        addView(view)
    }

    @SuppressLint("CustomViewStyleable")
    fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MainFunItem)

        val funName = typeArray.getString(R.styleable.MainFunItem_mfi_funName)
        val funDesc = typeArray.getString(R.styleable.MainFunItem_mfi_desc)
        val funIconRes = typeArray.getDrawable(R.styleable.MainFunItem_mfi_iconRes)
        val funShowSwitch = typeArray.getBoolean(R.styleable.MainFunItem_mfi_showSwitch, false)
        // A missing title colour falls back to opaque black, and a missing description colour
        // falls back to a near-black value.
        val funNameColor =
            typeArray.getColor(R.styleable.MainFunItem_mfi_funTitleColor, Color.parseColor("#FF000000"))
        val funDescColor =
            typeArray.getColor(R.styleable.MainFunItem_mfi_descColor, Color.parseColor("#FF010101"))

        val titleTv = view.findViewById<TextView>(R.id.tv_item_title)!!
        val descTv = view.findViewById<TextView>(R.id.tv_item_desc)!!
        val ivIcon = view.findViewById<ImageView>(R.id.iv_item_icon)!!

        titleTv.text = funName
        descTv.text = funDesc
        ivIcon.setImageDrawable(funIconRes)
        titleTv.setTextColor(funNameColor)
        descTv.setTextColor(funDescColor)

        val tbt = view.findViewById<MainToggleButton>(R.id.view_main_fun_item_tbt)!!

        // The toggle is only ever made visible here and never hidden, so when mfi_showSwitch is
        // false or absent it keeps the visibility set in the layout.
        if (funShowSwitch) {
            tbt.visibility = View.VISIBLE
        }

        // Recycling must come after all reads, because the TypedArray cannot be used once it is
        // recycled.
        typeArray.recycle()
    }

    /**
     * Finds the toggle again on each call instead of storing it, and the !! throws if the layout
     * has no such id.
     */
    fun getToggleBtn(): MainToggleButton {
        return view.findViewById(R.id.view_main_fun_item_tbt)!!
    }
}
