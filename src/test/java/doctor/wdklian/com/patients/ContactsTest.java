/*
 * Checks the messages tab's contacts against patients created on TestServer. It covers pinyin
 * order with letter headings, a name search, the detail page opened from a row, and a search with
 * no hits. On-screen order is read from each name's index in texts(contacts).
 */
package doctor.wdklian.com.patients;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import doctor.wdklian.com.R;
import doctor.wdklian.com.Steps;
import doctor.wdklian.com.TestServer;
import doctor.wdklian.com.ui.activity.MainActivity;
import doctor.wdklian.com.ui.activity.PatientsDetailActivity;

import static doctor.wdklian.com.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 20: my patients in the messages tab's contacts, pinyin-sorted, searched and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ContactsTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void idle() {
        Steps.idle();
    }

    @Test
    public void browseSearchAndOpenMyPatients() throws Exception {
        MainActivity main = home();
        String bai = unique("白"), an = unique("安");
        patient(bai, 0, 1, "");
        patient(an, 0, 1, "安老师");
        patient(unique("艾"), 0, 0, "");
        View contacts = contacts(main);

        // sorted by pinyin, a letter heading over each letter's first row
        List<String> shown = texts(contacts);
        assertTrue(shown.indexOf(an) < shown.indexOf(bai));
        // 李四 is expected to be listed already, and by pinyin 白 (B) sorts before it (L).
        assertTrue(shown.indexOf(bai) < shown.indexOf("李四"));
        // Because 安 is the first row under its letter, the heading A comes directly before it in
        // the text list.
        assertEquals("A", shown.get(shown.indexOf(an) - 1));

        search(contacts, an);
        // Waiting until 白's row is gone shows the filter has been applied before the remaining
        // rows are checked.
        TestServer.waitUntil(() -> find(contacts, bai) == null);
        assertTrue(texts(contacts).contains(an));
        assertNull(find(contacts, "李四"));

        tap(contacts, an);
        PatientsDetailActivity detail = next(PatientsDetailActivity.class);
        assertEquals(an, text(detail, R.id.tv_name));
        assertEquals("安老师", text(detail, R.id.tv_note));
        // The sex and age line must match character for character, including the run of spaces.
        assertEquals("女      60岁", text(detail, R.id.tv_sex_age));

        // a search that finds nobody empties the list
        search(contacts, unique("无"));
        // The contacts view held from earlier is searched again after the detail page opened.
        TestServer.waitUntil(() -> find(contacts, an) == null);
        assertNull(find(contacts, an));
    }
}
