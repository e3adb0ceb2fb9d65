/*
 * Shows an intro screen with a single button. The title string resource goes through Html.fromHtml
 * so its markup displays as styling, and the button hands off to a listener that launches another
 * app or shows an error toast.
 */
package com.lge.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

public class DecomeDownLoaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.decome_down_loadder_layout);
        Button btnMarketUpdate = (Button)findViewById(R.id.btn_marketupdate);

        TextView textView = (TextView)findViewById(R.id.tv_appIntrotitle);

        String introTitle = getText(R.string.app_introTitle2).toString();
        textView.setText(Html.fromHtml(introTitle));

        btnMarketUpdate.setOnClickListener(new LaunchDocomoAppClickListener(this));
    }
}
