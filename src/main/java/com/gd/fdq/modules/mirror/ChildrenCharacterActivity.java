/*
 * Collects a child's family name, given name, gender and birth date, then opens
 * ChildrenCharacterResultActivity with a text built from them. onCreate inflates the layout, sets
 * the title, looks up the views and makes this activity their click listener, in that order,
 * because bindListeners needs the views that initViews finds. Tapping the date row opens a
 * date-picker dialog at the bottom of the screen. Its confirm callback writes the solar date into
 * solarDateText and the lunar date into lunarDate. Tapping submit runs checkInput, which refreshes
 * the cached name and gender fields that onClick then reads.
 */
package com.gd.fdq.modules.mirror;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.adsdk.core.DatePickerBuilder;
import com.adsdk.core.DateUtils;
import com.adsdk.core.DatePickerView;
import com.adsdk.core.LunarUtils;
import com.zyt.mediation.ks.R;

import java.util.Calendar;

public class ChildrenCharacterActivity extends AbstractBaseActivity implements
		View.OnClickListener {
	public ImageView backButton;
	public RelativeLayout dateLayout;
	public AppCompatTextView solarDateText;

	/**
	 * Result of the last checkInput call; false until that method first runs.
	 */
	public boolean formValid = false;
	/**
	 * Set only by the picker's confirm callback, so it stays null until a date is confirmed.
	 */
	public String lunarDate;
	public AppCompatEditText familyNameInput;
	public String familyName;
	public AppCompatEditText givenNameInput;
	public String givenName;
	public AppCompatEditText genderInput;
	public String gender;
	public AppCompatImageView submitButton;

	/**
	 * Starts this screen with no extras, since it reads none.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, ChildrenCharacterActivity.class);
		context.startActivity(intent);
	}

	public final void showDatePicker() {
		Calendar selectedDate = Calendar.getInstance();

		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// Calendar months are zero-based, so the range set here runs from 1 January 1900 to 31
		// December 2100.
		startDate.set(1900, 0, 1);
		endDate.set(2100, 11, 31);

		DatePickerBuilder pickerBuilder = new DatePickerBuilder(
				this,
				(date, v) -> {

					// Example: a picked 5 January 2020 shows as 2020年01月05日. checkInput later
					// compares this label against its placeholder text.
					solarDateText.setText(DateUtils.format(date, "yyyy年MM月dd日"));

					// Converts the picked date's year, month and day parts, and keeps the result
					// for onClick to build the result text.
					lunarDate = LunarUtils.toLunarDate(DateUtils.getYear(date), DateUtils.getMonth(date), DateUtils.getDay(date));
					Log.i("date对应的农历", "lunar: " + lunarDate);
				});

		// The six flags line up with the six labels set below (year, month, day, hour, minute,
		// second), so the year to hour columns show and minute and second stay hidden.
		pickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
		pickerBuilder.setSubmitText("确定");

		pickerBuilder.setCancelText("取消");

		pickerBuilder.setContentTextSize(24);
		pickerBuilder.setTitleSize(24);

		pickerBuilder.setOutsideCancelable(true);

		pickerBuilder.setCyclic(true);

		// Colours are ARGB ints: opaque blue for the title and confirm text, white for cancel, and
		// a grey title bar.
		pickerBuilder.setTitleColor(0xFF0000FF);
		pickerBuilder.setSubmitColor(0xFF0000FF);
		pickerBuilder.setCancelColor(0xFFFFFFFF);
		pickerBuilder.setTitleBackgroundColor(0xFF888888);

		pickerBuilder.setBackgroundColor(0xFFFFFFFF);

		// The picker opens on today's date.
		pickerBuilder.setDate(selectedDate);

		pickerBuilder.setRangeDate(startDate, endDate);

		pickerBuilder.setLabels("年", "月", "日", "时", "分", "秒");

		pickerBuilder.setCenterLabel(false);

		pickerBuilder.setDialog(true);

		DatePickerView pvTime = pickerBuilder.build();

		// In dialog mode the picker sits in a Dialog. When that Dialog exists, its content is
		// stretched to full width at the bottom and the window slides in with a custom animation.
		Dialog mDialog = pvTime.getDialog();
		if (mDialog != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			pvTime.getContentContainer().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);
			}
		}
		pvTime.show();
	}

	public final void initTitle() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("子女八字");
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Submit only goes ahead when checkInput passes; that call also refreshes familyName and
		// givenName, which are used below.
		if (id == R.id.btn_result) {
			if (checkInput()) {
				// Example: family name 张, given name 三 and date 2020年01月05日 give
				// 张三公历生日:2020年01月05日, a blank line, then 张三农历生日: followed by the lunar date, all
				// sent in the single name extra.
				String calendarDate = familyName + givenName + "公历生日:" + solarDateText.getText() + "\n\n";
				String lunar = familyName + givenName + "农历生日:" + lunarDate;
				Intent intent = new Intent(this, ChildrenCharacterResultActivity.class);
				intent.putExtra("name", calendarDate + lunar);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "请填写点什么", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.img_back) {
			finish();
		} else if (id == R.id.frag_date) {
			showDatePicker();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_children_character);
		initTitle();
		initViews();
		bindListeners();

	}

	public final void initViews() {

		backButton = findViewById(R.id.img_back);
		dateLayout = findViewById(R.id.frag_date);
		familyNameInput = findViewById(R.id.input_family_name);
		givenNameInput = findViewById(R.id.input_given_name);
		genderInput = findViewById(R.id.input_gender);
		solarDateText = findViewById(R.id.tv_solar_date);
		submitButton = findViewById(R.id.btn_result);
	}

	public final boolean checkInput() {
		// The date counts as chosen once the label no longer shows the placeholder text, and only
		// the picker callback replaces that text.
		boolean hasDate = !"点击选择生日".contentEquals(solarDateText.getText());

		familyName = familyNameInput.getText().toString();
		givenName = givenNameInput.getText().toString();
		gender = genderInput.getText().toString();

		// Gender must be exactly 男 or 女. Anything else, including those values with surrounding
		// spaces, is dropped and the field is cleared so the user types it again.
		if (!"男".equals(gender) && !"女".equals(gender)) {
			gender = null;
			genderInput.setText("");
		}

		// All three text fields must be non-empty and a date must be chosen; an empty gender here
		// also covers input rejected above.
		if (!TextUtils.isEmpty(familyName) && !TextUtils.isEmpty(givenName) && !TextUtils.isEmpty(gender)
				&& hasDate) {
			formValid = true;
		} else {
			formValid = false;
		}

		return formValid;
	}

	public final void bindListeners() {
		backButton.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

}
