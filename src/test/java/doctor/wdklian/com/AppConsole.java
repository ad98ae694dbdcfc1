/*
 * A console for driving the whole app by typed commands. The run method keeps a stack of activity
 * controllers and a matching list of parent intents at the same indexes. settle advances the main
 * looper in real time and calls follow after each step: follow starts the activities the app asked
 * for and tears down finished ones, passing results down the stack. Screens outside the app are
 * parked in pending until a result command answers them. find and print both walk only the
 * frontmost window (dialog, popup, then activity) by resource entry names.
 */
package doctor.wdklian.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host, on this machine: starts the local server, points the app at it, launches the manifest's
 * launcher activity under Robolectric on a tall screen (so lists show many rows), prints the screen,
 * then reads one action a line from standard input (tap ID [N], type ID [N] TEXT, enter ID [N], back,
 * wait SECONDS, result TEXT, restart) and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AppConsole {

    /**
     * Runs the test class as a program; the exit code is 0 only when the run passes.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Entry i is the intent that started stack entry i when another activity started it, or null
     * for the launcher screen; follow uses it to send a result back.
     */
    private final List<Intent> parents = new ArrayList<>();
    private Intent launch;
    /**
     * An intent for a screen that is not run here, together with the activity that asked for it; a
     * result command answers it.
     */
    private Intent pending;
    private Activity pendingFrom;
    /**
     * The number of toasts already printed, so each print shows only toasts that appeared since
     * the last one.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        TestServer.start();
        // a device on which this app may install its updates
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // and on which its permissions were granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Kept so that restart can launch the same entry screen again.
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch, null);
        print();
        // The first print shows the screen as created; the second comes after 2.5 s of running,
        // once delayed work and replies have had time to arrive.
        settle(2500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // The loop also ends when the app has finished its last activity, even if more input lines
        // remain.
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line.trim());
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            print();
        }
    }

    private void act(String line) throws Exception {
        // At most three parts: the action, the id, and the rest, which keeps any spaces in typed
        // text.
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap": {
                // like a finger: a touch on the view; when it is not clickable itself, the touch
                // reaches the nearest clickable view, or the list's row
                View v = find(w[1], w.length > 2 ? Integer.parseInt(w[2].trim()) : 1);
                // A down and an up 50 ms apart, at the view's centre in its own coordinates.
                long now = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                View t = v;
                // The climb stops below a list, so a row's own view stays the target.
                while (!t.isClickable() && t.getParent() instanceof View && !(t.getParent() instanceof AdapterView)) {
                    t = (View) t.getParent();
                }
                if (!t.isClickable() && t.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) t.getParent();
                    int pos = list.getPositionForView(t);
                    list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                } else if (t != v && t.isClickable()) {
                    t.performClick();
                }
                break;
            }
            case "type": {
                // a number is N only when text follows it: type ID 2 TEXT
                String[] t = (w.length > 2 ? w[2] : "").split(" ", 2);
                // Example: "type name 2 Bob" sets "Bob" on the second view named name, while "type
                // name 2" sets "2" on the first one.
                boolean n = t.length > 1 && t[0].matches("\\d+");
                ((TextView) find(w[1], n ? Integer.parseInt(t[0]) : 1)).setText(n ? t[1] : w.length > 2 ? w[2] : "");
                break;
            }
            case "enter": {
                // the keyboard's action key (search, send, done) on that field
                TextView field = (TextView) find(w[1], w.length > 2 ? Integer.parseInt(w[2].trim()) : 1);
                // Sends only the action bits of the field's IME options, for example
                // IME_ACTION_SEARCH, as the keyboard key would.
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "back": {
                // Back closes the frontmost dialog first, then a popup, and only then goes to the
                // activity.
                Dialog d = topDialog();
                PopupWindow popup = topPopup();
                if (d != null) {
                    d.dismiss();
                } else if (popup != null) {
                    popup.dismiss();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "restart":
                // the person closes the app and opens it again: its saved data stays
                for (int i = stack.size() - 1; i >= 0; i--) {
                    stack.get(i).get().finish();
                    stack.get(i).pause().stop().destroy();
                }
                stack.clear();
                parents.clear();
                pending = null;
                start(launch, null);
                settle(2500);
                // Returns early because it has already settled, which skips the shared 1.5 s
                // settle.
                return;
            case "wait":
                // Fractions work: "wait 0.5" runs the looper for 500 ms.
                settle((long) (Double.parseDouble(w[1]) * 1000));
                return;
            case "result": {
                if (pending == null) {
                    throw new IllegalStateException("no screen of another app is waiting for a result");
                }
                // Removes "result " (7 characters), so the text may contain spaces.
                String text = line.substring(7);
                Intent data = new Intent();
                // A content pick is answered with the text as a file path; any other parked intent
                // is answered as a QR code scan.
                if (Intent.ACTION_GET_CONTENT.equals(pending.getAction())) {
                    data.setData(Uri.fromFile(new File(text)));
                    // String.valueOf turns a missing type into "null", which fails the check
                    // without an exception.
                    if (String.valueOf(pending.getType()).startsWith("video/")) {
                        // a device's media retriever reads the clip; Robolectric's knows what it is
                        // told, as in the tests: a 64x64 clip of 2 s and its middle frame
                        String path = new File(text).getAbsolutePath();
                        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
                        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
                        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
                        // The frame time is in microseconds: 1,000,000 µs is 1 s into the 2000 ms
                        // clip.
                        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
                    }
                } else {
                    data.putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
                }
                // Delivers onActivityResult to the activity that started the parked intent.
                shadowOf(pendingFrom).receiveResult(pending, Activity.RESULT_OK, data);
                pending = null;
                break;
            }
            default:
                throw new IllegalArgumentException("unknown action: " + w[0]);
        }
        // Every action that falls through here gets 1.5 s of running before the screen is printed.
        settle(1500);
    }

    /** Runs the main looper in step with real time, so replies and delayed tasks arrive. */
    private void settle(long millis) throws Exception {
        // Steps of 100 ms, rounded up: 250 ms runs three steps, 300 ms in all. The sleep lets
        // replies from other threads arrive, and idleFor runs the tasks that fall due on the main
        // looper.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** Starts what the app started, and closes what it finished. */
    private void follow() {
        Intent next;
        // Drains every queued start; each new screen goes on top of the current top and records it
        // as its parent.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next, stack.isEmpty() ? null : top());
        }
        // Walks down from the top, so removing at index i leaves the lower indexes valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                Intent request = parents.remove(i);
                // A result goes back only when the finished screen was the top one and was started
                // by another screen; it goes to the screen directly below.
                if (i > 0 && request != null && i == stack.size()) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(request,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                c.pause().stop().destroy();
                // The screen below is restarted and resumed only when the removed screen was the
                // top.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
    }

    private void start(Intent intent, Activity from) {
        // An explicit component names the class; otherwise the package manager resolves the
        // implicit intent.
        String cls = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (cls == null) {
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            cls = r == null || r.activityInfo == null ? null : r.activityInfo.name;
        }
        Class<?> type = null;
        try {
            type = cls == null ? null : Class.forName(cls);
        } catch (ClassNotFoundException ignored) {
        }
        // A home intent means the app leaves the foreground: nothing is started and the stack
        // stays as it is.
        if (intent.hasCategory(Intent.CATEGORY_HOME)) {
            System.out.println("(the app goes to the background: the device's home screen shows)");
            return;
        }
        // Intents that resolve to no class here, and the barcode scanner, are parked for a result
        // command rather than run.
        if (type == null || com.journeyapps.barcodescanner.CaptureActivity.class.isAssignableFrom(type)) {
            System.out.println("(opens a screen of another app or device: " + intent
                    + "; answer it with: result TEXT)");
            pending = intent;
            pendingFrom = from;
            return;
        }
        if (!stack.isEmpty()) {
            // The covered screen is paused and stopped, as a device would do when a new screen
            // opens.
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
        stack.add(c);
        parents.add(from == null ? null : intent);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog topDialog() {
        // Newest first; a dialog counts only if it is showing, its window is visible and it
        // belongs to the top screen.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // a dialog closed with hide() still counts as showing, but its window is gone
            if (shown.get(i).isShowing() && shown.get(i).getWindow().getDecorView().getVisibility() == View.VISIBLE
                    && owner(shown.get(i).getContext()) == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The latest popup, when it shows on the top screen. */
    private PopupWindow topPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && owner(p.getContentView().getContext()) == top() ? p : null;
    }

    /** The activity a dialog or popup was made on: dialogs left on screens further down are not on top. */
    private static Activity owner(Context c) {
        // Unwraps wrapper contexts, such as a theme wrapper around an activity, until an activity
        // or a non-wrapper is reached.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private View root() {
        // The frontmost window wins: a dialog over a popup, and a popup over the activity, so find
        // searches only what a finger could reach.
        Dialog d = topDialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        PopupWindow p = topPopup();
        if (p != null) {
            return p.getContentView();
        }
        return top().getWindow().getDecorView();
    }

    /**
     * n is 1-based and counts visible matches in depth-first order from the root.
     */
    private View find(String id, int n) {
        List<View> found = new ArrayList<>();
        collect(root(), id, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view " + id + " #" + n);
        }
        return found.get(n - 1);
    }

    private void collect(View v, String id, List<View> found) {
        // A hidden view and its whole subtree are skipped, so hidden views can never be found.
        if (!v.isShown()) {
            return;
        }
        if (id.equals(idName(v))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity a = top();
        // The header names the activity and then each fragment that is visible and marked visible
        // to the user.
        StringBuilder out = new StringBuilder("== " + a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getUserVisibleHint()) {
                    out.append(" / ").append(f.getClass().getSimpleName());
                }
            }
        }
        System.out.println(out);
        // The activity is always printed; a dialog or popup follows under its own heading.
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = topDialog();
        PopupWindow p = topPopup();
        if (d != null) {
            System.out.println("-- dialog");
            dump(d.getWindow().getDecorView(), "  ");
        } else if (p != null) {
            System.out.println("-- popup");
            dump(p.getContentView(), "  ");
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only the latest toast text is printed, even when several appeared since the last print.
        if (shown.size() > toasts) {
            toasts = shown.size();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (pending != null) {
            System.out.println("-- waiting for a result from: " + pending);
        }
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String text = null;
        if (v instanceof WebView) {
            text = "url " + ((WebView) v).getUrl();
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field prints its hint instead; an empty EditText with no hint prints (hint
            // "null").
            text = t.length() == 0 ? null : "\"" + t + "\"";
            if (t.length() == 0 && (v instanceof EditText || ((TextView) v).getHint() != null)) {
                text = "(hint \"" + ((TextView) v).getHint() + "\")";
            }
            if (v instanceof CompoundButton) {
                // Checkable views add [x] or [ ] after any text.
                text = (text == null ? "" : text + " ") + (((CompoundButton) v).isChecked() ? "[x]" : "[ ]");
            }
        } else if (v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null) {
            // its field shows and takes a choice's number; the names stay off the field here
            String[] names = ((NumberPicker) v).getDisplayedValues();
            StringBuilder b = new StringBuilder("choices");
            for (int i = 0; i < names.length; i++) {
                // The numbers start at the picker's minimum: a minimum of 1 with names a and b
                // prints "choices 1=a 2=b".
                b.append(' ').append(i + ((NumberPicker) v).getMinValue()).append('=').append(names[i]);
            }
            text = b.toString();
        } else if (v.getContentDescription() != null) {
            text = "(" + v.getContentDescription() + ")";
        }
        // Only views with text or a click listener get a line, but their children are still walked
        // at the same indent, so the output is a flat list.
        if (text != null || v.hasOnClickListeners()) {
            String id = idName(v);
            System.out.println(indent + (id == null ? "-" : id) + " " + v.getClass().getSimpleName()
                    + (text == null ? "" : " " + text));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Returns the name after @id/; an id that is not a resource makes the lookup throw,
            // and that case gives null.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
