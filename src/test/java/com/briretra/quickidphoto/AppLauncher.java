package com.briretra.quickidphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the app the way a user does, with Robolectric as its host: the manifest's launcher
 * activity, then each screen of the start flow in turn (agree to the terms, page through the
 * guide, open the main screen, look at the Mine tab). Each screen's texts are printed and its
 * picture is written to target/screenshots/. With -Dreturning=true the first run is walked
 * quietly and the app is started a second time, as a returning user.
 * <p>
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private final File shots = new File("target/screenshots");
    private boolean quiet;
    private int shot;
    private Activity current;

    @Test
    public void launch() throws Exception {
        shots.mkdirs();
        // the backend stand-in on 127.0.0.1; it sets quickidphoto.server, which points the app at it
        StandInServer server = StandInServer.startForTests();
        try {
            if (Boolean.getBoolean("returning")) {
                quiet = true;
                walk();
                quiet = false;
                System.out.println("=== started again, as a returning user");
            }
            walk();
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher activity and goes on screen by screen until the main screen. */
    private void walk() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> screen = start(intent);
        while (screen != null) {
            Activity activity = screen.get();
            current = activity;
            String name = activity.getClass().getSimpleName();
            if (!activity.isFinishing()) {
                show(name);
            }
            boolean last = act(activity, name);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (activity.isFinishing() || last) {
                screen.pause().stop().destroy();
            } else {
                screen.pause().stop();
            }
            screen = last || next == null ? null : start(next);
        }
    }

    private ActivityController<?> start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(1000);
        return controller;
    }

    /** Does what a user does on this screen; true when the walk ends here. */
    private boolean act(Activity activity, String name) throws Exception {
        switch (name) {
            case "PrivacyActivity":
                click(R.id.privacy_agree);
                return false;
            case "GuideActivity":
                ViewPager pager = activity.findViewById(R.id.mViewPager);
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    idle(300);
                    show(name + "-page" + (page + 1));
                }
                click(R.id.mOpenView);
                return false;
            case "WelcomeActivity":
                idle(600);
                return false;
            case "MainActivity":
                click(R.id.nav_mine);
                show(name + "-mine");
                return true;
            default:
                return false;
        }
    }

    /** Clicks the shown view with this id in the topmost window that has one. */
    private void click(int id) throws InterruptedException {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                if (!quiet) {
                    System.out.println(">>> click " + view.getResources().getResourceEntryName(id)
                            + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
                }
                view.performClick();
                idle(300);
                return;
            }
        }
        throw new IllegalStateException("no shown view " + RuntimeEnvironment.getApplication()
                .getResources().getResourceEntryName(id));
    }

    /** Lets millis of app time pass; the real pause lets the requests to the stand-in come back. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The current activity's window, then the dialogs and popups shown over it. */
    private List<View> roots() {
        List<View> over = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && type(root) != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                over.add(root);
            }
        }
        over.sort(Comparator.comparingInt(AppLauncher::type));
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        roots.addAll(over);
        return roots;
    }

    private static int type(View root) {
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }

    /** Prints the texts of all windows shown now and writes them as one picture. */
    private void show(String title) throws Exception {
        if (quiet) return;
        List<View> roots = roots();
        System.out.println("=== " + title);
        for (View root : roots) {
            print(root);
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View window : roots.subList(1, roots.size())) {
            // a dialog or popup: dim what is under it and draw it centred
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((base.getWidth() - window.getWidth()) / 2f,
                    (base.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(shots, String.format("%02d-%s.png", ++shot, title));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screenshot " + file + ")");
    }

    /** One line per text on the screen: the view's class and its text. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
