/*
 * Lists one scanned category of WeChat or QQ leftovers, audio (type 2) or documents (type 8), and
 * lets the user delete some or all of them. newInstance stores the arguments, onCreateView
 * inflates a cached root, and onViewCreated calls initViews. initViews picks the CleanSizeTracker
 * held statically by QQCleanActivity or WeChatCleanActivity, then wires the list adapter, a
 * confirm dialog, and the select-all and delete buttons. Two selection modes share state:
 * select-all sets isManualSelect and toggles isAllSelected, while tapping a row's check mark
 * clears isManualSelect and edits selectedFiles. A confirmed delete removes the files from disk,
 * shrinks the tracker and the main page's static size beans through lowerMainBean, then refreshes
 * the list and the button.
 */
package com.gd.fdq.modules.main.wechatclean.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;
import com.gd.fdq.modules.main.deepclean.dialog.EmptyView;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.qq.CleanQQActivity;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.CleanChatActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.adsdk.core.ThreadPoolHelper;
import com.common.EventLogger;
import com.adsdk.core.BottomDialogItem;
import com.adsdk.core.DialogActionListener;
import com.common.DialogBuilder;
import com.adsdk.core.CleanSizeTracker;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.Analytics2;
import com.adsdk.core.CleanFile;
import com.adsdk.core.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信文件页面
 */
public class WeChatFileFragment extends AbstractBaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout only on the first call and keeps it in rootView, so a later view
     * recreation returns the same View; onViewCreated still runs initViews on it each time, which
     * reattaches listeners and re-reads the arguments.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_wechat_file,container,false);
        }
        return rootView;
    }

    /**
     * 类型 语音=2 文件=8
     */
    private int fileType;
    private View rootView;
    private RecyclerView mRecyclerview;
    private LinearLayout emptyLayout;
    private LinearLayout llEmptyContainer;
    /**
     * Starts as an empty list so the adapter and the button code can read it even when no tracker
     * is found; initViews replaces it with the list returned by the tracker's getFiles.
     */
    private List<CleanFile> allFiles = new ArrayList<>();
    private TextView selectAllView;
    private TextView deleteBtn;
    private boolean isAllSelected;//是否全选控件
    private BottomOperationDialog deleteDialog; // 底部对话框
    private boolean isManualSelect; //是否手动选择过
    private String cleanType;//微信清理-QQ清理
    private CleanSizeTracker cleanSource;//扫描结果
    private String pageName;
    private String position;
    private String typeStr = "语音";
    private FileAdapter fileAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
    /**
     * Sets the delete button's colour and label from the two selection modes. In select-all mode
     * it is active only while isAllSelected holds, counting every file and taking the size from
     * the tracker's total rather than summing. In per-row mode it is active whenever selectedFiles
     * is non-empty and sums those files. Example: two audio rows of 300 and 700 bytes ticked give
     * 删除(2语音, then the formatted 1000 bytes.
     */
    private void updateDeleteButton() {
        if (isManualSelect) {
            if (isAllSelected) {
                deleteBtn.setBackgroundResource(R.color.red_1);
                // isAdded guards getResources(), which needs the fragment attached to an activity.
                if(isAdded()){
                    deleteBtn.setTextColor(getResources().getColor(R.color.white_1));
                }
                // This branch reads cleanSource directly, so it needs a tracker to have been
                // chosen in initViews.
                deleteBtn.setText("删除(" + (allFiles != null ? allFiles.size() : 0) + typeStr + "," + SizeFormatter.formatSize(cleanSource.getTotalSize()) + ")");
            } else {
                deleteBtn.setBackgroundResource(R.color.second_text_gray_color);
                if(isAdded()){
                    deleteBtn.setTextColor(getResources().getColor(R.color.white_1));
                }
                deleteBtn.setText("删除");
            }
        } else {
            // 根据数据size判断delete按钮是否可点击
            if (selectedFiles.isEmpty()) {
                deleteBtn.setBackgroundResource(R.color.second_text_gray_color);
                if(isAdded()){
                    deleteBtn.setTextColor(getResources().getColor(R.color.white_1));
                }
                deleteBtn.setText("删除");
            }else{
                deleteBtn.setBackgroundResource(2131034201);
                if(isAdded()){
                    deleteBtn.setTextColor(getResources().getColor(R.color.white_1));
                }
                deleteBtn.setText("删除(" + (selectedFiles.size()) + typeStr + "," + SizeFormatter.formatSize(getSelectedSize()) + ")");
            }
        }
    }
    // 计算选中文件总大小
    private long getSelectedSize() {
        // Sums getSize over selectedFiles, and an empty list yields 0. Callers must read this
        // before selectedFiles is cleared, as the per-row delete handler does.
        long size = 0;
        for(CleanFile file:selectedFiles){
            size+=file.getSize();
        }
        return size;
    }
    /**
     * Each fileType code picks which bucket of the main page bean shrinks, along with the total:
     * 1 picture, 2 audio, 4 video, 8 file, 16 emoji. WeChat pages update wechatCleanBean and QQ
     * pages update qqCleanBean. Example: deleting a 500-byte audio file on the WeChat page lowers
     * both totalSize and audioSize by 500. WeChatImageFragment's picture, video and emoji tabs
     * lower them here too.
     */
    public static void lowerMainBean(String cleanType, int fileType, CleanFile file) {
        // Exactly one branch runs, matched on both cleanType and fileType; any other pair, such as
        // a null cleanType or fileType 0, changes nothing.
        if(CleanChatActivity.CLEAN_TYPE.equals(cleanType) && 1 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.wechatCleanBean.setPicSize(NewMainFragment.wechatCleanBean.getPicSize() - file.getSize());
            // The running cleaned total grows only while MainActivity.recordCleanedSize is set;
            // the bean subtraction above happens either way.
            if(MainActivity.recordCleanedSize){
                NewMainFragment.wechatCleanedSize+=file.getSize();
            }
        }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType) && 4 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.wechatCleanBean.setVideoSize(NewMainFragment.wechatCleanBean.getVideoSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.wechatCleanedSize+=file.getSize();
            }
        }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType) && 2 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.wechatCleanBean.setAudioSize(NewMainFragment.wechatCleanBean.getAudioSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.wechatCleanedSize+=file.getSize();
            }
        }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType) && 16 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.wechatCleanBean.setEmojiSize(NewMainFragment.wechatCleanBean.getEmojiSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.wechatCleanedSize+=file.getSize();
            }
        }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType) && 8 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.wechatCleanBean.setTotalSize(NewMainFragment.wechatCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.wechatCleanBean.setFileSize(NewMainFragment.wechatCleanBean.getFileSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.wechatCleanedSize+=file.getSize();
            }
        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType) && 8 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.qqCleanBean.setFileSize(NewMainFragment.qqCleanBean.getFileSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.qqCleanedSize+=file.getSize();
            }
        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType) && 1 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.qqCleanBean.setPicSize(NewMainFragment.qqCleanBean.getPicSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.qqCleanedSize+=file.getSize();
            }
        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType) && 4 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.qqCleanBean.setVideoSize(NewMainFragment.qqCleanBean.getVideoSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.qqCleanedSize+=file.getSize();
            }
        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType) && 2 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.qqCleanBean.setAudioSize(NewMainFragment.qqCleanBean.getAudioSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.qqCleanedSize+=file.getSize();
            }
        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType) && 16 == fileType){
            //掉列表删除时-主页面数据也对应修改
            NewMainFragment.qqCleanBean.setTotalSize(NewMainFragment.qqCleanBean.getTotalSize() - file.getSize());
            NewMainFragment.qqCleanBean.setEmojiSize(NewMainFragment.qqCleanBean.getEmojiSize() - file.getSize());
            if(MainActivity.recordCleanedSize){
                NewMainFragment.qqCleanedSize+=file.getSize();
            }
        }
    }
    /**
     * 定义了扫描的数据的集合，此集合用于存放checkbox选中的数据，然后用于删除操作
     */
    List<CleanFile> selectedFiles = new ArrayList<>();

    /**
     * 创建带参数的实例
     */
    public static WeChatFileFragment newInstance(Bundle bundle) {
        // The bundle is expected to carry the int "type" and the String "clean_type", which
        // initViews reads back through getArguments().
        WeChatFileFragment fragment = new WeChatFileFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    public void initViews(View view) {
        // A missing "type" key reads as 0 and matches neither branch. cleanSource then stays null,
        // allFiles keeps its empty list, and the list shows its empty placeholder.
        fileType = getArguments().getInt("type");
        cleanType = getArguments().getString("clean_type");
        // Type and clean type together choose the shared tracker and the page and position labels
        // used only in log strings. typeStr becomes the unit word shown on the delete button.
        if(fileType == 2 ){
            if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                cleanSource = QQCleanActivity.audioTracker;
                pageName = "/app/CleanQQActivity";
                position = "qq_clean_audio";
            }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                cleanSource = WeChatCleanActivity.audioTracker;
                pageName = "/app/CleanChatActivity";
                position = "wx_clean_audio";
                EventLogger.log("MM_WECHAT_FILE",pageName + ", " + position);
            }
            typeStr = "语音";
        }else if(fileType == 8 ){
            if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                cleanSource = QQCleanActivity.fileTracker;
                pageName = "/app/CleanQQActivity";
                position = "qq_clean_file";
            }else if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                cleanSource = WeChatCleanActivity.fileTracker;
                pageName = "/app/CleanChatActivity";
                position = "wx_clean_file";
                EventLogger.log("MM_WECHAT_FILE",pageName + ", " + position);
            }
            typeStr = "文件";
        }
        EventLogger.log("MM_WECHAT_FILE",pageName + ", " + position);
        // Without a tracker, allFiles keeps its initial empty list.
        if(cleanSource !=null){
            allFiles = cleanSource.getFiles();
        }
        // 控件初始化
        llEmptyContainer = view.findViewById(R.id.ll_empty_container);
        mRecyclerview = view.findViewById(R.id.recycler_qq_audio);
        emptyLayout = view.findViewById(R.id.ll_empty_layout);
        selectAllView = view.findViewById(R.id.select_all_view);
        deleteBtn = view.findViewById(R.id.delete_btn);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new FileAdapter();
        mRecyclerview.setAdapter(fileAdapter);
        // 删除确认弹窗
        List<BottomDialogItem> dialogItemList = new ArrayList<>();
        BottomDialogItem item = new BottomDialogItem();
        item.setText("删除");
        item.setEnabled(true);
        item.setTextColor(R.color.red_1);
        dialogItemList.add(item);
        // Four dp converted to pixels, repeated eight times, is passed to the builder as the
        // corner radii for both the title and the item.
        int px = DensityUtils.dp2px(4.0F);
        float[] outerR = new float[] { px, px, px, px, px, px, px, px };
        DialogBuilder builder = new DialogBuilder();
        builder.setItems(dialogItemList);
        builder.setTitle("确认删除选中文件？删除后不可恢复");
        builder.setTitleRadii(outerR);
        builder.setShowTitle(true);
        builder.setTitleSize(14);
        builder.setItemRadii(outerR);
        deleteDialog = builder.build();
        deleteDialog.setGravity(Gravity.CENTER_VERTICAL);
        deleteDialog.setOnItemClickListener(new DialogActionListener() {
            @Override
            public void onItemClick(BottomDialogItem item) {
                // Analytics events are split by platform; a clean type that matches neither sends
                // none.
                if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("wechat_delete_window_delete_click");
                }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("qq_delete_window_delete_click");
                }
                // The dialog is dismissed before any work, so it closes even when neither deletion
                // path matches.
                deleteDialog.dismiss();
                if (item.getText().equals("删除")) {
                    // 执行删除操作
                    if (isManualSelect) {
                        if (isAllSelected) {
                            //全选手动清理
                            final List<CleanFile> filesToDelete = new ArrayList<>(allFiles);
                            // Disk deletion runs on the ThreadPoolHelper pool while the
                            // bookkeeping below runs at once on the UI thread, so the list and
                            // totals update before the files are gone; an exception is only
                            // printed.
                            ThreadPoolHelper.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        deleteFiles();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                //删除所有文件的方法
                                private void deleteFiles() {
                                    for (CleanFile file : filesToDelete) {
                                        FileIconResolver.deleteFile(new File(file.getPath()));
                                    }
                                }
                            });
                            // Each file is passed to lowerMainBean separately, so the category
                            // bucket and the total drop by the same summed amount.
                            for (CleanFile file : filesToDelete) {
                                lowerMainBean(cleanType, fileType, file);
                            }
                            allFiles.clear();
                            // The tracker total is zeroed directly instead of subtracted, matching
                            // the now-empty list.
                            cleanSource.setTotalSize(0L);
                            fileAdapter.notifyDataSetChanged();
                            isAllSelected = false;
                            updateDeleteButton();
                        }
                    } else {
                        // Implement deletion for selected files
                        if (!selectedFiles.isEmpty()) {
                            for (CleanFile file : selectedFiles) {
                                FileIconResolver.deleteFile(new File(file.getPath()));
                                lowerMainBean(cleanType, fileType, file);

                            }
                            // Order matters here: getSelectedSize sums selectedFiles, so this
                            // subtraction must come before the clear below. Example: 300 and 700
                            // bytes ticked from a 5000-byte total leaves 4000.
                            cleanSource.setTotalSize(cleanSource.getTotalSize() - getSelectedSize());
                            // removeAll matches entries through CleanFile.equals.
                            allFiles.removeAll(selectedFiles); // Remove deleted files from allFiles
                            selectedFiles.clear(); // Clear selectedFiles
                            fileAdapter.notifyDataSetChanged(); // Notify adapter of data change
                            updateDeleteButton(); // Update delete button state
                        }
                    }
                }
            }

            @Override
            public void onCancel(List<BottomDialogItem> list) {
                // Cancel only logs analytics; the selection state is kept.
                if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("wechat_delete_window_cancel_click");
                }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("qq_delete_window_cancel_click");
                }
            }
        });
        // 全选
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("wechat_manual_all_click");
                }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("qq_manual_all_click");
                }
                EventLogger.log("MM_WECHAT_FILE",pageName + ": select_all: " + position);
                // Entering select-all mode makes the adapter draw every row from isAllSelected
                // alone, ignoring each file's own flag, and each tap flips isAllSelected.
                isManualSelect = true;
                isAllSelected = !isAllSelected;
                if(isAdded()){
                    Drawable drawable = getResources()
                            .getDrawable(
                                    isAllSelected ?
                                            R.drawable.btn_dealed :
                                            2131165541);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first; with the default empty bounds the icon would draw
                    // nothing.
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()); // 可选，指定绘制区域
                    // 将 Drawable 设置给 TextView 的左侧
                    selectAllView.setCompoundDrawables(drawable, null, null, null);
                }
                // Red text marks select-all as on, grey as off.
                selectAllView.setTextColor(getResources().getColor(isAllSelected ? R.color.red_1 : R.color.second_text_gray_color));
                fileAdapter.notifyDataSetChanged();
                // 处理全选
                if (!isAllSelected) {
                    // 如果不是全选，清空手动选择列表
                    selectedFiles.clear();
                }
                // With isManualSelect true and isAllSelected false, the button shows the plain
                // inactive label whatever selectedFiles held, which was just emptied.
                updateDeleteButton();
            }
        });
        // 删除
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("wechat_manual_delete_click");
                }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                    Analytics2.onEvent("qq_manual_delete_click");
                }
                EventLogger.log("MM_WECHAT_FILE",pageName + position);
                // The dialog opens only when the current mode has something to delete, meaning
                // select-all switched on or at least one ticked row; otherwise the tap only logs.
                if (isManualSelect) {
                    if(isAllSelected){
                        deleteDialog.show(getActivity());
                        if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                            Analytics2.onEvent("wechat_delete_window_show");
                        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                            Analytics2.onEvent("qq_delete_window_show");
                        }
                    }

                } else {
                    // Handle single selection
                    if (!selectedFiles.isEmpty()) {
                        deleteDialog.show(getActivity());
                        if(CleanChatActivity.CLEAN_TYPE.equals(cleanType)){
                            Analytics2.onEvent("wechat_delete_window_show");
                        }else if(CleanQQActivity.CLEAN_TYPE.equals(cleanType)){
                            Analytics2.onEvent("qq_delete_window_show");
                        }
                    }
                }
            }
        });
        // Whether select-all can be tapped is decided once here, from the files present when the
        // view is set up.
        if (allFiles != null && allFiles.size() > 0) {
            selectAllView.setClickable(true);
        }else{
            selectAllView.setClickable(false);
        }
    }

    //recyclerView 适配器
    private class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The view type ignores position: any file present makes every row type 1, and an empty
         * list gives type 0 for the single placeholder row.
         */
        @Override
        public int getItemViewType(int position) {
            if(allFiles != null && allFiles.size() >0){
                return 1;
            }else{
                return 0;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                EmptyView emptyView = new EmptyView(parent.getContext());
                emptyView.setTitle("暂无文件可清理");
                emptyView.setTitleVisiable(View.VISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The width is forced to the screen width so the placeholder spans the list.
                lp.width = DensityUtils.getScreenWidth(getActivity());
                emptyView.setLayoutParams(lp);
                RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(emptyView) {
                };
                return vh;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_audio_item, parent, false);
                return new FileViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // An empty or null list still reports one item so the placeholder row shows. Example:
            // 0 files give 1 row, and 5 files give 5 rows.
            return allFiles != null && allFiles.size() > 0 ? allFiles.size() : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


            if (holder instanceof FileViewHolder) {
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                // Only reached for FileViewHolder rows, which are created only while allFiles has
                // entries, so position indexes a real file.
                final CleanFile file = allFiles.get(position);
                fileViewHolder.nameText.setText(FileIconResolver.getFileName(file.getPath()));
                // In select-all mode every row's check mark follows isAllSelected rather than the
                // file's own selected flag.
                if (isManualSelect) {
                    fileViewHolder.checkBox.setImageResource(!isAllSelected ?
                            R.drawable.shape_file_checked_unselected : R.drawable.shape_file_checked);
                } else {
                    if (file.isSelected()) {
                        fileViewHolder.checkBox.setImageResource(R.drawable.shape_file_checked);
                    } else {
                        fileViewHolder.checkBox.setImageResource(R.drawable.shape_file_checked_unselected);
                    }
                }
                if(fileType == 2){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_voice3);
                }else if(fileType == 8){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_file);
                }
                // endsWith is case-sensitive, so a path ending in ".PDF" or ".Docx" gets the
                // generic file icon.
                if(file.getPath().endsWith(".doc") || file.getPath().endsWith(".docx")){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_doc);
                }else if(file.getPath().endsWith(".xls")|| file.getPath().endsWith(".xlsx")){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_xls);
                }else if(file.getPath().endsWith(".ppt")|| file.getPath().endsWith(".pptx")){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_ppt);
                }else if(file.getPath().endsWith(".pdf")){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_pdf);
                }else if(file.getPath().endsWith(".zip")){
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_zip);
                }else {
                    fileViewHolder.iconView.setImageResource(R.drawable.ic_file);
                }
                fileViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap switches to per-row mode. The file's flag is toggled and
                        // selectedFiles follows it, adding on select and removing on deselect, so
                        // each ticked file is held once as long as the flags and the list started
                        // in step.
                        isManualSelect = false;
                        boolean isSelected = !file.isSelected();
                        file.setSelected(isSelected);
                        // Automatically update adapter and fragment state on selection
                        notifyItemChanged(position);
                        if (file.isSelected()) {
                            selectedFiles.add(file);
                        } else {
                            selectedFiles.remove(file);
                        }
                        // Refreshes the button from the updated selectedFiles, now in per-row
                        // mode.
                        updateDeleteButton();
                    }
                });
            }
        }
       /**
        * Holds one file row from file_audio_item, made up of the check mark, the file name and the
        * type icon, looked up once when the row is created.
        */
       class FileViewHolder extends RecyclerView.ViewHolder {
            ImageView checkBox;
            TextView nameText;
            ImageView iconView; // 图标视图

            FileViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_select);
                nameText = itemView.findViewById(R.id.audio_item_text);
                iconView = itemView.findViewById(R.id.audio_item_icon);
            }
        }
    }

}
