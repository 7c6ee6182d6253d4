/*
 * Drives the fortune-test screens in Robolectric the way a user taps through them, checking each
 * screen's views and the intent it starts. Every screen is built with open, which records its
 * controller so leaveScreens can pause them all after the test. A result screen is built from the
 * intent the previous screen started, fetched with next. Posted UI work runs only when idle is
 * called, and typewriter views are polled with printed so checks wait for the timer. Expected
 * stick and quiz texts come from the same JSON assets the screens read.
 */
package com.gd.fdq.modules.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.adsdk.core.AssetReader;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.view.PrinterTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The fortune tests as a user goes through them: menu, stick draw, child character, feng shui, career, daily quiz. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTestsTest {

    /**
     * Runs every task queued on the paused main looper, so posted work such as a dialog's
     * dismissal or a started timer takes effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the typewriter timer run until the view has typed {@code text} (or 3 s pass). */
    private static String printed(PrinterTextView view, String text) throws InterruptedException {
        // Polls at most 60 times, 50 ms apart; the sleep lets real time pass for the timer and
        // idle then runs what it posted, and the loop stops early once the prefix is typed.
        for (int i = 0; i < 60 && !view.getText().toString().startsWith(text); i++) {
            Thread.sleep(50);
            idle();
        }
        // The text is returned even when the prefix never appeared, so the caller's startsWith
        // assertion is what fails.
        return view.getText().toString();
    }

    /**
     * Pops the next intent the activity started, or null when it started none; each call consumes
     * one intent.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume, and the looper is then idled so
     * start-up work has run before the views are read.
     */
    private <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Leaving the screens stops their typewriter timers, so none types into a later test. */
    @After
    public void leaveScreens() {
        // Pauses each screen in the order it was opened; none is destroyed.
        for (ActivityController<?> controller : opened) {
            controller.pause();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensEachTest() {
        TestStartActivity menu = open(TestStartActivity.class, null);
        int[] ids = {R.id.iv_xu_qian, R.id.iv_exam_character, R.id.iv_exam_child, R.id.iv_career_fortune, R.id.iv_career_fortune_everyday};
        Class<?>[] screens = {TestQiuQianStartActivity.class, ChildrenCharacterActivity.class, HomeFengShuiActivity.class,
                CareerFortuneActivity.class, EverydayTestStartActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Clearing the screen's last click time before each tap keeps its one-second guard
            // from swallowing the taps after the first.
            menu.lastClickTime = 0;
            menu.findViewById(ids[i]).performClick();
            // ids and screens are parallel arrays, so tap i must start screens[i]; the first
            // image, for example, must start the stick draw screen.
            assertEquals(screens[i].getName(), next(menu).getComponent().getClassName());
        }
        // A second tap within a second is ignored.
        menu.findViewById(R.id.iv_xu_qian).performClick();
        assertNull(next(menu));
    }

    @Test
    public void stickDrawPrintsTheDrawnStick() throws Exception {
        TestQiuQianStartActivity start = open(TestQiuQianStartActivity.class, null);
        start.findViewById(R.id.iv_test).performClick();
        // The result screen is built from the exact intent the start button sent, so whatever that
        // intent carries decides the stick shown.
        TestQiuQianResultActivity result = open(TestQiuQianResultActivity.class, next(start));
        String title = text(result, R.id.tv_fortune_title);
        JSONArray sticks = new JSONArray(AssetReader.readAsset("qqa.json"));
        JSONObject stick = null;
        // The drawn stick is found by matching the shown title against every entry; if titles
        // repeated, the last match would win.
        for (int i = 0; i < sticks.length(); i++) {
            if (sticks.getJSONObject(i).getString("title").equals(title)) stick = sticks.getJSONObject(i);
        }
        assertEquals(100, sticks.length());
        assertEquals(stick.getString("content"), text(result, R.id.tv_fortune_content));
        // Both explanation views type their text through the timer, so each is polled until its
        // full text appears.
        assertTrue(printed(result.jieqianView, stick.getString("jieqian")).startsWith(stick.getString("jieqian")));
        assertTrue(printed(result.jieyueView, stick.getString("jieyue")).startsWith(stick.getString("jieyue")));
    }

    /** Picks year-month-day on the open picker dialog and submits it. */
    private static void pickDate(int y, int m, int d) {
        // The picker is the most recently shown dialog; its whole view tree is flattened to find
        // the wheels and the submit button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> all = views(dialog.getWindow().getDecorView(), new ArrayList<>());
        List<NumberPicker> wheels = new ArrayList<>();
        View submit = null;
        for (View v : all) {
            // Wheels are collected in tree order and the first three are set as year, month and
            // day; the submit button is matched by its exact label text.
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) submit = v;
        }
        wheels.get(0).setValue(y);
        wheels.get(1).setValue(m);
        wheels.get(2).setValue(d);
        submit.performClick();
        idle();
    }

    /**
     * Depth-first, a parent before its children, appending to out and returning that same list so
     * every recursive call fills one list.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void childCharacterRefusesAnEmptyFormThenShowsTheCharacter() throws Exception {
        ChildrenCharacterActivity form = open(ChildrenCharacterActivity.class, null);
        ((EditText) form.findViewById(R.id.input_family_name)).setText("李");
        ((EditText) form.findViewById(R.id.input_given_name)).setText("小明");
        ((EditText) form.findViewById(R.id.input_gender)).setText("男");
        form.findViewById(R.id.btn_result).performClick();   // no birthday yet
        // An incomplete form only shows this toast; next returning null confirms no screen was
        // started.
        assertEquals("请填写点什么", ShadowToast.getTextOfLatestToast());
        assertNull(next(form));

        form.findViewById(R.id.frag_date).performClick();
        pickDate(2024, 2, 10);
        // The picked day appears as a solar date with month and day padded to two digits.
        assertEquals("2024年02月10日", text(form, R.id.tv_solar_date));
        ((EditText) form.findViewById(R.id.input_gender)).setText("male");   // only 男/女 count
        // A gender other than the two accepted values again starts nothing.
        form.findViewById(R.id.btn_result).performClick();
        assertNull(next(form));
        ((EditText) form.findViewById(R.id.input_gender)).setText("男");
        form.findViewById(R.id.btn_result).performClick();
        Intent intent = next(form);
        // The name extra joins family and given name with both the solar and the lunar birthday,
        // separated by a blank line; the result screen shows it unchanged.
        assertEquals("李小明公历生日:2024年02月10日\n\n李小明农历生日:二〇二四年正月初一", intent.getStringExtra("name"));

        ChildrenCharacterResultActivity result = open(ChildrenCharacterResultActivity.class, intent);
        assertEquals(intent.getStringExtra("name"), text(result, R.id.txt_name));
        List<String> texts = Arrays.asList(result.characterDescriptionOne, result.characterDescriptionTwo,
                result.characterDescriptionThree, result.characterDescriptionFour, result.characterDescriptionFive);
        // The typewriter's text is one of the five character descriptions, and which one is not
        // fixed, so only membership is checked.
        assertTrue(texts.contains(result.printTextView.text));
        // A dialog over the page pauses it without stopping it; on resume the text is typed again.
        opened.get(opened.size() - 1).pause().resume();
        // After pause and resume the first four characters of the chosen description are awaited,
        // showing that typing started again.
        String start = result.printTextView.text.substring(0, 4);
        assertTrue(printed(result.printTextView, start).startsWith(start));
    }

    @Test
    public void fengShuiMenuOpensTheSectionsAndEachSectionListsItsAdvice() {
        HomeFengShuiActivity menu = open(HomeFengShuiActivity.class, null);
        ViewGroup items = menu.findViewById(R.id.ll_fengshui_items);
        String[] titles = {"卧室风水", "厕所风水", "客厅风水", "厨房风水", "住宅风水"};
        // Each child of the container is one section entry, and the child's index picks the
        // expected title.
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).performClick();
            Intent opened = next(menu);
            assertEquals(HomeFengShuiResultActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(titles[i], text(open(HomeFengShuiResultActivity.class, opened), R.id.tv_fengshui_title));
        }
        // Advice counts per section code, in the same order as titles: code 0 lists 10 items, code
        // 4 lists 7.
        int[] counts = {10, 5, 5, 6, 7};
        for (int code = 0; code < 5; code++) {
            // The section is chosen by the int extra "code" alone, 0 to 4, so a bare intent
            // carrying it opens that section directly.
            Intent intent = new Intent().putExtra("code", code);
            HomeFengShuiResultActivity section = open(HomeFengShuiResultActivity.class, intent);
            assertEquals(titles[code], text(section, R.id.tv_fengshui_title));
            RecyclerView list = section.findViewById(R.id.recycler);
            assertEquals(counts[code], list.getAdapter().getItemCount());
        }
    }

    @Test
    public void careerTestTakesABirthdayAndShowsItsFortune() throws Exception {
        CareerFortuneActivity form = open(CareerFortuneActivity.class, null);
        form.findViewById(R.id.layout_fate).performClick();
        assertEquals("请填写点什么", ShadowToast.getTextOfLatestToast());
        assertNull(next(form));
        ((EditText) form.findViewById(R.id.name)).setText("王芳");
        ((EditText) form.findViewById(R.id.time)).setText("子时");
        ((EditText) form.findViewById(R.id.gender)).setText("女");
        // This view opens the date picker; after the pick, the rili view shows the lunar form of
        // the chosen day.
        form.findViewById(R.id.tixing).performClick();
        pickDate(1990, 6, 15);
        assertEquals("一九九〇年五月廿三", text(form, R.id.rili));
        form.findViewById(R.id.layout_fate).performClick();
        CareerFortuneResultActivity result = open(CareerFortuneResultActivity.class, next(form));
        assertEquals(result.getFortuneTitle(), text(result, R.id.title));
        opened.get(opened.size() - 1).pause().resume();
        String fortune = result.getFortuneText();
        // After pause and resume the first 12 characters of the fortune are awaited, showing the
        // timer types the text again.
        assertTrue(printed(result.printText, fortune.substring(0, 12)).startsWith(fortune.substring(0, 12)));
        result.findViewById(R.id.career_button_home).performClick();
        assertEquals("CareerFortuneResultActivity", next(result).getStringExtra("from"));
    }

    @Test
    public void dailyQuizAsksAQuestionAndShowsItsAnswers() throws Exception {
        EverydayTestStartActivity quiz = open(EverydayTestStartActivity.class, null);
        // The quiz shows the entry at its randomIndex, so the test reads the same entry of the
        // asset for the expected texts.
        JSONObject q = new JSONArray(AssetReader.readAsset("ev_d_t.json")).getJSONObject(quiz.randomIndex);
        assertEquals(q.getString("q_content"), text(quiz, R.id.tv_text_content));
        assertEquals(q.getString("question_c"), text(quiz, R.id.question_c));
        quiz.findViewById(R.id.img_answer).performClick();
        Intent intent = next(quiz);
        // The default of -1 makes a missing "num" extra fail, since randomIndex indexes the array
        // and is at least 0.
        assertEquals(quiz.randomIndex, intent.getIntExtra("num", -1));
        EverydayTestResultActivity answers = open(EverydayTestResultActivity.class, intent);
        assertEquals(q.getString("answer_a"), text(answers, R.id.answer_text_a));
        assertEquals(q.getString("answer_d_content"), text(answers, R.id.answer_result_d));
    }
}
