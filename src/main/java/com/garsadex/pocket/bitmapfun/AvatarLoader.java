package com.garsadex.pocket.bitmapfun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads round avatars; until a picture loads, and when it can't, the view shows a round badge
 * with the last character of the person's name.
 */
public class AvatarLoader {

    private static final int BADGE_SIZE = 96;
    private final ImageWorker worker;

    public AvatarLoader(Context context, Activity activity) {
        worker = new ImageWorkerBuilder(context).setActivity(activity).build();
        worker.setImageFadeIn(false);
    }

    public void loadAvatar(PictureInfo picture, String name, ImageView view) {
        Bitmap badge = createBadge(name);
        worker.setLoadingImage(badge);
        worker.setDefaultImage(badge);
        picture.circle = true;
        worker.loadImage(picture, view);
    }

    private static Bitmap createBadge(String name) {
        Bitmap badge = Bitmap.createBitmap(BADGE_SIZE, BADGE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(badge);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF4A90E2);
        canvas.drawCircle(BADGE_SIZE / 2f, BADGE_SIZE / 2f, BADGE_SIZE / 2f, paint);
        if (!TextUtils.isEmpty(name)) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(BADGE_SIZE * 0.45f);
            paint.setTextAlign(Paint.Align.CENTER);
            String letter = name.substring(name.length() - 1);
            float baseline = BADGE_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(letter, BADGE_SIZE / 2f, baseline, paint);
        }
        return badge;
    }
}
