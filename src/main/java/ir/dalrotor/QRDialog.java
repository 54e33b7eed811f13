/*
 * Builds a QR bitmap from the text with QrCodeGenerator and shows it in an ImageView inside a
 * standard alert dialog. Nothing is kept between calls, so each show builds a new image.
 */
package ir.dalrotor;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.dalrotor.R;

import ir.dalrotor.utils.QrCodeGenerator;

/**
 * A dialog showing text (an address or a tag) as a QR code, titled with what it belongs to.
 */
public class QRDialog {

    /** title is, for example, the currency ("BTC"); text is what the QR code holds. */
    public void show(Context context, String title, String text) {
        ImageView image = new ImageView(context);
        // Keeps the bitmap's aspect ratio as the dialog sizes the view.
        image.setAdjustViewBounds(true);
        image.setImageBitmap(QrCodeGenerator.INSTANCE.generate(text));
        // The OK button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.qr_code_of, title))
                .setView(image)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
