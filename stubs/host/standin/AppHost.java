// Stand-in for the device: starts the app's MainActivity under Robolectric, with the stand-in
// lottery service running, and prints what the screen shows. -Dtaps="a,b,..." taps, one after
// another, the view, tab, list row or popup-menu item showing that text (or that description, for
// an image button), and prints the screen after each tap; a tap that opens a screen goes on there.
// Background tasks run inline, and four seconds pass after each tap, so each printout shows what
// the screen then shows.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import com.fenvalin.nhanhchuan.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AppHost {
    private Activity activity;

    @Test
    public void run() throws Exception {
        // AsyncTask work runs inline on the calling thread here, whereas on a device
        // doInBackground runs on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (LotteryService service = LotteryService.start(LotteryService.DATA)) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            print("start");
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (!tap.isBlank()) {
                    tap(tap.trim());
                    print("tap " + tap.trim());
                }
            }
        }
    }

    private void tap(String text) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (text.contentEquals(item.getTitle())) {
                    popup.dismiss();
                    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                    idle();
                    return;
                }
            }
        }
        View target = find(screen(), text);
        if (target == null) {
            throw new IllegalArgumentException("nothing on the screen shows " + text);
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            System.out.println("opens " + started.getComponent().getShortClassName());
            // The new activity is built directly, and the old one is left as it was, never paused
            // or stopped, unlike a device, where starting an activity pauses the one it covers.
            activity = Robolectric.buildActivity(classOf(started), started).setup().get();
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ImageButton && text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String title) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        if (activity.getActionBar() != null && activity.getActionBar().isShowing()) {
            System.out.println("[" + activity.getTitle() + "]");
        }
        print(screen(), "");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++) {
                System.out.println("  menu: " + popup.getMenu().getItem(i).getTitle());
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String data = shadowOf(web).getLastLoadData() == null ? null
                    : shadowOf(web).getLastLoadData().data;
            String url = shadowOf(web).getLastLoadedUrl();
            System.out.println(indent + "web page: " + (url != null ? url : data != null ? data : "(empty)"));
        } else if (view instanceof ImageButton) {
            System.out.println(indent + "(" + view.getContentDescription() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Lets the screen settle: four seconds of the main thread's tasks and frames. */
    private static void idle() {
        // The four seconds are Robolectric's simulated clock: they pass at once, running each
        // main-thread task due by then, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
