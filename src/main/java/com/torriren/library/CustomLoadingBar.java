package com.torriren.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Loading indicator with an optional label, a bordered box, and either a horizontal or a circular
 * bar, chosen through XML attributes.
 */
public class CustomLoadingBar extends RelativeLayout {

    private TextView loadingText;
    private ProgressBar horizontalProgress, circularProgress;
    private RelativeLayout borderBox;

    /**
     * Inflates nothing, so the child views stay null; only the AttributeSet constructors below
     * build the layout.
     */
    public CustomLoadingBar(Context context) {
        super(context);
    }

    public CustomLoadingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomLoadingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Like the one-argument constructor, this one does not call applyAttributes.
     */
    public CustomLoadingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_loading_bar_multi_progesss, this, true);
        loadingText = findViewById(R.id.textloadForLoading);
        horizontalProgress = findViewById(R.id.loadingHorizontals);
        circularProgress = findViewById(R.id.loadingCircularbox);
        borderBox = findViewById(R.id.boxLoadingBorderWhite);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadingbar);
        // Every boolean attribute defaults to false: no label, no box, horizontal bar.
        boolean isText = false;
        String text = array.getString(R.styleable.CustomLoadingbar_loadingText);
        boolean isbox = array.getBoolean(R.styleable.CustomLoadingbar_isboxLoading, isText);
        boolean iscircular = array.getBoolean(R.styleable.CustomLoadingbar_isloadingCircular, isText);
        boolean isLoading = array.getBoolean(R.styleable.CustomLoadingbar_isLoadingText, isText);
        final int colorText = array.getColor(R.styleable.CustomLoadingbar_loadingTextColor, ContextCompat.getColor(context, R.color.colorAccent));
        loadingText.setTextColor(colorText);
        loadingText.setVisibility(isLoading ? VISIBLE : GONE);
        if (isbox) {
            borderBox.setBackgroundResource(R.drawable.cicrlecornor);
        } else {
            borderBox.setBackgroundColor(Color.TRANSPARENT);
        }

        // Exactly one of the two bars is ever visible.
        if (iscircular) {
            horizontalProgress.setVisibility(View.GONE);
            circularProgress.setVisibility(View.VISIBLE);
        } else {
            horizontalProgress.setVisibility(View.VISIBLE);
            circularProgress.setVisibility(View.GONE);
        }

        // The tint list setter needs API 21, so older devices keep the theme color for the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorBar = array.getColor(R.styleable.CustomLoadingbar_loadingBarColor, ContextCompat.getColor(context, R.color.colorAccent));
            ColorStateList colorBarLoang = ColorStateList.valueOf(colorBar);
            // Only the horizontal bar is tinted; the circular one keeps its own color.
            horizontalProgress.setIndeterminateTintList(colorBarLoang);
        }
        array.recycle();
        setTextLoading(text);
    }

    private void setTextLoading(String text) {
        // A null text means the attribute was not set, and the label keeps the text from the
        // layout.
        if (text != null) {
            loadingText.setText(text);
        }
    }


}
