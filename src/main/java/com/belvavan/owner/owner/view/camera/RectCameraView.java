/*
 * Stacks a camera surface and a mask overlay, both filling the frame; the mask draws on top
 * because it is added second. init gives the mask a default setup, and setMaskConfig can replace
 * it later. takePhoto reads the mask's current scales and orientation and passes them to the
 * surface view, so the capture matches the frame the user sees.
 */
package com.belvavan.owner.owner.view.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RectCameraView extends FrameLayout {
    MySurfaceView surfaceView;
    MaskView maskView;

    public RectCameraView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RectCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RectCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        surfaceView=new MySurfaceView(context);
        maskView = new MaskView(context);
        addView(surfaceView,layoutParams);
        addView(maskView,layoutParams);
        // These defaults apply until setMaskConfig is called; RectCameraActivity always calls it,
        // with its own fallbacks.
        maskView.configure(0.5f,2.8f, "请将证件置于矩形框内进行拍照", 0);
    }
    public void setMaskConfig(float scaleWidth, float scaleHeight, String text, int orientation){
        maskView.configure(scaleWidth,scaleHeight,text,orientation);
    }

    public MySurfaceView getMySurfaceView() {
        return surfaceView;
    }
    public void takePhoto(){
        float[] scales=maskView.getScales();
        // Mask orientation 1 maps to 90 degrees and any other value to 0; it is passed negated, so
        // the surface view gets -90 or 0.
        int orientation=maskView.getOrientation() == 1 ? 90 : 0;
        surfaceView.takePictureWithOrientation(scales[0],scales[1],-orientation);
    }

    public void setTakePhotoSuccessListener(MySurfaceView.OnTakePhotoSuccessListener listener) {
        surfaceView.setOnTakePhotoSuccessListener(listener);
    }

}
