/*
 * Drives AddActivity through Robolectric to check how log entries reach the LitePal logmodel
 * table, and ArticleDetailActivity to check the HTML it hands its WebView. The helpers split the
 * work: fill types values into the form's five text fields, the test sets the two seek bars and
 * answers the picture picker, save presses the top bar button, and rows reads the whole table back
 * as one string. A single assertEquals can then check every column of every row. The first test
 * expects its save to get id 1, and the second expects an empty table, so both rely on starting
 * with no rows.
 */
package hua.recognition.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import hua.recognition.circle.activity.AddActivity;
import hua.recognition.circle.activity.ArticleDetailActivity;
import hua.recognition.circle.entity.DataModel;
import hua.recognition.circle.entity.LogModel;

@RunWith(RobolectricTestRunner.class)
public class LogAndArticleTest {
    /**
     * Same order as the name, zztime, zl, dfs and des columns that rows reads after id, so the nth
     * value given to fill lands in the nth of those columns.
     */
    private static final int[] FIELDS = {R.id.etName, R.id.etZztime, R.id.etZl, R.id.etDfs, R.id.etDes};

    private static void fill(Activity add, String... values) {
        // Needs at least five values, one per field in FIELDS order; fewer throws
        // ArrayIndexOutOfBoundsException and extra ones are ignored.
        for (int i = 0; i < FIELDS.length; i++) ((EditText) add.findViewById(FIELDS[i])).setText(values[i]);
    }

    private static String rows() {
        StringBuilder rows = new StringBuilder();
        // Naming the nine columns fixes their order in the output; try-with-resources closes the
        // cursor.
        try (Cursor c = LitePal.getDatabase().rawQuery("SELECT id, name, zztime, zl, dfs, des, gz, sf, img FROM logmodel", null)) {
            while (c.moveToNext()) {
                // Index 8 is the last of the nine columns, so each value ends in a comma except
                // img, which closes the row with a semicolon, as in "1,pothos,...,/sdcard/p.jpg;".
                // A null column comes out as the text null, and an empty table gives "".
                for (int i = 0; i < c.getColumnCount(); i++) rows.append(c.getString(i)).append(i < 8 ? "," : ";");
            }
        }
        return rows.toString();
    }

    private static void save(Activity add) {
        add.findViewById(R.id.topbar_right_btn).performClick();
    }

    @Test
    public void aNewLogIsSavedWithItsPictureThenEditedInPlace() {
        // setup takes the activity through create, start and resume, so its views are ready.
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        fill(add, "pothos", "2026-03-01", "vine", "loam", "sunny");
        ((SeekBar) add.findViewById(R.id.sbGz)).setProgress(30);
        ((SeekBar) add.findViewById(R.id.sbSf)).setProgress(60);
        // The picture button starts a picker for result; the shadow hands that same intent back
        // with a file URI, as if an image had been chosen.
        add.findViewById(R.id.img).performClick();
        ShadowActivity shadow = shadowOf(add);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/p.jpg")));
        save(add);
        assertTrue(add.isFinishing());
        assertEquals("1,pothos,2026-03-01,vine,loam,sunny,30,60,/sdcard/p.jpg;", rows());

        // Saved straight through LitePal with only a name, this model becomes row 2; the last
        // check finds row 2 holding the edited values and no row 3, so saving an opened log
        // updates it rather than adding one.
        LogModel model = new LogModel();
        model.setName("x");
        model.save();
        AddActivity.Companion.start(RuntimeEnvironment.getApplication(), model);
        // The companion's start goes through the application, so the intent it fired is taken from
        // the application's shadow to build the edit screen.
        AddActivity edit = Robolectric.buildActivity(AddActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The form opens filled from the model passed in.
        assertEquals("x", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        fill(edit, "ivy", "2026-04-01", "herb", "sand", "dry");
        ((SeekBar) edit.findViewById(R.id.sbGz)).setProgress(5);
        ((SeekBar) edit.findViewById(R.id.sbSf)).setProgress(7);
        edit.findViewById(R.id.img).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/q.jpg")));
        save(edit);
        assertEquals("1,pothos,2026-03-01,vine,loam,sunny,30,60,/sdcard/p.jpg;2,ivy,2026-04-01,herb,sand,dry,5,7,/sdcard/q.jpg;", rows());
    }

    @Test
    public void sensitiveWordsEmptyNameOrDescriptionAndNoPictureSaveNothing() throws Exception {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        // The third field carries a word the activity treats as sensitive, which raises the tip
        // dialog instead of saving.
        fill(add, "绿萝", "", "毒品", "", "描述");
        save(add);
        assertTrue(StartTest.awaitDialogText("输入有误,敏感词汇"));
        // Three more attempts follow, each missing one requirement: an empty name, an empty
        // description, and no picture, since the picker is never answered in this test.
        fill(add, "", "", "", "", "描述");
        save(add);
        fill(add, "绿萝", "", "", "", "");
        save(add);
        fill(add, "绿萝", "", "", "", "描述");
        save(add);
        // None of the four attempts finished the screen or wrote a row.
        assertFalse(add.isFinishing());
        assertEquals("", rows());
    }

    @Test
    public void anArticleReachesTheWebViewCleaned() throws Exception {
        // A bare Activity serves only as the context that starts the article screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The HTML holds a single-content block with a styled image and a link, followed by a
        // reply-read block.
        ArticleDetailActivity.start(host, new DataModel("养花", "file:///sdcard/a.jpg", "养花小知识",
                "<div class=\"single-content\"><img src=\"a.jpg\" style=\"width:10px\"><a href=\"http://x/\">链接</a></div><div class=\"reply-read\">分享</div>"));
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = article.findViewById(R.id.webView);
        // A zero step keeps the looper's clock still while polling until the WebView's shadow
        // records a loadDataWithBaseURL call.
        StartTest.idleUntil(Duration.ZERO, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The image loses its style and gains width 100% and auto height; the link keeps its text
        // but loses its href.
        assertTrue(html, html.contains("<img src=\"a.jpg\" width=\"100%\" height=\"auto\">") && html.contains("<a>链接</a>"));
        // Nothing from the reply-read block and no style attribute reach the page.
        assertFalse(html.contains("reply-read") || html.contains("style="));
        assertEquals("养花小知识", ((TextView) article.findViewById(R.id.title)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
