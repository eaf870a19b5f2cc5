/*
 * Runs the screen where a teacher creates, edits or views a course file record, chosen by an int
 * intent extra. The teacher picks a class, then a subject loaded for that class, enters a title
 * and picks one of four share ranges; range 4 also needs regions picked from a three-level tree in
 * a bottom popup. Region data goes from a server version check to a cached JSON file or a fresh
 * download, then into setRegionData, which builds treeNodes once, and updateData, which ticks the
 * ids held in selectRegionList and shows the popup. selectRegionList is filled from the server for
 * an existing range-4 record and replaced when the popup is confirmed. Submit validates the fields
 * and sends regions only for range 4. In view mode the forward button opens the file by its type,
 * from the app cache directory or after downloading it.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.OptionBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ClassResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.bean.response.DistrictResult;
import com.norvatro.smartcampus_t.bean.response.DistrictVersionResult;
import com.norvatro.smartcampus_t.bean.response.SubjectResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.IntentUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.norvatro.treelistview.adapter.TreeAdapter;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.util.TreeHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Implements OnCheckedChangeListener so all four share-range radio buttons report to one
 * onCheckedChanged handler.
 */
public class SubmitCourseFileActivity extends TitleActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Defaults to 0 when the extra is absent. Any nonzero value also needs the CourseFileData
     * extra, because init reads data.getId() without a null check.
     */
    private int courseFileSkipFlag;  //0:新增课件  1:编辑课件  2:查看课件
    /**
     * In add mode this comes from the CourseFileId extra; otherwise it is the id of data. It is
     * sent on submit and used to fetch the saved regions.
     */
    private String courseFileId;
    /**
     * The record being edited or viewed. It stays null in add mode, so each read of it sits behind
     * a courseFileSkipFlag check.
     */
    private CourseFileResult.ListBean data;

    private EditText titleEdit;
    private EditText classEdit;
    private EditText subjectEdit;

    private RadioButton personalVisibleRadioBtn;
    private RadioButton classInnerVisibleRadioBtn;
    private RadioButton schoolInnerVisibleRadioBtn;
    private RadioButton districtVisibleRadioBtn;

    private Button submitBtn;

    /**
     * Built once in setDistrictPopupWindow during initView. onKeyDown and updateData use it
     * without a null check, so it must exist before any key or region event.
     */
    private PopupWindow districtPopupWindow;
    private ListView districtListView;
    private TreeAdapter regionAdapter;

    /**
     * Region ids that are submitted and that updateData ticks in the tree. Ticking rows changes
     * only the tree nodes; this list changes only on server load or popup confirm.
     */
    private List<String> selectRegionList;
    /**
     * Parsed region list, kept after the first file read so later tree builds skip the JSON parse.
     */
    private List<DistrictResult> districtResults;

    /**
     * Filled from the server on the first tap of the class field and reused after that; it is
     * never cleared.
     */
    private List<OptionBean> classList;
    /**
     * Null until a class is chosen in add mode; in the other modes it comes from data.
     */
    private String classId;
    /**
     * Cleared whenever the chosen class changes, so the next tap on the subject field fetches
     * subjects for the new class.
     */
    private List<OptionBean> subjectList;
    /**
     * Set to an empty string, not null, when a class change clears it; submit treats null and
     * empty alike.
     */
    private String subjectId;

    /**
     * Flattened region tree. An empty list means it is not built yet; the district button and
     * setRegionData both test this.
     */
    private List<Node> treeNodes;

    /**
     * 1 personal, 2 class, 3 school, 4 regions, matching the four radio buttons. It stays null
     * until one is checked, which submit reports as a missing range.
     */
    private Integer shareRange;

    /**
     * The region JSON cache file in the app's external files directory, checked against the server
     * edition number.
     */
    private String districtFilePath = FileUtil.getExternalAPPFileDir().getAbsolutePath() + File.separator + "ChinaDistrict.txt";

    /**
     * The order matters: init sets the mode and data, initModel needs them for the region fetch,
     * initView needs them to fill the fields and builds the popup, and setListener needs the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_course_file);

        init();
        initModel();
        initView();
        setListener();
    }

    /**
     * Asks the server for the region data edition number. If it is newer than the stored one, or
     * the cache file is missing, it stores the new number, deletes the file and downloads again.
     * For example, stored 3 and server 5 leads to a download; stored 5, server 5 and the file
     * present leads to a plain read. An unsuccessful result does nothing, so the popup does not
     * open.
     */
    private void checkDistrictVersion() {
        ObserverOnNextListener<BaseResult<DistrictVersionResult>> listener =
                new ObserverOnNextListener<BaseResult<DistrictVersionResult>>() {

                    @Override
                    public void onNext(BaseResult<DistrictVersionResult> result) {
                        if (result.isRequestSuccess()) {

                            File districtFile = new File(districtFilePath);

                            int districtVersionCode = result.getData().getEditionNum();

                            // A server number equal to or lower than the stored one still triggers
                            // a download when the file has been removed.
                            if (districtVersionCode > PreferenceUtil.getDistrictVersionCode() || !districtFile.exists()) {
                                PreferenceUtil.setDistrictVersionCode(districtVersionCode);
                                districtFile.delete();
                                loadDistrictData();
                            } else {
                                setRegionData(districtFilePath);
                            }
                        }
                    }
                };
        ApiMethods.getDistrictVersionCode(new LoadingObserver<BaseResult<DistrictVersionResult>>(this, listener));
    }


    /**
     * Collapses the tree ticks into the fewest ids. A ticked root is returned alone, and a ticked
     * non-root node is returned only when its parent is not ticked. Example: province P ticked
     * with its cities gives [P]; P unticked, city C ticked with its districts gives [C]; only
     * district D ticked gives [D]. Each non-root node must have a parent set.
     */
    private List<String> getSelectedRegionList(List<Node> treeNodes) {
        List<String> regionList = new ArrayList<>();

        for (int i = 0; i < treeNodes.size(); i++) {
            if (treeNodes.get(i).isRoot()) {
                if (treeNodes.get(i).isSelect()) {
                    regionList.add(treeNodes.get(i).getId());
                }
            } else {
                if (!treeNodes.get(i).getParent().isSelect()) {
                    if (treeNodes.get(i).isSelect()) {
                        regionList.add(treeNodes.get(i).getId());
                    }
                }
            }
        }

        return regionList;
    }

    /**
     * Reads the mode and record from the launching intent. It must run before anything that reads
     * courseFileSkipFlag, data or courseFileId.
     */
    private void init() {
        Intent intent = getIntent();
        courseFileSkipFlag = intent.getIntExtra("CourseFileSkipFlag", 0);

        if (courseFileSkipFlag != 0) {
            data = (CourseFileResult.ListBean) intent.getSerializableExtra("CourseFileData");
            courseFileId = data.getId();
        } else {
            courseFileId = intent.getStringExtra("CourseFileId");
        }
    }

    /**
     * Creates the lists before any network callback can add to them.
     */
    private void initModel() {
        selectRegionList = new ArrayList<>();
        subjectList = new ArrayList<>();
        classList = new ArrayList<>();

        treeNodes = new ArrayList<>();

        // Only an existing record shared to regions has saved regions. The request is
        // asynchronous, and the results are used the next time updateData runs or on submit.
        if (courseFileSkipFlag != 0 && data.getSharedScope() == 4) {
            loadSelectDistrictList();
        }
    }

    /**
     * Sets the title for mode 0, 1 or 2, binds the views and builds the region popup, then fills
     * the fields from data in the edit and view modes.
     */
    private void initView() {
        if (courseFileSkipFlag == 0) {
            setTitle(getResources().getString(R.string.submit_course_file));
        } else if (courseFileSkipFlag == 1) {
            setTitle(getResources().getString(R.string.edit_course_file));
        } else if (courseFileSkipFlag == 2) {
            setTitle(getResources().getString(R.string.course_file_info));
        }

        titleEdit = (EditText) findViewById(R.id.title_edit);
        classEdit = (EditText) findViewById(R.id.class_edit);
        subjectEdit = (EditText) findViewById(R.id.subject_edit);

        personalVisibleRadioBtn = (RadioButton) findViewById(R.id.personal_visible_radio_btn);
        classInnerVisibleRadioBtn = (RadioButton) findViewById(R.id.class_inner_visible_radio_btn);
        schoolInnerVisibleRadioBtn = (RadioButton) findViewById(R.id.school_inner_visible_radio_btn);
        districtVisibleRadioBtn = (RadioButton) findViewById(R.id.district_visible_radio_btn);

        submitBtn = (Button) findViewById(R.id.submit_btn);

        // Must run before any path that reaches updateData, which uses regionAdapter and shows
        // this popup.
        setDistrictPopupWindow();

        if (courseFileSkipFlag != 0) {
            classEdit.setText(data.getClassName());
            classId = data.getClassId();
            subjectEdit.setText(data.getSubjectName());
            subjectId = data.getSubjectId();
            titleEdit.setText(data.getName());

            // updateCheckRadioBtn also sets shareRange, so an existing file starts with its stored
            // range. A scope outside 1 to 4 leaves shareRange null, and submit then asks for a
            // range.
            switch (data.getSharedScope()) {
                case 1:
                    updateCheckRadioBtn(R.id.personal_visible_radio_btn);
                    break;

                case 2:
                    updateCheckRadioBtn(R.id.class_inner_visible_radio_btn);
                    break;

                case 3:
                    updateCheckRadioBtn(R.id.school_inner_visible_radio_btn);
                    break;

                case 4:
                    updateCheckRadioBtn(R.id.district_visible_radio_btn);
                    break;
            }
        }

        // View mode locks the text fields, hides submit and turns the forward button into an
        // opener for the file.
        if (courseFileSkipFlag == 2) {
            showForwardBtn(getResources().getString(R.string.look_course_file));

            classEdit.setEnabled(false);
            subjectEdit.setEnabled(false);
            titleEdit.setEnabled(false);

            // Disabling alone can still leave the title field focusable by touch, so focus is
            // turned off here as well.
            titleEdit.setFocusableInTouchMode(false);
            titleEdit.setFocusable(false);

            submitBtn.setVisibility(View.GONE);

            // The click handler reads only name, file path and type, so those three are copied
            // into a final local for the anonymous listener.
            final CourseFileResult.ListBean courseFileResult = new CourseFileResult.ListBean();
            courseFileResult.setName(data.getName());
            courseFileResult.setFilepath(data.getFilepath());
            courseFileResult.setType(data.getType());

            setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
                @Override
                public void onClick(View v) {

                    String courseFileUrl = courseFileResult.getFilepath();

                    // A null or empty path stops here with a toast; the later substring calls need
                    // a non-empty URL.
                    if (courseFileUrl == null || courseFileUrl.isEmpty()) {
                        ToastUtil.shortToast(SubmitCourseFileActivity.this, "无法打开，课件资源地址为空");
                    } else {
                        LogUtil.i("courseFileUrl: " + courseFileUrl);
                        LogUtil.i("courseFile type: " + courseFileResult.getType());

                        // For type 1 the cache name is the record name, an underscore and the
                        // URL's last path segment. For example, name Lesson1 and a URL ending
                        // /files/a.pdf give Lesson1_a.pdf.
                        if (courseFileResult.getType() == 1) {
                            // document type
                            String fileName = courseFileResult.getName() + "_" + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);

                            // listFiles returns null when the directory is missing or unreadable,
                            // which is why the loop below checks for null first.
                            File[] cacheAppDirFiles = FileUtil.getExternalCacheAppDir(SubmitCourseFileActivity.this).listFiles();

                            boolean hasCache = false;

                            // Matches on the exact file name only; no size or date is compared.
                            for (int i = 0; cacheAppDirFiles != null && i < cacheAppDirFiles.length; i++) {

                                String tempName = cacheAppDirFiles[i].getName();

                                if (fileName.equals(tempName)) {
                                    hasCache = true;
                                    break;
                                }
                            }

                            if (hasCache) {
                                LogUtil.i("磁盘已缓存此文件");
                                File openFile = new File(FileUtil.getExternalCacheAppDir(SubmitCourseFileActivity.this).getAbsolutePath(), fileName);

                                Intent intent = null;

                                // Takes the text after the last dot, lowercased. Lesson1_a.PDF
                                // gives pdf. A name with no dot yields the whole name, which
                                // matches no branch.
                                String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

                                if (fileExtension.equals("doc") || fileExtension.equals("docx")) {
                                    intent = IntentUtil.getWordFileIntent(SubmitCourseFileActivity.this, openFile.getAbsolutePath());
                                } else if (fileExtension.equals("ppt") || fileExtension.equals("pptx")) {
                                    intent = IntentUtil.getPPTFileIntent(SubmitCourseFileActivity.this, openFile.getAbsolutePath());
                                } else if (fileExtension.equals("xls") || fileExtension.equals("xlsx")) {
                                    intent = IntentUtil.getExcelFileIntent(SubmitCourseFileActivity.this, openFile.getAbsolutePath());
                                } else if (fileExtension.equals("pdf")) {
                                    intent = IntentUtil.getPdfFileIntent(SubmitCourseFileActivity.this, openFile.getAbsolutePath());
                                } else if (fileExtension.equals("txt")) {
                                    intent = IntentUtil.getTextFileIntent(SubmitCourseFileActivity.this, openFile.getAbsolutePath());
                                } else {
                                    // An extension outside doc, docx, ppt, pptx, xls, xlsx, pdf
                                    // and txt returns here without starting anything, so
                                    // startActivity never gets a null intent.
                                    return;
                                }

                                startActivity(intent);

                            } else {
                                LogUtil.i("磁盘无此文件，需要下载");

                                ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {

                                    @Override
                                    public void onNext(ResponseBody result) {
                                        LogUtil.i("result: " + result);

                                        // Hands the response body and the cache file name to the
                                        // download task. No completion callback is passed here,
                                        // unlike in the image branch below.
                                        new DownloadFileAsync(SubmitCourseFileActivity.this, result).execute(fileName);
                                    }
                                };

                                ApiMethods.downloadFile(new LoadingObserver<ResponseBody>(SubmitCourseFileActivity.this, observerOnNextListener, false), courseFileUrl);
                            }
                        } else if (courseFileResult.getType() == 2) {
                            // video type

                            Intents.launchVideoActivity(SubmitCourseFileActivity.this, 2, courseFileResult);

                        } else if (courseFileResult.getType() == 3) {
                            // audio type
                            ToastUtil.shortToast(SubmitCourseFileActivity.this, "音频文件暂时无法打开");
                        } else if (courseFileResult.getType() == 4) {
                            // image type
                            String fileName = courseFileResult.getName() + "_" + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);

                            // Same cache lookup and file naming as the document branch, applied to
                            // type 4.
                            File[] cacheAppDirFiles = FileUtil.getExternalCacheAppDir(SubmitCourseFileActivity.this).listFiles();

                            boolean hasCache = false;

                            for (int i = 0; cacheAppDirFiles != null && i < cacheAppDirFiles.length; i++) {

                                String tempName = cacheAppDirFiles[i].getName();

                                if (fileName.equals(tempName)) {
                                    hasCache = true;
                                    break;
                                }
                            }

                            if (hasCache) {
                                LogUtil.i("磁盘已缓存此文件");

                                File openFile = new File(FileUtil.getExternalCacheAppDir(SubmitCourseFileActivity.this).getAbsolutePath(), fileName);

                                LogUtil.i("磁盘中的文件路径：" + openFile.getAbsolutePath());

                                // The preview screen takes a one-item list, the start position 0
                                // and a flag saying the items are supplied by the caller.
                                List<ImageItem> images = new ArrayList<ImageItem>();
                                ImageItem item = new ImageItem();
                                item.path = openFile.getAbsolutePath();
                                images.add(item);

                                Intent intent = new Intent(SubmitCourseFileActivity.this, ImageScanActivity.class);
                                intent.putExtra("extra_image_items", (Serializable) images);
                                intent.putExtra("selected_image_position", 0);
                                intent.putExtra("extra_from_items", true);

                                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                            } else {
                                LogUtil.i("磁盘无此文件，需要下载");

                                ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {

                                    @Override
                                    public void onNext(ResponseBody result) {
                                        LogUtil.i("result: " + result);

                                        // For images the task's callback gets the saved path and
                                        // opens the preview, so a first view both downloads and
                                        // shows the image.
                                        new DownloadFileAsync(SubmitCourseFileActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                            @Override
                                            public void callback(String openFilePath) {
                                                List<ImageItem> images = new ArrayList<ImageItem>();
                                                ImageItem item = new ImageItem();
                                                item.path = openFilePath;
                                                images.add(item);

                                                Intent intent = new Intent(SubmitCourseFileActivity.this, ImageScanActivity.class);
                                                intent.putExtra("extra_image_items", (Serializable) images);
                                                intent.putExtra("selected_image_position", 0);
                                                intent.putExtra("extra_from_items", true);

                                                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                                            }
                                        }).execute(fileName);
                                    }
                                };

                                ApiMethods.downloadFile(new LoadingObserver<ResponseBody>(SubmitCourseFileActivity.this, observerOnNextListener, false), courseFileUrl);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the full region list, writes it as JSON to the cache file, then builds the tree
     * through setRegionData, which reads the file back. The file and districtResults therefore
     * always share the list-of-DistrictResult shape.
     */
    private void loadDistrictData() {
        ObserverOnNextListener<BaseResults<DistrictResult>> listener =
                new ObserverOnNextListener<BaseResults<DistrictResult>>() {

                    @Override
                    public void onNext(BaseResults<DistrictResult> result) {
                        if (result.isRequestSuccess()) {

                            Gson gson = new Gson();

                            LogUtil.i("jsonString: " + gson.toJson(result.getData()));

                            FileUtil.writeStringToFile(districtFilePath, gson.toJson(result.getData()));

                            setRegionData(districtFilePath);
                        }
                    }
                };
        ApiMethods.getDistrictData(new LoadingObserver<BaseResults<DistrictResult>>(this, listener));
    }

    /**
     * Appends the saved region ids of this record to selectRegionList instead of replacing them.
     * An unsuccessful result leaves the list unchanged.
     */
    private void loadSelectDistrictList() {
        ObserverOnNextListener<BaseResult<List<String>>> listener =
                new ObserverOnNextListener<BaseResult<List<String>>>() {

                    @Override
                    public void onNext(BaseResult<List<String>> result) {
                        if (result.isRequestSuccess()) {
                            selectRegionList.addAll(result.getData());

                            for (String id : selectRegionList) {
                                LogUtil.i("load selected region id: " + id);
                            }
                        }
                    }
                };
        ApiMethods.getSelectDistrictList(new LoadingObserver<BaseResult<List<String>>>(this, listener), courseFileId);
    }

    /**
     * Inflates the region popup, wires confirm and cancel and the tree list, and restores the
     * window dimming on dismiss.
     */
    private void setDistrictPopupWindow() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_china_district_select, null);
        final TextView sureText = (TextView) contentView.findViewById(R.id.sure_text);
        TextView cancelText = (TextView) contentView.findViewById(R.id.cancel_text);
        districtPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        sureText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogUtil.i("onClick()");

                // Confirm closes the popup and replaces selectRegionList with the collapsed ticks.
                // The nested loop after it only logs each id with its name.
                districtPopupWindow.dismiss();

                selectRegionList.clear();
                selectRegionList.addAll(getSelectedRegionList(treeNodes));

                for (String id : selectRegionList) {
                    for (Node node : treeNodes) {
                        if (node.getId().equals(id)) {
                            LogUtil.i("selected region name: " + node.getName() + ", selected region id: " + node.getId());
                            break;
                        }
                    }
                }

            }
        });

        // Cancel leaves selectRegionList as it was. The next updateData clears every tick and
        // re-marks from that list, so unconfirmed changes are dropped.
        cancelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                districtPopupWindow.dismiss();

                List<String> districtRegionIds = getSelectedRegionList(treeNodes);

                for (String id : districtRegionIds) {
                    LogUtil.i("cancel region id: " + id);
                }

                for (String id : selectRegionList) {
                    LogUtil.i("cancel select region id: " + id);
                }

            }
        });

        districtListView = (ListView) contentView.findViewById(R.id.district_list_view);
        if (courseFileSkipFlag == 2) {
            regionAdapter = new TreeAdapter(this, false);
        } else {
            regionAdapter = new TreeAdapter(this, true);
        }
        districtListView.setAdapter(regionAdapter);
        districtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                LogUtil.i("onItemClick(): " + position);

                // A row tap expands or collapses that row; ticking is left to the adapter.
                regionAdapter.expandOrCollapse(position, treeNodes);
            }
        });

        // The popup is neither focusable nor closed by outside touches. Back is handled in
        // onKeyDown, and touches on the activity are held back in dispatchTouchEvent.
        districtPopupWindow.setFocusable(false);
        districtPopupWindow.setOutsideTouchable(false);
        districtPopupWindow.setAnimationStyle(R.style.FromBottomPopupAnimation);
        // Undoes the 0.6 alpha set in showDistrictView whenever the popup closes by any path.
        districtPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Wires the radio buttons, pickers, back button and submit. In view mode it also limits which
     * radio buttons respond.
     */
    private void setListener() {
        personalVisibleRadioBtn.setOnCheckedChangeListener(this);
        classInnerVisibleRadioBtn.setOnCheckedChangeListener(this);
        schoolInnerVisibleRadioBtn.setOnCheckedChangeListener(this);
        districtVisibleRadioBtn.setOnCheckedChangeListener(this);

        // A click listener sits beside the checked-change one so each tap opens the popup, even
        // when this button is already checked. The first tap builds the tree through the version
        // check, and later taps reuse treeNodes.
        districtVisibleRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("onClick()");

                if (treeNodes.size() == 0) {
                    checkDistrictVersion();
                } else {
                    setRegionData(districtFilePath);
                }
            }
        });

        // In view mode only the district button stays clickable, and only for range 4, so the
        // saved regions can be browsed but the range cannot be changed.
        if (courseFileSkipFlag == 2) {
            if (data.getSharedScope() == 4) {
                personalVisibleRadioBtn.setClickable(false);
                classInnerVisibleRadioBtn.setClickable(false);
                schoolInnerVisibleRadioBtn.setClickable(false);
                districtVisibleRadioBtn.setClickable(true);
            } else {
                personalVisibleRadioBtn.setClickable(false);
                classInnerVisibleRadioBtn.setClickable(false);
                schoolInnerVisibleRadioBtn.setClickable(false);
                districtVisibleRadioBtn.setClickable(false);
            }
        }

        // The first tap loads the teacher's classes and then shows the picker; later taps show the
        // cached list straight away.
        classEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (classList.size() == 0) {
                    ObserverOnNextListener<BaseResults<ClassResult>> listener =
                            new ObserverOnNextListener<BaseResults<ClassResult>>() {

                                @Override
                                public void onNext(BaseResults<ClassResult> result) {
                                    if (result.isRequestSuccess()) {

                                        List<ClassResult> classLists = result.getData();

                                        for (ClassResult classResults : classLists) {
                                            OptionBean optionBean = new OptionBean();
                                            optionBean.setName(classResults.getClassName());
                                            optionBean.setId(classResults.getClassId());

                                            classList.add(optionBean);
                                        }

                                        DialogUtil.showSingleOptionDialog(SubmitCourseFileActivity.this, classList, new DialogUtil.OnSureBtnClickListener() {
                                            @Override
                                            public void onClick(OptionBean optionBean) {

                                                // A null choice means the dialog was confirmed with
                                                // nothing picked, so the first class is taken. This
                                                // needs classList to have at least one entry.
                                                if (optionBean == null) {
                                                    // Picking a different class clears the subject, its
                                                    // id and the cached subjects, because subjects are
                                                    // loaded per class. Picking the same class keeps
                                                    // them.
                                                    if (classId == null || !classId.equals(classList.get(0).getId())) {
                                                        subjectEdit.setText("");
                                                        subjectId = "";
                                                        subjectList.clear();
                                                    }

                                                    classId = classList.get(0).getId();
                                                    classEdit.setText(classList.get(0).getName());
                                                } else {
                                                    if (classId == null || !classId.equals(optionBean.getId())) {
                                                        subjectEdit.setText("");
                                                        subjectId = "";
                                                        subjectList.clear();
                                                    }

                                                    classId = optionBean.getId();
                                                    classEdit.setText(optionBean.getName());
                                                }

                                            }
                                        });

                                    }
                                }
                            };
                    ApiMethods.getTeacherClassList(new LoadingObserver<BaseResults<ClassResult>>(SubmitCourseFileActivity.this, listener));
                } else {
                    // Same choice handling as the first-load branch, run on the cached list.
                    DialogUtil.showSingleOptionDialog(SubmitCourseFileActivity.this, classList, new DialogUtil.OnSureBtnClickListener() {
                        @Override
                        public void onClick(OptionBean optionBean) {

                            if (optionBean == null) {
                                if (classId == null || !classId.equals(classList.get(0).getId())) {
                                    subjectEdit.setText("");
                                    subjectId = "";
                                    subjectList.clear();
                                }

                                classId = classList.get(0).getId();
                                classEdit.setText(classList.get(0).getName());
                            } else {
                                if (classId == null || !classId.equals(optionBean.getId())) {
                                    subjectEdit.setText("");
                                    subjectId = "";
                                    subjectList.clear();
                                }

                                classId = optionBean.getId();
                                classEdit.setText(optionBean.getName());
                            }

                        }
                    });
                }
            }
        });

        subjectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("onClick()");

                // Subjects are fetched per class, so a class must be chosen first.
                if (classId == null || classId.isEmpty()) {
                    ToastUtil.shortToast(SubmitCourseFileActivity.this, "请先选择班级");
                } else {

                    // The list is empty on the first tap or after a class change; either way the
                    // subjects for the current classId are fetched.
                    if (subjectList.size() == 0) {
                        ObserverOnNextListener<BaseResults<SubjectResult>> listener = new ObserverOnNextListener<BaseResults<SubjectResult>>() {

                            @Override
                            public void onNext(BaseResults<SubjectResult> result) {
                                if (result.isRequestSuccess()) {

                                    List<SubjectResult> data = result.getData();

                                    for (SubjectResult subjectResult : data) {
                                        OptionBean optionBean = new OptionBean();

                                        optionBean.setName(subjectResult.getSubjectName());
                                        optionBean.setId(subjectResult.getId());

                                        subjectList.add(optionBean);
                                    }

                                    DialogUtil.showSingleOptionDialog(SubmitCourseFileActivity.this, subjectList, new DialogUtil.OnSureBtnClickListener() {
                                        @Override
                                        public void onClick(OptionBean optionBean) {

                                            // As with classes, confirming with nothing picked
                                            // takes the first subject, which needs a non-empty
                                            // subjectList.
                                            if (optionBean == null) {
                                                subjectId = subjectList.get(0).getId();
                                                subjectEdit.setText(subjectList.get(0).getName());
                                            } else {
                                                subjectId = optionBean.getId();
                                                subjectEdit.setText(optionBean.getName());
                                            }

                                        }
                                    });

                                }
                            }
                        };
                        ApiMethods.getTeacherSubjectList(new LoadingObserver<BaseResults<SubjectResult>>(SubmitCourseFileActivity.this, listener), classId);
                    } else {

                        DialogUtil.showSingleOptionDialog(SubmitCourseFileActivity.this, subjectList, new DialogUtil.OnSureBtnClickListener() {
                            @Override
                            public void onClick(OptionBean optionBean) {

                                if (optionBean == null) {
                                    subjectId = subjectList.get(0).getId();
                                    subjectEdit.setText(subjectList.get(0).getName());
                                } else {
                                    subjectId = optionBean.getId();
                                    subjectEdit.setText(optionBean.getName());
                                }

                            }
                        });
                    }

                }

            }
        });

        // In add mode the title-bar back button asks before leaving and returns RESULT_OK on
        // confirm; the other modes just finish.
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseFileSkipFlag == 0) {
                    DialogUtil.showSingleActionDialog(SubmitCourseFileActivity.this, "提示", "返回后录制内容将丢弃，确认返回吗？", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // Checks class, subject, title and range in that order and shows only the first failure.
        // Region presence for range 4 is checked later in submitData.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = titleEdit.getText().toString().trim();
                String errorMsg = null;

                if (classId == null || classId.isEmpty()) {
                    errorMsg = "请选择班级";
                } else {
                    if (subjectId == null || subjectId.isEmpty()) {
                        errorMsg = "请选择科目";
                    } else {
                        if (title.isEmpty()) {
                            errorMsg = "标题不能为空";
                        } else {
                            if (shareRange == null) {
                                errorMsg = "请选择共享范围";
                            } else {
                                // The return skips the error toast below, which runs only when a
                                // check failed.
                                submitData(courseFileId, classId, subjectId, title, shareRange, selectRegionList);
                                return;
                            }
                        }
                    }
                }

                Toast.makeText(SubmitCourseFileActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Back first closes an open region popup. In add mode it then asks for confirmation. Returning
     * true stops the default finish in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            if (districtPopupWindow.isShowing()) {
                districtPopupWindow.dismiss();
                return true;
            }

            if (courseFileSkipFlag == 0) {
                DialogUtil.showSingleActionDialog(this, "提示", "返回后录制内容将丢弃，确认返回吗？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While the popup is showing, all touches on the activity window are ignored. The popup has
     * its own window, so its rows still get touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (districtPopupWindow != null && districtPopupWindow.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Builds treeNodes only when they are empty, then always calls updateData, which marks the
     * selection and shows the popup. Roots get pid "0", first-level nodes the root's code and
     * second-level nodes the first-level code. For example, a province, city and district get pids
     * "0", the province code and the city code.
     */
    private void setRegionData(String districtFilePath) {
        if (treeNodes.size() == 0) {
            Gson gson = new Gson();

            // districtResults is reused after the first read, so the file is parsed at most once
            // per screen unless the list comes back empty.
            if (districtResults == null || districtResults.size() == 0) {
                districtResults = gson.fromJson(FileUtil.readFileToString(districtFilePath), new TypeToken<List<DistrictResult>>() {
                }.getType());
            }

            List<Node> nodes = new ArrayList<>();

            for (DistrictResult districtResult : districtResults) {
                Node node = new Node();
                node.setId(districtResult.getCode());
                node.setPid("0");
                node.setName(districtResult.getName());

                nodes.add(node);

                for (DistrictResult.FirstLevelBean firstLevelBean : districtResult.getList()) {
                    Node firstLevelNode = new Node();
                    firstLevelNode.setId(firstLevelBean.getCode());
                    firstLevelNode.setPid(districtResult.getCode());
                    firstLevelNode.setName(firstLevelBean.getName());

                    nodes.add(firstLevelNode);

                    for (DistrictResult.FirstLevelBean.SecondLevelBean secondLevelBean : firstLevelBean.getList()) {
                        Node secondLevelNode = new Node();
                        secondLevelNode.setId(secondLevelBean.getCode());
                        secondLevelNode.setPid(firstLevelBean.getCode());
                        secondLevelNode.setName(secondLevelBean.getName());

                        nodes.add(secondLevelNode);
                    }
                }
            }

            treeNodes.addAll(TreeHelper.getAllNodes(nodes));
        }

        updateData();
    }

    /**
     * Shows the popup at the bottom of main_layout and dims the activity window to alpha 0.6 until
     * the dismiss listener resets it.
     */
    private void showDistrictView() {
        LogUtil.i("showDistrictView()");

        districtPopupWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Range 4 needs at least one region and toasts otherwise. Other ranges send null for regions
     * even if some were picked earlier.
     */
    private void submitData(String courseFileId, String classId, String subjectId, String courseFileName, int shareRange, List<String> selectRegionList) {
        LogUtil.i("courseFileId: " + courseFileId + ", shareRange: " + shareRange + ", selectRegionList: " + selectRegionList);

        if (shareRange == 4) {
            if (selectRegionList.size() == 0) {
                ToastUtil.shortToast(this, "请选择共享区域");
            } else {
                submitRequest(courseFileId, classId, subjectId, courseFileName, shareRange, selectRegionList);
            }
        } else {
            submitRequest(courseFileId, classId, subjectId, courseFileName, shareRange, null);
        }
    }

    /**
     * Sends the record. On success it shows a message for add or edit mode and finishes with
     * RESULT_OK when the message is acknowledged. View mode never reaches this because its submit
     * button is hidden. An unsuccessful result takes no action here.
     */
    private void submitRequest(String courseFileId, String classId, String subjectId, String courseFileName, int shareRange, List<String> selectRegionList) {
        ObserverOnNextListener<BaseResult> listener =
                new ObserverOnNextListener<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isRequestSuccess()) {
                            if (courseFileSkipFlag == 0) {
                                DialogUtil.showTipDialog(SubmitCourseFileActivity.this, "发布成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                            } else if (courseFileSkipFlag == 1) {
                                DialogUtil.showTipDialog(SubmitCourseFileActivity.this, "编辑成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                };
        ApiMethods.submitCourseData(new LoadingObserver<BaseResult>(this, listener), courseFileId, classId, subjectId, courseFileName, shareRange, selectRegionList);
    }

    /**
     * Only checks are handled. When updateCheckRadioBtn unchecks the other buttons, their events
     * arrive with isChecked false and are ignored, so there is no loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            updateCheckRadioBtn(buttonView.getId());
        }

    }

    /**
     * Maps a button id to shareRange 1 to 4 and unchecks the other three itself. initView also
     * uses it to restore a stored range. An unknown id changes nothing.
     */
    private void updateCheckRadioBtn(int id) {
        switch (id) {
            case R.id.personal_visible_radio_btn:
                shareRange = 1;

                personalVisibleRadioBtn.setChecked(true);
                classInnerVisibleRadioBtn.setChecked(false);
                schoolInnerVisibleRadioBtn.setChecked(false);
                districtVisibleRadioBtn.setChecked(false);

                break;

            case R.id.class_inner_visible_radio_btn:
                shareRange = 2;

                personalVisibleRadioBtn.setChecked(false);
                classInnerVisibleRadioBtn.setChecked(true);
                schoolInnerVisibleRadioBtn.setChecked(false);
                districtVisibleRadioBtn.setChecked(false);

                break;

            case R.id.school_inner_visible_radio_btn:
                shareRange = 3;

                personalVisibleRadioBtn.setChecked(false);
                classInnerVisibleRadioBtn.setChecked(false);
                schoolInnerVisibleRadioBtn.setChecked(true);
                districtVisibleRadioBtn.setChecked(false);

                break;

            case R.id.district_visible_radio_btn:
                shareRange = 4;

                personalVisibleRadioBtn.setChecked(false);
                classInnerVisibleRadioBtn.setChecked(false);
                schoolInnerVisibleRadioBtn.setChecked(false);
                districtVisibleRadioBtn.setChecked(true);

                break;
        }
    }

    /**
     * Clears every expand and tick, then for each id in selectRegionList ticks the node and all
     * its children and grandchildren and expands its parent and grandparent. A saved province id
     * thus shows its whole subtree ticked. It then refreshes the adapter and shows the popup.
     */
    private void updateData() {
        LogUtil.i("updateData()");

        for (Node node : treeNodes) {
            node.setIsExpand(false);
            node.setIsSelect(false);
        }

        for (String id : selectRegionList) {

            for (Node node : treeNodes) {
                if (node.getId().equals(id)) {

                    node.setIsSelect(true);

                    if (node.getParent() != null) {
                        node.getParent().setIsExpand(true);
                        if (node.getParent().getParent() != null) {
                            node.getParent().getParent().setIsExpand(true);
                        }
                    }

                    if (node.getChildren().size() > 0) {
                        for (Node child : node.getChildren()) {
                            child.setIsSelect(true);

                            if (child.getChildren().size() > 0) {
                                for (Node grandChild : child.getChildren()) {
                                    grandChild.setIsSelect(true);
                                }
                            }
                        }
                    }

                    // Only the first node with a matching id is marked; ids are taken to be
                    // unique.
                    break;
                }
            }
        }

        regionAdapter.updateData(treeNodes);

        showDistrictView();
    }

}
