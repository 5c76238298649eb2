/*
 * Collects the two sides of an ID card. Each tap opens the image picker with its own request code,
 * and onActivityResult uses that code to route the returned path into the front or back field and
 * image. show() decodes a downsampled bitmap and returns the path to keep. The confirm button
 * needs both paths, then either returns them to a calling screen or hands them to the presenter,
 * which reports back through the toast, loading and finishOwn callbacks.
 */
package com.belvavan.owner.view.loginregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.loginregister.Certification.CardPresenter;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ImageSelectDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 身份证照片: the front and back of the ID card, each picked from the camera or the album. A screen
 * that opened this one for a result gets both paths back as "cardz" and "cardf" (RESULT_OK when it
 * passed a "requestCode", else 103); opened plainly, the card is uploaded for the signed-in owner.
 * Photos chosen before come in under the same two extras.
 */
@ContentView(R.layout.activity_card)
public class CardActivity extends MainActivity implements CardActivityAble {
    /**
     * Request codes for the picker; onActivityResult tells the two sides apart only by these
     * values.
     */
    private static final int FRONT = 1;
    private static final int BACK = 2;
    @ViewInject(R.id.title_card)
    private ActionBar title_card;
    @ViewInject(R.id.img_card_front)
    private ImageView img_card_front;
    @ViewInject(R.id.img_card_back)
    private ImageView img_card_back;

    /**
     * Path of the front photo (shown in img_card_front); null until a photo is shown.
     */
    private String cardz;
    /**
     * Path of the back photo (shown in img_card_back).
     */
    private String cardf;
    private CardPresenter cardPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Not cancellable, so the user cannot dismiss it while the presenter's upload runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        cardPresenter = new CardPresenter(this);
        title_card.setTxt_title("身份证照片");
        title_card.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing null as the previous value leaves the field null when the extra is absent, so
        // confirm asks for the photo.
        cardz = show(img_card_front, getIntent().getStringExtra("cardz"), null);
        cardf = show(img_card_back, getIntent().getStringExtra("cardf"), null);
    }

    @Event({R.id.img_card_front, R.id.img_card_back, R.id.btn_card_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_card_front:
                pick(FRONT);
                break;
            case R.id.img_card_back:
                pick(BACK);
                break;
            case R.id.btn_card_ok:
                if (TextUtils.isEmpty(cardz) || TextUtils.isEmpty(cardf)) {
                    showToast("请添加身份证正反面照片");
                } else if (getCallingActivity() == null) {
                    cardPresenter.uploadIdentityCard(this, cardz, cardf);
                } else {
                    Intent data = new Intent().putExtra("cardz", cardz).putExtra("cardf", cardf);
                    // Caller passing a "requestCode" extra gets RESULT_OK; any other caller gets
                    // 103.
                    setResult(getIntent().hasExtra("requestCode") ? RESULT_OK : 103, data);
                    finish();
                }
                break;
        }
    }

    private void pick(int side) {
        Intent intent = new Intent(this, ImageSelectDialog.class);
        intent.putExtra("ifCrop", false);
        startActivityForResult(intent, side);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the photo shown before.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(ImageSelectDialog.RESULT_PATH);
        if (requestCode == FRONT) {
            // Passing the current path as the previous value means an empty result keeps it.
            cardz = show(img_card_front, path, cardz);
        } else if (requestCode == BACK) {
            cardf = show(img_card_back, path, cardf);
        }
    }

    /**
     * Shows the photo at the path and returns the path; an empty path keeps the one before.
     */
    private String show(ImageView view, String path, String before) {
        if (TextUtils.isEmpty(path)) {
            return before;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Target is the longer side of the screen, whatever the orientation.
        int target = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int largest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size until the photo's longer side fits the target. For a 4000 px
        // photo on a 1920 px screen, 4000/1 and 4000/2=2000 both exceed 1920, and 4000/4=1000
        // fits, so it decodes at a quarter size.
        while (largest / options.inSampleSize > target) {
            options.inSampleSize *= 2;
        }
        // Second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return path;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        // Guarded so hiding when nothing is showing does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finishOwn() {
        finish();
    }
}
