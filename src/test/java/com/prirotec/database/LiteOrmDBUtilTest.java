/*
 * Robolectric test of LiteOrmDBUtil's save and one-column query, using the database the
 * application sets up. note saves a ReportNotesModel and returns it with the id that save filled
 * in. The test checks four things: ids are assigned and distinct; lookups match one column
 * exactly, with the value bound as a parameter; a trailing "=" on the column name still works; and
 * saving an object that already has an id replaces its row.
 */
package com.prirotec.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prirotec.entity.DownloadTime;
import com.prirotec.entity.ReportNotesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules report notes, web icons and download times rest on (init ran in BrowserApplication.onCreate). */
@RunWith(RobolectricTestRunner.class)
public class LiteOrmDBUtilTest {

    private static ReportNotesModel note(String title, String url) {
        ReportNotesModel note = new ReportNotesModel();
        note.title = title;
        note.url = url;
        LiteOrmDBUtil.save(note);
        return note;
    }

    @Test
    public void savedRowsGetIdsAndAreFoundByOneColumn() {
        ReportNotesModel first = note("Ads", "http://a.example/");
        // A URL containing quotes and SQL text, which must match only its own row.
        ReportNotesModel quoted = note("Quoted", "http://b.example/' OR '1'='1");
        assertTrue(first.id > 0);
        assertNotEquals(first.id, quoted.id);

        // The column name and the value are passed separately. The value array holds the value to
        // compare against.
        List<ReportNotesModel> found = LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{"http://a.example/"});
        assertEquals(1, found.size());
        assertEquals("Ads", found.get(0).title);
        assertEquals(first.id, found.get(0).id);
        // Values are parameters, never SQL; "url=" (WebImageLongPressPup's form) reads the same column.
        assertEquals("Quoted", LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{quoted.url}).get(0).title);
        assertEquals(1, LiteOrmDBUtil.query(ReportNotesModel.class, "url=", new String[]{"http://a.example/"}).size());
        // A value that no row has gives an empty list, not null.
        assertEquals(0, LiteOrmDBUtil.query(ReportNotesModel.class, "url", new String[]{"http://c.example/"}).size());

        // Saved again with its id, a row is replaced, not doubled (the downloads screen updates finish times).
        DownloadTime time = new DownloadTime();
        time.setKey("http://a.example/file.bin");
        time.setFinishTime(1000L);
        LiteOrmDBUtil.save(time);
        time.setFinishTime(2000L);
        // The second save of the same object carries the id from the first, so the finish time is
        // overwritten.
        LiteOrmDBUtil.save(time);
        List<DownloadTime> times = LiteOrmDBUtil.query(DownloadTime.class, "key", new String[]{time.getKey()});
        assertEquals(1, times.size());
        assertEquals(2000L, times.get(0).getFinishTime());
    }
}
