package com.elbevik.android4g2;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What the phone's own apps do for a run: the SMS inbox, the gallery picker and its crop, the camera. */
public class SystemApps {

    /** an SMS arriving from a number, as the radio hands it to the system: a GSM SMS-DELIVER PDU in UCS-2 */
    public static void sms(AppHost host, String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(ud.length);
        pdu.write(ud, 0, ud.length);
        host.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        host.advance(500);
    }

    /** a photo in the phone's picture folder */
    public static File photo(String name, int width, int height, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** the gallery: the user picks the photo; its crop screen answers with the picture at the size asked */
    public static void gallery(AppHost host, final File picked) {
        AppHost.Outside pick = request -> new Intent().setData(Uri.fromFile(picked));
        host.answer(Intent.ACTION_PICK, pick);
        host.answer(Intent.ACTION_GET_CONTENT, pick);
        host.answer("com.android.camera.action.CROP", request -> {
            Bitmap b = BitmapFactory.decodeFile(request.getData().getPath());
            int w = request.getIntExtra("outputX", b.getWidth());
            return new Intent().putExtra("data", Bitmap.createScaledBitmap(b, w, request.getIntExtra("outputY", w), true));
        });
    }

    /** the camera app: installed, and taking this photo into the place the request names */
    public static void camera(final AppHost host, final File shot) {
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        host.answer(MediaStore.ACTION_IMAGE_CAPTURE, request -> {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = host.app.getContentResolver().openOutputStream(out)) {
                o.write(Files.readAllBytes(shot.toPath()));
            }
            return new Intent();
        });
    }
}
