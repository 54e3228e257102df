/*
 * Builds the change-city card: a heading, a bordered search field, two text rows for check results
 * and two button rows, each placed by offsets derived from the launcher width. Views that the
 * click and text handlers need are kept in public static fields, so each call to buildCityPanel
 * replaces the previous set. The flow is check, then confirm. Check City stores the typed name in
 * pendingCityName and starts a WeatherActivity.WeatherTask. Yes saves that name and refreshes the
 * weather, while No, or any edit made after a check, returns the panel to its starting state.
 */
package com.welrovan.torment.weatheractivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.torment.AppUtils;
import com.welrovan.torment.LauncherState;
import com.welrovan.torment.R;
import com.welrovan.torment.customviews.ScanFrameView;

public class CitySearchPanel
{
    /**
     * These views are created anew by buildCityPanel, and the listeners reach them through these
     * fields rather than through local variables, so they act on whatever panel was built last.
     */
    public static TextView checkCityButton;
    public static TextView clearButton;
    public static TextView resultText;
    public static TextView cityNameText;
    public static EditText searchField;
    public static LinearLayout confirmLayout;
    /**
     * Holds the search text as it was when Check City was pressed; Yes saves this value, not the
     * live field text. It starts as null.
     */
    public static String pendingCityName;

    /**
     * Sizes everything from LAUNCHER_WIDTH. With 1080, offset is 27, cardSize and cardHeight are
     * 918, tempWidth is 459 + 114 = 573, and innerLayoutHeight is 573/7 = 81, the row unit used
     * below. settingsColor is a bare hex string because "#" is prefixed before Color.parseColor,
     * which throws on malformed input.
     */
    public static RelativeLayout buildCityPanel(final Context context, int LAUNCHER_WIDTH, String settingsColor)
    {
        int offset = LAUNCHER_WIDTH/40;
        int cardSize = LAUNCHER_WIDTH-(offset*6);
        int cardHeight = LAUNCHER_WIDTH-(offset*6);




        int tempWidth =((cardSize/2)+(cardSize/8));
        int innerLayoutHeight = tempWidth/7;
        //Outer most container
        RelativeLayout cityLayout = new RelativeLayout(context);
        // Width matches cardSize; the height wraps the card.
        RelativeLayout.LayoutParams setSizeandPos = new RelativeLayout.LayoutParams(LAUNCHER_WIDTH - offset * 6, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cityLayout.setLayoutParams(setSizeandPos);
        //Card
        ScanFrameView card = new ScanFrameView(context, settingsColor, "363636");
        // The card is square, and every inner panel below is added to it and positioned with setX
        // and setY.
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize, cardHeight);
        card.setLayoutParams(setSizeandPos);
        card.setBackgroundColor(Color.TRANSPARENT);
        cityLayout.addView(card);


        //Container inside the Card for setting heading of the Panel
        RelativeLayout headingPanel = new RelativeLayout(context);
        //var SetSizeandPos is resetted to reuse it
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize - offset * 4,cardSize/7);
        // Inset by 2*offset on each side: the width is cardSize - 4*offset and the panel is
        // shifted right by 2*offset. The height is a seventh of the card.
        headingPanel.setLayoutParams(setSizeandPos);
        headingPanel.setX(offset*2);
        headingPanel.setGravity(Gravity.CENTER);
        headingPanel.setBackgroundColor(Color.TRANSPARENT);

        card.addView(headingPanel);

        GradientDrawable headingTextDrawable = new GradientDrawable();
        headingTextDrawable.setShape(GradientDrawable.RECTANGLE);
        headingTextDrawable.setColor(Color.parseColor("#" + settingsColor));
        headingTextDrawable.setStroke(0, Color.parseColor("#D9000000"));
        headingTextDrawable.setCornerRadius(25);




        //TextView to show HeadingText
        TextView headingText = new TextView(context);
        headingText.setText(context.getResources().getString(R.string.changeCity));
        headingText.setGravity(Gravity.CENTER);
        headingText.setTextColor(Color.WHITE);
        headingText.setEllipsize(TextUtils.TruncateAt.END);
        headingText.setMaxLines(1);
        AppUtils.applyLabelFont(context, (cardSize / 14), headingText, false);
        headingPanel.addView(headingText);




        //Container Inside the card in which we can search city
        int tempX,tempY;
        RelativeLayout editTextPanel = new RelativeLayout(context);
        // The height is one and a half rows, 3*81/2 = 121 at width 1080, and the width leaves
        // 3*offset on each side to match setX. Y is a third of the card less a twenty-fifth: 306 -
        // 36 = 270.
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize-(6*offset),(3*innerLayoutHeight)/2);
        editTextPanel.setLayoutParams(setSizeandPos);
        tempX = offset*3;
        tempY = (cardHeight/3)-(cardHeight/25);
        editTextPanel.setX(tempX);
        editTextPanel.setY(tempY);
        card.addView(editTextPanel);
        editTextPanel.setBackgroundColor(Color.YELLOW);

        // Replaces the yellow fill set just above with a transparent rounded rectangle, so only a
        // white outline offset/5 pixels wide shows.
        GradientDrawable editTextBackground = new GradientDrawable();
        editTextBackground.setShape(GradientDrawable.RECTANGLE);
        editTextBackground.setColor(Color.TRANSPARENT);
        editTextBackground.setStroke(offset/5, Color.WHITE);
        editTextBackground.setCornerRadius(25);
        editTextPanel.setBackgroundDrawable(editTextBackground);



        //Search Edit Field (TextBox)
        searchField = new EditText(context);
        setSizeandPos = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setSizeandPos.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchField.setLayoutParams(setSizeandPos);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(context.getResources().getString(R.string.search));
        searchField.setHintTextColor(Color.parseColor("#80FFFFFF"));
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // LengthFilter caps the field at 50 characters, so the name read on Check City never
        // exceeds that.
        searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchField.setMaxLines(1);
        searchField.setTextColor(Color.WHITE);
        searchField.setGravity(Gravity.CENTER);
        editTextPanel.addView(searchField);
        AppUtils.applyLabelFont(context,(cardSize/20), searchField,false);



        //Container Inside the card in which "IF" Text can be set
        RelativeLayout ifPanel = new RelativeLayout(context);
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize,innerLayoutHeight+(innerLayoutHeight/2));
        ifPanel.setLayoutParams(setSizeandPos);
        ifPanel.setGravity(Gravity.CENTER);
        // At width 1080 this row sits at 459 - 54 = 405 and is 81 + 40 = 121 high; the city name
        // row below starts one row lower, at 486.
        tempY = (cardHeight/2)-(2*offset);
        ifPanel.setY(tempY);
        card.addView(ifPanel);

        // TextView to Set "If the , The City Exists or Not TEXT !!"
        resultText = new TextView(context);
        setSizeandPos = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        setSizeandPos.addRule(RelativeLayout.CENTER_IN_PARENT);
        resultText.setLayoutParams(setSizeandPos);
        // Margins are changed on the params object after it was assigned; the view keeps that same
        // object, so the 2*offset side margins still apply at layout.
        setSizeandPos.setMargins(2*offset,0,2*offset,0);
        resultText.setText("");
        resultText.setTextColor(Color.RED);
        resultText.setGravity(Gravity.CENTER);
        ifPanel.addView(resultText);
        AppUtils.applyLabelFont(context,(cardSize / 26), resultText,false);



        //Container in the Middle of Card in which we can set City Name if it exists
        RelativeLayout cityNamePanel = new RelativeLayout(context);
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize,innerLayoutHeight);
        cityNamePanel.setLayoutParams(setSizeandPos);
        cityNamePanel.setGravity(Gravity.CENTER);
        tempY = (cardHeight/2)-(2*offset)+(innerLayoutHeight);
        cityNamePanel.setY(tempY);
        card.addView(cityNamePanel);


        //Textview for displaying Name of city if it exists
        cityNameText = new TextView(context);
        setSizeandPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setSizeandPos.addRule(RelativeLayout.CENTER_IN_PARENT);
        cityNameText.setLayoutParams(setSizeandPos);
        cityNameText.setTextColor(Color.RED);
        cityNameText.setGravity(Gravity.CENTER);
        cityNamePanel.addView(cityNameText);
        AppUtils.applyLabelFont(context,(cardSize / 24), cityNameText, false);



        //Container for Buttons (Clear and Check City)
        RelativeLayout buttonPanel = new RelativeLayout(context);
        setSizeandPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,innerLayoutHeight);
        buttonPanel.setLayoutParams(setSizeandPos);
        buttonPanel.setGravity(Gravity.CENTER);
        // At width 1080: 459 + 81 + 81 + 27 = 648.
        tempY = (cardHeight/2)+(innerLayoutHeight)+(innerLayoutHeight)+(innerLayoutHeight/3);
        buttonPanel.setY(tempY);
        card.addView(buttonPanel);



        //Button for clearing text from Search box
        clearButton = new TextView(context);
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize/3,RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(setSizeandPos);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.BLACK);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setPadding(20, 5, 20, 5);
        // Starts hidden; the handlers in this method only ever hide it again.
        clearButton.setVisibility(View.GONE);
        buttonPanel.addView(clearButton);
        AppUtils.applyLabelFont(context,(cardSize / 20), clearButton,false);


        // Each button gets its own GradientDrawable, because a single drawable set on several
        // views would share its bounds and state.
        GradientDrawable b = new GradientDrawable();
        b.setShape(GradientDrawable.RECTANGLE);
        b.setColor(Color.parseColor("#" + settingsColor));
        b.setStroke(0, Color.parseColor("#888888"));
        b.setCornerRadius(15);
        clearButton.setBackgroundDrawable(b);



        //Button for checking the City_exists or not
        checkCityButton = new TextView(context);
        setSizeandPos = new RelativeLayout.LayoutParams(cardSize/3,RelativeLayout.LayoutParams.MATCH_PARENT);
        checkCityButton.setLayoutParams(setSizeandPos);
        checkCityButton.setText(context.getResources().getString(R.string.CheckCity));
        checkCityButton.setTextColor(Color.BLACK);
        checkCityButton.setGravity(Gravity.CENTER);
        checkCityButton.setPadding(20, 5, 20, 5);
        buttonPanel.addView(checkCityButton);
        AppUtils.applyLabelFont(context,(cardSize / 20), checkCityButton,false);



        b = new GradientDrawable();
        b.setShape(GradientDrawable.RECTANGLE);
        b.setColor(Color.parseColor("#" + settingsColor));
        b.setStroke(0, Color.parseColor("#888888"));
        b.setCornerRadius(15);
        checkCityButton.setBackgroundDrawable(b);



        //Container for the buttons confirming the search
        confirmLayout = new LinearLayout(context);
        LinearLayout.LayoutParams setSizeandPosLinear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, innerLayoutHeight);
        confirmLayout.setLayoutParams(setSizeandPosLinear);
        confirmLayout.setOrientation(LinearLayout.HORIZONTAL);
        confirmLayout.setGravity(Gravity.CENTER);
        // At width 1080: 459 + 567/4 = 459 + 141 = 600.
        tempY = (cardHeight/2)+((innerLayoutHeight*7)/4);
        confirmLayout.setY(tempY);
        // Starts hidden. No and the text watcher hide it again.
        confirmLayout.setVisibility(View.GONE);
        card.addView(confirmLayout);



        //Text for setting "Yes"
        TextView yes = new TextView(context);
        setSizeandPosLinear = new LinearLayout.LayoutParams(cardSize / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Yes gets a right margin of cardSize/15 and No a left margin of cardSize/20, which at 918
        // leaves a gap of 61 + 45 = 106 between them.
        setSizeandPosLinear.setMargins(0,0,cardSize/15,0);
        yes.setLayoutParams(setSizeandPosLinear);
        yes.setText(context.getResources().getString(R.string.yes));
        yes.setTextColor(Color.BLACK);
        yes.setGravity(Gravity.CENTER);
        AppUtils.applyLabelFont(context,(cardSize / 18), yes,false);
        confirmLayout.addView(yes);


        b = new GradientDrawable();
        b.setShape(GradientDrawable.RECTANGLE);
        b.setColor(Color.parseColor("#" + settingsColor));
        b.setStroke(0, Color.parseColor("#888888"));
        b.setCornerRadius(15);
        yes.setBackgroundDrawable(b);

        //Onclick Listener added for CONFIRMING selection
        yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saves pendingCityName, captured on Check City, rather than the current field
                // text. The preference and the refreshing flag are set before refreshWeather is
                // called, and the overlay is hidden last.
                WeatherActivity.preferences.edit().putString("TEMP_CITY_NAME", pendingCityName).apply();
                LauncherState.refreshing = true;
                WeatherLoader.refreshWeather(context);
                LauncherState.overlayLayout.setVisibility(View.GONE);
            }
        });




        //Text for Setting No
        TextView no = new TextView(context);
        setSizeandPosLinear = new LinearLayout.LayoutParams(cardSize / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        setSizeandPosLinear.setMargins(cardSize/20,0,0,0);
        no.setLayoutParams(setSizeandPosLinear);
        no.setText(context.getResources().getString(R.string.no));
        no.setTextColor(Color.BLACK);
        no.setGravity(Gravity.CENTER);
        AppUtils.applyLabelFont(context, (cardSize / 18), no,false);
        confirmLayout.addView(no);

        b = new GradientDrawable();
        b.setShape(GradientDrawable.RECTANGLE);
        b.setColor(Color.parseColor("#" + settingsColor));
        b.setStroke(0, Color.parseColor("#888888"));
        b.setCornerRadius(15);
        no.setBackgroundDrawable(b);

        // onclickListener added for Reseting Selection
        no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the field also fires the text watcher. If checkCityButton is hidden at
                // that moment, the watcher performs the same reset as the lines below.
                searchField.setText("");
                confirmLayout.setVisibility(View.GONE);
                checkCityButton.setVisibility(View.VISIBLE);
                cityNameText.setText("");
                resultText.setText("");
            }
        });




        //Onclick Listeners added
        clearButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // setText("") fires the watcher before the next two lines run. If a check had
                // hidden checkCityButton, the watcher also clears both result texts and hides
                // confirmLayout.
                searchField.setText("");
                clearButton.setVisibility(View.GONE);
                checkCityButton.setVisibility(View.VISIBLE);
            }
        });




        //Onlick listeners added for CHECK_CITY.   ( On checking the City Exists or not.)
        checkCityButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Only an exactly empty string is rejected, so input made only of spaces is still
                // sent.
                pendingCityName = searchField.getText().toString();
                if(!pendingCityName.equals(""))
                {
                    WeatherActivity.WeatherTask task = new WeatherActivity.WeatherTask();
                    // The task gets the name with the fixed strings "c" and "" as its other two
                    // parameters. Hiding the button afterwards marks a check as under way, and
                    // that is the state the text watcher tests.
                    task.execute(new String[]{pendingCityName, "c", ""});
                    checkCityButton.setVisibility(View.GONE);
                }
                else
                {
                    // Nothing is started and the button stays visible.
                    Toast.makeText(context,context.getResources().getString(R.string.entercityname),Toast.LENGTH_SHORT).show();
                }
            }
        });





        //Text watcher added to edit Text !!

        searchField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs for programmatic setText as well as typing. A hidden Check City button
                // means a check was started, so any change to the text invalidates the shown
                // result and the panel returns to its starting state. While the button is visible,
                // edits change nothing else.
                if(checkCityButton.getVisibility() != View.VISIBLE)
                {
                    confirmLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    checkCityButton.setVisibility(View.VISIBLE);
                    cityNameText.setText("");
                    resultText.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        return cityLayout;
    }


}
