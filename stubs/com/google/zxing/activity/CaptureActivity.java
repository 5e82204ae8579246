// Stand-in for com.google.zxing.activity.CaptureActivity, the camera QR scanner screen of an Android
// zxing add-on that no registry serves. Scanning needs a camera device, so this screen takes the
// code's text from a text field instead and returns it the way the scanner does.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the content of a QR code and finishes with RESULT_OK and the text in the extra
 * "qr_scan_result" (what MyFragment reads), or with RESULT_CANCELED when left. The starting intent
 * may carry "qr_scan_result" to fill the field in advance.
 */
public class CaptureActivity extends Activity {

    /** Extra holding the scanned text, in the result and optionally in the starting intent. */
    private static final String EXTRA_RESULT = "qr_scan_result";

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("扫一扫");
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        etContent = new EditText(this);
        etContent.setHint("二维码内容");
        String preset = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_RESULT);
        if (preset != null) {
            etContent.setText(preset);
        }
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fieldParams.topMargin = padding;
        root.addView(etContent, fieldParams);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnCancel = new Button(this);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(btnCancel, buttonParams);
        buttons.addView(btnOk, new LinearLayout.LayoutParams(buttonParams));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = padding;
        root.addView(buttons, rowParams);

        setContentView(root);
    }

    /**
     * An empty field returns nothing and keeps the screen open, as a scan that found no code.
     */
    private void deliver() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            etContent.setError("请输入二维码内容");
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RESULT, content);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
