package doctor.wdklian.com.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import doctor.wdklian.com.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests do on a screen: type, tap, wait for a toast, a dialog or the next screen. */
final class Screen {

    private Screen() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps after the looper ran, so that ButterKnife's click debouncing has let go of the last tap. */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The toast that shows once the server's reply has arrived. */
    static String toast(String expected) {
        TestServer.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last, once one with that text shows (the server's reply has arrived). */
    static String dialog(String expected) {
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(expected));
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog());
    }

    private static String texts(Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The screen of that class the app starts once the server's reply has arrived, or null. */
    static Intent started(Class<? extends Activity> screen) {
        return started(i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    /** The first intent started from now on that matches, once the server's reply has arrived, or null. */
    static Intent started(Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            Intent i;
            while (found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(i)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
