/*
 * Builds the grid from a MediaStore query once the storage or media permission is granted, or
 * opens the camera right away in direct mode. Tapping a cell toggles it in an ordered selection,
 * and the complete button sends that selection back. A photo taken with the camera app is written
 * to a FileProvider file, added to the selection when there is room, and returned at once. The
 * file path survives recreation through the saved instance state. The adapter reads the same lists
 * and the singleton's settings to lay out the camera cell and the numbered picture cells.
 */
package com.norvatro.imagepicker.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's pictures (MediaStore, newest first), lets the user select up to
 * ImagePicker.getSelectLimit() of them or take a photo, and returns result 1004 with the selection under
 * "extra_result_items". With the extra "TAKE" true the camera opens at once.
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * A custom result code, not RESULT_OK, so callers must compare the result code with 1004.
     */
    private static final int RESULT_IMAGE_ITEMS = 1004;
    /**
     * The two permission request codes decide which branch onRequestPermissionsResult takes.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CAMERA = 1001;

    private ImagePicker imagePicker;
    /**
     * Filled only by loadImages, in MediaStore order with the newest first.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Kept in the order the user tapped. The position in this list plus one is the number shown on
     * a cell. ImageItem.equals compares paths, so contains and remove match by path.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private GridAdapter gridAdapter;
    private Button completeBtn;
    /**
     * Saved in onSaveInstanceState because the activity may be recreated while the camera app is
     * open. Without it, the photo would be lost when the result arrives.
     */
    private File takeImageFile;
    private boolean directPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        directPhoto = getIntent().getBooleanExtra("TAKE", false);
        // Restores the pending photo path after recreation so that onActivityResult can still find
        // the file.
        if (savedInstanceState != null && savedInstanceState.getString("take_image_file") != null) {
            takeImageFile = new File(savedInstanceState.getString("take_image_file"));
        }

        completeBtn = (Button) findViewById(R.id.btn_ok);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
        // Sets the initial counter text and disables the button while nothing is selected.
        refreshCompleteBtn();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imagePicker.isShowCamera() && position == 0) {
                    takePictureWithPermission();
                    return;
                }
                // getItem subtracts the camera cell offset, so this is the picture under the tap.
                ImageItem item = (ImageItem) gridAdapter.getItem(position);
                if (selectedImages.contains(item)) {
                    selectedImages.remove(item);
                } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + Math.max(imagePicker.getSelectLimit(), 0) + "张图片",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedImages.add(item);
                }
                gridAdapter.notifyDataSetChanged();
                refreshCompleteBtn();
            }
        });

        if (directPhoto) {
            // Only on first creation. After recreation, the camera request is already under way
            // and its result will come to onActivityResult.
            if (savedInstanceState == null) {
                takePictureWithPermission();
            }
        } else {
            // Android 13 (TIRAMISU) and later read pictures with READ_MEDIA_IMAGES; earlier
            // versions use READ_EXTERNAL_STORAGE.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                // Loading waits for onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_STORAGE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeImageFile != null) {
            outState.putString("take_image_file", takeImageFile.getAbsolutePath());
        }
    }

    private void loadImages() {
        images.clear();
        // The DATA column holds each picture's file path, and the query sorts by DATE_ADDED
        // descending.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped, so every grid
                // item points at an existing file.
                if (path != null && new File(path).exists()) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    images.add(item);
                }
            }
            cursor.close();
        }
        // The query runs on the calling (UI) thread, so the adapter can be notified directly.
        gridAdapter.notifyDataSetChanged();
    }

    private void takePictureWithPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
    }

    /**
     * The photo goes to cache/camera/, the folder the app's FileProvider shares.
     */
    private void takePicture() {
        File dir = new File(getCacheDir(), "camera");
        // The result of mkdirs is ignored; if the folder already exists, it returns false.
        dir.mkdirs();
        // The current time in milliseconds gives each photo its own file name.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". The provider's configured paths
        // must include cache/camera, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            // In direct mode the screen has nothing else to offer, so it closes when no camera app
            // exists.
            if (directPhoto) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                takePicture();
            } else {
                Toast.makeText(this, "没有使用相机的权限", Toast.LENGTH_SHORT).show();
                if (directPhoto) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The photo is accepted only when the camera app reports RESULT_OK and the file was
        // actually written.
        if (resultCode == RESULT_OK && takeImageFile != null && takeImageFile.exists()) {
            // a new photo joins the selection (when there is room) and the picker returns at once
            ImageItem item = new ImageItem();
            item.path = takeImageFile.getAbsolutePath();
            // For example, with a limit of 9 and nine already selected, the photo is left out and
            // the nine are returned.
            if (selectedImages.size() < imagePicker.getSelectLimit()) {
                selectedImages.add(item);
            }
            returnSelected();
        } else if (directPhoto) {
            finish();
        }
    }

    private void returnSelected() {
        Intent intent = new Intent();
        // The list is copied into a new ArrayList, which can be put as a Serializable extra
        // because ImageItem is Serializable.
        intent.putExtra("extra_result_items", new ArrayList<>(selectedImages));
        // The result must be set before finish, or the caller gets no data.
        setResult(RESULT_IMAGE_ITEMS, intent);
        finish();
    }

    private void refreshCompleteBtn() {
        // For example, two pictures selected with a limit of 9 gives "完成(2/9)".
        completeBtn.setText("完成(" + selectedImages.size() + "/" + Math.max(imagePicker.getSelectLimit(), 0) + ")");
        completeBtn.setEnabled(!selectedImages.isEmpty());
    }

    /**
     * The camera cell (when shown) first, then one square cell per picture with its selection mark.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * 1 when the camera cell is shown, else 0. Every position mapping in the adapter goes
         * through this.
         */
        private int offset() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            // Positions before the offset are the camera cell and have no ImageItem.
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, a recycled camera cell is never handed to a picture position,
            // and a picture cell is never handed to the camera position.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a square a third of the screen width, for example 360 px on a 1080 px
            // screen.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(ImageGridActivity.this)
                            .inflate(R.layout.imagepicker_item_camera, parent, false);
                    // The layout params are set only when a view is inflated; recycled views keep
                    // them.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this)
                        .inflate(R.layout.imagepicker_item_image, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageItem item = (ImageItem) getItem(position);
            ImageView thumbImg = (ImageView) convertView.findViewById(R.id.iv_thumb);
            TextView checkText = (TextView) convertView.findViewById(R.id.cb_check);
            boolean checked = selectedImages.contains(item);
            // Shows the 1-based order of selection; for example, the second picture chosen shows
            // "2". Unselected cells show no text.
            checkText.setText(checked ? String.valueOf(selectedImages.indexOf(item) + 1) : "");
            // One opaque background for selected cells and a translucent black one for the rest.
            checkText.setBackgroundColor(checked ? 0xFF1AAD19 : 0x66000000);
            // Without a loader, no picture is loaded into the thumbnail.
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, thumbImg, size, size);
            }
            return convertView;
        }
    }
}
