/*
 * Lets the user fill, view and clear three picture slots, then returns the chosen local paths and
 * a list of removed server pictures to the caller. On start it loads server pictures from the
 * "pictures" extra and local files from the "picturesPath" extra, and sends each one to a slot by
 * how its file name ends. Tapping a slot either opens ImageSelectDialog to pick a new picture or,
 * in edit mode, clears the slot and queues its server path for deletion. The submit button puts
 * both lists into the result intent and closes the screen.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.StringUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ImageSelectDialog;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowPictureActivity extends MainActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which of the three slots a picked picture belongs
     * to.
     */
    private final int SELECT_PICTURE1 = 1045;
    private final int SELECT_PICTURE2 = 1046;
    private final int SELECT_PICTURE3 = 1047;
    @ViewInject(R.id.yellow_picture_title)
    private ActionBar title;
    @ViewInject(R.id.yellow_picture_iv_1)
    private ImageView pictureIV1;
    @ViewInject(R.id.yellow_picture_iv_2)
    private ImageView pictureIV2;
    @ViewInject(R.id.yellow_picture_iv_3)
    private ImageView pictureIV3;
    @ViewInject(R.id.yellow_picture_btn)
    private Button submitBTN;
    @ViewInject(R.id.yellow_picture_rl_1)
    private RelativeLayout selectRL1;
    @ViewInject(R.id.yellow_picture_rl_2)
    private RelativeLayout selectRL2;
    @ViewInject(R.id.yellow_picture_rl_3)
    private RelativeLayout selectRL3;
    /**
     * Local file paths per slot, index 0 to 2. An entry stays null until a picture is picked or
     * passed in, and an edit-mode clear sets it to the empty string.
     */
    private String[] path = new String[3];
    /**
     * Server URLs per slot, set only by setPicture from the "pictures" extra. The empty string
     * marks a slot with no server picture, which the emptiness checks in onClick rely on.
     */
    private String[] url = new String[]{"", "", ""};
    /**
     * Comma-prefixed list of server paths removed in edit mode. Each clear appends ",<path>", so
     * clearing slots 1 and then 3 gives ",a,c" before StringUtils.formatStr runs in setResult.
     */
    private String deleteUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow_picture_select_ac);
        // Must run after setContentView so the @ViewInject fields resolve against this layout,
        // because init uses them straight away.
        x.view().inject(this);
        init();
    }

    private void init() {
        title.setTxt_title("上传图片");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text of the ActionBar toggles edit mode: each tap flips edit, and setEdit
        // redraws the delete icons and the label.
        title.findViewById(R.id.txt_right_tv).setVisibility(View.VISIBLE);
        ((TextView)title.findViewById(R.id.txt_right_tv)).setText("编辑");
        title.findViewById(R.id.txt_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit=!edit;
                setEdit();
            }
        });
        selectRL1.setOnClickListener(this);
        selectRL2.setOnClickListener(this);
        selectRL3.setOnClickListener(this);
        submitBTN.setOnClickListener(this);
        // Server pictures are loaded before local ones, and each kind fills its own array (url or
        // path), so a slot can hold both a url and a local path.
        String pictures = getIntent().getStringExtra("pictures");
        if (!TextUtils.isEmpty(pictures)) {
            String[] tUrl = pictures.split(",");
            if (tUrl != null) {
                setPicture(tUrl);
            }
        }
        String picturePath = getIntent().getStringExtra("picturesPath");
        if (!TextUtils.isEmpty(picturePath)) {
            String[] tPath = picturePath.split(",");
            if (tPath != null) {
                showPicture(tPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The picker intent and its aspectX/aspectY extras are built once and shared by all three
        // slots; only the file name and the request code differ.
        Intent intent = new Intent(this, ImageSelectDialog.class);
        intent.putExtra("aspectX", 26);
        intent.putExtra("aspectY", 9);
        switch (v.getId()) {
            case R.id.yellow_picture_rl_1:
                // In edit mode a tap clears the slot instead of picking. The local path and bitmap
                // are dropped, and a server picture is queued for deletion by its path with
                // ApiUrl.BASE_API_URL cut off the front, which assumes the stored url starts with
                // that prefix.
                if (edit){
                    path[0]="";
                    pictureIV1.setImageBitmap(null);
                    if (!TextUtils.isEmpty(url[0])){
                        // For url[0] = BASE_API_URL + "img/p1.jpg" this appends ",img/p1.jpg".
                        // url[0] is then emptied, so a second tap cannot queue the same picture
                        // twice.
                        deleteUrl=deleteUrl+","+url[0].substring(ApiUrl.BASE_API_URL.length(),url[0].length());
                        url[0]="";
                    }
                }else {
                    intent.putExtra("name", "p1.jpg");
                    startActivityForResult(intent, SELECT_PICTURE1);
                }
                break;
            // Same clear-or-pick logic as slot 1, for index 1.
            case R.id.yellow_picture_rl_2:
                if (edit){
                    path[1]="";
                    pictureIV2.setImageBitmap(null);
                    if (!TextUtils.isEmpty(url[1])){
                        deleteUrl=deleteUrl+","+url[1].substring(ApiUrl.BASE_API_URL.length(),url[1].length());
                        url[1]="";
                    }
                }else {
                    intent.putExtra("name", "p2.jpg");
                    startActivityForResult(intent, SELECT_PICTURE2);
                }
                break;
            // Same clear-or-pick logic as slot 1, for index 2.
            case R.id.yellow_picture_rl_3:
                if (edit){
                    path[2]="";
                    pictureIV3.setImageBitmap(null);
                    if (!TextUtils.isEmpty(url[2])){
                        deleteUrl=deleteUrl+","+url[2].substring(ApiUrl.BASE_API_URL.length(),url[2].length());
                        url[2]="";
                    }
                }else {
                    intent.putExtra("name", "p3.jpg");
                    startActivityForResult(intent, SELECT_PICTURE3);
                }
                break;
            case R.id.yellow_picture_btn:
                setResult();
                break;
        }
    }


    private void setResult() {
        // array2Str joins the three path entries into the single "pictures" string. An empty
        // result only shows a toast; the method still sends the result and closes.
        String result = StringUtils.array2Str(path);
        if (TextUtils.isEmpty(result)) {
            showToast("没有选择图片");
        }
        // deleteUrl still carries its leading comma at this point, and it passes through
        // StringUtils.formatStr before being returned as "deleteUrl".
        deleteUrl=StringUtils.formatStr(deleteUrl);
        Intent intent = new Intent();
        intent.putExtra("pictures", result);
        intent.putExtra("deleteUrl",deleteUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 处理返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick updates a slot, so a cancelled picker leaves the old path and
        // bitmap in place. The picked file's path comes back in the "path" extra and is decoded at
        // full size onto the matching ImageView.
        if (resultCode == RESULT_OK) {
            Bitmap bm;
            switch (requestCode) {
                case SELECT_PICTURE1:
                    String resultPath1 = data.getStringExtra("path");
                    path[0] = resultPath1;
                    bm = BitmapFactory.decodeFile(path[0]);
                    pictureIV1.setImageBitmap(bm);
                    break;
                case SELECT_PICTURE2:
                    String resultPath2 = data.getStringExtra("path");
                    path[1] = resultPath2;
                    bm = BitmapFactory.decodeFile(path[1]);
                    pictureIV2.setImageBitmap(bm);
                    break;
                case SELECT_PICTURE3:
                    String resultPath3 = data.getStringExtra("path");
                    path[2] = resultPath3;
                    bm = BitmapFactory.decodeFile(path[2]);
                    pictureIV3.setImageBitmap(bm);
                    break;
            }
        }
    }

    /**
     *      以下为编辑逻辑代码
     */
    @ViewInject(R.id.yellow_picture_delete1)
    private ImageView delete1;
    @ViewInject(R.id.yellow_picture_delete2)
    private ImageView delete2;
    @ViewInject(R.id.yellow_picture_delete3)
    private ImageView delete3;
    @ViewInject(R.id.yellow_picture_tv_1)
    private TextView addTV1;
    @ViewInject(R.id.yellow_picture_tv_2)
    private TextView addTV2;
    @ViewInject(R.id.yellow_picture_tv_3)
    private TextView addTV3;
    /**
     * Edit mode flag, false at start. It is toggled only by the action bar's right text and is
     * read by onClick to choose between clearing and picking.
     */
    boolean edit=false;

    /**
     * While editing, shows the delete icons and hides the add labels, and does the reverse
     * otherwise; the right action bar text is relabelled to match.
     */
    private void setEdit(){
        if (edit){
            delete1.setVisibility(View.VISIBLE);
            delete2.setVisibility(View.VISIBLE);
            delete3.setVisibility(View.VISIBLE);
            addTV1.setVisibility(View.GONE);
            addTV2.setVisibility(View.GONE);
            addTV3.setVisibility(View.GONE);
            ((TextView) title.findViewById(R.id.txt_right_tv)).setText("完成");
        }else {
            delete1.setVisibility(View.GONE);
            delete2.setVisibility(View.GONE);
            delete3.setVisibility(View.GONE);
            addTV1.setVisibility(View.VISIBLE);
            addTV2.setVisibility(View.VISIBLE);
            addTV3.setVisibility(View.VISIBLE);
            ((TextView) title.findViewById(R.id.txt_right_tv)).setText("编辑");
        }
    }

    /**
     * 显示本地图片
     * @param tPath
     */
    private void showPicture(String[] tPath) {
        // Each local path goes to a slot by its ending, e.g. ".../p2.jpg" fills index 1. A path
        // ending in none of 1.jpg, 2.jpg or 3.jpg is ignored, and a later path with the same
        // ending replaces an earlier one.
        for (int i = 0; i < tPath.length; i++) {
            if (tPath[i].endsWith("1.jpg")) {
                showPicture(pictureIV1, tPath[i]);
                path[0] = tPath[i];
            } else if (tPath[i].endsWith("2.jpg")) {
                showPicture(pictureIV2, tPath[i]);
                path[1] = tPath[i];
            } else if (tPath[i].endsWith("3.jpg")) {
                showPicture(pictureIV3, tPath[i]);
                path[2] = tPath[i];
            }
        }
    }

    /**
     * Decodes the file on the calling thread. BitmapFactory.decodeFile returns null for a file it
     * cannot decode, which leaves the view empty.
     */
    private void showPicture(ImageView imageView, String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bm);
    }

    /**
     * 显示网络图片
     * @param tUrl
     */
    private void setPicture(String[] tUrl) {
        // Same suffix routing as the local version, but it keeps the full URL in url so that an
        // edit-mode clear can later queue it for deletion.
        for (int i = 0; i < tUrl.length; i++) {
            if (tUrl[i].endsWith("1.jpg")) {
                displayPicture(pictureIV1, tUrl[i]);
                url[0] = tUrl[i];
            } else if (tUrl[i].endsWith("2.jpg")) {
                displayPicture(pictureIV2, tUrl[i]);
                url[1] = tUrl[i];
            } else if (tUrl[i].endsWith("3.jpg")) {
                displayPicture(pictureIV3, tUrl[i]);
                url[2] = tUrl[i];
            }
        }
    }

    private void displayPicture(ImageView imageView, String url) {
        // Loads asynchronously through xUtils. The loading indicator is shown on each call and
        // hidden in onFinished, so with three server pictures it is shown and hidden three times.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        // The request URL gets a query string from StringUtils.getTimeStr(). url[] keeps the plain
        // URL, so the prefix cut in onClick is unaffected.
        String tUrl = url + "?" + StringUtils.getTimeStr();
        showLoading();
        x.image().bind(imageView, tUrl, imageOptions, new Callback.CacheCallback<Drawable>() {

            @Override
            public boolean onCache(Drawable drawable) {
                // Returning false tells xUtils not to settle for the cached drawable and to go on
                // loading from the network.
                return false;
            }

            @Override
            public void onSuccess(Drawable drawable) {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

}
