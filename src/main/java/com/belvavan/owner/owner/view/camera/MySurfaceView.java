/*
 * Shows the device camera's preview on a surface in portrait and turns a captured JPEG into a
 * rotated, optionally cropped bitmap for a listener. The camera is opened when the view is built,
 * and preview starts again on each surface creation or change. The camera is released when the
 * surface goes away, and a later startPreview opens it again. Preview and picture sizes are chosen
 * to match the screen size or its aspect ratio. Taking a picture stops the preview, so callers
 * must call restartPreview or resumePreview to keep shooting.
 */
package com.belvavan.owner.owner.view.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvavan.owner.base.BaseAppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MySurfaceView extends SurfaceView
        implements SurfaceHolder.Callback {
    /**
     * Null when no camera could be opened or after releaseCamera, and startPreview reopens it when
     * needed.
     */
    private Camera camera;
    private SurfaceHolder holder;

    public MySurfaceView(Context context) {
        super(context);
        initCamera(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCamera(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCamera(context);
    }

    /**
     * Registers this view for surface callbacks, so the preview starts only once the surface
     * exists.
     */
    private void initCamera(Context context) {
        camera = getCameraInstance();
        holder = getHolder();
        holder.addCallback(this);
    }

    private int countCameras(Context context) {
        int numberOfCameras = 0;
        if (context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            numberOfCameras = camera.getNumberOfCameras();
        }
        return numberOfCameras;
    }

    /**
     * Camera.open opens the first back-facing camera. Any failure, such as the camera being in
     * use, is printed and null is returned.
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c; // returns null if camera is unavailable
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder so that restartPreview and resumePreview reuse it.
        this.holder = holder;
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = holder;
        try {
            // A failure in stopPreview is only printed, so the camera is still released.
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseCamera();
    }

    /**
     * 开启相机预览
     *
     * @param holder
     */
    private void startPreview(SurfaceHolder holder) {
        // Reopens the camera after an earlier release, and returns quietly when no camera is
        // available.
        if (camera == null)
            camera = getCameraInstance();
        if (camera == null)
            return;
        try {
            Camera.Parameters params = camera.getParameters();
            // 获取最合适的尺寸
            List<Camera.Size> sizeList = chooseBestSize(params.getSupportedPreviewSizes(), params
                    .getSupportedPictureSizes());
            // 设置图像大小
            Camera.Size previewSize = sizeList.get(0);
            // chooseBestSize returns the preview size at index 0 and the picture size at index 1.
            params.setPreviewSize(previewSize.width, previewSize.height);

            Camera.Size pictureSize = sizeList.get(1);
            params.setPictureSize(pictureSize.width, pictureSize.height);
            // 设置图像格式
            params.setPictureFormat(ImageFormat.JPEG);
            // 设置照相机对焦
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous picture focus is used only when the camera supports it; otherwise the
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setPreviewDisplay(holder);
            camera.setParameters(params);
            // Turns the preview 90 degrees for portrait display. This does not turn the saved
            // picture data, which onPictureData rotates itself.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.cancelAutoFocus();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void restartPreview() {
        startPreview(holder);
    }

    /**
     * For the preview, picks the first size in descending order whose height equals the screen
     * width and whose width equals the screen height, since camera sizes are landscape and the
     * screen is portrait. Failing that it takes the first size with the same aspect ratio, then
     * the largest. For the picture, it takes the first size equal to the preview or to the screen,
     * then the first with the screen's aspect ratio, then the largest.
     */
    private List<Camera.Size> chooseBestSize(List<Camera.Size> supportedPreviewSizes, List<Camera.Size>
            supportedPictureSizes) {
        List<Camera.Size> sizeList = new ArrayList<>();

        //降序排列
        supportedPreviewSizes = sortSizesDescending(supportedPreviewSizes);
        supportedPictureSizes = sortSizesDescending(supportedPictureSizes);

        for (int i = 0; i < supportedPreviewSizes.size(); i++) {
            Camera.Size size = supportedPreviewSizes.get(i);
            if (size.height == BaseAppCompatActivity.screenWidth && size.width == BaseAppCompatActivity.screenHeight) {
                sizeList.add(size);
                break;
            }
        }
        if (sizeList.size() == 0) {
            for (int i = 0; i < supportedPreviewSizes.size(); i++) {
                Camera.Size size = supportedPreviewSizes.get(i);
                // Cross-multiplying compares aspect ratios without division. On a 1080 by 1920
                // screen, 1280x720 passes because 720 × 1920 and 1080 × 1280 both equal 1382400.
                if (size.height * BaseAppCompatActivity.screenHeight == BaseAppCompatActivity.screenWidth * size.width) {
                    sizeList.add(size);
                    break;
                }
            }
        }
        if (sizeList.size() == 0) {
            sizeList.add(supportedPreviewSizes.get(0));
        }
        Camera.Size previewSize = sizeList.get(0);
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            Camera.Size size = supportedPictureSizes.get(i);
            if ((size.height == previewSize.height && size.width == previewSize.width)
                    || (size.height == BaseAppCompatActivity.screenWidth && size.width == BaseAppCompatActivity.screenHeight)) {
                sizeList.add(size);
                break;
            }
        }
        // A list size still of 1 means the loop above found no picture size.
        if (sizeList.size() == 1) {
            for (int i = 0; i < supportedPictureSizes.size(); i++) {
                Camera.Size size = supportedPictureSizes.get(i);
                if (size.height * BaseAppCompatActivity.screenHeight == BaseAppCompatActivity.screenWidth * size.width) {
                    sizeList.add(size);
                    break;
                }
            }
        }
        if (sizeList.size() == 1)
            sizeList.add(supportedPictureSizes.get(0));

        return sizeList;
    }

    /**
     * Compares only the areas of the first and last entries and reverses the list in place when
     * the first is smaller. This turns an ascending list into descending order and leaves lists in
     * any other order as they are.
     */
    private List<Camera.Size> sortSizesDescending(List<Camera.Size> sizes) {
        if (sizes != null && sizes.size() > 0) {
            Camera.Size problems1 = sizes.get(0);
            Camera.Size problems2 = sizes.get(sizes.size() - 1);
            if (problems1.height * problems1.width < problems2.height * problems2.width)
                Collections.reverse(sizes);
        }
        return sizes;
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Zero values make onPictureData skip the crop.
        touchX = 0;
        touchY = 0;
        camera.takePicture(null, null, pictureCallback);
    }

    /**
     * touchX and touchY are used as the fractions of the rotated picture's width and height to
     * keep, centred.
     */
    public void takePictureAt(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
        camera.takePicture(null, null, pictureCallback);
    }

    private float touchX, touchY;
    /**
     * Extra rotation in degrees applied after cropping. It defaults to 90 and is changed only by
     * takePictureWithOrientation.
     */
    private int orientation = 90;

    public void takePictureWithOrientation(float touchX, float touchY, int orientation) {
        this.orientation = orientation;
        takePictureAt(touchX, touchY);
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            onPictureData(data, camera);
        }
    };

    private void onPictureData(byte[] data, Camera camera) {
        Bitmap bitmap = null;
        if (data != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // An inSampleSize below 1 is treated as 1, so the picture is decoded at full size.
            opts.inSampleSize = 0;
            InputStream input = new ByteArrayInputStream(data);
            SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(input, null,
                    opts));
            bitmap = softRef.get();

            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // The preview stays stopped after a capture until restartPreview or resumePreview is
            // called.
            camera.stopPreview();

            // This first 90-degree turn matches the portrait preview set in startPreview.
            bitmap = rotateBitmap(90, bitmap);
            // Cropping runs only when both fractions are non-zero. For a 1080 by 1920 bitmap with
            // 0.8 and 0.3, it keeps a centred 864 by 576 region starting at 108, 672.
            if (touchX != 0 && touchY != 0) {
                int width = (int) (Float.valueOf(bitmap.getWidth()) * touchX);
                int height = (int) (Float.valueOf(bitmap.getHeight()) * touchY);

                Bitmap tempbitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                        (bitmap.getHeight() - height) / 2, width, height, null, false);
                bitmap = rotateBitmap(orientation, tempbitmap);
            }
        }
        // When data is null the listener is still called, with a null bitmap.
        if (onTakePhotoSuccessListener != null)
            onTakePhotoSuccessListener.onPhotoTaken(bitmap);
    }

    /**
     * Returns the bitmap rotated by angle degrees, with filtering turned on.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    public void releaseCamera() {
        // Once the camera is null, repeated calls do nothing.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void resumePreview() {
        startPreview(holder);
    }

    OnTakePhotoSuccessListener onTakePhotoSuccessListener;

    public void setOnTakePhotoSuccessListener(OnTakePhotoSuccessListener onTakePhotoSuccessListener) {
        this.onTakePhotoSuccessListener = onTakePhotoSuccessListener;
    }

    public interface OnTakePhotoSuccessListener {
        void onPhotoTaken(Bitmap bitmap);
    }
}
