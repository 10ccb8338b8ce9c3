/*
 * Checks RecordsDao in Robolectric's application: records come back in the order they were added,
 * a value with quotes is stored and matched exactly, a second DAO instance reads the same stored
 * list, and deleteAllRecords empties both the list and the lookups.
 */
package com.telbetix.hs.db;

import com.dorrivex.baselibrary.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordsDaoTest {

    @Test
    public void keepsHistoryInOrderAcrossInstancesAndClears() {
        RecordsDao dao = new RecordsDao(RuntimeEnvironment.getApplication());
        // Robolectric gives each test fresh application storage, so the history starts empty.
        assertTrue(dao.getRecordsList().isEmpty());
        dao.addRecords("shoes");
        // The apostrophe and double quotes check that the text is kept and matched literally.
        dao.addRecords("it's \"quoted\"");
        dao.addRecords("bag");
        assertTrue(dao.isHasRecord("it's \"quoted\""));
        assertFalse(dao.isHasRecord("hat"));
        // A new instance sees all three records, oldest first, so the history lives in storage and
        // not in the DAO object.
        assertEquals(Arrays.asList("shoes", "it's \"quoted\"", "bag"),
                new RecordsDao(RuntimeEnvironment.getApplication()).getRecordsList());
        dao.deleteAllRecords();
        assertTrue(dao.getRecordsList().isEmpty());
        assertFalse(dao.isHasRecord("shoes"));
    }
}
