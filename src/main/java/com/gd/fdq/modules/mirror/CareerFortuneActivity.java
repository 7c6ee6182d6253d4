/*
 * Collects a name, a second text field, a gender and a birthday, then opens
 * CareerFortuneResultActivity once all of them are filled. onCreate sets the layout, initViews
 * looks up the widgets, and bindClickListeners routes the back arrow, the birthday row and the
 * submit image to onClick. The birthday row opens a date picker at the bottom of the screen, and
 * its callback writes the formatted date into birthdayText. checkInput later counts the birthday
 * as chosen only once that text differs from the fixed prompt string.
 */
package com.gd.fdq.modules.mirror;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.pickerview.DatePickerView;
import com.pickerview.DatePickerBuilder;
import com.pickerview.DateFieldUtils;
import com.pickerview.DateTextFormatter;
import com.zyt.mediation.ks.R;

import java.util.Calendar;

public class CareerFortuneActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * Result of the last checkInput call; it is reset to false whenever validation fails.
     */
    public boolean canSubmit = false;

    public ImageView backButton;
    public RelativeLayout dateRow;
    public AppCompatEditText nameEdit;
    public AppCompatEditText secondEdit;
    public AppCompatEditText genderEdit;
    public AppCompatTextView birthdayText;
    public AppCompatImageView submitButton;

    /**
     * Filled by checkInput on every submit attempt; gender is null when the entry was not one of
     * the two accepted values.
     */
    public String name;
    public String secondText;
    public String gender;

    public static void start(Context context) {
        Intent intent = new Intent(context, CareerFortuneActivity.class);
        context.startActivity(intent);
    }


    public final void showDatePicker()
    {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so these calls set the range from 1 January 1900 to 31
        // December 2100, while selectedDate keeps the current time as the starting position.
        startDate.set(1900,0,1);
        endDate.set(2100,11,31);
        // Runs when the picker is confirmed: it splits the Date into year, month and day, and the
        // text it writes is what lets checkInput pass the birthday check.
        DatePickerBuilder pvTime = new DatePickerBuilder(this, (date, v) -> {//选中事件回调
            Log.i("date", date.toString());
            String lunar = DateTextFormatter.format(DateFieldUtils.getYear(date),
                    DateFieldUtils.getMonth(date),
                    DateFieldUtils.getDay(date));
            birthdayText.setText(lunar);
        });
        // Six flags matching the six labels set below, with the last two false.
        pvTime.setType(new boolean[]{true, true, true, true, false ,false});
        pvTime.setSubmitText("确定");
        pvTime.setCancelText("取消");
        pvTime.setContentTextSize(24);
        pvTime.setTitleSize(24);
        pvTime.setOutSideCancelable(true);
        pvTime.setCyclic(true);
        pvTime.setTitleColor(Color.BLUE);
        pvTime.setSubmitColor(Color.BLUE);
        pvTime.setTitleBgColor(Color.WHITE);
        pvTime.setCancelColor(Color.GRAY);
        pvTime.setBgColor(Color.WHITE);
        pvTime.setDate(selectedDate);
        pvTime.setRangeDate(startDate, endDate);
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.setCenterLabel(false);
        pvTime.setDialog(true);
        //时间选择器
        final DatePickerView pickerView = pvTime.build();
//动态设置时间选择器弹框的位置和动画
        pickerView.setDialogCancelable(true);
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Full width, content height, pinned to the bottom; together with the window gravity
            // below, this keeps the wheels along the lower screen edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getContentContainer().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pickerView.show();
    }

    public final void initTitle() {
        TextView mTitle = findViewById(R.id.title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("事业财运");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_fate:
                // The intent carries no extras, so the values checked here stay in this activity.
                if (checkInput()) {
                    //进入财运结果测算页面
                    Intent intent = new Intent(CareerFortuneActivity.this, CareerFortuneResultActivity.class);
                    startActivity(intent);
                } else {
                    //提醒输入
                    Toast.makeText(getApplicationContext(), "请填写点什么", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_back:
                    finish();
                break;
            case R.id.tixing:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, and initViews must run before
        // bindClickListeners dereferences the fields it fills.
        setContentView(R.layout.activity_career_fortune);
        initTitle();
        initViews();
        bindClickListeners();
    }

    public final void initViews() {
        backButton = findViewById(R.id.img_back);
        dateRow = findViewById(R.id.tixing);
        nameEdit = findViewById(R.id.name);
        secondEdit = findViewById(R.id.time);
        genderEdit = findViewById(R.id.gender);
        birthdayText = findViewById(R.id.rili);
        submitButton = findViewById(R.id.layout_fate);
    }

    public final boolean checkInput() {
        // This is false while the text still equals the prompt and true once the picker has
        // replaced it.
        canSubmit = !"点击选择生日".contentEquals(birthdayText.getText());
        name = nameEdit.getText().toString();
        secondText = secondEdit.getText().toString();
        //处理性别
        gender = genderEdit.getText().toString();
        // Only the exact strings 男 or 女 pass. Input such as 男 followed by a space sets gender to
        // null and clears the field, so the user must retype it.
        if (!"男".equals(gender) && !"女".equals(gender)) {
            gender = null;
            genderEdit.setText("");
        }
        // Name, second text and gender must be non-empty and a birthday must be chosen; if any
        // check fails, the caller shows a toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(secondText) || TextUtils.isEmpty(gender) || !canSubmit) {
            canSubmit = false;
            return false;
        }
        return true;
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this);
        dateRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
