/*
 * A photo editing screen that loads the image named by the "path" extra into a GL view and renders
 * it through one filter config string. The string is joined from ordered parts held in
 * filterParts: colour adjustments, main filter, light leak, dust, gradient and mask. A part is
 * replaced when a list item, the intensity slider or the degree bar changes it, and then the whole
 * string is applied again. switchToolMode and onBackPressed slide the panels in and out, tracked
 * by currentMode, with currentEffect as the slider's target. Saving runs ExportImageTask, which
 * reads the rendered bitmap, may stamp the visible date text on it, writes the file and opens the
 * share screen.
 */
package com.ALRIVIK.VintageCamera.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import com.ALRIVIK.VintageCamera.util.AppUtils;

import com.ads.manager.AdManager;
import com.ads.manager.ConnectionUtils;
import app.editing.tool.EditTool;
import app.image.save.ImageSaver;
import com.camera.editor.tools.adapter.AdjustAdapter;
import com.camera.editor.tools.adapter.AdjustListener;
import app.editing.adapter.EditToolsAdapter;
import app.editing.adapter.FilterAdapter;
import app.editing.filter.FilterConfig;
import app.vintage.core.photo.picker.utils.PermissionUtil;

import com.ALRIVIK.VintageCamera.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.ALRIVIK.VintageCamera.view.VerticalSlider;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.ColorPreviewClickListener;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.github.pavlospt.CircleView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Acts as the listener for the three adapters it builds with `this`, so their callbacks land in
 * this activity and write the shared filterParts map.
 */
public class EditPhotoActivity extends AppCompatActivity
        implements
        EditToolsAdapter.ToolSelectionListener ,
         FilterAdapter.FilterSelectionListener , AdjustListener {

    /**
     * Each panel is slid by slideDown and slideUp rather than hidden, and at any moment at most
     * one of them is meant to be up, as tracked by currentMode.
     */
    public LinearLayout adjustPanel, timerPanel, dateFormatPanel;
    public FrameLayout pictureWrapper;
    public ImageGLSurfaceView imageView;
    /**
     * The FilterConfig that the intensity slider edits. It is set when a filter group is opened or
     * an item is picked, and is null before that, in which case releasing the slider just hides
     * it.
     */
    public FilterConfig currentEffect;
    public MaterialSpinner dateSpinner;
    /**
     * Its range is limited to -50..50 in onCreate, and its degrees map linearly onto the selected
     * adjustment's min..max range.
     */
    public DegreeSeekBar adjustSeekBar;
    public VerticalSlider intensitySlider;

    public TextView timeText, formatOneText, formatTwoText, formatThreeText;
    public CircleView colorButton, colorIndicator;

    public EditToolsAdapter toolsAdapter = new EditToolsAdapter(this);
    public RecyclerView filterList, toolsList, adjustList;
    public AdjustAdapter adjustAdapter;

    /**
     * The five adapters take turns in the one filterList RecyclerView, and switchToolMode swaps in
     * the adapter for the chosen group.
     */
    public FilterAdapter filterAdapter, lightAdapter, dustAdapter, maskAdapter, gradientAdapter;

    /**
     * Applied to the date stamp text and to whichever date format label is currently chosen.
     */
    public int selectedColor = Color.parseColor("#FF7700"); //Orange

    /**
     * Reset to the current time in onCreate and replaced by a date chosen in the picker, and it is
     * what all four date texts display.
     */
    public Date selectedDate = new Date();

    /**
     * Always one of the three patterns set by the format labels. showColorPicker matches these
     * exact strings, so a new format has to be added there too.
     */
    public String dateFormat = "MM dd yy";

    /**
     * Maps a group number, which is also FilterConfig.category and the intent extra key, to that
     * group's config text after its intensity is filled in.
     */
    public LinkedHashMap<Integer, String> filterParts;

    /**
     * NONE means no panel is up. null means back was pressed once on NONE, so the next back press
     * leaves the screen.
     */
    public EditTool currentMode = EditTool.NONE;
    public ViewGroup rootView;
    /**
     * The upright bitmap shown in the GL view, made in the surface callback and recycled in
     * onDestroy.
     */
    public Bitmap sourceBitmap;
    public KProgressHUD progressDialog;


    /**
     * Reads the selection and intensity for each group from the intent, builds the first
     * filterParts, wires every control, and defers loading the image until the GL surface exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only run under the expected package name
        String packageName = getPackageName();
        // expectedPackageName is a field initialiser, so it is already decoded when onCreate runs.
        // Under any other package name the screen closes before any view is built.
        if (!expectedPackageName.equals(packageName)) {
            finish();
            return;
        }

        ImageGLSurfaceView.d_2 mode = ImageGLSurfaceView.d_2.DISPLAY_ASPECT_FIT;
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android refuses the feature
        // request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_layout);

        AdManager.getInstance().attachActivity(this);

        rootView = findViewById(android.R.id.content);

        Intent intent = getIntent();
        // Extras are keyed by group number as a string, with intensity under the same number plus
        // "_intensive". Missing extras fall back to item 0 and to the default intensities shown.
        int filterID = intent.getIntExtra("0", 0);

        int dustID = intent.getIntExtra("2", 0);
        int dustIntensity = intent.getIntExtra("2_intensive", 100);

        int lightID = intent.getIntExtra("1", 0);
        int lightIntensity = intent.getIntExtra("1_intensive", 80);

        int maskID = intent.getIntExtra("4", 0);
        int maskIntensity = intent.getIntExtra("4_intensive", 25);

        int gradientID = intent.getIntExtra("3", 0);
        int gradientIntensity = intent.getIntExtra("3_intensive", 40);

        // If this is null, new File inside the surface callback throws, the catch swallows it, and
        // no image is shown.
        String path = intent.getStringExtra("path");

        dateFormatPanel = findViewById(R.id.dateFormat);
        // Toolbar
        View returnView = findViewById(R.id.back);
        // Leaves without saving, and nothing asks for confirmation.
        returnView.setOnClickListener(view -> finish());

        View saveView = findViewById(R.id.save);
        saveView.setOnClickListener(this::onSaveClick);


        // Compose the filter config parts, keyed by filter group
        filterParts = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the parts are always joined as keys 5, 0, 2, 1,
        // 3, 4. A later put() on an existing key replaces the text but keeps its place. A key
        // first seen in onFilterSelected is appended after key 4. Key 5 adds nothing but a space
        // until an adjustment is turned on the degree bar.
        filterParts.put(5, "");


        // Each group's pattern has its intensity substituted through MessageFormat, e.g. a pattern
        // ending in "{0}" with lightIntensity 80 ends in "80". The main filter (key 0) always gets
        // 100. Every ID from the intent must be a valid index into its list, or get() throws and
        // onCreate fails.
        filterParts.put(0, MessageFormat.format(AppUtils.filters().get(filterID).config, 100));
        filterParts.put(2, MessageFormat.format(AppUtils.dust().get(dustID).config, dustIntensity));
        filterParts.put(1, MessageFormat.format(AppUtils.lightLeaks().get(lightID).config, lightIntensity));
        filterParts.put(3, MessageFormat.format(AppUtils.gradients().get(gradientID).config, gradientIntensity));
        filterParts.put(4, MessageFormat.format(AppUtils.masks().get(maskID).config, maskIntensity));

        intensitySlider = findViewById(R.id.intensive);
        intensitySlider.setVisibility(View.GONE);


        formatOneText = findViewById(R.id.format_one);
        // Each format label highlights itself in selectedColor, turns the other two black, stores
        // its pattern and redraws the stamp text. The three listeners differ only in their
        // pattern.
        formatOneText.setOnClickListener(view -> {
            formatOneText.setTextColor(selectedColor);
            formatTwoText.setTextColor(Color.BLACK);
            formatThreeText.setTextColor(Color.BLACK);
            dateFormat = "MM dd yy";
            timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));
        });

        formatTwoText = findViewById(R.id.format_two);
        formatTwoText.setOnClickListener(view -> {
            formatTwoText.setTextColor(selectedColor);
            formatThreeText.setTextColor(Color.BLACK);
            formatOneText.setTextColor(Color.BLACK);
            dateFormat = "dd MM yy";
            timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));
        });

        formatThreeText = findViewById(R.id.format_three);
        formatThreeText.setOnClickListener(view -> {
            formatThreeText.setTextColor(selectedColor);
            formatTwoText.setTextColor(Color.BLACK);
            formatOneText.setTextColor(Color.BLACK);
            dateFormat = "yy MM dd";
            timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));

        });

        selectedDate = Calendar.getInstance().getTime();

        // Each label shows the same date in its own pattern, so the user sees every layout before
        // choosing one.
        formatOneText.setText(AppUtils.formatDate(selectedDate, "MM dd yy"));
        formatTwoText.setText(AppUtils.formatDate(selectedDate, "dd MM yy"));
        formatThreeText.setText(AppUtils.formatDate(selectedDate, "yy MM dd"));

        colorIndicator = findViewById(R.id.color);

        dateSpinner = findViewById(R.id.dateDialog);
        // Index 0 hides the stamp, 1 uses selectedDate and 2 opens the date picker, as handled in
        // onDateOptionSelected. Index 1 starts out selected to match the visible stamp.
        dateSpinner.setItems("No Date"
                , "Current ("+new SimpleDateFormat("MM/dd/yy").format(new Date())+")"
                , "Pick a date");
        dateSpinner.setSelectedIndex(1);
        dateSpinner.setOnItemSelectedListener(this::onDateOptionSelected);
        // Color
        colorButton = findViewById(R.id.color);
        colorButton.setOnClickListener(this::showColorPicker);

        // Effect list
        toolsList = findViewById(R.id.rvConstraintTools);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        toolsList.setLayoutManager(layoutManager);
        toolsList.setAdapter(toolsAdapter);

        // Time
        timeText = findViewById(R.id.time);
        // A black shadow offset by 4 px keeps the stamp readable on light photos, and it is kept
        // in the exported stamp because that is captured from this view.
        timeText.setShadowLayer(3f, 4f, 4f, Color.BLACK);
        timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));

        pictureWrapper = findViewById(R.id.wrapPicture);

        // Color Adjustment
        adjustPanel = findViewById(R.id.adjust);

        adjustSeekBar = findViewById(R.id.adjustLevel);
        adjustList = findViewById(R.id.rvAdjustView);

        LinearLayoutManager adjustLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL,
                false);

        adjustList.setLayoutManager(adjustLayoutManager);
        adjustList.setHasFixedSize(true);
        // The adapter is built with this activity as its AdjustListener, and getConfig on it later
        // produces the key 5 text.
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustList.setAdapter(adjustAdapter);

        //Show date & time
        timerPanel = findViewById(R.id.timer);

        //Create objects with preset filters
        dustAdapter = new FilterAdapter(this, this, AppUtils.dust());
        // Each adapter is told the item chosen from the intent so that its highlight and the
        // slider start in step with filterParts. The main filter adapter gets no intensity, since
        // its part always uses 100.
        dustAdapter.selectedPosition = dustID;

        dustAdapter.filters.get(dustID).intensity = dustIntensity;

        filterAdapter = new FilterAdapter(this, this, AppUtils.filters());
        filterAdapter.selectedPosition = filterID;


        lightAdapter = new FilterAdapter(this, this, AppUtils.lightLeaks());
        lightAdapter.selectedPosition = lightID;
        lightAdapter.filters.get(lightID).intensity = lightIntensity;

        maskAdapter = new FilterAdapter(this, this, AppUtils.masks());
        maskAdapter.selectedPosition = maskID;
        maskAdapter.filters.get(maskID).intensity = maskIntensity;

        gradientAdapter = new FilterAdapter(this, this, AppUtils.gradients());
        gradientAdapter.selectedPosition = gradientID;
        gradientAdapter.filters.get(gradientID).intensity = gradientIntensity;


        filterList = findViewById(R.id.rvFilterView);
        imageView = findViewById(R.id.mainImageView);
        imageView.setDisplayMode(mode);
        String finalPath = path;
        // Runs once the GL surface exists, because the view cannot take a bitmap before that. It
        // decodes the file, reads the EXIF orientation through a second stream, rotates the
        // bitmap, shows it and applies the joined config.
        imageView.setSurfaceCreatedCallback(() -> {
            try{
                Uri imageUri = Uri.fromFile(new File(finalPath));
                Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                int orientation;
                try (InputStream input = getContentResolver().openInputStream(imageUri)) {
                    //check orientation of image and set accordingly.
                    ExifInterface exif = new ExifInterface(input);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }

                sourceBitmap = AppUtils.rotateByExif(source, orientation);


                imageView.setImageBitmap(sourceBitmap);
                String filter ="";
                // Every part is followed by one space, so the parts "", "A" and "B" join as "  A B
                // ". An empty part adds only a space.
                for (Map.Entry<Integer, String> entry : filterParts.entrySet()){
                    filter += entry.getValue()+" ";
                }
                imageView.setFilterWithConfig(filter);

                // The source is recycled only when AppUtils.rotateByExif returned a different bitmap. If it
                // returned the same object, recycling it would destroy the bitmap on screen.
                if(sourceBitmap != source){
                    source.recycle();
                }
            }catch (Exception ignored){}

        });

        // The intensity is applied only when the finger lifts, not while dragging, so the GL
        // filter is rebuilt once per gesture.
        intensitySlider.setOnSliderProgressChangeListener(new VerticalSlider.OnSliderProgressChangeListener() {
            @Override
            public void onStopTrackingTouch() {
                if (currentEffect != null){

                    // The slider's 0..1 progress becomes 0..100 with truncation, so 0.807 gives
                    // 80. onFilterSelected then rewrites that group's part and re-renders.
                    currentEffect.intensity = (int) (intensitySlider.getProgress() * 100);
                    onFilterSelected(currentEffect);
                }else{
                    intensitySlider.setVisibility(View.GONE);
                }

            }

            @Override
            public void onProgressChanged(float progress) {

            }
        });

        imageView.setDisplayMode(mode);

        // Limit the adjust seek bar to -50..50
        DegreeSeekBar bar = adjustSeekBar;
        bar.minDegrees = -50;
        bar.maxDegrees = 50;
        int current = bar.currentDegrees;
        if (current > 50 || current < -50) {
            bar.currentDegrees = (bar.minDegrees + bar.maxDegrees) / 2;
        }
        bar.scrollOffset = (int) (bar.currentDegrees * bar.pointSpacing / bar.degreesPerPoint);
        bar.invalidate();

        // The bar's degrees set the chosen adjustment's value, the inverse of updateAdjustDegrees,
        // and the adjustment rules stand under key 5.
        adjustSeekBar.setScrollingListener(new DegreeSeekBar.CentralizedScrollingListener() {
            @Override
            public void onScroll(int currentDegrees) {
                AdjustAdapter.ItemState item = adjustAdapter.getSelectedItem();
                if (item == null) {
                    return;
                }
                // Maps degrees -50..50 linearly onto min..max. With min 0 and max 2, 0 degrees
                // gives 0 + 50 * 2 / 100 = 1, -50 gives 0 and 50 gives 2.
                item.currentValue = item.minValue + (currentDegrees + 50) * (item.maxValue - item.minValue) / 100f;
                // The adjust adapter's whole config replaces key 5, which sits first in the joined
                // string, and the filter is applied again at once.
                filterParts.put(5, adjustAdapter.getConfig());
                String filter = "";
                for (Map.Entry<Integer, String> entry : filterParts.entrySet()) {
                    filter += entry.getValue() + " ";
                }
                imageView.setFilterWithConfig(filter);
            }
        });

        // A full-dim annular HUD labelled "Saving..." with a 0..100 scale, shown by
        // ExportImageTask.onPreExecute and dismissed in onPostExecute.
        progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
        progressDialog.mDimAmount = 1;
        progressDialog.setLabel("Saving...");
        progressDialog.mMaxProgress = 100;

        // slideDown moves a view by its height, which is 0 before layout, so the slide is posted
        // to the layout's queue. The panels stay transparent for a second so they are not seen
        // sliding away, and then become opaque already parked below.
        adjustPanel.setAlpha(0);
        filterList.setAlpha(0);
        timerPanel.setAlpha(0);

        findViewById(R.id.activitylayout).post(() -> {

            slideDown(adjustPanel);
            slideDown(filterList);
            slideDown(timerPanel);
        });

        new Handler().postDelayed(() -> {
            adjustPanel.setAlpha(1);
            filterList.setAlpha(1);
            timerPanel.setAlpha(1);
        }, 1000);

    }

    /**
     * The export starts only when write storage permission is already granted. Otherwise the
     * permission is requested with code 3 and the method returns, and because
     * onRequestPermissionsResult does not start the export on a grant, the user has to tap save
     * again.
     */
    public void onSaveClick(View view) {
        boolean hasStoragePermission = false;


        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            hasStoragePermission = true;
        }


        if (!hasStoragePermission) {
            // 3: storage permission request code
            ActivityCompat.requestPermissions(EditPhotoActivity.this, PermissionUtil.STORAGE_PERMISSIONS, 3);
        }


        if (!hasStoragePermission) {
            return;
        }

        new ExportImageTask().execute();
    }

    /**
     * Decoded once, when the activity is constructed, into expectedPackageName, which onCreate
     * compares with getPackageName.
     */
    public String encodedPackageName = "Y29tLkdNWF9BUFBTLlZpbnRhZ2VDYW1lcmE=";
    public String expectedPackageName = (new String(Base64.decode(encodedPackageName, Base64.DEFAULT)));


    /**
     * Builds the colour picker dialog by hand from the builder's public fields: the start colour
     * is selectedColor, the wheel is the flower type at density 12, then the optional sliders, hex
     * field and swatches are added before the dialog is shown.
     */
    public void showColorPicker(View sender) {
        ColorPickerDialogBuilder picker = new ColorPickerDialogBuilder(EditPhotoActivity.this);
        picker.builder.setTitle("Choose color");

        // This is the builder's own array, so writing index 0 here changes what initialColors and
        // getStartColor read later in this method.
        Integer[] colors = picker.initialColor;
        colors[0] = selectedColor;
        ColorWheelRenderer flower = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        picker.colorPickerView.setRenderer(flower);
        picker.colorPickerView.setDensity(12);

        // Does nothing, so dragging in the wheel changes nothing on screen and only OK applies a
        // colour.
        OnColorChangedListener changeListener = changedColor -> {
        };
        picker.colorPickerView.colorChangedListeners.add(changeListener);


        // On OK the new colour goes to the indicator, the stamp and the label of the current
        // dateFormat. A dateFormat matching none of the three cases leaves the labels as they
        // were.
        ColorPickerClickListener selectListener = (dialog, selectedColor1, allColors) -> {
            selectedColor = selectedColor1;
            colorIndicator.setFillColor(selectedColor1);
            timeText.setTextColor(selectedColor1);

            switch (dateFormat){
                case "MM dd yy": formatOneText.setTextColor(selectedColor1); break;
                case "dd MM yy": formatTwoText.setTextColor(selectedColor1); break;
                case "yy MM dd": formatThreeText.setTextColor(selectedColor1); break;
            }

        };

        // Positive button
        AlertDialog.Builder dialogBuilder = picker.builder;
        PositiveButtonListener positiveListener = new PositiveButtonListener(picker, selectListener);
        dialogBuilder.setPositiveButton("OK", positiveListener);

        // Negative button
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> {

        };
        // Cancel has no action of its own, so the dialog just closes and selectedColor keeps its
        // value.
        picker.builder.setNegativeButton("Cancel", negativeListener);

        // Build the picker content
        Context context = picker.builder.getContext();
        ColorPickerView pickerView = picker.colorPickerView;
        Integer[] initialColors = picker.initialColor;
        // The offset picks the start colour from the array. A null entry there falls back to -1,
        // which as an ARGB int is opaque white.
        int startIndex = picker.getStartOffset(initialColors);
        pickerView.initialColors = initialColors;
        pickerView.colorSelection = startIndex;
        Integer startColor = initialColors[startIndex];
        pickerView.setColor(startColor == null ? -1 : startColor, true);

        // Each optional slider gets the library's default height in px and starts at the same
        // start colour as the wheel.
        if (picker.isLightnessSliderEnabled) {
            LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
            picker.lightnessSlider = new LightnessSlider(context);
            picker.lightnessSlider.setLayoutParams(sliderParams);
            picker.pickerContainer.addView(picker.lightnessSlider);
            picker.colorPickerView.setLightnessSlider(picker.lightnessSlider);
            picker.lightnessSlider.setColor(picker.getStartColor(picker.initialColor));
        }

        if (picker.isAlphaSliderEnabled) {
            LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
            picker.alphaSlider = new AlphaSlider(context);
            picker.alphaSlider.setLayoutParams(sliderParams);
            picker.pickerContainer.addView(picker.alphaSlider);
            picker.colorPickerView.setAlphaSlider(picker.alphaSlider);
            picker.alphaSlider.setColor(picker.getStartColor(picker.initialColor));
        }

        if (picker.isColorEditEnabled) {
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            picker.colorEdit = (EditText) View.inflate(context, com.flask.colorpicker.R.layout.picker_edit, null);
            picker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            picker.colorEdit.setSingleLine();
            picker.colorEdit.setVisibility(View.GONE);
            // hex length, with or without alpha
            int maxLength = picker.isAlphaSliderEnabled ? 9 : 7;
            picker.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            picker.pickerContainer.addView(picker.colorEdit, editParams);
            picker.colorEdit.setText(Utils.getHexString(picker.getStartColor(picker.initialColor), picker.isAlphaSliderEnabled));
            picker.colorPickerView.setColorEdit(picker.colorEdit);
        }

        // Adds one swatch per preset colour, inflated from the library layout, and then marks the
        // start swatch.
        if (picker.isPreviewEnabled) {
            picker.colorPreview = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_preview, null);
            picker.colorPreview.setVisibility(View.GONE);
            picker.pickerContainer.addView(picker.colorPreview);
            if (picker.initialColor.length != 0) {
                int index = 0;
                while (true) {
                    Integer[] presetColors = picker.initialColor;
                    // Preset swatches stop at the first null entry, at the array end, or after
                    // picker.pickerCount entries, whichever comes first.
                    if (index >= presetColors.length || index >= picker.pickerCount || presetColors[index] == null) {
                        break;
                    }
                    LinearLayout selector = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null);
                    ((ImageView) selector.findViewById(com.flask.colorpicker.R.id.image_preview))
                            .setImageDrawable(new ColorDrawable(picker.initialColor[index].intValue()));
                    picker.colorPreview.addView(selector);
                    index++;
                }
            } else {
                ((ImageView) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            picker.colorPreview.setVisibility(View.VISIBLE);

            ColorPickerView previewOwner = picker.colorPickerView;
            LinearLayout preview = picker.colorPreview;
            Integer selectedIndex = picker.getStartOffset(picker.initialColor);
            // The swatch at the start index gets a white background, and every swatch image is
            // made clickable and tagged with its position i.
            if (preview != null) {
                previewOwner.colorPreview = preview;
                // A null index from getStartOffset is treated as 0, so the first swatch gets the
                // highlight.
                if (selectedIndex == null) {
                    selectedIndex = 0;
                }
                int childCount = preview.getChildCount();
                if (childCount != 0 && preview.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < childCount; i++) {
                        View child = preview.getChildAt(i);
                        if (child instanceof LinearLayout) {
                            LinearLayout childLayout = (LinearLayout) child;
                            if (i == selectedIndex.intValue()) {
                                childLayout.setBackgroundColor(Color.WHITE);
                            }
                            ImageView previewImage = childLayout.findViewById(com.flask.colorpicker.R.id.image_preview);
                            previewImage.setClickable(true);
                            previewImage.setTag(Integer.valueOf(i));
                            previewImage.setOnClickListener(new ColorPreviewClickListener(previewOwner));
                        }
                    }
                }
            }
        }

        // Every part is added to the builder before this call, since the dialog is built from the
        // builder's state at create time.
        picker.builder.create().show();
    }


    /**
     * Sets the stamp's visibility and its controls from the spinner position. ExportImageTask
     * stamps only a VISIBLE timeText, so "No Date" also leaves the saved photo without a date.
     */
    public void onDateOptionSelected(MaterialSpinner view, int position, long id, Object item) {

        switch (position){
            case 0:

                // INVISIBLE keeps the text's layout space, while the format panel and colour
                // button are removed from layout.
                timeText.setVisibility(View.INVISIBLE);
                dateFormatPanel.setVisibility(View.GONE);
                colorButton.setVisibility(View.GONE);
                break;
            case 1:
                timeText.setVisibility(View.VISIBLE);
                dateFormatPanel.setVisibility(View.VISIBLE);
                colorButton.setVisibility(View.VISIBLE);
                timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));
                formatOneText.setText(AppUtils.formatDate(selectedDate, "MM dd yy"));
                formatTwoText.setText(AppUtils.formatDate(selectedDate, "dd MM yy"));
                formatThreeText.setText(AppUtils.formatDate(selectedDate, "yy MM dd"));
                break;
            case 2:
                timeText.setVisibility(View.VISIBLE);
                dateFormatPanel.setVisibility(View.VISIBLE);
                colorButton.setVisibility(View.VISIBLE);

                // The picker opens on selectedDate, limited to 1900-01-01 .. 2100-01-01. Months
                // are 0-based, so 0 is January, as Calendar expects.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedDate);

                final Calendar minCalendar = new GregorianCalendar(1980, 0, 1);
                final Calendar minDate = new GregorianCalendar(1900, 0, 1);
                final Calendar maxDate = new GregorianCalendar(2100, 0, 1);

                GregorianCalendar defaultDate = new GregorianCalendar(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                    throw new IllegalArgumentException("Max date is not after Min date");
                }
                // The chosen date comes back through onDateSetListener, and cancelling leaves
                // selectedDate as it was.
                new DatePickerDialog(this, 0, R.style.NumberPickerStyle, onDateSetListener, defaultDate,
                        minDate, maxDate, true, false).show();
                break;
        }


    }

    /**
     * Starts from now and replaces only the year, month and day, so the time of day is the current
     * one. monthOfYear is 0-based like Calendar.MONTH, and all four date texts are refreshed.
     */
    private final DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);

        selectedDate = calendar.getTime();
        formatOneText.setText(AppUtils.formatDate(selectedDate, "MM dd yy"));
        formatTwoText.setText(AppUtils.formatDate(selectedDate, "dd MM yy"));
        formatThreeText.setText(AppUtils.formatDate(selectedDate, "yy MM dd"));

        timeText.setText(AppUtils.formatDate(selectedDate, dateFormat));
    };



    /**
     * Toggles a tool. Each case first slides down whatever panel is up, and then either opens the
     * requested panel and records it, or, when that tool was already open, leaves everything
     * closed with currentMode NONE.
     */
    public void switchToolMode(EditTool mode) {
        EditTool none = EditTool.NONE;
        ViewGroup target;
        switch (mode) {
            case ADJUST:

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }else if(currentMode != none){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.ADJUST) {
                    slideUp(adjustPanel);
                    currentMode = EditTool.ADJUST;
                    intensitySlider.setVisibility(View.GONE);
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;
            case TIME:
                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }else if(currentMode != none){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.TIME) {
                    slideUp(timerPanel);
                    currentMode = EditTool.TIME;
                    intensitySlider.setVisibility(View.GONE);
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }

                break;
            case FILTER:
                // The five filter groups share filterList, so the right adapter is attached first.
                // Moving from one filter group to another, for example DUST to LIGHT, slides
                // nothing down, and the list slides up again with the new items.
                filterList.setAdapter(filterAdapter);

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }if (currentMode == EditTool.FILTER){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.FILTER) {
                    slideUp(filterList);
                    currentMode = EditTool.FILTER;
                    // The slider now edits this group's selected item, and the list scrolls so
                    // that item shows near the left edge.
                    currentEffect = filterAdapter.filters.get(filterAdapter.selectedPosition);
                    intensitySlider.setVisibility(View.VISIBLE);
                    filterList.scrollToPosition(getScrollOffset(filterAdapter));
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;

            case DUST:
                filterList.setAdapter(dustAdapter);

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }if (currentMode == EditTool.DUST){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.DUST) {
                    slideUp(filterList);
                    currentMode = EditTool.DUST;
                    currentEffect = dustAdapter.filters.get(dustAdapter.selectedPosition);
                    intensitySlider.setVisibility(View.VISIBLE);
                    filterList.scrollToPosition(getScrollOffset(dustAdapter));
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;
            case LIGHT:
                filterList.setAdapter(lightAdapter);

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }if (currentMode == EditTool.LIGHT){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.LIGHT) {
                    slideUp(filterList);
                    currentMode = EditTool.LIGHT;
                    currentEffect = lightAdapter.filters.get(lightAdapter.selectedPosition);
                    intensitySlider.setVisibility(View.VISIBLE);
                    filterList.scrollToPosition(getScrollOffset(lightAdapter));
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;

            case MASK:
                filterList.setAdapter(maskAdapter);

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }if (currentMode == EditTool.MASK){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.MASK) {
                    slideUp(filterList);
                    currentMode = EditTool.MASK;
                    currentEffect = maskAdapter.filters.get(maskAdapter.selectedPosition);
                    intensitySlider.setVisibility(View.VISIBLE);
                    filterList.scrollToPosition(getScrollOffset(maskAdapter));
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;

            case GRADIENT:
                filterList.setAdapter(gradientAdapter);

                if (currentMode == EditTool.TIME){
                    target = timerPanel;
                    slideDown(target);
                }else if (currentMode == EditTool.ADJUST){
                    target = adjustPanel;
                    slideDown(target);
                }if (currentMode == EditTool.GRADIENT){
                    target = filterList;
                    slideDown(target);
                }

                if (currentMode != EditTool.GRADIENT) {
                    slideUp(filterList);
                    currentMode = EditTool.GRADIENT;

                    currentEffect = gradientAdapter.filters.get(gradientAdapter.selectedPosition);
                    intensitySlider.setVisibility(View.VISIBLE);
                    filterList.scrollToPosition(getScrollOffset(gradientAdapter));
                } else {
                    currentMode = none;
                    intensitySlider.setVisibility(View.GONE);
                }
                break;
        }
        // The slider shows the intensity of currentEffect, which ADJUST and TIME leave unchanged.
        // It is hidden for an empty config and for category 0, the main filter group, whose part
        // onCreate fixes at 100.
        if (currentEffect != null){
            intensitySlider.setProgress(currentEffect.intensity / 100f );

            if(currentEffect.config.isEmpty() || currentEffect.category == 0){
                intensitySlider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls so the selected item sits two places from the start. Position 5 gives 3, and
     * positions 0..2 give 0.
     */
    public final int getScrollOffset(FilterAdapter adapter) {
        int offset = 0;
        if (adapter.selectedPosition > 2) {
            offset = adapter.selectedPosition - 2;
        }

        return offset;
    }


    /**
     * This replaces only the part for filter.category and then re-applies the whole joined config. The
     * other groups keep their last text.
     */
    @Override
    public void onFilterSelected(FilterConfig filter) {
        int key = filter.category;
        // For example, a light leak item with category 1 and intensity 60 fills its "{0}" with 60
        // under key 1, and the other keys keep their text. MessageFormat groups digits by locale,
        // which does not matter for the 0..100 range.
        filterParts.put(key, MessageFormat.format(filter.config, filter.intensity));

        // Keeps the slider in step with the picked item, so the next drag starts from its stored
        // intensity.
        intensitySlider.setProgress(filter.intensity / 100f );
        intensitySlider.setVisibility(View.VISIBLE);

        currentEffect = filter;

        if(currentEffect.config.isEmpty() || currentEffect.category == 0){
            intensitySlider.setVisibility(View.GONE);
        }

        String filterReady ="";
        for (Map.Entry<Integer, String> entry : filterParts.entrySet()){
            filterReady += entry.getValue()+" ";
        }

        imageView.setFilterWithConfig(filterReady);


    }

    @Override
    public void onBackPressed() {
        ViewGroup target;
        EditTool none = EditTool.NONE;

        if (currentMode == null) {
            // Second press: hand over to the default back dispatcher
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // LIGHT, GRADIENT, FILTER, MASK and DUST all use filterList, so they close the same view.
        switch (currentMode) {
            case DUST:
                target = filterList;
                slideDown(target);
                currentMode = none;
                break;
            case ADJUST:
                target = adjustPanel;
                slideDown(target);
                currentMode = none;
                break;

            case FILTER:
            case MASK:
                target = filterList;
                slideDown(target);
                currentMode = none;
                break;
            case TIME:
                target = timerPanel;
                slideDown(target);
                currentMode = none;
                break;

            case LIGHT:
            case GRADIENT:
                target = filterList;
                slideDown(target);
                currentMode = none;
                break;
            case NONE:
                currentMode = null;
                Toast.makeText(getApplicationContext(), "Press one more time to exit", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Moves the view down by its own height from its rest position. It stays in layout and only
     * its translation changes, over the animator's default duration.
     */
    public void slideDown(View targetView){
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(targetView, "translationY", 0, targetView.getHeight());
        slideDown.start();
    }

    /**
     * Moves the view back from its height to its rest position, so it rises into place.
     */
    public void slideUp(View targetView){
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(targetView, "translationY", targetView.getHeight(), 0);
        slideUp.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the GL view, paired with imageView.onPause in onPause.
        imageView.onResume();
    }

    /**
     * The inverse of the degree bar's onScroll mapping, placing the bar at the item's
     * currentValue. With min -1, max 1 and current 0.5, the step is 0.02, diff is 1.5, value is 75
     * and the bar shows 25.
     */
    public void updateAdjustDegrees(AdjustAdapter.ItemState adjustItem) {


        float mean = ((adjustItem.maxValue + adjustItem.minValue) / 2.0f);
        float range =  adjustItem.maxValue - mean;

        float degreesStep = range /50f;

        float now= adjustItem.currentValue ;
        float start = adjustItem.minValue;
        float diff = now - start;
        // The cast truncates toward zero. When min equals max and current equals min, 0 / 0 is
        // NaN, the cast gives 0, and the bar goes to -50.
        int value = (int) (diff / degreesStep);

        adjustSeekBar.setCurrentDegrees(value-50);
    }

    /**
     * onPreExecute shows the HUD on the UI thread, doInBackground gets the rendered bitmap, stamps
     * it and saves it on a worker thread, and onPostExecute hides the HUD and opens the share
     * screen.
     */
    public class ExportImageTask extends AsyncTask<Void, Void, String> {


        @Override
        public String doInBackground(Void... params) {

            String resultPath = "";

            try {
                // The callback completes the future with whatever bitmap it is handed, and the
                // event queued on the GL view is given that callback.
                CompletableFuture<Bitmap> result = new CompletableFuture<>();
                ImageGLSurfaceView.f_2 callback = result::complete;
                imageView.queueEvent(new i.a.d.f_2(imageView, callback));
                i.a.b.a_2.d = "VintageCamera";

                // This worker thread checks every 100 ms and waits until the GL thread has handed
                // over the bitmap, null when there is none. An interrupt is only logged, and the
                // wait goes on.
                while (!result.isDone()){
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // join returns the handed-over bitmap. A null one makes getWidth or saving throw,
                // which the outer catch turns into an empty result.
                Bitmap out = result.join();
                // The stamp is drawn only while the date text is visible, that is for spinner
                // positions 1 and 2.
                if (timeText.getVisibility() == View.VISIBLE){
                    int maxSize = 1920;
                    int inWidth = out.getWidth();
                    int inHeight = out.getHeight();

                    // Scale down so that the shorter side is maxSize
                    if(maxSize < Math.min(inHeight, inWidth)){
                        float scaleDown = (float) maxSize / (inWidth > inHeight ? inHeight : inWidth);
                        out = AppUtils.scaleBitmap(out,   (int)(inWidth * scaleDown), (int)(inHeight * scaleDown));
                    }

                    //Take DateTime as image
                    float ratio = (float) timeText.getWidth() / (float) imageView.getWidth();

                    // Captures the TextView as drawn, including its colour, shadow and current
                    // text, so the saved stamp looks like the one on screen.
                    timeText.buildDrawingCache();
                    Bitmap dateBitmap = timeText.getDrawingCache();

                    int mWidth = (int)(out.getWidth()*ratio);

                    int mHeight = mWidth * timeText.getHeight() / timeText.getWidth();
                    dateBitmap = AppUtils.scaleBitmap(dateBitmap, mWidth, mHeight);

                    out = drawWatermark(EditPhotoActivity.this, out, dateBitmap);


                }

                // Any failure above leaves resultPath as "" (null when the write fails), and
                // onPostExecute then opens no share screen.
                resultPath = ImageSaver.saveBitmap(out);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Either the saved file path or an empty string when anything before or during saving
            // failed.
            return resultPath;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String result) {
            // A failure while dismissing is only logged, so the rest of the method still runs.
            try{progressDialog.dismiss();}catch (Exception e){e.printStackTrace();}
            if (result == null || result.isEmpty())
                return;

            // Asks the media scanner to index the new file so gallery apps can see it. Its
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{result}, null, (pathResult, uri) -> {

            });

            // Both branches open SaveAndShareActivity with the saved path under "path". When
            // online, the start is handed to AdManager.runAfterAd instead of being made directly.
            if (ConnectionUtils.isOnline(getBaseContext())){
                AdManager.getInstance().runAfterAd(() -> {
                    Intent intent = new Intent(EditPhotoActivity.this, SaveAndShareActivity.class);
                    intent.putExtra("path", result);
                    startActivity(intent);
                });
            }else{
                Intent intent = new Intent(EditPhotoActivity.this, SaveAndShareActivity.class);
                intent.putExtra("path", result);
                startActivity(intent);
            }


        }
    }

    /**
     * This returns a new bitmap of the picture's size and config, and neither input is recycled.
     * The watermark is drawn at the bottom-right, inset by AppUtils.dpToPx of 22 horizontally and 17
     * vertically.
     */
    public static Bitmap drawWatermark(EditPhotoActivity activity, Bitmap picture, Bitmap watermark) {
        Bitmap bmOverlay = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), picture.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(picture, 0, 0, null);
        // If dpToPx gave 66 and 51, a 711x150 stamp on 2560x1920 would be drawn at x 2560 - 711 -
        // 66 = 1783 and y 1920 - 150 - 51 = 1719.
        canvas.drawBitmap(watermark,
                picture.getWidth() - watermark.getWidth() - AppUtils.dpToPx(activity.getApplicationContext(), 22),
                picture.getHeight() - watermark.getHeight() - AppUtils.dpToPx( activity.getApplicationContext(), 17), null);
        return bmOverlay;
    }

    @Override
    public void onPause() {
        // Queues an event on the GL view only when its field checked here is set, and then pauses
        // the view, the counterpart of onResume.
        super.onPause();

        if(imageView.b != null) {
            imageView.queueEvent(new i.a.d.g_2(imageView));
        }

        imageView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Context context = getApplicationContext();
            // inflate the layout of the popup window
            LayoutInflater inflater = LayoutInflater.from(context);
            View popupView = inflater.inflate(R.layout.permission_storage, rootView, false);

            // create the popup window
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Not cancelable, so the popup closes only through its button, which dismisses it and
            // asks for the permissions again through AppUtils.requestPermissions.
            builder.setCancelable(false);
            builder.setView(popupView);

            final AlertDialog popup = builder.create();

            View dismissView = popupView.findViewById(R.id.oki);
            dismissView.setOnClickListener(v -> {
                // dismiss the popup window
                popup.dismiss();
                AppUtils.requestPermissions(EditPhotoActivity.this);
            });


            // set popup background
            popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // show the popup window
            popup.show();

        }
    }


    @Override
    public void onDestroy() {
        // The displayed bitmap is recycled after the activity is torn down and is no longer drawn.
        super.onDestroy();

        if(sourceBitmap != null) {
            sourceBitmap.recycle();
        }
    }
}
