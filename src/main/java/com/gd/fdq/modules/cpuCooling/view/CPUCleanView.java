/*
 * A compound LinearLayout that inflates its own layout in the constructor and caches the child
 * views. setHintTextStringByCpuTemp picks one of three hint strings by comparing a temperature
 * with the configured minimum and maximum. When showTempDetail is set, it also shows the number
 * and a tip.
 */
package com.gd.fdq.modules.cpuCooling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.ConfigManager;
import com.core.CpuTipHelper;
import com.core.FontUtils;

import java.util.ArrayList;
import java.util.Random;

public class CPUCleanView extends LinearLayout {
    public TextView hintText;
    public TextView tipText;
    public TextView tempValueText;
    public RelativeLayout layoutFirst;
    public RelativeLayout layoutSecond;
    public RelativeLayout layoutThird;
    public RelativeLayout layoutFourth;
    public Context context;
    public int currentTemp = 0;
    /**
     * Defaults to false and nothing here sets it, so the number and tip are updated only if a
     * caller sets this first.
     */
    public boolean showTempDetail;


    /**
     * The one- and two-argument constructors chain down to the three-argument one with a null
     * attribute set and defStyleAttr 0.
     */
    public CPUCleanView(Context context) {
        this(context, null);
    }

    /**
     * The minimum is checked first, so ties go to the lower bands. With min 40 and max 60: 40
     * picks the first string, 60 the second, and 50 the middle one. If the config minimum is at or
     * above the maximum, a value matching both gets the minimum string.
     */
    public void setHintTextStringByCpuTemp(int temp) {
        currentTemp = temp;
        int maxCpuTemp = ConfigManager.getConfig().getInterval().getCpuCondition().getCPUCool_temp_Max();
        int minCpuTemp = ConfigManager.getConfig().getInterval().getCpuCondition().getCPUCool_temp_Min();
        if (temp <= minCpuTemp) {
            hintText.setText(context.getString(2131689474));
        } else if (temp >= maxCpuTemp) {
            hintText.setText(context.getString(2131689473));
        } else {
            hintText.setText(context.getString(2131689472));
        }
        if(showTempDetail) {
            tempValueText.setText(String.valueOf(currentTemp));
            tipText.setText(CpuTipHelper.getTip());
        }
    }

    public CPUCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // allocations whose results are not kept
        new SparseArray<>();
        new ArrayList<>();
        new Random();
        this.context = context;
        // Inflating with this as the root attaches the children here before the findViewById
        // lookups below, which search only this view's tree.
        LayoutInflater.from(context).inflate(2131427618, this);
        layoutFirst = (RelativeLayout) findViewById(2131232201);
        layoutSecond = (RelativeLayout) findViewById(2131231696);
        layoutThird = (RelativeLayout) findViewById(2131232084);
        layoutFourth = findViewById(2131232082);
        tempValueText = findViewById(2131232651);
        tipText = findViewById(2131232652);
        hintText = (TextView) findViewById(2131232649);
        // Both numeric text views use the typeface returned by FontUtils.getTypeface.
        tempValueText.setTypeface(FontUtils.getTypeface());
        tipText.setTypeface(FontUtils.getTypeface());
    }
}
