/*
 * Handles a single licence photo. A tap opens the image picker, and its result path goes through
 * show(), which both stores and displays it. The confirm button returns that path only when one is
 * set.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 营业执照: picks the photo of the business licence and hands its path back under "license" with
 * result code 103. The photo chosen before comes in under the same extra.
 */
@ContentView(R.layout.activity_license)
public class LicenseActivity extends MainActivity {
    @ViewInject(R.id.title_license)
    private ActionBar title_license;
    @ViewInject(R.id.img_license)
    private ImageView img_license;

    /**
     * Null until a non-empty path passes through show(); confirm refuses while it is empty.
     */
    private String license;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        title_license.setTxt_title("营业执照");
        title_license.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty extra leaves the screen without a photo.
        show(getIntent().getStringExtra("license"));
    }

    @Event({R.id.img_license, R.id.btn_license_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_license:
                Intent intent = new Intent(this, ImageSelectDialog.class);
                intent.putExtra("ifCrop", false);
                // SELECT_IMAGE is the only request code onActivityResult accepts.
                startActivityForResult(intent, ImageSelectDialog.SELECT_IMAGE);
                break;
            case R.id.btn_license_ok:
                if (TextUtils.isEmpty(license)) {
                    Toast.makeText(this, "请添加营业执照照片", Toast.LENGTH_SHORT).show();
                } else {
                    // The caller receives result code 103, not RESULT_OK.
                    setResult(103, new Intent().putExtra("license", license));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancellation and missing data leave the current photo unchanged.
        if (requestCode == ImageSelectDialog.SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            show(data.getStringExtra(ImageSelectDialog.RESULT_PATH));
        }
    }

    private void show(String path) {
        if (!TextUtils.isEmpty(path)) {
            license = path;
            // Decodes the file at full size, with no downsampling.
            img_license.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
