package com.github.evtavio.clash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.evtavio.clash.panel.LocalPanel;
import com.github.evtavio.clash.store.AuthStore;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program for a person, under Robolectric: the launcher activity as Android starts it
 * (resolved through the manifest, in the manifest's Application), or the activity named by
 * -Dactivity=. Each activity the screen starts in turn is followed, as Android would show it.
 * Prints the texts on screen and writes target/screenshots/tryapp.png.
 * -Dpanel=local starts the panel replacement (LocalPanel, seeded) on a free loopback port and
 * points the app at it through its own base-URL setting, in developer mode.
 *   mvn -q test -Dtest=TryApp [-Dactivity=com.github.evtavio.clash.AboutActivity] [-Dpanel=local]
 * Not matched by surefire's default includes, so the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TryApp {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if ("local".equals(System.getProperty("panel"))) {
            LocalPanel panel = LocalPanel.start(0);
            AuthStore authStore = new AuthStore(app);
            authStore.setDeveloperMode(true);
            authStore.setBaseUrl(panel.baseUrl());
            System.out.println("panel: " + panel.baseUrl() + " (seeded login demo@gmail.com / demo-pass-1)");
        }
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isBlank() || name.startsWith("${")) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        } else {
            intent = new Intent();
        }
        Activity activity = start(name, intent);
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("started: " + next.getComponent().getClassName());
            activity = start(next.getComponent().getClassName(), next);
        }
        print(activity.getWindow().getDecorView(), "");
        System.out.println("title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/tryapp.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) throws Exception {
        System.out.println("activity: " + name);
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent)
                .setup().visible().get();
        settle();
        return activity;
    }

    /** Lets the main looper and the app's background work (network on other threads) run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!text.isEmpty() || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
