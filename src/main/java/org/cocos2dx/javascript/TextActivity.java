/*
 * Shows one of two bundled HTML pages in a WebView with a matching title. The intent's integer
 * extra "type" decides which one: 1 picks the private title and policy.html, while any other value
 * or a missing extra gives the agreement title and terms.html. The back button closes the screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zjkj.xiangqi.mi.R;

public class TextActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);
        int type = getIntent().getIntExtra("type",0);
        int title = R.string.agreement_title;
        if(type == 1){
            title = R.string.private_title;
        }
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(title);
        String url = "file:///android_asset/terms.html";
        if(type == 1){
            url = "file:///android_asset/policy.html";
        }
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(url);//加载url
        // JavaScript is left off, so the bundled pages show only static content.
        webView.getSettings().setJavaScriptEnabled(false);//不载入js
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //背景设为透明
        webView.setBackgroundColor(Color.TRANSPARENT);
        //alpha为0时完全透明
        webView.getBackground().setAlpha(0);
        Button btn = findViewById(R.id.back_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero for both resource ids requests no animation for this transition.
                TextActivity.this.overridePendingTransition(0, 0);
                finish();
            }
        });
    }
}
