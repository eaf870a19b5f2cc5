/*
 * Collects a feedback report and sends it to the server: a question category, up to 140 characters
 * of text, up to four pictures and a contact phone number. The six category labels act as a
 * single-choice group, and questionType records the chosen one. The picture grid shares its
 * contents with selectedImgList, and results from the picker and preview screens update both
 * together. On submit, pictures are compressed first, then uploaded as one multipart request, and
 * only then is the feedback posted with the returned URLs. With no pictures, the feedback is
 * posted directly with an empty list.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus_t.async.CompressPicAsync;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IWantFeedbackActivity extends TitleActivity implements View.OnClickListener {

    private TextView question1Text;

    private TextView question2Text;

    private TextView question3Text;

    private TextView question4Text;

    private TextView question5Text;

    private TextView question6Text;

    private EditText contentEdit;

    private TextView limitCharacterAmountText;

    private RecyclerView imageRecyclerView;

    private ImagePickerAdapter imagePickerAdapter;

    private TextView selectedPictureAmountText;

    private EditText contactTelephoneEdit;

    private Button submitBtn;

    /**
     * Starts at 1 to match question1Text, which initView marks selected. onClick sets it to 1–6
     * and submit sends it unchanged.
     */
    private int questionType = 1;

    /**
     * Kept in fields so the compression callback, which runs after onClick returns, can read the
     * values captured at submit time.
     */
    private String content;

    private String telephone;

    /**
     * Source of the picture paths used on submit. It is changed only in onActivityResult, in step
     * with the adapter's data, so the picker limit of 4 minus its size stays correct.
     */
    private List<ImageItem> selectedImgList;

    private void initModel() {
        // Must exist before any listener runs, because the picker limit and submit both read its
        // size and contents.
        selectedImgList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.i_want_feedback));
        question1Text = (TextView) findViewById(R.id.question1_text);
        question2Text = (TextView) findViewById(R.id.question2_text);
        question3Text = (TextView) findViewById(R.id.question3_text);
        question4Text = (TextView) findViewById(R.id.question4_text);
        question5Text = (TextView) findViewById(R.id.question5_text);
        question6Text = (TextView) findViewById(R.id.question6_text);
        // Gives the default selection that matches questionType's starting value of 1.
        question1Text.setSelected(true);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        limitCharacterAmountText = (TextView) findViewById(R.id.limit_character_amount_text);
        imageRecyclerView = (RecyclerView) findViewById(R.id.image_recycler_view);
        // Four columns, matching the four-picture cap, so a full selection fits in one row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        selectedPictureAmountText = (TextView) findViewById(R.id.selected_picture_amount_text);
        contactTelephoneEdit = (EditText) findViewById(R.id.contact_telephone_edit);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    /**
     * Requires initCtrl to have run first, because it registers a listener on imagePickerAdapter.
     */
    private void setListener() {
        question1Text.setOnClickListener(this);
        question2Text.setOnClickListener(this);
        question3Text.setOnClickListener(this);
        question4Text.setOnClickListener(this);
        question5Text.setOnClickListener(this);
        question6Text.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so leading and trailing spaces do not count toward the 140-character
                // limit or the remaining count.
                String content = editable.toString().trim();
                if (content.length() > 140) {
                    ToastUtil.shortToast(IWantFeedbackActivity.this, "已超过140个字符的长度限制");
                    // For example, 145 characters are cut to the first 140 and the counter shows
                    // 0. setText fires this watcher again, and that pass takes the else branch
                    // with 140 − 140 = 0.
                    content = content.substring(0, 140);
                    contentEdit.setText(content);
                    // Moves the cursor to the end. After setText, typing would otherwise resume
                    // from a different spot.
                    contentEdit.setSelection(content.length());
                    limitCharacterAmountText.setText("0");
                } else {
                    limitCharacterAmountText.setText(String.valueOf(140 - content.length()));
                }
            }
        });
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any real cell opens the preview/delete screen. Position -1 instead opens the
                // chooser for a photo source.
                if (position != -1) {
                    Intent intent = new Intent(IWantFeedbackActivity.this, ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    // Hands the adapter's current list to the preview screen, starting at the
                    // tapped item.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    // REQUEST_IMAGE_PREVIEW pairs with result code 1005 in onActivityResult,
                    // where the returned list replaces the selection.
                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW);
                } else {
                    // Index 0 is a title row and index 3 is cancel. Only positions 1 (camera) and
                    // 2 (album) start the picker, and every tap, whatever the position, dismisses
                    // the sheet.
                    List<ActionSheetBean> items = new ArrayList<>();
                    ActionSheetBean actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(0);
                    actionSheetBean.setContent(getResources().getString(R.string.please_choose_pic_source));
                    items.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(1);
                    actionSheetBean.setContent(getResources().getString(R.string.take_photo));
                    items.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(2);
                    actionSheetBean.setContent(getResources().getString(R.string.choose_from_album));
                    items.add(actionSheetBean);
                    actionSheetBean = new ActionSheetBean();
                    actionSheetBean.setType(3);
                    actionSheetBean.setContent(getResources().getString(R.string.cancel));
                    items.add(actionSheetBean);
                    ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(IWantFeedbackActivity.this, items);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 1) {
                                // The camera path runs only after the CAMERA permission is
                                // granted, and the picker then opens straight into the camera.
                                checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean grantedAlways) {
                                        // Caps the new selection at the free slots. For example, 1
                                        // picture already chosen gives a limit of 3, so the total
                                        // never passes 4.
                                        ImagePicker.getInstance().setSelectLimit(4 - selectedImgList.size());
                                        Intent intent = new Intent(IWantFeedbackActivity.this, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                                        // REQUEST_IMAGE_SELECT pairs with result code 1004,
                                        // where the returned images are appended.
                                        startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT);
                                    }
                                });
                            } else if (position == 2) {
                                ImagePicker.getInstance().setSelectLimit(4 - selectedImgList.size());
                                Intent intent = new Intent(IWantFeedbackActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT);
                            }
                            // Runs for every choice as soon as it is made. On the camera path this
                            // happens before the permission result arrives.
                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.show();
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again here rather than taken from the watcher, so the saved
                // value is the trimmed content as it stands at submit time.
                content = contentEdit.getText().toString().trim();
                List<String> imagesPath = new ArrayList<>();
                for (ImageItem imageItem : selectedImgList) {
                    imagesPath.add(imageItem.path);
                }
                telephone = contactTelephoneEdit.getText().toString().trim();
                // Text and pictures may each be empty, but not both. The phone number is optional.
                if (content.isEmpty() && imagesPath.size() == 0) {
                    ToastUtil.shortToast(IWantFeedbackActivity.this, "内容跟图片不能同时为空");
                } else {
                    if (imagesPath.size() != 0) {
                        // Compression runs off the main thread, and upload starts only from its
                        // finish callback.
                        CompressPicAsync compressPicAsync = new CompressPicAsync(IWantFeedbackActivity.this);
                        compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                            @Override
                            public void finish(List<String> imagesPath) {
                                // Receives the compressed file paths, which replace the originals
                                // for the upload.
                                uploadPic(imagesPath, questionType, content, telephone);
                            }
                        });
                        compressPicAsync.execute(imagesPath);
                    } else {
                        // With no pictures, the upload step is skipped and an empty list is sent.
                        submitData(questionType, content, new ArrayList<String>(), telephone);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each label both updates the highlight and sets the numeric category. Any other id
        // changes nothing.
        switch (v.getId()) {
            case R.id.question1_text:
                setPointQuestionSelect(R.id.question1_text);
                questionType = 1;
                break;
            case R.id.question2_text:
                setPointQuestionSelect(R.id.question2_text);
                questionType = 2;
                break;
            case R.id.question3_text:
                setPointQuestionSelect(R.id.question3_text);
                questionType = 3;
                break;
            case R.id.question4_text:
                setPointQuestionSelect(R.id.question4_text);
                questionType = 4;
                break;
            case R.id.question5_text:
                setPointQuestionSelect(R.id.question5_text);
                questionType = 5;
                break;
            case R.id.question6_text:
                setPointQuestionSelect(R.id.question6_text);
                questionType = 6;
                break;
            default:
                break;
        }
    }

    /**
     * Leaves exactly one of the six labels selected. An id outside the six leaves every label as
     * it was.
     */
    private void setPointQuestionSelect(int resId) {
        switch (resId) {
            case R.id.question1_text:
                question1Text.setSelected(true);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question2_text:
                question1Text.setSelected(false);
                question2Text.setSelected(true);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question3_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(true);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question4_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(true);
                question5Text.setSelected(false);
                question6Text.setSelected(false);
                break;
            case R.id.question5_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(true);
                question6Text.setSelected(false);
                break;
            case R.id.question6_text:
                question1Text.setSelected(false);
                question2Text.setSelected(false);
                question3Text.setSelected(false);
                question4Text.setSelected(false);
                question5Text.setSelected(false);
                question6Text.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the final feedback through a LoadingObserver. If the result is not successful, the
     * screen stays open.
     */
    private void submitData(int questionType, String content, List<String> imagesPath, String telephone) {
        ObserverOnNextListener<BaseResult> submitDataOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                // Only a successful result closes the screen. It reports RESULT_OK to the caller
                // after the tip dialog is confirmed.
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(IWantFeedbackActivity.this, "意见反馈提交成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        };
        LoadingObserver<BaseResult> submitDataLoadingObserver = new LoadingObserver<>(this, submitDataOnNextListener);
        // Sent as picture URLs, not files. They come from uploadPic or from the empty list passed
        // when no pictures were chosen.
        ApiMethods.submitFeedbackData(submitDataLoadingObserver, questionType, content, imagesPath, telephone);
    }

    /**
     * Builds one multipart form with every compressed image and uploads it. On success, the
     * server's relative paths are turned into absolute URLs and handed to submitData; otherwise
     * nothing is submitted from here.
     */
    private void uploadPic(List<String> imagesPath, int questionType, String content, String telephone) {
        List<File> files = new ArrayList<>();
        for (String path : imagesPath) {
            files.add(new File(path));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Each image becomes its own part, and all parts share the field name "file", keeping
            // the file name.
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();
        ObserverOnNextListener<BaseResult> uploadPicOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Assumes a successful upload carries UploadManyFileResult data, with one
                    // relative path for each uploaded file.
                    UploadManyFileResult uploadManyFileResult = (UploadManyFileResult) result.getData();
                    List<String> imagesPath = new ArrayList<>();
                    for (String str : uploadManyFileResult.getFileUrlList()) {
                        // Each relative path gets the same fixed server prefix, so the submitted
                        // list holds absolute URLs.
                        imagesPath.add("http://campus-server.example:8888/smart-campus-tool/" + str);
                    }
                    submitData(questionType, content, imagesPath, telephone);
                }
            }
        };
        LoadingObserver<BaseResult> uploadPicLoadingObserver = new LoadingObserver<>(this, uploadPicOnNextListener);
        ApiMethods.uploadFile(uploadPicLoadingObserver, multipartBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code first and then matches the request code, so each result only
        // touches the flow it belongs to.
        if (resultCode == 1004) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Appends to the current selection, then updates the count label and the grid
                    // with the same images.
                    selectedImgList.addAll(images);
                    selectedPictureAmountText.setText(String.valueOf(selectedImgList.size()));
                    imagePickerAdapter.addData(images, 4);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview may have removed items, so the returned list replaces the
                    // selection completely rather than being merged.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    selectedPictureAmountText.setText(String.valueOf(selectedImgList.size()));
                    imagePickerAdapter.setData(images, 4);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_want_feedback);
        initModel();
        initView();
        // Creates the adapter before setListener registers on it. The adapter is attached to the
        // grid only after every listener is set.
        initCtrl();
        setListener();
        imageRecyclerView.setAdapter(imagePickerAdapter);
    }

    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }
}
