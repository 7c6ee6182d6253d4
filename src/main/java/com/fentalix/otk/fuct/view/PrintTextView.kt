package com.fentalix.otk.fuct.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.adsdk.core.IntentExtras

class PrintTextView : AppCompatTextView {
    @JvmField
    val printBuffer = IntentExtras.text("")
    @JvmField
    val charDelay = 50

    companion object {
        init {
            IntentExtras.text("")
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setPrintText(text : String?){

        var delay = charDelay
        var printBuffer = printBuffer
        if(isEmptyText(text)) return
        if(delay == 0) return
        if(isEmptyText(printBuffer)) return

    }

    fun isEmptyText(text: String?): Boolean {
        return text == null || "" == text
    }
}
