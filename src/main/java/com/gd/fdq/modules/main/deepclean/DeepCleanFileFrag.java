/*
 * Shows either the shared file list or the shared audio list in a RecyclerView, lets the user tick
 * rows one by one or all at once, and removes the ticked rows after a confirmation bottom dialog.
 * newInstance stores the is_file flag, and onViewCreated reads it, then builds the dialog, finds
 * the views, fills the list and attaches the click listeners. Each row's own selected flag and the
 * selectedItems list are kept in step by the row checkbox and the select-all handler.
 * refreshBottomBar derives the select-all icon and the delete button state from those two lists
 * after every change.
 */
package com.gd.fdq.modules.main.deepclean;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.bean.CleanFunctionBean;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;
import com.gd.fdq.modules.main.deepclean.dialog.EmptyView;
import com.adsdk.core.EventMessage;
import com.adsdk.core.BottomDialogItem;
import com.adsdk.core.DialogActionListener;
import com.common.MessageBus;
import com.common.BottomOperationDialogBuilder;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.FileIconResolver;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.GlobalData;
import com.adsdk.core.Analytics2;
import com.adsdk.core.ActivityNavigator;
import com.adsdk.core.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanFileFrag extends AbstractBaseFragment {

    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomBar;
    public TextView selectAllText;
    public TextView deleteButton;
    public View rootView;
    /**
     * Set only by refreshBottomBar and flipped by the select-all click, so it stays true only
     * while every row is selected.
     */
    public boolean allSelected;
    public FileAdapter adapter;

    /**
     * Holds the rows whose selected flag is true. Adds check contains first, so a row appears at
     * most once.
     */
    public List<PhotoItem> selectedItems = new ArrayList<>();
    // 显示的数据项
    public List<PhotoItem> allItems = new ArrayList<>();
    /**
     * Sum of getFileCount over the selection. Only updateSelectedCount writes it, just before a
     * deletion.
     */
    public int selectedCount;
    public BottomOperationDialog deleteDialog;
    public FrameLayout selectAllLayout;
    /**
     * Read from the is_file argument. It picks which shared list is shown, the row icons and the
     * label text.
     */
    public boolean isFile;
    /**
     * Label put into the delete button text and the empty-view title. The default "图片" is replaced
     * by "文件" or "音频" in setupRecyclerView.
     */
    public String itemTypeName = "图片";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls return the same cached view, so its child
        // views and state are reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_depth_file_fm, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the bundle set by newInstance. Without it getArguments() returns null and this
        // line throws.
        isFile = getArguments().getBoolean("is_file", false);
        // The order matters. The listeners use deleteDialog, and setupRecyclerView calls
        // refreshBottomBar, which needs the views found by bindViews.
        initDeleteDialog();
        bindViews(view);
        setupRecyclerView();
        bindListeners();

    }

    public final void bindListeners() {
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list the click does nothing and allSelected keeps its value.
                if (allItems != null && allItems.size() > 0) {
                    allSelected = !allSelected;
                    if (allSelected) {
                        // Clearing before addAll keeps the selection free of duplicates.
                        // Afterwards it holds exactly the rows of allItems.
                        selectedItems.clear();
                        selectedItems.addAll(allItems);
                        for (PhotoItem item : allItems) {
                            item.setSelected(true);
                        }
                    } else {
                        selectedItems.clear();
                        for (PhotoItem item : allItems) {
                            item.setSelected(false);
                        }
                    }
                    // Every row flag changed, so all rows are rebound before the bottom bar is
                    // recomputed.
                    adapter.notifyDataSetChanged();
                    refreshBottomBar();
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the click is ignored. refreshBottomBar also disables the
                // button in that state.
                if (selectedItems != null && selectedItems.size() > 0) {
                    deleteDialog.show(getActivity());
                    Analytics2.onEvent("depth_detail_delete_click");
                }
            }
        });
    }

    public final void setupRecyclerView() {
        if (isFile) {
            // allItems becomes the same list object as the shared global list. Removing rows from
            // it therefore changes the shared list too.
            allItems = GlobalData.fileList;
            itemTypeName = "文件";
        } else {
            allItems = GlobalData.audioList;
            itemTypeName = "音频";
        }
        //设置竖向滑动的layout
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置自己配置的适配器
        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);
        // Rebuild the selection from the rows' own flags, which live on the shared lists.
        if (allItems != null) {
            DeepCleanImageFrag.restoreSelection(allItems, selectedItems);
            refreshBottomBar();
        }
    }

    public final void bindViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.deep_clean_image_rv);
        bottomBar = (LinearLayout) view.findViewById(R.id.deep_clean_image_bottom_bar);
        selectAllText = (TextView) view.findViewById(R.id.deep_clean_image_all);
        deleteButton = (TextView) view.findViewById(R.id.deep_clean_image_delete);
        selectAllLayout = (FrameLayout) view.findViewById(R.id.fl_deep_clean_select_all);
    }

    //创建弹框
    public final void initDeleteDialog() {
        List<BottomDialogItem> bottomOperatoinListData = new ArrayList<>();
        BottomDialogItem deleteBottomDialogItem = new BottomDialogItem();
        deleteBottomDialogItem.setText("删除");
        deleteBottomDialogItem.setEnabled(true);
        deleteBottomDialogItem.setTextColor(R.color.selector_red);
        bottomOperatoinListData.add(deleteBottomDialogItem);
        // One 10dp radius repeated for all eight values, an x and a y radius for each of the four
        // corners.
        float RADIUS_10 = DensityUtils.dp2px(10.0F);
        float[] radii = {RADIUS_10, RADIUS_10, RADIUS_10, RADIUS_10, RADIUS_10, RADIUS_10, RADIUS_10, RADIUS_10};
        BottomOperationDialogBuilder builder = new BottomOperationDialogBuilder();
        builder.setItems(bottomOperatoinListData);
        builder.setTitle("确认删除选中文件？删除后不可恢复");
        builder.setTitleRadii(radii);
        builder.setShowTitle(true);
        builder.setTitleTextSize(14);
        builder.setItemRadii(radii);
        deleteDialog = builder.build();
        deleteDialog.setItemTextSize(16);
        deleteDialog.setOnItemClickListener(new DialogActionListener() {
            @Override
            public void onItemClick(BottomDialogItem item) {
                // The dialog is closed first, whatever item was tapped.
                deleteDialog.dismiss();
                //删除的操作
                if (item.getText().equals("删除")) {
                    // Deletes the file of each selected row, in list order, before the rows are
                    // removed below.
                    for (PhotoItem o : allItems) {
                        // contains scans the whole selection for each row, so the loop costs rows
                        // times selected items.
                        if (selectedItems.contains(o)) {
                            if (isFile) {
                                ActivityNavigator.start(getContext(), 1003, o.getPath());
                            } else {
                                ActivityNavigator.start(getContext(), 1002, o.getPath());
                            }
                        }
                    }
                    // The count and getSelectedSize both read selectedItems, so they must run
                    // before it is cleared below. The posted event carries the total size of the
                    // selection.
                    updateSelectedCount();

                    MessageBus.getInstance().post(new EventMessage(80009, new CleanFunctionBean(1, getSelectedSize())));
                    // removeAll matches rows by equals against the selection. Afterwards the
                    // adapter shows only the rows that were not selected.
                    allItems.removeAll(selectedItems);
                    if (isFile) {
                        GlobalData.fileList.removeAll(selectedItems);
                    } else {
                        GlobalData.audioList.removeAll(selectedItems);
                    }
                    selectedItems.clear();
                    adapter.notifyDataSetChanged();
                    refreshBottomBar();
                }
            }
        });
    }

    public final void updateSelectedCount() {
        // Reset first so repeated deletions do not add up. For example, rows with file counts 3
        // and 1 give 4.
        selectedCount = 0;
        for (PhotoItem item : selectedItems) {
            selectedCount += item.getFileCount();
        }
    }

    public final long getSelectedSize() {
        // Uses long so large totals do not overflow int. For example, sizes 1500 and 2048 give
        // 3548.
        long selectedSize = 0;
        for (PhotoItem item : selectedItems) {
            selectedSize += item.getSize();
        }
        return selectedSize;
    }

    public final void refreshBottomBar() {
        // Compares sizes only. For example, 5 rows with 5 selected gives true, while 0 rows, or 5
        // rows with 4 selected, gives false.
        if (allItems.isEmpty() || selectedItems.isEmpty() || selectedItems.size() != allItems.size()) {
            allSelected = false;
        } else {
            allSelected = true;
        }

        Drawable selectAllDrawable = getResources().getDrawable(
                allSelected ? R.drawable.icon_select : R.drawable.icon_unselect);
        // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum size is
        // used.
        selectAllDrawable.setBounds(0, 0, selectAllDrawable.getMinimumWidth(), selectAllDrawable.getMinimumHeight());

        selectAllText.setCompoundDrawables(selectAllDrawable, null, null, null);

        // An empty selection shows the grey background and the plain "删除" label, and the button
        // cannot be clicked.
        if (selectedItems.isEmpty()) {
            deleteButton.setBackgroundResource(R.color.bg_rv_delete);
            deleteButton.setText("删除");
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setBackgroundResource(R.color.layer_round_rect_solid_white);
            deleteButton.setTextColor(getResources().getColor(R.color.colorMain));
            // For example, 3 selected rows in file mode read "删除(3文件,<formatted total size>)".
            deleteButton.setText(String.format("删除(%s%s,%s)", selectedItems != null ? selectedItems.size() : 0, itemTypeName, SizeFormatter.format(getSelectedSize())));
            deleteButton.setEnabled(true);
        }
    }

    /**
     * 创建实例方法
     */
    public static DeepCleanFileFrag newInstance(boolean isFile) {
        // Factory that passes the mode through the arguments bundle, so onViewCreated can read it
        // back.
        DeepCleanFileFrag frag = new DeepCleanFileFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_file", isFile);
        frag.setArguments(bundle);
        return frag;
    }


    // 类型为1的 ViewHolder
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public TextView nameText;
        public ImageView typeIcon;
        public TextView sizeText;

        public FileViewHolder(View itemView) {
            super(itemView);
            checkBox = (ImageView) itemView.findViewById(R.id.deep_clean_img_select);
            nameText = (TextView) itemView.findViewById(R.id.deep_clean_file_name);
            typeIcon = (ImageView) itemView.findViewById(R.id.deep_clean_file_type);
            sizeText = (TextView) itemView.findViewById(R.id.deep_clean_file_size);
        }
    }

    /**
     * When allItems is empty it shows a single placeholder row. Otherwise it shows one row per
     * item.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public FileAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // The choice depends on the whole list, not the position. Type 1 means real rows and 0
            // means the empty placeholder.
            if (allItems != null && allItems.size() > 0) {
                return 1;
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                EmptyView mEmptyView = new EmptyView(parent.getContext());
                // For example, in audio mode the title reads "暂无音频可清理".
                mEmptyView.setTitle("暂无" + itemTypeName + "可清理");
                mEmptyView.setTitleVisiable(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The width is set to the screen width in pixels, overriding the MATCH_PARENT
                // given just above.
                params.width = DensityUtils.getScreenWidth(getActivity());
                mEmptyView.setLayoutParams(params);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(mEmptyView) {
                };
                return holder;
            } else {
                return new FileViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_file, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FileViewHolder) {
                final FileViewHolder viewHolder = (FileViewHolder) holder;
                // The position indexes allItems directly. This is valid because real rows exist
                // only when the list is non-empty.
                final PhotoItem photo = allItems.get(position);
                viewHolder.nameText.setText(FileIconResolver.getFileName(photo.getPath()));
                viewHolder.sizeText.setText(SizeFormatter.format(photo.getSize()));

                if (photo.isSelected()) {
                    viewHolder.checkBox.setImageResource(R.drawable.deep_clean_select);
                } else {
                    viewHolder.checkBox.setImageResource(R.drawable.ic_unselect);
                }

                // Audio rows always get the music icon. File rows are matched by suffix with a
                // case-sensitive endsWith, so a name ending in ".PDF" gets the generic icon.
                if (!isFile) {
                    viewHolder.typeIcon.setImageResource(R.drawable.music);
                } else {
                    // Both suffixes are tested because ".docx" does not end with ".doc".
                    if (photo.getPath().endsWith(".doc") || photo.getPath().endsWith(".docx")) {
                        viewHolder.typeIcon.setImageResource(R.drawable.word);
                    } else if (photo.getPath().endsWith(".xls") || photo.getPath().endsWith(".xlsx")) {
                        viewHolder.typeIcon.setImageResource(R.drawable.excell);
                    } else if (photo.getPath().endsWith(".ppt") || photo.getPath().endsWith(".pptx")) {
                        viewHolder.typeIcon.setImageResource(R.drawable.ppt);
                    } else if (photo.getPath().endsWith(".pdf")) {
                        viewHolder.typeIcon.setImageResource(R.drawable.pdf);
                    } else if (photo.getPath().endsWith(".zip")) {
                        viewHolder.typeIcon.setImageResource(R.drawable.zip);
                    } else {
                        viewHolder.typeIcon.setImageResource(R.drawable.ic_other_file);
                    }

                }

                // The listener captures this row's item. A click flips its flag and then adds it
                // to or removes it from selectedItems to match.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photo.setSelected(!photo.isSelected());
                        // Rebinds every row, not just this one, before the selection list and the
                        // bottom bar are updated.
                        notifyDataSetChanged();
                        if (!photo.isSelected()) {
                            selectedItems.remove(photo);
                        } else {
                            if (!selectedItems.contains(photo)) {
                                selectedItems.add(photo);
                            }
                        }
                        refreshBottomBar();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 1 for an empty list, which leaves room for the placeholder row from
            // getItemViewType.
            if (allItems != null && allItems.size() > 0) {
                return allItems.size();
            } else {
                return 1;
            }
        }
    }

}
