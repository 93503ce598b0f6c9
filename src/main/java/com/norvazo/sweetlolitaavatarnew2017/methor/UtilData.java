package com.norvazo.sweetlolitaavatarnew2017.methor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilData {

    /**
     * Draws the view into a PNG with a new name in the ANIME_IMG folder and, when share is true,
     * hands that file to the share chooser. Returns the text to show: the saved file, or why it
     * could not be saved.
     */
    public static String saveImage(View view, boolean share, Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file;
        try {
            file = File.createTempFile("avatar_", CommonVL.PNG, new File(
                    Environment.getExternalStorageDirectory(), CommonVL.ANIME_IMG));
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            return "Could not save the avatar: " + e.getMessage();
        }
        if (share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            activity.startActivity(Intent.createChooser(intent, "Share the avatar"));
        }
        return "Saved to " + file.getPath();
    }
}
