/*
 * Runs a camera screen that previews the front or back camera, watches each frame for faces, and
 * saves a photo when the shutter is tapped. startCamera binds three CameraX use cases (preview,
 * still capture, and frame analysis), and switchCamera changes the selector and calls it again.
 * FaceAnalyzer passes each frame to an ML Kit detector and reports the face count through
 * faceCallback. That callback updates hasFace and the on-screen hint, and showResult reads hasFace
 * later to decide whether to show a warning under the captured photo. EventBus messages and the
 * title extra decide where a finished photo goes and when this screen closes.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.briretra.baseproject.base.activity.BasePermissionAty;
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.utils.FilePathManager;
import com.briretra.baseproject.utils.ImageUtils;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.utils.UriPathUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding.CameraFaceActivityBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CameraFaceActivity extends ViewBindingBaseActivity<CameraFaceActivityBinding> implements View.OnClickListener {

    /**
     * Holds the start helper, which builds the launch intent with the "act_title" extra.
     */
    public static final Companion Companion = new Companion();
    private Camera camera;
    private String title = "";
    private Preview preview;
    private ImageCapture imageCapture;
    private ImageAnalysis imageAnalysis;
    private ExecutorService cameraExecutor;
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
    /**
     * Set once onDestroy runs, so face results that arrive afterwards are ignored.
     */
    private boolean hasFace;
    private boolean destroyed;
    private String photoPath = "";
    /**
     * True only after the album was opened with a non-empty title; onMessageEvent then finishes
     * this screen when event 35 arrives.
     */
    private boolean fromAlbum;
    private final Handler handler;
    private FaceAnalyzer analyzer;
    /**
     * Created in the constructor and reused by every FaceAnalyzer that startCamera makes, so
     * camera switches keep the same UI update path.
     */
    private final FaceCallback faceCallback;

    public CameraFaceActivity() {
        handler = new Handler(Looper.getMainLooper());
        // Shows the no-face hint while the analyzer finds no face
        faceCallback = new FaceCallback() {
            @Override
            public void onFaceCount(int count) {
                if (destroyed) return;

                // Holds the result of the latest analyzed frame, not of the frame that is later
                // captured.
                hasFace = count > 0;
                runOnUiThread(() -> {
                            if (hasFace) {
                                getBinding().mNoFaceToast.setVisibility(View.GONE);
                            } else {
                                getBinding().mNoFaceToast.setVisibility(View.VISIBLE);
                            }
                        }
                );
            }
        };
    }

    @Override
    public CameraFaceActivityBinding getViewBinding() {
        return CameraFaceActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        // startCamera only registers a listener that runs later on the main executor, and that
        // listener hands cameraExecutor to the analyzer, so the executor assigned just below
        // exists before it is read.
        registerEventBus(this);
        setOpenBar(false);
        setStatusBar(R.color.color_bg_13192A);
        initViews();
        startCamera();
        cameraExecutor = Executors.newSingleThreadExecutor();
    }

    private void initViews() {
        // If the extra is missing, String.valueOf returns the text "null", so title is non-empty
        // and the album and completion branches take their titled paths.
        title = String.valueOf(getIntent().getStringExtra("act_title"));
        getBinding().mCameraTitle.setText(title);

        // Shows the first image of the first cached item as the album thumbnail; an empty list or
        // any other failure is caught, and the button keeps its layout image.
        try {
            MyImageLoader.loadRoundImage(AppSettings.getInstance().getCachedItems().get(0).getImages().get(0).getPath(), getBinding().mCameraAlbum, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getBinding().mCameraClose.setOnClickListener(this);
        getBinding().mCameraSwitch.setOnClickListener(this);
        getBinding().mCameraAlbum.setOnClickListener(this);
        getBinding().mCameraTakePhoto.setOnClickListener(this);
    }

    /**
     * Stores the path so the completion button can use it, and registers the result-screen click
     * handlers each time a photo is shown.
     */
    private void showResult(String path) {
        photoPath = path;
        getBinding().mResultLayout.setVisibility(View.VISIBLE);
        getBinding().mResultTitle.setText(title);
        MyImageLoader.loadImageNormal(path, getBinding().mResultImage);
        getBinding().mResultClose.setOnClickListener(this);
        getBinding().mResultBack.setOnClickListener(this);
        getBinding().mResultCompleted.setOnClickListener(this);
        getBinding().mResultRetry.setOnClickListener(this);

        // The warning views appear only when the last analyzed frame had no face.
        if (hasFace) {
            getBinding().mResultZhengdang.setVisibility(View.GONE);
            getBinding().mResultDialog.setVisibility(View.GONE);
        } else {
            getBinding().mResultZhengdang.setVisibility(View.VISIBLE);
            getBinding().mResultDialog.setVisibility(View.VISIBLE);
        }
    }

    private void startCamera() {
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main thread once the provider is ready, and every call builds
        // fresh use cases.
        cameraProviderFuture.addListener(() -> {

                    try {
                        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();

                        Preview preview = new Preview.Builder().build();
                        preview.setSurfaceProvider(getBinding().mCameraPreview.getSurfaceProvider());

                        this.preview = preview;

                        imageCapture = new ImageCapture.Builder()
                                .setCaptureMode(0)
                                .build();

                        // A switch replaces the analyzer, so the previous one's detector is closed.
                        if (analyzer != null) {
                            analyzer.stop();
                        }
                        // All analyzers share the same faceCallback, so UI updates continue after
                        // a camera switch.
                        analyzer = new FaceAnalyzer(faceCallback);

                        ImageAnalysis imageAnalysis =
                                new ImageAnalysis.Builder()
                                        .setTargetResolution(new Size(1920, 1080))
                                        .setBackpressureStrategy(0)
                                        .build();

                        imageAnalysis.setAnalyzer(cameraExecutor, analyzer);

                        this.imageAnalysis = imageAnalysis;

                        try {
                            // Removes the use cases bound for the previous selector before binding
                            // the new set. Otherwise a switch would try to bind a second camera to
                            // the same lifecycle.
                            cameraProvider.unbindAll();
                            camera = cameraProvider.bindToLifecycle(
                                    this,
                                    cameraSelector,
                                    preview,
                                    imageCapture,
                                    imageAnalysis
                            );

                        } catch (Exception exc) {
                            Log.e(getTAG(), "使用相机时出错: ", exc);
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        // A failure to obtain the provider is rethrown unchecked, while a failure
                        // to bind is only logged.
                        throw new RuntimeException(e);
                    }
                },
                ContextCompat.getMainExecutor(this)
        );
    }

    // Toggles between the front and the back camera and rebinds the use cases
    private void switchCamera() {
        // Any selector other than DEFAULT_BACK_CAMERA, including the initial front camera,
        // switches to the back camera.
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA.equals(cameraSelector)
                ? CameraSelector.DEFAULT_FRONT_CAMERA
                : CameraSelector.DEFAULT_BACK_CAMERA;

        startCamera();
    }

    // Saves to the given file, or to MediaStore when no path is given
    private void saveCapturedPhoto(String targetPath) {
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture == null) return;

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // The saved image is marked as horizontally mirrored whichever camera is active.
        metadata.setReversedHorizontal(true);

        ImageCapture.OutputFileOptions options;
        // With a file path, missing parent folders are created first. With a null or empty path,
        // the image goes to the shared image collection under a time-stamped name.
        if (targetPath != null && targetPath.length() != 0) {
            File file = new File(targetPath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }

            options = (new ImageCapture.OutputFileOptions.Builder(file)).setMetadata(metadata).build();
        } else {
            String fileName = "kpzjz_" + System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // The relative folder is set only above Android 9, because the RELATIVE_PATH column
            // exists only from Android 10.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Kpzjz");
            }

            options = (new ImageCapture.OutputFileOptions.Builder(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues))
                    .setMetadata(metadata).build();
        }

        imageCapture.takePicture(
                options,
                ContextCompat.getMainExecutor(this),

                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults output) {
                        Uri uri = output.getSavedUri();
                        String savedPath;
                        // A MediaStore save reports a content Uri that must be resolved to a file
                        // path, while a file save already knows its path. An empty result from
                        // either route is treated as a failure.
                        if (uri != null && (targetPath == null || targetPath.length() == 0)) {
                            savedPath = UriPathUtils.getRealPath(CameraFaceActivity.this, uri);
                        } else {
                            savedPath = targetPath == null ? "" : targetPath;
                        }
                        if (savedPath.length() == 0) {
                            Toast.makeText(CameraFaceActivity.this, "拍照失败，请退出重试", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d(getTAG(), "照片已保存: " + savedPath);
                            showResult(savedPath);
                        }
                    }

                    @Override
                    public void onError(ImageCaptureException exc) {
                        Log.e(getTAG(), "拍照失败: ", exc);
                        Toast.makeText(CameraFaceActivity.this, "拍照失败，请退出重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within AntiShake's window are ignored.
        if (AntiShake.check(view.getId())) return;

        switch (view.getId()) {
            case R.id.mCameraClose:
                finish();
                break;
            case R.id.mCameraSwitch:
                switchCamera();
                break;
            case R.id.mCameraAlbum:
                if (title.length() == 0) {
                    // Without a title the album opens with mode 1. With a title it opens with mode
                    // 11, and fromAlbum is set so that a later event 35 closes this screen too.
                    AlbumActivity.Companion.start(this, 1);
                } else {
                    fromAlbum = true;
                    AlbumActivity.Companion.start(this, 11);
                }
                break;
            case R.id.mCameraTakePhoto:
                // The capture starts 200 ms after the tap, with a path built from the camera
                // folder and the current time in milliseconds. onDestroy drops the pending capture
                // if the screen closes first.
                handler.postDelayed(() -> {
                    String path = FilePathManager.getCameraDir() + "kpzjz_" + System.currentTimeMillis() + ".jpeg";
                    saveCapturedPhoto(path);
                }, 200L);
                break;
            case R.id.mResultClose:
            case R.id.mResultRetry:
            case R.id.mResultBack:
                // All three buttons only hide the result overlay. The saved file stays on disk and
                // photoPath keeps its value until the next capture.
                getBinding().mResultLayout.setVisibility(View.GONE);
                break;
            case R.id.mResultCompleted:
                // Only logged-in users can complete. Others get a toast and are sent to the login
                // screen while this screen stays open.
                if (AppSettings.getInstance().isUserLogin()) {
                    ImageUtils.saveImageToGallery(this, photoPath);
                    EventBus.getDefault().post(new EventMessage(21));
                    if (title.length() == 0) {
                        PhotoImportActivity.Companion.start(this, photoPath);
                    } else {
                        // This screen also receives the event 35 posted below. Clearing fromAlbum
                        // first stops onMessageEvent from calling finish() for it, and finish()
                        // follows a few lines later.
                        fromAlbum = false;
                        EventMessage eventMessage = new EventMessage(35);
                        eventMessage.setImagePath(photoPath);
                        EventBus.getDefault().post(eventMessage);
                    }
                    finish();
                } else {
                    ToastUtil.s("使用该功能请先登录");
                    gotoActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        destroyed = true;
        // Marks the analyzer closed and closes its detector, so any frames still arriving on
        // cameraExecutor are released without being processed.
        if (analyzer != null) {
            analyzer.stop();
        }
        // A capture still waiting on the handler is dropped. The executor is shut down; camera use
        // cases are released by the lifecycle they were bound to.
        handler.removeCallbacksAndMessages(null);
        cameraExecutor.shutdown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage event) {
        // Event 35 closes this screen only after an album pick with a title, while event 39 always
        // closes it.
        switch (event.getEventType()) {
            case 35:
                if (fromAlbum) {
                    finish();
                }
                break;
            case 39:
                finish();
                break;
        }

    }

    public static void start(Context context, String title) {
        Companion.start(context, title);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, String title) {
            Intent intent = new Intent(context, CameraFaceActivity.class);
            intent.putExtra("act_title", title);
            context.startActivity(intent);
        }
    }


    /**
     * Turns each analysis frame into an ML Kit image with the frame's rotation and passes the
     * detector's face count to the callback. A failed detection counts as zero faces.
     */
    private final static class FaceAnalyzer implements ImageAnalysis.Analyzer {

        private final FaceCallback callback;
        private final FaceDetectorOptions options;
        private final FaceDetector detector;
        /**
         * Set by stop(); after that, analyze releases each frame at once instead of passing it to
         * the closed detector.
         */
        private boolean closed;

        public FaceAnalyzer(FaceCallback callback) {
            this.callback = callback;
            this.options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                    .build();
            this.detector = FaceDetection.getClient(options);
        }

        @Override
        public void analyze(ImageProxy imageProxy) {
            if (closed) {
                imageProxy.close();
                return;
            }
            Image mediaImage = imageProxy.getImage();
            if (mediaImage != null) {
                InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
                // The frame is released only when the detection task completes, so CameraX does
                // not deliver the next frame until this one has been processed.
                Task task = detector.process(inputImage);
                task.addOnSuccessListener((faces) -> {
                    callback.onFaceCount(((List<?>) faces).size());
                }).addOnFailureListener((e) -> {
                    onDetectFailed(this, e);
                }).addOnCompleteListener((completedTask) -> {
                    closeProxy(imageProxy, completedTask);
                });
            }
        }

        public final void stop() {
            closed = true;
            detector.close();
        }

        private final static void onDetectFailed(FaceAnalyzer analyzer, Exception e) {
            Log.e(BasePermissionAty.TAG, "人脸检测失败: ", e);
            // Reporting zero faces shows the no-face hint and later the warning on the result
            // screen.
            analyzer.callback.onFaceCount(0);
        }

        private final static void closeProxy(ImageProxy imageProxy, Task it) {
            imageProxy.close();
        }
    }

    public interface FaceCallback {
        void onFaceCount(int count);
    }
}
