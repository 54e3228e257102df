/*
 * Builds the temperature-unit card, which holds a heading and a RadioGroup with Celsius and
 * Fahrenheit buttons. The buttons are pre-checked from the saved TEMP_UNIT preference. When the
 * network is reachable, picking a unit records it in tempUnit, updates WeatherActivity.unitLabel,
 * saves it and calls WeatherLoader.refreshWeather; without a network it only shows a toast. In
 * both cases the overlay in LauncherState is hidden.
 */
package com.welrovan.torment.weatheractivity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.ScanFrameView;

class TempUnitPanel
{
    /**
     * Last unit picked here, upper-case "C" or "F"; it starts as null.
     */
    public static String tempUnit;

    /**
     * With LAUNCHER_WIDTH 1080: offset is 27, cardSize is 918 and the card height is 918*4/5 =
     * 734. The group sits at x = 27*9/2 = 121 and y = 734/2 - 54 = 313.
     */
    public static RelativeLayout buildUnitPanel(final Context context, int LAUNCHER_WIDTH, String settingsColor)
    {
        int offset = LAUNCHER_WIDTH / 40;
        int cardSize = LAUNCHER_WIDTH - (offset * 6);
        RelativeLayout unitLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams setSizeandPos = new RelativeLayout.LayoutParams(
                LAUNCHER_WIDTH - (offset * 6),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        unitLayout.setLayoutParams(setSizeandPos);

        ScanFrameView card = new ScanFrameView(context, settingsColor, "363636");
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize, cardSize * 4 / 5);
        card.setLayoutParams(setSizeandPos);
        card.setBackgroundColor(Color.TRANSPARENT);
        unitLayout.addView(card);

        TextView unitHeading = new TextView(context);
        setSizeandPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (cardSize / 10));
        unitHeading.setLayoutParams(setSizeandPos);
        unitHeading.setText(context.getResources().getString(R.string.change_unit));
        unitHeading.setY(offset);
        unitHeading.setGravity(Gravity.CENTER);
        unitHeading.setTextColor(Color.WHITE);
        unitHeading.setEllipsize(TextUtils.TruncateAt.END);
        unitHeading.setMaxLines(1);
        AppUtils.applyLabelFont(context, (cardSize / 14), unitHeading, false);
        card.addView(unitHeading);
        //radio group container
        RadioGroup defUnit = new RadioGroup(context);
        RadioGroup.LayoutParams groupSizeandPos = new RadioGroup.LayoutParams(cardSize - (offset * 6), RadioGroup.LayoutParams.WRAP_CONTENT);
        defUnit.setLayoutParams(groupSizeandPos);

        defUnit.setX(offset * 9 / 2);
        defUnit.setY((cardSize * 4 / 5) / 2 - 2 * offset);


        card.addView(defUnit);

        final RadioButton cel = new RadioButton(context);
        RadioGroup.LayoutParams setRadioButtonProperties = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        cel.setLayoutParams(setRadioButtonProperties);
        // Saved values are upper case while the default is "c". Lower-casing lets both the default
        // and a saved "C" select Celsius, and any other value selects Fahrenheit.
        if (WeatherActivity.preferences.getString("TEMP_UNIT", "c").toLowerCase().equals("c"))
        {
            cel.setChecked(true);
        }
        else
        {
            cel.setChecked(false);
        }
        cel.setText(context.getResources().getString(R.string.celsius));
        cel.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(context, (cardSize / 14), cel, false);
        defUnit.addView(cel);
        // Attached after setChecked, so restoring the saved state does not trigger a save or
        // refresh. Switching units unchecks one button and checks the other, so both listeners
        // run, and each derives the same unit from its own state. Choosing Fahrenheit, for
        // example, yields "F" here through the unchecked branch.
        cel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (AppUtils.isNetworkAvailable(context))
                {
                    if (buttonView.isChecked())
                        tempUnit = "C";
                    else
                        tempUnit = "F";
                    WeatherActivity.unitLabel.setText(context.getResources().getString(tempUnit.equals("C") ? R.string.celsius : R.string.farenheit));
                    WeatherActivity.preferences.edit().putString("TEMP_UNIT", tempUnit).apply();
                    WeatherLoader.refreshWeather(context);
                    LauncherState.overlayLayout.setVisibility(View.GONE);
                }
                else
                {
                    // Offline, nothing is saved and the label keeps its text, but the overlay
                    // still closes.
                    Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                    LauncherState.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        RadioButton faren = new RadioButton(context);
        setRadioButtonProperties = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // A 50-pixel top margin separates the two buttons.
        setRadioButtonProperties.setMargins(0, 50, 0, 0);
        faren.setLayoutParams(setRadioButtonProperties);

        if (WeatherActivity.preferences.getString("TEMP_UNIT", "c").toLowerCase().equals("c"))
        {
            faren.setChecked(false);
        }
        else
        {
            faren.setChecked(true);
        }
        faren.setText(context.getResources().getString(R.string.farenheit));
        faren.setTextColor(Color.WHITE);
        AppUtils.applyLabelFont(context, (cardSize / 14), faren, false);
        defUnit.addView(faren);
        faren.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (AppUtils.isNetworkAvailable(context))
                {
                    // Mirrors the Celsius listener: checked means "F" and unchecked means "C".
                    if (buttonView.isChecked())
                        tempUnit = "F";
                    else
                        tempUnit = "C";
                    WeatherActivity.unitLabel.setText(context.getResources().getString(tempUnit.equals("C") ? R.string.celsius : R.string.farenheit));
                    WeatherActivity.preferences.edit().putString("TEMP_UNIT", tempUnit).apply();
                    WeatherLoader.refreshWeather(context);
                    LauncherState.overlayLayout.setVisibility(View.GONE);
                }
                else
                {
                    Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                    LauncherState.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        return unitLayout;
    }
}
