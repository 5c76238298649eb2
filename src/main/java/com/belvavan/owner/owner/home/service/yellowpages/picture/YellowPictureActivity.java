/*
 * Manages up to three 26:9 pictures in fixed slots, showing existing ones and returning local file
 * paths plus the server paths of removed originals. initView fills the slots from two extras.
 * "pictures" holds remote URLs that go to originalPaths, and "picturesPath" holds local paths that
 * go to picturePaths; each is routed to a slot by the "1.jpg", "2.jpg" or "3.jpg" in its name.
 * Outside edit mode, tapping a slot opens ImageSelectDialog; inside edit mode it clears the slot,
 * and the title's right button toggles that mode. submitPictures returns "pictures" and
 * "deleteUrl" with RESULT_OK.
 */
package com.belvavan.owner.owner.home.service.yellowpages.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.ImageSelectDialog;

public class YellowPictureActivity extends MainActivity {
    @BindView(R.id.yellow_picture_title)
    TitleView yellowPictureTitle;
    @BindView(R.id.yellow_picture_iv_1)
    ImageView yellowPictureIv1;
    @BindView(R.id.yellow_picture_tv_1)
    TextView yellowPictureTv1;
    @BindView(R.id.yellow_picture_delete1)
    ImageView yellowPictureDelete1;
    @BindView(R.id.yellow_picture_rl_1)
    RelativeLayout yellowPictureRl1;
    @BindView(R.id.yellow_picture_iv_2)
    ImageView yellowPictureIv2;
    @BindView(R.id.yellow_picture_tv_2)
    TextView yellowPictureTv2;
    @BindView(R.id.yellow_picture_delete2)
    ImageView yellowPictureDelete2;
    @BindView(R.id.yellow_picture_rl_2)
    RelativeLayout yellowPictureRl2;
    @BindView(R.id.yellow_picture_iv_3)
    ImageView yellowPictureIv3;
    @BindView(R.id.yellow_picture_tv_3)
    TextView yellowPictureTv3;
    @BindView(R.id.yellow_picture_delete3)
    ImageView yellowPictureDelete3;
    @BindView(R.id.yellow_picture_rl_3)
    RelativeLayout yellowPictureRl3;
    @BindView(R.id.yellow_picture_btn)
    Button yellowPictureBtn;
    /**
     * There is one request code per slot, and onActivityResult uses them to decide which slot the
     * returned path fills.
     */
    private final int requestCode1 = 1045;
    private final int requestCode2 = 1046;
    private final int requestCode3 = 1047;
    /**
     * Local path per slot, indexes 0 to 2; only these are submitted. A cleared slot holds "" while
     * an untouched slot stays null.
     */
    private String[] picturePaths = new String[3];
    /**
     * When true, slot taps delete instead of opening the picker.
     */
    boolean editMode = false;
    /**
     * Remote URL per slot from the "pictures" extra. "" means there is no original or it is
     * already queued for deletion, which stops a slot from being queued twice.
     */
    private String[] originalPaths = new String[]{"", "", ""};
    /**
     * Comma-led list of server paths of originals removed in edit mode, for example ",a,b" after
     * two removals.
     */
    private String deleteUrls = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_picture);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.yellow_picture_title);
        titleView.setTitle("资讯编辑");
        titleView.setRightText("编辑");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // Only local paths are checked, so a screen showing just remote originals reports
                // no pictures and can't enter edit mode.
                if (TextUtils.isEmpty(StringUtils.concat(picturePaths))) {
                    showToast("没有选择图片");
                } else {
                    editMode = !editMode;
                    refreshEditMode();
                }
            }
        });
        // Remote originals and local paths are read independently, and a slot can get one of each:
        // the URL in originalPaths and the file in picturePaths.
        String originalPicture = getIntent().getStringExtra("pictures");
        if (!TextUtils.isEmpty(originalPicture)) {
            String[] pictures = originalPicture.split(",");
            if (pictures != null) {
                loadOriginalPictures(pictures);
            }
        }
        String picturesPath = getIntent().getStringExtra("picturesPath");
        if (!TextUtils.isEmpty(picturesPath)) {
            String[] paths = picturesPath.split(",");
            if (paths != null) {
                loadPicturePaths(paths);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.yellow_picture_rl_1, R.id.yellow_picture_rl_2, R.id.yellow_picture_rl_3, R.id.yellow_picture_btn})
    public void onViewClicked(View view) {
        // Every slot asks the picker for a 26:9 crop; the button case ignores this intent.
        Intent intent = new Intent(this, ImageSelectDialog.class);
        intent.putExtra("aspectX", 26);
        intent.putExtra("aspectY", 9);
        switch (view.getId()) {
            case R.id.yellow_picture_rl_1:
                if (editMode) {
                    // Clearing the local path and the bitmap empties the slot for the next submit.
                    picturePaths[0] = "";
                    yellowPictureIv1.setImageBitmap(null);
                    // remember the server-relative path of a removed original picture
                    if (!TextUtils.isEmpty(originalPaths[0])) {
                        // Drops the first BASE_URL.length() characters, so a URL that is BASE_URL
                        // followed by "img/1.jpg" appends ",img/1.jpg". The stored URL must be at
                        // least that long.
                        deleteUrls += "," + originalPaths[0].substring(ApiConstants.BASE_URL.length(), originalPaths[0].length());
                        originalPaths[0] = "";
                    }
                } else {
                    // "name" differs per slot, from p1 to p3.
                    intent.putExtra("name", "p1");
                    startActivityForResult(intent, requestCode1);
                }
                break;
            case R.id.yellow_picture_rl_2:
                if (editMode) {
                    picturePaths[1] = "";
                    yellowPictureIv2.setImageBitmap(null);
                    if (!TextUtils.isEmpty(originalPaths[1])) {
                        deleteUrls += "," + originalPaths[1].substring(ApiConstants.BASE_URL.length(), originalPaths[1].length());
                        originalPaths[1] = "";
                    }
                } else {
                    intent.putExtra("name", "p2");
                    startActivityForResult(intent, requestCode2);
                }
                break;
            case R.id.yellow_picture_rl_3:
                if (editMode) {
                    picturePaths[2] = "";
                    yellowPictureIv3.setImageBitmap(null);
                    if (!TextUtils.isEmpty(originalPaths[2])) {
                        deleteUrls += "," + originalPaths[2].substring(ApiConstants.BASE_URL.length(), originalPaths[2].length());
                        originalPaths[2] = "";
                    }
                } else {
                    intent.putExtra("name", "p3");
                    startActivityForResult(intent, requestCode3);
                }
                break;
            case R.id.yellow_picture_btn:
                submitPictures();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the slot's previous path and image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCode1:
                    // A new pick replaces only the local path; an original in the same slot stays
                    // in originalPaths and is not queued for deletion.
                    picturePaths[0] = data.getStringExtra("path");
                    Bitmap bitmap1 = BitmapFactory.decodeFile(picturePaths[0]);
                    yellowPictureIv1.setImageBitmap(bitmap1);
                    break;
                case requestCode2:
                    picturePaths[1] = data.getStringExtra("path");
                    Bitmap bitmap2 = BitmapFactory.decodeFile(picturePaths[1]);
                    yellowPictureIv2.setImageBitmap(bitmap2);
                    break;
                case requestCode3:
                    picturePaths[2] = data.getStringExtra("path");
                    Bitmap bitmap3 = BitmapFactory.decodeFile(picturePaths[2]);
                    yellowPictureIv3.setImageBitmap(bitmap3);
                    break;
            }
        }
    }

    private void submitPictures() {
        // The slots are joined in order with commas between them and passed through
        // StringUtils.trimDeleteUrls; remote originals never appear here.
        String picturePath = StringUtils.trimDeleteUrls(StringUtils.concat(picturePaths[0], ",", picturePaths[1], ",", picturePaths[2]));
        // With no local picture the screen closes without a result, even if originals were marked
        // for deletion.
        if (TextUtils.isEmpty(picturePath)) {
            showToast("没有选择图片");
            finish();
        } else {
            // deleteUrls goes through the same helper before it is returned.
            deleteUrls = StringUtils.trimDeleteUrls(deleteUrls);
            Intent intent = new Intent();
            intent.putExtra("pictures", picturePath);
            intent.putExtra("deleteUrl", deleteUrls);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Routing is by file name, not by position in the list. A path without "1.jpg", "2.jpg" or
     * "3.jpg" is skipped, and a later path for the same slot overwrites an earlier one; for
     * example, "a/2.jpg,b/1.jpg" fills slot 2 and then slot 1.
     */
    private void loadPicturePaths(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            if (paths[i].contains("1.jpg")) {
                loadPicture(yellowPictureIv1, paths[i]);
                picturePaths[0] = paths[i];
            } else if (paths[i].contains("2.jpg")) {
                loadPicture(yellowPictureIv2, paths[i]);
                picturePaths[1] = paths[i];
            } else if (paths[i].contains("3.jpg")) {
                loadPicture(yellowPictureIv3, paths[i]);
                picturePaths[2] = paths[i];
            }
        }
    }

    /**
     * BitmapFactory.decodeFile reads the local file on the calling thread.
     */
    private void loadPicture(ImageView imageView, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Uses the same name-based routing as loadPicturePaths, but for remote URLs, which are shown
     * through ImageLoader and kept only in originalPaths.
     */
    private void loadOriginalPictures(String[] pictures) {
        for (int i = 0; i < pictures.length; i++) {
            if (pictures[i].contains("1.jpg")) {
                loadPreview(yellowPictureIv1, pictures[i]);
                originalPaths[0] = pictures[i];
            } else if (pictures[i].contains("2.jpg")) {
                loadPreview(yellowPictureIv2, pictures[i]);
                originalPaths[1] = pictures[i];
            } else if (pictures[i].contains("3.jpg")) {
                loadPreview(yellowPictureIv3, pictures[i]);
                originalPaths[2] = pictures[i];
            }
        }
    }

    private void loadPreview(ImageView imageView, String picture) {
        ImageLoader.loadImage(this, picture, imageView);
    }

    /**
     * While editing, the delete marks are shown and the slot labels hidden, and the right title
     * text switches between its two labels to match the mode.
     */
    private void refreshEditMode() {
        if (editMode) {
            yellowPictureDelete1.setVisibility(View.VISIBLE);
            yellowPictureDelete2.setVisibility(View.VISIBLE);
            yellowPictureDelete3.setVisibility(View.VISIBLE);
            yellowPictureTv1.setVisibility(View.GONE);
            yellowPictureTv2.setVisibility(View.GONE);
            yellowPictureTv3.setVisibility(View.GONE);
            titleView.setRightText("完成");
        } else {   //返回非编辑
            yellowPictureDelete1.setVisibility(View.GONE);
            yellowPictureDelete2.setVisibility(View.GONE);
            yellowPictureDelete3.setVisibility(View.GONE);
            yellowPictureTv1.setVisibility(View.VISIBLE);
            yellowPictureTv2.setVisibility(View.VISIBLE);
            yellowPictureTv3.setVisibility(View.VISIBLE);
            titleView.setRightText("编辑");
        }
    }
}
