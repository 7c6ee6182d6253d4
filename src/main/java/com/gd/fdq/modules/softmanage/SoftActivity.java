/*
 * A screen that shows three TransitionModuleItem sections built from lists held by
 * NewMainFragment.cleanHelper, and asks for confirmation before leaving while items remain.
 * onResume recomputes the counts, size totals and section visibility each time the screen returns
 * to the foreground. onBackPressed reads the two counts left by the latest onResume to choose
 * between finishing at once and showing a dialog. initData and getLayoutId are hooks supplied to
 * BaseActivity.
 */
package com.gd.fdq.modules.softmanage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.adsdk.core.DialogHelper;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.SortableEntry;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.mvpbase.BaseActivity;
import com.gd.fdq.view.TransitionModuleItem;

import java.util.ArrayList;
import java.util.List;

public class SoftActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Size of the uninstall list at the last onResume; 0 when that list is null or empty.
     */
    public int uselessAppCount=0;
    /**
     * Count from the last onResume: the filtered cache list's size or, when the filter matched
     * nothing, the whole list's size.
     */
    public int unusedAppCount=0;
  @BindView(R.id.module_noUser)
  public TransitionModuleItem module_noUser;
  @BindView(R.id.moduleCache)
  public TransitionModuleItem moduleCache;
  @BindView(R.id.moduleApk)
  public TransitionModuleItem moduleApk;
    @BindView(R.id.adView)
    public RelativeLayout adView;
    @BindView(R.id.viewGroup)
    public RelativeLayout viewGroup;

    @Override
    public void onBackPressed() {
        // With both counts at zero the screen closes immediately; otherwise a dialog asks first.
        if (uselessAppCount==0&&unusedAppCount==0)
            finish();
        else {
            StringBuffer stringBuffer=new StringBuffer();
            // A red font tag opens before the first number and closes after whichever count is
            // written first, so exactly one number is coloured.
            stringBuffer.append("\u8fd8\u6709<font color=#E42D15>");
            if (uselessAppCount>0){
                stringBuffer.append(uselessAppCount+"");
                stringBuffer.append("</font>\u4e2a\u65e0\u7528\u5b89\u88c5\u5305\uff0c");
                // The second count is appended, uncoloured, only when both counts are positive.
                if (unusedAppCount>0){
                    stringBuffer.append(unusedAppCount+"");
                    stringBuffer.append("\u6b3e4\u5468\u672a\u4f7f\u7528\u7684\u5e94\u7528\uff0c");
                }
            }else {
                if (unusedAppCount>0){
                    stringBuffer.append(unusedAppCount+"");
                    stringBuffer.append("</font>\u6b3e4\u5468\u672a\u4f7f\u7528\u7684\u5e94\u7528\uff0c");
                }
            }
           // Confirming leaves the screen open; only the cancel callback finishes the activity.
           DialogHelper.show(this, R.mipmap.ic_waring, stringBuffer.append("\u662f\u5426\u7ee7\u7eed\u5904\u7406\uff1f").toString(), new DialogHelper.ConfirmCallback() {
              @Override
              public void onConfirm() {
              }
          }, new DialogHelper.CancelCallback() {
              @Override
              public void onCancel() {
                  finish();
              }
          });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads a static field on NewMainFragment, so cleanHelper must already be set when this
        // screen resumes.
        final List<SortableEntry> uselessApps = NewMainFragment.cleanHelper.getCacheList();
        // Reset so a null or empty list leaves zero rather than the value from an earlier resume.
        unusedAppCount=0;
     if (uselessApps!=null&&uselessApps.size()>0) {
         List<SortableEntry> pushInList = new ArrayList<>();
         long size = 0;
         for (final SortableEntry item : uselessApps) {
             // Entries with a getDurationMillis of 0 are collected for the no-use section, while
             // the total adds getTimeMillis over every entry, matched or not.
             if (item.getDurationMillis()==0){
                 pushInList.add(item);
             }
                size += item.getTimeMillis();
       }

         // When nothing matched, the whole list stands in; for example, 5 entries with none at
         // zero give 5, while 2 matching give 2.
         unusedAppCount=pushInList.size()==0?uselessApps.size():pushInList.size();
         moduleCache.setVisibility(View.VISIBLE);
         module_noUser.setVisibility(View.VISIBLE);
         moduleCache.setSoftCacheSize(FileSizeFormatter.format(size));
         // The same fallback list is bound in mode 0, and moduleCache gets the full list in mode
         // 2.
         module_noUser.bindSizeItems(pushInList.size()==0?uselessApps:pushInList, 0);
         moduleCache.bindSizeItems(uselessApps,2);
   }else{
         moduleCache.setVisibility(View.GONE);
         module_noUser.setVisibility(View.GONE);
   }
        // Reset for the same reason; it ends as the uninstall list's size, or 0.
        uselessAppCount=0;
     final List<SortableEntry> apks = NewMainFragment.cleanHelper.getUninstallList();
     if (apks!=null&&apks.size()>0){
         uselessAppCount=apks.size();
         long size=0;
         moduleApk.setVisibility(View.VISIBLE);
         // Adds getSize over every entry to produce the formatted total shown in the section.
         for (SortableEntry entry:apks){
            size+=entry.getSize();
       }
         moduleApk.setSoftCacheSize(FileSizeFormatter.format(size));
         moduleApk.bindSizeItems(apks,1);
   }else{
         moduleApk.setVisibility(View.GONE);
   }
 }

  @Override
  public void initData() {
      BaseActivity.setStatusBarStyle(this, false);
      setupToolbar(mToolbar,true);
  }

  @Override
  public int getLayoutId() {
      return R.layout.activity_soft;
  }


}
