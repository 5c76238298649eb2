/*
 * Handles one photo. The picker's result path and the incoming extra both pass through
 * showPhoto(), which stores the path, displays it and hides the prompt text. The confirm button
 * returns the stored path, or shows a toast while none is set.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ImageSelectDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 上传照片: picks a licence photo (camera or album) and hands its path back to the screen that
 * opened this one, under "positivePhotoPath" with result code 200. The photo chosen before comes in
 * under the same extra and is shown until another is picked.
 */
@ContentView(R.layout.activity_upload_photos)
public class UploadPhotosActivity extends MainActivity {
    @ViewInject(R.id.title_uploadphotos)
    private ActionBar title_uploadphotos;
    @ViewInject(R.id.img_uploadphotos)
    private ImageView img_uploadphotos;
    @ViewInject(R.id.txt_uploadphotos)
    private TextView txt_uploadphotos;

    /**
     * Starts empty rather than null, and confirm is refused while it stays empty.
     */
    private String positivePhotoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        title_uploadphotos.setTxt_title("上传照片");
        title_uploadphotos.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An absent or empty extra keeps the prompt text visible.
        showPhoto(getIntent().getStringExtra("positivePhotoPath"));
    }

    @Event({R.id.img_uploadphotos, R.id.btn_uploadphotos_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_uploadphotos:
                Intent intent = new Intent(this, ImageSelectDialog.class);
                intent.putExtra("ifCrop", false);
                // onActivityResult accepts only this request code.
                startActivityForResult(intent, ImageSelectDialog.SELECT_IMAGE);
                break;
            case R.id.btn_uploadphotos_ok:
                if (TextUtils.isEmpty(positivePhotoPath)) {
                    Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                } else {
                    // The caller receives result code 200, not RESULT_OK.
                    setResult(200, new Intent().putExtra("positivePhotoPath", positivePhotoPath));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or another request code changes nothing.
        if (requestCode == ImageSelectDialog.SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            showPhoto(data.getStringExtra(ImageSelectDialog.RESULT_PATH));
        }
    }

    private void showPhoto(String path) {
        if (!TextUtils.isEmpty(path)) {
            positivePhotoPath = path;
            // Decodes the file at full size, with no downsampling.
            img_uploadphotos.setImageBitmap(BitmapFactory.decodeFile(path));
            // Hides the prompt text once a photo is shown.
            txt_uploadphotos.setVisibility(View.GONE);
        }
    }
}
