/*
 * Shows a child's name, taken from the launching intent's "name" extra, together with one of five
 * fixed description texts picked at random. The description is handed to a PrinterTextView, which
 * reveals it over time on a timer that follows the pause and resume lifecycle. onCreate runs four
 * helpers in a set order: read the extra, show the header, bind the views, then fill them. The
 * home button opens MainActivity, and the back image closes this screen.
 */
package com.gd.fdq.modules.mirror;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.view.PrinterTextView;
import com.zyt.mediation.ks.R;

import java.util.Random;

/**
 * The activity is its own click listener, so one onClick serves both the back image and the home
 * button registered in setupContent.
 */
public class ChildrenCharacterResultActivity extends AbstractBaseActivity implements View.OnClickListener {

    public AppCompatImageView mainButton;
    public ImageView backImageView;
    public PrinterTextView printTextView;
    /**
     * Null when the launching intent carries no "name" extra, and then that null is passed
     * straight to nameText.setText.
     */
    public String childName;
    public AppCompatTextView nameText;
    /**
     * These five fields are the whole pool that pickRandomResult draws from. A new text needs its
     * own field and an entry in the array built there.
     */
    public String characterDescriptionOne = "性格分析：\n为人有进取心,但稍嫌性急.有竞争之心,不肯服输,能积蓄财富及有一定的社会地位. 是一个野心家,有独裁之心,意志顽强,不会永远安于现状.\n侵略性，有野心，心智能力及体力都很充沛。保守而节俭，但牵涉到异性时例外；慎防法律纠纷及过食。试着抑制你的奢侈和投机的倾向。\n命造简批：\n事业方面：在事业方面，可以从事思考方面的职业。\n婚姻方面：妾夺妻权，但有善待丈夫。不爱妻反爱妾。\n华盖：擅长艺术---绘画,音乐,而且勤学苦练,做事勤恳.\n天乙：能得贵人,朋友的帮忙,使自己受益不浅.\n天福贵人：不愁吃穿,衣食丰足.\n月上伤官：兄弟缘薄，感情不和，较不尊重父母。\n时上伤官：与儿子的缘份较薄，女多子少，晚运较不幸。\n年上偏财：继承祖业，但比较迟。\n月上偏印：适合艺术家、医生、明星、星相命理学家、理发业。\n时上偏印：对子女较不利。\n年上正印：生在富贵之家，祖先富裕。\n为人慷慨，喜爱春风，见事多学少成，幼灾父母重拜，九流中人，夫妻无刑，儿女不孤，六亲少靠，女人贤良，纯和之命。\n单独从时辰论命：适合的职业：艺术、政治、建筑、电气、属金水事业可忌土类。 应该注意年限：十一岁，十八岁，三十六岁，四十九岁，五十八岁，八十八岁。";
    public String characterDescriptionTwo = "性格分析：为人有进取心,但稍嫌性急.有竞争之心,不肯服输,能积蓄财富及有一定的社会地位. 是一个野心家,有独裁之心,意志顽强,不会永远安于现状.\n个性悦人，直觉力极佳，除非能经常控制过份感情用事的个性，否则会发展成无法控制的脾气，长时的孤独，会有做白日梦和过份抑郁的倾向，应多和性情相近的人接触，最重要的是不可过份偏激。\n\n命造简批：\n事业方面：在事业方面，可以从事思考方面的职业。\n华盖：擅长艺术---绘画,音乐,而且勤学苦练,做事勤恳.\n天乙：能得贵人,朋友的帮忙,使自己受益不浅.\n天福贵人：不愁吃穿,衣食丰足.\n月上比肩：有兄弟姊妹是养子之倾向，有独立性的事业，争财，理财之特性。\n时上伤官：与儿子的缘份较薄，女多子少，晚运较不幸。\n年上偏财：继承祖业，但比较迟。\n时上偏印：对子女较不利。\n年上正印：生在富贵之家，祖先富裕。\n月上正印：有智慧、有慈悲心。\n为人慷慨，喜爱春风，见事多学少成，幼灾父母重拜，九流中人，夫妻无刑，儿女不孤，六亲少靠，女人贤良，纯和之命。\n单独从时辰论命：适合的职业：艺术、政治、建筑、电气、属金水事业可忌土类。 应该注意年限：十一岁，十八岁，三十六岁，四十九岁，五十八岁，八十八岁。";
    public String characterDescriptionThree = "性格分析：为人有进取心,但稍嫌性急.有竞争之心,不肯服输,能积蓄财富及有一定的社会地位. 是一个野心家,有独裁之心,意志顽强,不会永远安于现状.\n头脑灵活，易受感动，计划达不到时，有缺乏耐心和易发火的倾向，非常爱好海洋，愿意为自己所爱的人牺牲。\n命造简批：自己瘦，妻子肥胖。\n事业方面：在事业方面，可以受到配偶或与配偶同辈的帮助。\n婚姻方面：妻贤慧能持家，得衣食财帛，妻肥胖。\n将星：有组织领导能力,精明能干,能办大事,享有声誉.\n天乙：能得贵人,朋友的帮忙,使自己受益不浅.\n月上正官：必受父母之所爱，一生少劳苦。\n月正官：子孙得力，老运得安乐荣华。子女相貌敦厚，性情和顺，孝顺父母。\n月上劫财：资财难聚，喜欢投机性的财源，自尊心强，较重视外表穿著。\n年上正财：祖上富贵之人。\n时上正财：晚年幸福，子孙富贵，且孝顺。\n年上正印：生在富贵之家，祖先富裕。\n为人酒食不少，福禄有余，凶中化吉，早年财帛不聚，多收入多支出，晚景兴隆。女人中年与晚景多牺牲利益，保持之命。\n单独从时辰论命：适合的职业：实业家、政治家、中介人、教员、矿业。忌木类。 应该注意年限：十九岁，廿七岁，卅六岁，卅九岁，六六岁。";
    public String characterDescriptionFour = "性格分析：有领导能力,善于策划.对于爱的人,会毫无保留的爱她.有孤僻的一面.对财产,地位及思想颇为 执着,因此造成困扰及纠纷.\n敏锐的智力和卓越的集中力，避免把人生看得太认真，明朗快活的气氛，和性情相近的朋友相处，可助你除去这种倾向。非常有吸引力的个性，独立的天性，使你在商场非常成功。爱好音乐和旅行。\n命造简批：经商下海做生意。\n事业方面：在事业方面，可以受到父亲的帮助。\n桃花：夫妻恩爱不同凡响,互相爱幕如宾,如胶似膝,形影不离.\n将星：有组织领导能力,精明能干,能办大事,享有声誉.\n天乙：能得贵人,朋友的帮忙,使自己受益不浅\n月上正官：必受父母之所爱，一生少劳苦。\n年上伤官：得不到祖业，福份减少。\n月上伤官：兄弟缘薄，感情不和，较不尊重父母。\n时上正财：晚年幸福，子孙富贵，且孝顺。\n年上正印：生在富贵之家，祖先富裕。\n为人幼年有灾，中年衣食足用，男招好妻，身闲心苦，多喜多忧，兄弟少力，六亲冷淡，凡事自作自为，女人贤能之命。\n单独从时辰论命：适合的职业：医师、护士、政治、明星、技艺、料理店、油业。忌金类。 应该注意年限：六岁，十二岁，廿四岁，卅三岁，四五岁，五四岁，八五岁。";
    public String characterDescriptionFive = "性格分析：是一个白手兴家的典型,不愿意依靠别人,要靠自己的力量爬上高层.脾气颇大,加上有少许骄傲, 人人敬而远之,少朋友.\n赋有聪明、科学和试验的头脑，独立守秩序的精神，以及锐利的外交谋略。此特质使你很容易得到一生中所想要的东西。\n命造简批：要注意预防眼睛方面的疾病，容易近视。\n\n事业方面：在事业方面，可以受到姊妹的帮助。\n桃花：其人风流多情,难守贞操,多有外遇.\n将星：有组织领导能力,精明能干,能办大事,享有声誉.\n天乙：能得贵人,朋友的帮忙,使自己受益不浅.\n天福贵人：不愁吃穿,衣食丰足.\n月上正官：必受父母之所爱，一生少劳苦。\n时上劫财：与儿子的缘份薄。\n月上伤官：兄弟缘薄，感情不和，较不尊重父母。\n年上偏财：继承祖业，但比较迟。\n时上正财：晚年幸福，子孙富贵，且孝顺。\n年上偏印：较守不住祖业，失去家庭教育。\n为人胆大，有权柄及谋略，早年平平，中年成就，晚景大好，作事按机，女人饶舌絮刮之命言多必失，守己安分，幸福遁来。\n单独从时辰论命：适合的职业：化学、采访、教员、文艺、新兴事业、加工业。忌土类。应该注意年限：十九岁，廿五岁，卅二岁，四九岁，七十八岁。";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_character_result);

        // The order matters: childName must be read before setupContent copies it into nameText,
        // and bindViews must run before setupContent, which dereferences every bound view.
        readIntentName();
        showHeaderTitle();
        bindViews();
        setupContent();
    }

    public final void showHeaderTitle() {
        // The lookup depends on setContentView having already inflated the layout; run any
        // earlier, findViewById would return null.
        TextView headerTitleTextView = (TextView) findViewById(R.id.txt_header_title);
        headerTitleTextView.setVisibility(View.VISIBLE);
        headerTitleTextView.setText("子女八字");
    }

    public final void readIntentName() {
        childName = getIntent().getStringExtra("name");
    }

    public final void bindViews() {
        backImageView = (ImageView) findViewById(R.id.img_back);
        mainButton = (AppCompatImageView) findViewById(R.id.button_home);
        nameText = (AppCompatTextView) findViewById(R.id.txt_name);
        printTextView = (PrinterTextView) findViewById(R.id.text_char_result);
    }

    public final void setupContent() {
        backImageView.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        nameText.setText(childName);
        printTextView.setPrintText(pickRandomResult());
        // The text is printed over time by a timer. onPause stops it and onResume starts it
        // again.
        printTextView.startTimer();
    }

    // Picks one of the descriptions at random (indices 0 to 4)
    public final String pickRandomResult() {
        // The array is rebuilt from the fields on every call, so it picks up whatever the fields
        // hold at that moment.
        String[] data = {characterDescriptionOne, characterDescriptionTwo, characterDescriptionThree,
                characterDescriptionFour, characterDescriptionFive};
        Random random = new Random();
        // nextInt(data.length) returns 0..4, so num covers every entry of the five-entry array.
        int num = random.nextInt(data.length);
        // Logs only the chosen index, which helps when checking how often each text is picked.
        Log.i("随机数", "getResult: "+num);
        return data[num];
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id. Any other view routed here falls through both branches
        // and does nothing.
        int id = view.getId();
        if (id == R.id.button_home) {
            // No flags are set and this activity is not finished, so it stays on the back stack
            // beneath the new MainActivity. The "from" extra carries this class's simple name as a
            // plain string.
            Intent intent = new Intent(ChildrenCharacterResultActivity.this, MainActivity.class);
            intent.putExtra("from", "ChildrenCharacterResultActivity");
            startActivity(intent);
        } else if (id == R.id.img_back) {
            // Closing the activity returns to whatever screen launched it.
            finish();
        }
    }

    @Override
    public void onResume() {
        // The guard keeps a resume from dereferencing a view that was never bound.
        if (printTextView != null) {
            // On first launch this runs right after setupContent has already called startTimer in
            // onCreate.
            printTextView.startTimer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // This has no null check, unlike onResume, so it relies on bindViews having set
        // printTextView during onCreate.
        printTextView.stopTimer();
        super.onPause();
    }

}
