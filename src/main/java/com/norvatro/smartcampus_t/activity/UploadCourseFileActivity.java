/*
 * Collects images for a course-file upload in a four-column grid. A click at position -1 opens an
 * action sheet whose camera or album entries launch the image picker. Clicks on other positions
 * open the preview-and-delete screen with the adapter's current list. onActivityResult takes
 * picker results with code 1004 and appends them. Preview results with code 1005 replace the whole
 * list. selectedImgList is kept equal to the adapter's data, and its size sets how many more
 * images the picker allows.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：上传课程文件页面
 */

public class UploadCourseFileActivity extends TitleActivity {

    private RecyclerView recyclerView;

    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Mirrors the adapter's items; it is filled only in onActivityResult and read for the picker's
     * select limit.
     */
    private List<ImageItem> selectedImgList;

    private void initModel() {
        selectedImgList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.upload_course_file));
        recyclerView = findViewById(R.id.recycler_view);
        // Four columns per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
    }

    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }

    private void setListener() {
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position -1 is handled as the request to add images; every other position opens
                // the preview at that index.
                if (position != -1) {
                    // 打开预览
                    Intent intentPreview = new Intent(UploadCourseFileActivity.this,
                            ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    // The cast only works if getData returns an ArrayList; any other List type
                    // throws ClassCastException here.
                    intentPreview.putExtra("extra_image_items",
                            (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intentPreview.putExtra("selected_image_position",
                            position);
                    intentPreview.putExtra("extra_from_items", true);
                    // REQUEST_IMAGE_PREVIEW_CODE is handled in onActivityResult only together with
                    // result code 1005.
                    startActivityForResult(intentPreview, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                } else {
                    // Entries are listed in order: type 0 title, 1 take photo, 2 album and 3
                    // cancel. The switch below acts only on positions 1 and 2.
                    List<ActionSheetBean> actionSheets = new ArrayList<>();
                    ActionSheetBean actionSheetBean0 = new ActionSheetBean();
                    actionSheetBean0.setType(0x00);
                    actionSheetBean0.setContent(getResources().getString(R.string.please_choose_pic_source));
                    actionSheets.add(actionSheetBean0);
                    ActionSheetBean actionSheetBean1 = new ActionSheetBean();
                    actionSheetBean1.setType(0x01);
                    actionSheetBean1.setContent(getResources().getString(R.string.take_photo));
                    actionSheets.add(actionSheetBean1);
                    ActionSheetBean actionSheetBean2 = new ActionSheetBean();
                    actionSheetBean2.setType(0x02);
                    actionSheetBean2.setContent(getResources().getString(R.string.choose_from_album));
                    actionSheets.add(actionSheetBean2);
                    ActionSheetBean actionSheetBean3 = new ActionSheetBean();
                    actionSheetBean3.setType(0x03);
                    actionSheetBean3.setContent(getResources().getString(R.string.cancel));
                    actionSheets.add(actionSheetBean3);
                    final ActionSheetDialog actionSheetDialog = (ActionSheetDialog)
                            DialogUtil.buildActionSheetDialog(UploadCourseFileActivity.this,
                                    actionSheets);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent;
                            switch (position) {
                                case 0x01:
                                    // The limit is 1 minus the current count: 1 with no images and
                                    // 0 with one image already chosen.
                                    ImagePicker.getInstance().setSelectLimit(1 - selectedImgList.size());
                                    intent = new Intent(UploadCourseFileActivity.this,
                                            ImageGridActivity.class);
                                    // This is the only difference from the album case, which
                                    // starts the same activity without the TAKE extra.
                                    intent.putExtra("TAKE", true);
                                    startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);
                                    break;
                                case 0x02:
                                    ImagePicker.getInstance().setSelectLimit(1 - selectedImgList.size());
                                    intent = new Intent(UploadCourseFileActivity.this,
                                            ImageGridActivity.class);
                                    startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);
                                    break;
                            }
                            // Dismissed for every position, so clicking the title or cancel entry
                            // just closes the sheet.
                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 with REQUEST_IMAGE_SELECT_CODE appends the picked images. 1005 with
        // REQUEST_IMAGE_PREVIEW_CODE replaces the list with the preview's result.
        if (resultCode == 1004) {
            // Both a non-null intent and the select request code are required; a 1004 result from
            // any other request is ignored.
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images != null) {
                    // Appended to both lists, with no duplicate check, so adding an image twice
                    // gives two entries.
                    selectedImgList.addAll(images);
                    imagePickerAdapter.addData(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Cleared before adding, because the preview returns the full remaining list
                    // after deletions, not a difference.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickerAdapter.setData(images);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_course_file);
        initModel();
        initView();
        initCtrl();
        setListener();
        // The adapter is attached only after setListener, which in turn needs initCtrl to have
        // created the adapter; initModel runs first so the list exists before any result arrives.
        recyclerView.setAdapter(imagePickerAdapter);
    }

}
