/*
 * Fills one TextInfo from the launching extras, lists the .ttf fonts in the assets and connects
 * the swatches, bars and buttons to this activity. Each edit changes that TextInfo, and refresh()
 * then restyles the input field the way the canvas styles text boxes. done() builds the result
 * from the TextInfo plus the place extras the caller sent.
 */
package media.tool.dualexposure.developer.AppContent.StickerViewNew.Text;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.ArrayList;

import base.BaseActivity;
import media.tool.dualexposure.developer.R;
import text.TextInfo;
import textoverlay.TextOverlayView;

/**
 * Writes the text of a new text box: its words, font, colour, opacity, shadow and background,
 * previewed as typed. Done returns them with the box's place (the extras the editors sent: X, Y,
 * wi, he, rotation) as RESULT_OK; Done with no text, Cancel and Back return nothing.
 */
public class TextActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final TextInfo info = new TextInfo();
    private final ArrayList<String> fonts = new ArrayList<String>();
    private Bundle extras;
    private EditText textInput;
    private Button fontButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // With no extras an empty Bundle stands in, so each read below falls back to its default
        // and done() copies no place keys.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        info.text = extras.getString("text", "");
        info.fontName = extras.getString("fontName", "");
        info.textColor = extras.getInt("tColor", Color.WHITE);
        info.textAlpha = extras.getInt("tAlpha", 100);
        info.shadowColor = extras.getInt("shadowColor", Color.BLACK);
        info.shadowProgress = extras.getInt("shadowProg", 5);
        // Stored as a drawable id in string form; the default 0 becomes "0", which applyStyle
        // treats as no background drawable.
        info.bgDrawable = String.valueOf(extras.getInt("bgDrawable", 0));
        // The background starts fully opaque, and nothing on this screen changes it.
        info.bgAlpha = 255;

        // The empty name comes first and means the default font, so the font button's cycle starts
        // and wraps through it.
        fonts.add("");
        try {
            for (String file : getAssets().list("")) {
                if (file.endsWith(".ttf")) fonts.add(file);
            }
        } catch (IOException e) {
            // On failure the list keeps only the default entry, and the font button stays on the
            // default font.
            e.printStackTrace();
        }

        textInput = findViewById(R.id.textInput);
        textInput.setText(info.text);
        SeekBar alphaBar = findViewById(R.id.textAlphaBar);
        // Progress is set before the listener is attached, so no callback reaches refresh() here,
        // which would use fontButton before it is found below.
        alphaBar.setProgress(info.textAlpha);
        alphaBar.setOnSeekBarChangeListener(this);
        SeekBar shadowBar = findViewById(R.id.shadowBar);
        shadowBar.setProgress(info.shadowProgress);
        shadowBar.setOnSeekBarChangeListener(this);
        fontButton = findViewById(R.id.fontButton);
        // Every child of both swatch groups shares this listener; onClick tells them apart by
        // their parent's id.
        for (int group : new int[]{R.id.textColors, R.id.bgColors}) {
            ViewGroup swatches = findViewById(group);
            for (int i = 0; i < swatches.getChildCount(); i++) {
                swatches.getChildAt(i).setOnClickListener(this);
            }
        }
        fontButton.setOnClickListener(this);
        findViewById(R.id.textDone).setOnClickListener(this);
        findViewById(R.id.textCancel).setOnClickListener(this);
        refresh();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textDone) {
            done();
            return;
        } else if (id == R.id.textCancel) {
            finish();
            return;
        } else if (id == R.id.fontButton) {
            // Steps to the next font and wraps: with fonts ["", "a.ttf", "b.ttf"], "b.ttf" has
            // index 2 and gives (2+1)%3 = 0, the default. A name not in the list has index -1 and
            // so also gives the default.
            info.fontName = fonts.get((fonts.indexOf(info.fontName) + 1) % fonts.size());
        } else if (((View) view.getParent()).getId() == R.id.textColors) {
            // The swatch's tag must be a colour string that Color.parseColor accepts; otherwise it
            // throws IllegalArgumentException.
            info.textColor = Color.parseColor((String) view.getTag());
        } else {
            // A background swatch: its colour, or none ("0").
            String colour = (String) view.getTag();
            info.bgColor = "0".equals(colour) ? 0 : Color.parseColor(colour);
            // Clearing the drawable lets applyStyle use bgColor instead, where 0 leaves no
            // background.
            info.bgDrawable = "0";
        }
        refresh();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the alpha bar counts as the shadow bar.
        if (seekBar.getId() == R.id.textAlphaBar) {
            info.textAlpha = progress;
        } else {
            info.shadowProgress = progress;
        }
        refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Restyles the input in place through TextOverlayView.applyStyle, the same styling the canvas
     * text boxes get.
     */
    private void refresh() {
        TextOverlayView.applyStyle(textInput, info);
        fontButton.setText(info.fontName.isEmpty() ? getString(R.string.text_default_font) : info.fontName);
    }

    private void done() {
        String text = textInput.getText().toString();
        // Whitespace-only text counts as empty; finishing without setResult leaves the caller with
        // RESULT_CANCELED.
        if (text.trim().isEmpty()) {
            finish();
            return;
        }
        Bundle result = new Bundle();
        for (String key : new String[]{"X", "Y", "wi", "he"}) {
            // Only the place keys the caller sent are copied, so a missing one stays missing
            // instead of becoming 0.
            if (extras.containsKey(key)) result.putInt(key, extras.getInt(key));
        }
        result.putFloat("rotation", extras.getFloat("rotation", 0));
        // Returned as typed, surrounding spaces kept; only the emptiness check trims.
        result.putString("text", text);
        result.putString("fontName", info.fontName);
        result.putInt("tColor", info.textColor);
        result.putInt("tAlpha", info.textAlpha);
        result.putInt("shadowColor", info.shadowColor);
        result.putInt("shadowProg", info.shadowProgress);
        // Zero unless a background swatch was chosen, since onCreate never sets it.
        result.putInt("bgColor", info.bgColor);
        result.putInt("bgAlpha", info.bgAlpha);
        result.putString("bgDrawable", info.bgDrawable);
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }
}
