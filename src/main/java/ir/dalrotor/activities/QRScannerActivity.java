/*
 * Takes the scanned text from the field and hands it back when the done button is tapped.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.dalrotor.R;

/**
 * Reads a QR code for the screen that started it (an address, a tag or a Lightning invoice). The
 * camera is a device outside this build: the text the scan yields is this screen's input, in its
 * field. It is handed back as the "data" extra with RESULT_OK, along with the caller's "code"
 * extra, which tells the caller which field the text is for.
 */
public class QRScannerActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        EditText scanResult = findViewById(R.id.et_scan_result);
        findViewById(R.id.btn_scan_done).setOnClickListener(v -> {
            // The text is trimmed, so a field holding only spaces counts as empty.
            String text = scanResult.getText().toString().trim();
            // Nothing read yet: the screen stays open.
            if (text.isEmpty()) return;
            Intent result = new Intent();
            result.putExtra("data", text);
            // This defaults to 0 when the caller sent no code, so the result always carries a code
            // value.
            result.putExtra("code", getIntent().getIntExtra("code", 0));
            // The result is set before finish, so the caller's activity-result callback receives
            // it.
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
