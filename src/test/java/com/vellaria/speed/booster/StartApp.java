/*
 * Runs the app from its launcher entry inside Robolectric and captures what the home screen shows.
 * The launcher activity is found through the package manager rather than named, then the main
 * looper is idled in steps so timed work such as the splash can finish. The decor view is measured
 * and laid out at a fixed 1080 × 1920, drawn into a bitmap saved as PNG, and walked for the texts
 * a user would see.
 */
package com.vellaria.speed.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does (the manifest's LAUNCHER activity), lets the splash run out,
 * and writes the home screen to target/home.png and its visible texts to target/home-texts.txt.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first match is taken, so with several launcher activities the one the package
        // manager lists first is used.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // Passing the launcher intent gives the activity the same intent a tap on the home screen
        // would.
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        // Ten idles of 500 ms move the simulated clock 5 seconds, so anything the splash posts
        // within that time runs.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to 1080 × 1920 pixels whatever the view tree asks for,
        // matching the bitmap drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it; PNG
        // is lossless, so a quality of 100 changes nothing.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/home-texts.txt", "UTF-8")) {
            writeTexts(root, out);
        }
    }

    private static void writeTexts(View view, PrintWriter out) {
        // A view that is hidden or entirely off screen is skipped along with all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts come out depth-first in child order, one per line, with empty ones left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
