/*
 * Runs the camera screen: a GL preview with a chain of stacked effects, tap-to-focus, flash,
 * aspect ratio, grid and self-timer controls, and a capture that is cropped to the chosen ratio
 * and handed to EditPhotoActivity. Filter state lives in filterConfigs, which holds one formatted
 * config string per category key. onFilterSelected and applyFilterConfig join those strings in key
 * insertion order and send the result to the preview on its GL thread. Five FilterAdapter
 * instances hold each category's list and selected position, and ToolButton clicks choose which
 * adapter the shared filterList shows and which FilterConfig the intensity slider edits. Ratio and
 * timer choices are click counters read modulo their lists, and the camera is reached through the
 * CameraInstance singleton under its own lock.
 */
package com.ALRIVIK.VintageCamera.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;

import app.resources.ActivityHolder;
import app.feedback.core.AspectRatioStyles;
import app.feedback.core.FeedbackManager;
import app.resources.StringIds;
import app.image.save.ImageSaver;
import app.camera.callback.PhotoCallbackAdapter;
import app.editing.adapter.FilterAdapter;
import app.editing.filter.FilterConfig;
import app.vintage.core.photo.picker.utils.PermissionUtil;

import com.ALRIVIK.VintageCamera.util.AppUtils;

import c.i.b.b.i.a.ko2;

import com.ALRIVIK.VintageCamera.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ALRIVIK.VintageCamera.util.picker.PhotoPickerActivity;
import com.ALRIVIK.VintageCamera.view.VerticalSlider;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

@SuppressWarnings("deprecation")
public class CameraActivity extends AppCompatActivity implements FilterAdapter.FilterSelectionListener,
        View.OnClickListener {

    /**
     * Single horizontal list shared by every category; ToolButton clicks swap its adapter, and
     * slideUp and slideDown move it in and out of view.
     */
    public RecyclerView filterList;
    public boolean flashOn;
    /**
     * Click counter that is never reset; the active ratio is ratios.get(ratioIndex % 3), so 0
     * gives 4:5, 1 gives 3:4, 2 gives 1:1 and 3 wraps back to 4:5.
     */
    public int ratioIndex;
    /**
     * The item the intensity slider edits. It is set by onFilterSelected and by ToolButton clicks,
     * and stays null until one of those runs.
     */
    public FilterConfig currentFilter;
    /**
     * Shown from the end of the countdown until the capture is saved or fails.
     */
    public KProgressHUD progressDialog;
    public RelativeLayout overlayLayout;
    public ImageView takePhotoButton;
    public ImageView flashIconView;
    public TextView ratioText;
    /**
     * Maps a FilterConfig category to its formatted config string; the preview receives the values
     * joined in insertion order.
     */
    public LinkedHashMap<Integer, String> filterConfigs;
    public CameraRecordGLSurfaceView glSurface;
    public boolean gridVisible;
    public ConstraintLayout cameraContainer;
    /**
     * Click counter read modulo 4 over timerModes: 0 is no timer, 1 is 3 s, 2 is 5 s, 3 is 9 s,
     * and 4 wraps back to none.
     */
    public int timerIndex = 0;
    public ImageView timerIcon;
    public TextView countDownText;
    /**
     * Slider progress runs 0 to 1 and maps to a filter intensity of 0 to 100.
     */
    public VerticalSlider intensitySlider;
    public LinearLayout topFunctionBar;
    public FilterAdapter filterAdapter;
    public FilterAdapter dustAdapter;
    public FilterAdapter lightAdapter;
    public FilterAdapter maskAdapter;
    public FilterAdapter gradientAdapter;
    public ViewGroup contentRoot;
    public ImageView focusView;
    /**
     * 25 dp in pixels, subtracted from the touch point on both axes when the focus marker is
     * placed.
     */
    public int focusOffset;
    /**
     * Display width in pixels, taken in onCreate; every ratio height below is derived from it.
     */
    public int screenWidth;
    public View paddingTopView;
    /**
     * Filled in onCreate in the order 4:5, 3:4, 1:1, which is also the order the ratio button
     * cycles through.
     */
    public final List<AspectRatio> ratios = new ArrayList<>();
    public final List<TimerMode> timerModes = new ArrayList<>();
    /**
     * Every ToolButton click walks this list to clear the highlight on the other buttons.
     */
    public List<ToolButton> toolButtons;
    public String encodedPackage = "Y29tLkdNWF9BUFBTLlZpbnRhZ2VDYW1lcmE=";
    /**
     * Decoded from encodedPackage with Base64 flags 0 when the activity object is built, and
     * compared with getPackageName() at the start of onCreate.
     */
    public String expectedPackage = new String(Base64.decode(encodedPackage, 0));


    public CGENativeLibrary.a_2 nativeCallback = (name, arg) -> {

    };

    /**
     * Receives the bitmap of a capture.
     */
    public interface CaptureCallback {
        void onBitmapCaptured(Bitmap bitmap);
    }

    /**
     * Width and height parts shown in the ratio label, such as "3:4"; the crop in onPictureTaken
     * keeps the full picture width and uses the same proportions for the height.
     */
    public enum AspectRatio {
        R_1_1(1, 1),
        R_3_4(3, 4),
        R_4_5(4, 5);
        public final int widthRatio;
        public final int heightRatio;

        AspectRatio(int w, int h) {
            this.widthRatio = w;
            this.heightRatio = h;
        }
    }

    /**
     * delaySeconds is the countdown before capture, 0 for NONE; iconRes is shown on the timer
     * button while that mode is active.
     */
    public enum TimerMode {
        NONE(0, R.drawable.ic_clock),
        THREE(3, R.drawable.ic_circle_three),
        FIVE(5, R.drawable.ic_circle_five),
        NINE(9, R.drawable.ic_circle_nine);
        public final int delaySeconds;
        public final int iconRes;

        TimerMode(int delay, int icon) {
            this.delaySeconds = delay;
            this.iconRes = icon;
        }
    }

    /**
     * Builds all state in a fixed order: the filter map and adapters first, then views, camera
     * sizing, the ratio layout and listeners, and finally the first filter push, cache cleanup and
     * permission request. When the package name differs from expectedPackage, it only calls
     * finish() and sets nothing up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        /* Prevent Hooks*/

        if (!expectedPackage.equals(getPackageName())) {
            finish();

        } else {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.camera_layout);
            FeedbackManager.getInstance().init(this);

            /* Number Of App Usage */

            Context context = getApplicationContext();
            // Launch counter in the VINTAGE_CAMERA preferences. It defaults to 1 and is
            // incremented before saving, so the first launch stores 2 and the third stores 4.
            SharedPreferences.Editor editorcounter = context.getSharedPreferences("VINTAGE_CAMERA", Context.MODE_PRIVATE).edit();
            int counter = context.getSharedPreferences("VINTAGE_CAMERA", Context.MODE_PRIVATE).getInt("counter", 1);
            counter++;
            editorcounter.putInt("counter", counter);
            editorcounter.apply();

            // Status Bar Styling
            Window window = getWindow();
            // Clearing the translucent flag and enabling system bar backgrounds is what lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);

            // Get Screen Size
            final Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // The size is in pixels; only its x value is kept, as screenWidth.
            display.getSize(size);

            ko2.f().c(this, null, null);

            // Initialize Filter Configurations Maps
            initFilterConfigs();
            // contentRoot is used only as the parent when the permission dialog layout is
            // inflated.
            contentRoot = findViewById(android.R.id.content);

            // Initialize Filter Adapters
            filterConfigs.put(2, MessageFormat.format(AppUtils.dust().get(1).config, AppUtils.dust().get(1).intensity));
            // filterConfigs must exist before these puts, which is why initFilterConfigs runs
            // first. Keys 2 and 0 are seeded from item 1 of the dust and filters lists, so the
            // first preview matches the selectedPosition of 1 given to those two adapters.
            dustAdapter = new FilterAdapter(this, this, AppUtils.dust());
            dustAdapter.selectedPosition = 1;

            filterConfigs.put(0, MessageFormat.format(AppUtils.filters().get(1).config, AppUtils.filters().get(1).intensity));
            filterAdapter = new FilterAdapter(this, this, AppUtils.filters());
            filterAdapter.selectedPosition = 1;

            // Light, mask and gradient get no seeded config, so their keys keep empty strings
            // until an item in their list is picked.
            lightAdapter = new FilterAdapter(this, this, AppUtils.lightLeaks());
            maskAdapter = new FilterAdapter(this, this, AppUtils.masks());
            gradientAdapter = new FilterAdapter(this, this, AppUtils.gradients());

            // Initialize Ratios
            ratios.add(AspectRatio.R_4_5);
            ratios.add(AspectRatio.R_3_4);
            ratios.add(AspectRatio.R_1_1);

            // Initialize Timers
            timerModes.add(TimerMode.NONE);
            timerModes.add(TimerMode.THREE);
            timerModes.add(TimerMode.FIVE);
            timerModes.add(TimerMode.NINE);

            // Set Main Parameters
            screenWidth = size.x;
            focusOffset = AppUtils.dpToPx(getApplicationContext(), 25);
            CGENativeLibrary.a = null;

            // Initialize Progress Dialog
              KProgressHUD dialog = new KProgressHUD(this);
                // Determinate style with a maximum of 100; a dim amount of 1.0 fully darkens the
                // screen behind the dialog.
                dialog.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
                dialog.mDimAmount = 1.0F;
                dialog.setLabel("Processing...");
                dialog.mMaxProgress = 100;

            progressDialog = dialog;

            // Initialize Intensity Slider
            intensitySlider = findViewById(R.id.intensive);
            // Stays hidden until a category that has an intensity is shown.
            intensitySlider.setVisibility(View.GONE);
            intensitySlider.setOnSliderProgressChangeListener(new VerticalSlider.OnSliderProgressChangeListener() {
                @Override
                public void onStopTrackingTouch() {
                    if (currentFilter != null) {
                        // Only releasing the thumb applies a change. Progress 0.37 becomes
                        // intensity 37, and the cast truncates, so 0.999 gives 99.
                        // onFilterSelected then rebuilds the whole chain. With no current filter,
                        // the slider just hides.
                        int pos = (int) (100.0f * intensitySlider.getProgress());
                        currentFilter.intensity = pos;
                        onFilterSelected(currentFilter);
                    } else
                        intensitySlider.setVisibility(View.GONE);
                }

                @Override
                public void onProgressChanged(float progress) {

                }// ignored

            });

            // Find Views
            paddingTopView = findViewById(R.id.paddingTop);
            topFunctionBar = findViewById(R.id.topFunction);
            overlayLayout = findViewById(R.id.cameraOverlay);

            // Configure Countdown Text
            countDownText = findViewById(R.id.countDown);
            // Shown only while the shutter countdown runs.
            countDownText.setVisibility(View.GONE);

            takePhotoButton = findViewById(R.id.takePhoto);
            flashIconView = findViewById(R.id.flashIcon);
            ratioText = findViewById(R.id.ratioValue);

            // Setup Camera View
            cameraContainer = findViewById(R.id.cameraView);
            glSurface = findViewById(R.id.myGLSurfaceView);

            glSurface.k = true;
            glSurface.setFitFullView(false);
            glSurface.setZOrderOnTop(false);
            glSurface.setZOrderMediaOverlay(true);

            // Recording size, scaled down to the maximum preview size
            int recordWidth = 480;
            int recordHeight = 640;
            // The 480x640 target shrinks only when it exceeds g or h, and it keeps its 3:4 shape.
            // With g = 360 and h = 640, the scale is min(0.75, 1.0) = 0.75, which gives 360x480.
            if (480 > glSurface.g || 640 > glSurface.h) {
                float scale = Math.min((float) glSurface.g / 480f, (float) glSurface.h / 640f);
                recordWidth = (int) (480f * scale);
                recordHeight = (int) (640f * scale);
            }
            glSurface.e = recordWidth;
            glSurface.f = recordHeight;
            CameraInstance cameraInstance = CameraInstance.getInstance();
            // The preferred preview sizes take the record sizes crosswise: the height comes from
            // recordWidth and the width from recordHeight.
            cameraInstance.mPreferPreviewHeight = recordWidth;
            cameraInstance.mPreferPreviewWidth = recordHeight;

            // Picture size: the smallest supported size of at least 2592x1944
            cameraInstance = CameraInstance.getInstance();
            // Runs under the CameraInstance lock, like the other camera calls in this activity, so
            // the device and the cached mParams are read and written together.
            synchronized (cameraInstance) {
                // With no open camera, the size is only stored, as 2592x1944.
                if (cameraInstance.mCameraDevice == null) {
                    cameraInstance.mPictureWidth = 2592;
                    cameraInstance.mPictureHeight = 1944;
                } else {
                    List<Camera.Size> pictureSizes = (cameraInstance.mParams = cameraInstance.mCameraDevice.getParameters()).getSupportedPictureSizes();
                    // After sorting with comparatorBigger, the first size is always taken. Each
                    // later size that is at least 2592 wide and 1944 high replaces it, so the
                    // result is the last qualifying size in that order, or the first size when
                    // none qualifies.
                    Collections.sort(pictureSizes, cameraInstance.comparatorBigger);
                    Camera.Size pictureSize = null;
                    for (Camera.Size candidate : pictureSizes) {
                        if (pictureSize != null && (candidate.width < 2592 || candidate.height < 1944))
                            continue;
                        pictureSize = candidate;
                    }
                    cameraInstance.mPictureWidth = pictureSize.width;
                    cameraInstance.mPictureHeight = pictureSize.height;
                    // If the device rejects the parameters, only the stack trace is printed;
                    // mPictureWidth and mPictureHeight keep the chosen size anyway.
                    try {
                        cameraInstance.mParams.setPictureSize(cameraInstance.mPictureWidth, cameraInstance.mPictureHeight);
                        cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Camera Layout Setup
            ViewGroup.LayoutParams cameraParams = cameraContainer.getLayoutParams();
            // The camera container gets a 3:4 portrait height, so a width of 1080 gives 1440;
            // applyRatioLayout then sizes the overlay inside that area.
            cameraParams.height = screenWidth * 4 / 3;
            // applyRatioLayout needs overlayLayout, topFunctionBar, paddingTopView, ratioText and
            // screenWidth, all of which are set above.
            applyRatioLayout();

            // Grid Settings
            updateGridLines();

            // Focus Overlay
            focusView = findViewById(R.id.focus);
            focusView.setVisibility(View.GONE);

            // Click Listeners
            findViewById(R.id.swap).setOnClickListener(this);
            findViewById(R.id.flash).setOnClickListener(this);
            findViewById(R.id.ratio).setOnClickListener(this);
            findViewById(R.id.settings).setOnClickListener(this);
            findViewById(R.id.timer).setOnClickListener(this);
            findViewById(R.id.grid).setOnClickListener(this);
            takePhotoButton.setOnClickListener(this);
            timerIcon = findViewById(R.id.clock);

            // Tool Buttons Setup
            toolButtons = new ArrayList<>();
            // Six buttons in this order. Each ToolButton registers its own listener on its
            // container, and the listener reads toolButtons when clicked, so the list must be
            // complete before any click.
            toolButtons.add(new ToolButton(
                    findViewById(R.id.light),
                    findViewById(R.id.light_icon),
                    findViewById(R.id.light_name),
                    R.drawable.ic_light,
                    R.drawable.ic_light_selected

            ));
            toolButtons.add(new ToolButton(
                    findViewById(R.id.dust),
                    findViewById(R.id.dust_icon),
                    findViewById(R.id.dust_name),
                    R.drawable.ic_dust,
                    R.drawable.ic_dust_selected
            ));
            toolButtons.add(new ToolButton(
                    findViewById(R.id.mask),
                    findViewById(R.id.mask_icon),
                    findViewById(R.id.mask_name),
                    R.drawable.ic_mask,
                    R.drawable.ic_mask_selected
            ));
            toolButtons.add(new ToolButton(
                    findViewById(R.id.filter),
                    findViewById(R.id.filter_icon),
                    findViewById(R.id.filter_name),
                    R.drawable.ic_filter,
                    R.drawable.ic_filter_selected
            ));
            toolButtons.add(new ToolButton(
                    findViewById(R.id.gradient),
                    findViewById(R.id.gradient_icon),
                    findViewById(R.id.gradient_name),
                    R.drawable.ic_gradient,
                    R.drawable.ic_gradient_selected
            ));
            toolButtons.add(new ToolButton(
                    findViewById(R.id.none),
                    findViewById(R.id.none_icon),
                    findViewById(R.id.none_name),
                    R.drawable.ic_none,
                    R.drawable.ic_none_selected
            ));


            // Filter List Setup
            filterList = findViewById(R.id.rvFilter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            filterList.setLayoutManager(layoutManager);
            filterList.setHasFixedSize(true);

            findViewById(R.id.gallery).setOnClickListener(this::openGallery);

            // GL Surface Setup
            glSurface.setOnTouchListener(this::onPreviewTouch);

            // Apply Default Filter
            applyFilterConfig();

            // filterList starts off screen until a tool button selects a category.
            slideDown(filterList);
            // Cache files are deleted on a separate thread so the file work does not run inside
            // onCreate.
            new Thread(this::clearExternalCache).start();
            // A denied result is handled in onRequestPermissionsResult, which shows a dialog and
            // asks again.
            AppUtils.requestPermissions(this);
        }


    }

    /**
     * Sizes the overlay and top padding for the active ratio inside the 3:4 camera area. For a
     * screen 1080 px wide: 3:4 gives no padding and an overlay of 1440. 1:1 gives padding
     * (1440-1080)/2 = 180 and an overlay of 1260. 4:5 gives padding (1440-1350)/2 = 45 and an
     * overlay of 1395. The label is set and the overlay is laid out again on each call, from
     * onCreate and from the ratio button.
     */
    public final void applyRatioLayout() {
        final ViewGroup.MarginLayoutParams overlayParams = (ViewGroup.MarginLayoutParams) overlayLayout.getLayoutParams();
        AspectRatio currentRatio = ratios.get(ratioIndex % ratios.size());

        switch (currentRatio) {
            case R_3_4: {
                ViewGroup.MarginLayoutParams topBarParams = (ViewGroup.MarginLayoutParams) topFunctionBar.getLayoutParams();
                // 3:4 fills the whole camera area, so both the top bar margin and the padding are
                // zeroed.
                topBarParams.topMargin = 0;

                RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) paddingTopView.getLayoutParams();
                paddingParams.height = 0;

                overlayParams.height = screenWidth * 4 / 3;
                break;
            }

            case R_1_1: {
                final ViewGroup.MarginLayoutParams topBarParams = (ViewGroup.MarginLayoutParams) topFunctionBar.getLayoutParams();
                // 1:1 uses a fixed 10 dp top bar margin instead of following the padding.
                topBarParams.topMargin = AppUtils.dpToPx(getApplicationContext(), 10);

                final RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) paddingTopView.getLayoutParams();
                final int paddingSize = (screenWidth * 4 / 3 - screenWidth) / 2;
                paddingParams.height = paddingSize;

                overlayParams.height = screenWidth + paddingSize;
                break;
            }

            case R_4_5: {
                final RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) paddingTopView.getLayoutParams();
                final int paddingSize = (screenWidth * 4 / 3 - screenWidth * 5 / 4) / 2;
                paddingParams.height = paddingSize;

                overlayParams.height = screenWidth * 5 / 4 + paddingSize;

                // The top bar follows the padding only when the padding is under the AppUtils.dpToPx
                // value for 50. Otherwise its margin is left as it was.
                if (paddingSize < AppUtils.dpToPx(getApplicationContext(), 50)) {
                    final ViewGroup.MarginLayoutParams topBarParams = (ViewGroup.MarginLayoutParams) topFunctionBar.getLayoutParams();
                    topBarParams.topMargin = paddingParams.height;
                }
                break;
            }
        }

        ratioText.setText(currentRatio.widthRatio + ":" + currentRatio.heightRatio);

        // The padding and top bar params are changed in place; only the overlay gets
        // setLayoutParams and requestLayout here.
        overlayLayout.setLayoutParams(overlayParams);
        overlayLayout.requestLayout();
    }


    /**
     * Callback passed to autoFocus by onPreviewTouch. A successful focus leaves the "auto" mode
     * and areas in place. A failed one switches to "continuous-video" when the camera lists that
     * mode, re-reading the parameters into mParams first.
     */
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            // Fall back to continuous focus when tap-to-focus failed
            final CameraInstance cameraInstance = CameraInstance.getInstance();
            synchronized (cameraInstance) {
                if (cameraInstance.mCameraDevice != null
                        && (cameraInstance.mParams = cameraInstance.mCameraDevice.getParameters()).getSupportedFocusModes().contains("continuous-video")) {
                    cameraInstance.mParams.setFocusMode("continuous-video");
                    cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams);
                }
            }
        }
    }

    /**
     * Starts the single-photo picker with request code 233 only when read-storage is already
     * granted. Otherwise it asks for the permission with request code 2, and the user must tap
     * again after granting. The picked path returns through onActivityResult.
     */
    public void openGallery(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);

        Intent i = new Intent();
        boolean storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        if (!storageGranted)
            ActivityCompat.requestPermissions(this, PermissionUtil.STORAGE_PERMISSIONS, 2);

        if (storageGranted) {
            i.setClass(this, PhotoPickerActivity.class);
            i.putExtras(bundle);
            startActivityForResult(i, 233);
        }
    }

    /**
     * Acts only on ACTION_DOWN but returns true for every event, so the touch stream stays with
     * this listener. The marker shows at the touch point for one second, and the point is
     * converted to the camera's -1000..1000 area space.
     */
    public boolean onPreviewTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN)
            return true;

        // Touch position as a fraction of the preview, from 0 to 1 on each axis.
        final float relX = event.getX() / glSurface.getWidth();
        final float relY = event.getY() / glSurface.getHeight();

        final ConstraintLayout.LayoutParams focusParams = (ConstraintLayout.LayoutParams) focusView.getLayoutParams();
        focusParams.topMargin = (int) event.getY() - focusOffset;
        focusParams.leftMargin = (int) event.getX() - focusOffset;

        focusView.setVisibility(View.VISIBLE);
        focusView.postDelayed(() -> focusView.setVisibility(View.GONE), 1000);

        final Camera.AutoFocusCallback focusCallback = this::onAutoFocus;
        final CameraInstance cameraInstance = CameraInstance.getInstance();
        // The preview is rotated, so the x axis is mirrored and swapped with y
        final float flippedX = 1.0f - relX;
        synchronized (cameraInstance) {
            if (cameraInstance.mCameraDevice == null) {
                Log.e("libCGE_java", "Error: focus after release.");
            } else if ((cameraInstance.mParams = cameraInstance.mCameraDevice.getParameters()).getMaxNumMeteringAreas() > 0) {
                // Trace for a tap at the centre (relX = relY = 0.5): left = 0 - 200 = -200 and top
                // = -200, so the rect is (-200, -200, 0, 0) once clamped to the ±1000 bounds. A
                // weight of 800 lies within Camera.Area's 1..1000 range.
                final int focusSize = 200;
                final int left = (int) (relY * 2000.0f - 1000.0f) - focusSize;
                final int top = (int) (flippedX * 2000.0f - 1000.0f) - focusSize;
                final Rect focusRect = new Rect();
                focusRect.left = Math.max(left, -1000);
                focusRect.top = Math.max(top, -1000);
                focusRect.right = Math.min(left + focusSize, 1000);
                focusRect.bottom = Math.min(top + focusSize, 1000);
                final ArrayList<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 800));
                try {
                    // Any running focus is cancelled, then the mode is set to auto and the areas
                    // are set before autoFocus starts; onAutoFocus receives the outcome.
                    cameraInstance.mCameraDevice.cancelAutoFocus();
                    cameraInstance.mParams.setFocusMode("auto");
                    cameraInstance.mParams.setFocusAreas(focusAreas);
                    cameraInstance.mCameraDevice.setParameters(cameraInstance.mParams);
                    cameraInstance.mCameraDevice.autoFocus(focusCallback);
                } catch (Exception e) {
                    Log.e("libCGE_java", "Error: focusAtPoint failed: " + e.toString());
                }
            } else {
                // Without metering-area support, focus runs on the device's current areas, and the
                // touch position only places the marker.
                Log.i("libCGE_java", "The device does not support metering areas...");
                try {
                    cameraInstance.mCameraDevice.autoFocus(focusCallback);
                } catch (Exception e) {
                    Log.e("libCGE_java", "Error: focusAtPoint failed: " + e.toString());
                }
            }
        }

        return true;
    }

    /**
     * Deletes each top-level entry of the external cache directory. File.delete fails on non-empty
     * subdirectories, so their contents stay. A null directory, a null listing and any exception
     * all end silently.
     */
    public void clearExternalCache() {
        Context context = getApplicationContext();
        try {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files)
                        f.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces one category's entry, so picking a second item in the same category swaps it rather
     * than stacking it. MessageFormat fills the pattern, with the intensity in the {0} slot. The
     * joined string is built on the GL thread when the event runs, from entries in insertion order
     * 0, 2, 1, 3, 4, each followed by a space, and the whole string is trimmed.
     */
    @Override
    public void onFilterSelected(FilterConfig filterConfig) {
        filterConfigs.put(filterConfig.category, MessageFormat.format(filterConfig.config, filterConfig.intensity));

        // The slider is shown and set, then hidden again for an empty config or category 0, so the
        // category-0 list never shows it.
        intensitySlider.setProgress(filterConfig.intensity / 100.0f);
        intensitySlider.setVisibility(View.VISIBLE);

        currentFilter = filterConfig;

        if (filterConfig.config.isEmpty() || currentFilter.category == 0)
            intensitySlider.setVisibility(View.GONE);

        glSurface.queueEvent(() -> {
            final StringBuilder configBuilder = new StringBuilder();
            for (final Map.Entry<Integer, String> entry : filterConfigs.entrySet())
                configBuilder.append(entry.getValue()).append(" ");
            glSurface.setFilterWithConfig(configBuilder.toString().trim());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picked in the gallery opens in the editor.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            Intent i = new Intent(this, EditPhotoActivity.class);
            // Only the "path" extra is forwarded; this route passes no filter positions to the
            // editor, unlike a camera capture.
            i.putExtra("path", data.getStringExtra("path"));
            startActivity(i);
        }
    }

    /**
     * Back leaves the screen directly unless a network is connected and the "Show_rate" default
     * preference is false. In that case it shows the ActivityHolder dialog and the activity stays
     * open. Any exception during the check also finishes the activity.
     */
    @Override
   public void onBackPressed () {
        try {
            boolean networkConnected = false;
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo mWifi = connManager.getActiveNetworkInfo();
                // All four network checks must pass for the connection to count.
                if (mWifi != null && mWifi.isConnected() && mWifi.isConnectedOrConnecting() && mWifi.isAvailable()) {
                    networkConnected = true;
                }
            }
            if (networkConnected && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Show_rate", false)) {
                ActivityHolder dialog = new ActivityHolder(CameraActivity.this, getString(StringIds.email_feedback), getString(StringIds.Title_email), 1);
                dialog.getWindow().getAttributes().windowAnimations = AspectRatioStyles.DialogTheme;
                dialog.show();


            } else {
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * Handles the top bar controls and the shutter by view id; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.swap) {
            glSurface.k = !glSurface.k;
            glSurface.queueEvent(new i.a.d.a_2(glSurface));

        } else if (viewId == R.id.flash) {
            flashOn = !flashOn;
            flashIconView.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
            final String flashMode = flashOn ? "on" : "off";
            synchronized (glSurface) {
                if (!glSurface.getContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    Log.e("libCGE_java", "No flash light is supported by current device!");
                } else if (glSurface.k) {
                    final Camera.Parameters parameters = CameraInstance.getInstance().getParams();
                    if (parameters != null) {
                        try {
                            // A null list of supported modes or a rejected setParams lands in the
                            // catch and is only logged.
                            if (!parameters.getSupportedFlashModes().contains(flashMode)) {
                                Log.e("libCGE_java", "Invalid Flash Light Mode!!!");
                            } else {
                                parameters.setFlashMode(flashMode);
                                CameraInstance.getInstance().setParams(parameters);
                            }
                        } catch (Exception e) {
                            Log.e("libCGE_java", "Switch flash light failed, check if you're using front camera.");
                        }
                    }
                }
            }

        } else if (viewId == R.id.ratio) {
            // Steps to the next ratio in the 4:5, 3:4, 1:1 cycle.
            ratioIndex++;
            applyRatioLayout();

        } else if (viewId == R.id.grid) {
            gridVisible = !gridVisible;
            updateGridLines();

        } else if (viewId == R.id.timer) {
            // From index 3 (9 s), a click gives 4 % 4 = 0, so the timer goes back to none.
            timerIndex++;
            TimerMode timerMode = timerModes.get(timerIndex % timerModes.size());
            timerIcon.setImageResource(timerMode.iconRes);

        } else if (viewId == R.id.takePhoto) {
            TimerMode timerMode = timerModes.get(timerIndex % timerModes.size());
            countDownText.setText("");
            countDownText.setVisibility(View.VISIBLE);

            // A NONE timer gives a 0 ms countdown, so onFinish captures right away; otherwise it
            // ticks once per second. Math.max keeps a negative delay from producing a negative
            // duration.
            new CountDownTimer(Math.max(timerMode.delaySeconds, 0) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left, rounded up: 2400 ms left shows 3, and 400 ms
                    // shows 1.
                    countDownText.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    countDownText.setVisibility(View.GONE);
                    // The missing-parameters and exception paths below call onPictureTaken(null),
                    // which dismisses this dialog.
                    progressDialog.show();
                    final CameraRecordGLSurfaceView surface = glSurface;
                    synchronized (surface) {
                        final Camera.Parameters parameters = CameraInstance.getInstance().getParams();
                        if (parameters == null) {
                            Log.e("libCGE_java", "takePicture after release!");
                            onPictureTaken(null);
                            return;
                        }
                        try {
                            // A rotation of 90 is set on the parameters before every capture.
                            parameters.setRotation(90);
                            CameraInstance.getInstance().setParams(parameters);
                        } catch (Exception e) {
                            Log.e("libCGE_java", "Error when takePicture: " + e.toString());
                            onPictureTaken(null);
                            return;
                        }
                        // PhotoCallbackAdapter wraps this timer's onPictureTaken as the result
                        // callback for the capture.
                        CameraInstance.getInstance().mCameraDevice.takePicture(null, null,
                                new i.a.d.e_2(surface, true, "", 1.0F, new PhotoCallbackAdapter(this::onPictureTaken)));
                    }
                }
                // A null bitmap ends the capture without cropping or opening the editor, and
                // closes the progress dialog.
                public void onPictureTaken(final Bitmap originalBitmap) {
                    if (originalBitmap == null) {
                        progressDialog.dismiss();
                        return;
                    }

                    // Keeps the full width and cuts a vertically centred band. A 1080x1440 picture
                    // at 1:1 becomes 1080x1080, copied from rows 180 to 1260; at 4:5 the band is
                    // 1350 tall and starts at row 45.
                    Bitmap croppedBitmap = null;
                    int width, height;
                    AspectRatio selectedRatio = ratios.get(ratioIndex % ratios.size());

                    switch (selectedRatio) {
                        case R_1_1:
                            width = originalBitmap.getWidth();
                            height = originalBitmap.getWidth();
                            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            break;

                        case R_3_4:
                            width = originalBitmap.getWidth();
                            height = originalBitmap.getWidth() * 4 / 3;
                            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            break;

                        case R_4_5:
                            width = originalBitmap.getWidth();
                            height = originalBitmap.getWidth() * 5 / 4;
                            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            break;
                    }
                    final Canvas canvas = new Canvas(croppedBitmap);
                    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The source band and the destination are the same size, so the pixels are
                    // copied without scaling.
                    canvas.drawBitmap(originalBitmap, new Rect(0, (originalBitmap.getHeight() - croppedBitmap.getHeight()) / 2,
                            originalBitmap.getWidth(),(originalBitmap.getHeight() - croppedBitmap.getHeight()) / 2 + croppedBitmap.getHeight()),
                            new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), null);
                    // Both bitmaps are recycled right after saving, so nothing may use them after
                    // this point; only the saved path goes to the editor.
                    final String savedPath = ImageSaver.saveBitmapToCache(CameraActivity.this, croppedBitmap);
                    originalBitmap.recycle();
                    croppedBitmap.recycle();

                    progressDialog.dismiss();
                    final Intent i = new Intent(CameraActivity.this, EditPhotoActivity.class);
                    // Each category's selected position goes to the editor under its key string
                    // ("0" filters, "2" dust, "1" light, "4" mask, "3" gradient), and that item's
                    // intensity goes under the key plus "_intensive".
                    i.putExtra(String.valueOf("0"), filterAdapter.selectedPosition);
                    i.putExtra("0" + "_intensive", filterAdapter.filters.get(filterAdapter.selectedPosition).intensity);
                    i.putExtra(String.valueOf("2"), dustAdapter.selectedPosition);
                    i.putExtra("2" + "_intensive", dustAdapter.filters.get(dustAdapter.selectedPosition).intensity);
                    i.putExtra(String.valueOf("1"), lightAdapter.selectedPosition);
                    i.putExtra("1" + "_intensive", lightAdapter.filters.get(lightAdapter.selectedPosition).intensity);
                    i.putExtra(String.valueOf("4"), maskAdapter.selectedPosition);
                    i.putExtra("4" + "_intensive", maskAdapter.filters.get(maskAdapter.selectedPosition).intensity);
                    i.putExtra(String.valueOf("3"), gradientAdapter.selectedPosition);
                    i.putExtra("3" + "_intensive", gradientAdapter.filters.get(gradientAdapter.selectedPosition).intensity);
                    i.putExtra("path", savedPath);
                    startActivity(i);
                }
            }.start();
        }
    }

    /**
     * One category button in the bottom bar. A click toggles its selection, though the "none"
     * button never becomes selected. The clicked button is highlighted only when selected, and all
     * others are cleared. The click points filterList and currentFilter at that category's adapter
     * and shows the list and slider only while the button is selected.
     */
    public class ToolButton {
        public RelativeLayout container;
        public ImageView iconView;
        public TextView labelView;
        public boolean selected;
        /**
         * Icon restored on deselection; the selected icon is held only by the click listener.
         */
        public int normalIconRes;

        public ToolButton(View container, View iconView, View labelView, final int stdIconRes, final int selIconRes) {
            this.container = (RelativeLayout) container;
            this.iconView = (ImageView) iconView;
            this.labelView = (TextView) labelView;
            this.normalIconRes = stdIconRes;
            container.setOnClickListener(v -> {
                if (v.getId() != R.id.none)
                    selected = !selected;
                // The list always slides down first and slides up again below if the button is
                // selected, so switching categories animates the list out and back in.
                slideDown(filterList);

                if (selected) {
                    this.iconView.setImageResource(selIconRes);
                    this.labelView.setTextColor(Color.parseColor("#00aeef"));
                }
                for (final ToolButton btn : toolButtons) {
                    // Only the clicked button keeps its highlight, and only when it is now
                    // selected; a second click on a selected button deselects and resets it too.
                    if (selected && ToolButton.this == btn) {} else {
                        btn.iconView.setImageResource(btn.normalIconRes);
                        btn.labelView.setTextColor(Color.BLACK);
                        btn.selected = false;
                    }
                }
                final int clickedId = v.getId();

                if (clickedId == R.id.light) {
                    // currentFilter becomes the adapter's selected item, so the slider below shows
                    // that item's intensity.
                    currentFilter = (FilterConfig) lightAdapter.getFilters().get(lightAdapter.getSelectedPosition());
                    filterList.setAdapter(lightAdapter);
                    filterList.scrollToPosition(getSelectedOffset(CameraActivity.this, lightAdapter));

                } else if (clickedId == R.id.dust) {
                    currentFilter = (FilterConfig) dustAdapter.getFilters().get(dustAdapter.getSelectedPosition());
                    filterList.setAdapter(dustAdapter);
                    filterList.scrollToPosition(getSelectedOffset(CameraActivity.this, dustAdapter));

                } else if (clickedId == R.id.mask) {
                    currentFilter = (FilterConfig) maskAdapter.getFilters().get(maskAdapter.getSelectedPosition());
                    filterList.setAdapter(maskAdapter);
                    filterList.scrollToPosition(getSelectedOffset(CameraActivity.this, maskAdapter));

                } else if (clickedId == R.id.gradient) {
                    currentFilter = (FilterConfig) gradientAdapter.getFilters().get(gradientAdapter.getSelectedPosition());
                    filterList.setAdapter(gradientAdapter);
                    filterList.scrollToPosition(getSelectedOffset(CameraActivity.this, gradientAdapter));

                } else if (clickedId == R.id.filter) {
                    currentFilter = (FilterConfig) AppUtils.filters().get(filterAdapter.getSelectedPosition());
                    filterList.setAdapter(filterAdapter);
                    filterList.scrollToPosition(getSelectedOffset(CameraActivity.this, filterAdapter));

                } else if (clickedId == R.id.none) {
                    // "none" clears the map, pushes an empty config to the preview through
                    // onFilterSelected, moves every adapter to position 0 and hides the slider.
                    // The button's selected flag stays false, so the list stays hidden.
                    slideDown(filterList);
                    initFilterConfigs();
                    final FilterConfig noFilter = new FilterConfig();
                    noFilter.setConfig("");
                    onFilterSelected(noFilter);
                    resetSelections();
                    currentFilter = noFilter;
                    intensitySlider.setVisibility(View.GONE);
                }

                if (selected) {
                    slideUp(filterList);
                    // Same slider rule as in onFilterSelected: hidden for an empty config or
                    // category 0.
                    if (currentFilter.getConfig()
                            .isEmpty() || currentFilter.getCategory() == 0)
                        intensitySlider.setVisibility(View.GONE);
                    else {
                        intensitySlider.setVisibility(View.VISIBLE);
                        intensitySlider.setProgress(currentFilter.getIntensity()
                                / 100.0f);
                    }
                } else
                    intensitySlider.setVisibility(View.GONE);
            });

        }
    }

    /**
     * Moves every adapter to position 0, unlike onCreate, which starts dust and filters at 1;
     * filterConfigs is left unchanged.
     */
    public void resetSelections() {
        lightAdapter.selectedPosition = 0;
        dustAdapter.selectedPosition = 0;
        maskAdapter.selectedPosition = 0;
        gradientAdapter.selectedPosition = 0;
        filterAdapter.selectedPosition = 0;

    }

    /**
     * The four grid lines share one visibility, taken from gridVisible.
     */
    public final void updateGridLines() {
        int visibility = gridVisible ? View.VISIBLE : View.GONE;
        findViewById(R.id.line1).setVisibility(visibility);
        findViewById(R.id.line2).setVisibility(visibility);
        findViewById(R.id.line3).setVisibility(visibility);
        findViewById(R.id.line4).setVisibility(visibility);
    }

    // Position to scroll to so that the selected item is not at the very edge
    public static int getSelectedOffset(CameraActivity activity, FilterAdapter adapter) {
        int position = adapter.selectedPosition;
        // Positions 0 to 2 scroll to 0; position 7 scrolls to 5, leaving two items before it.
        return position <= 2 ? 0 : position - 2;
    }

    /**
     * Creates a fresh map with every category key empty. The insertion order 0, 2, 1, 3, 4 is the
     * order in which configs are joined, and later puts on these keys keep that order.
     */
    public final void initFilterConfigs() {
        filterConfigs = new LinkedHashMap<>();
        filterConfigs.put(0, "");
        filterConfigs.put(2, "");
        filterConfigs.put(1, "");
        filterConfigs.put(3, "");
        filterConfigs.put(4, "");
    }

    /**
     * Retries every 500 ms through the view's handler until getRecorder() is non-null, then sends
     * the joined config on the GL thread. Unlike onFilterSelected, this string keeps its trailing
     * space.
     */
    public final void applyFilterConfig() {
        if (glSurface.getRecorder() != null) {
            glSurface.queueEvent(() -> {
                String combinedConfig = "";
                for (final Map.Entry<Integer, String> entry : filterConfigs.entrySet())
                    combinedConfig = combinedConfig + entry.getValue() + " ";
                glSurface.setFilterWithConfig(combinedConfig);
            });
        } else
            glSurface.postDelayed(this::applyFilterConfig, 500);
    }

    // Lifecycle Methods
    @Override
    public void onResume() {
        super.onResume();
        glSurface.onResume();
        // Re-sends the current chain after the GL view resumes, using the same retry as onCreate.
        applyFilterConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraInstance.getInstance().stopCamera();
        glSurface.queueEvent(new i.a.d.b_2(glSurface, null));
        glSurface.onPause();
    }

    /**
     * Checks only the first result, for every request code, so a denied storage request from
     * openGallery shows this dialog too. The dialog cannot be cancelled, and its button asks again
     * through AppUtils.requestPermissions, so the dialog returns each time a request is denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            View dialogView = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.permission_camera, contentRoot, false);

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setView(dialogView);

            final AlertDialog dialog = dialogBuilder.create();
            dialogView.findViewById(R.id.oki)
                    .setOnClickListener(view -> {
                        dialog.dismiss();
                        AppUtils.requestPermissions(this);
                    });

            // A transparent window background lets the inflated layout's own shape show.
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    public void slideDown(View viewToSlide) {
        // The list moves its own height plus the AppUtils.dpToPx value for 3 below its resting place. In
        // onCreate layout has not run yet, so getHeight() is 0 and only the extra offset applies.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(viewToSlide, "translationY", 0,
                        viewToSlide.getHeight()  + AppUtils.dpToPx(getApplicationContext(), 3));
        animator.start();
    }

    /**
     * Mirror of slideDown: animates from the view's height plus the AppUtils.dpToPx value for 3
     * back to its resting place at 0.
     */
    public void slideUp(View viewToSlide) {
        ObjectAnimator animator =
                ObjectAnimator
                        .ofFloat(viewToSlide, "translationY", viewToSlide.getHeight()  + AppUtils.dpToPx(getApplicationContext(), 3), 0);

        animator.start();
    }
}
