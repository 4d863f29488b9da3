/*
 * Checks the rules the screens rest on. ConfigManager.acquireCodeSet finds one code set by level,
 * area and charge. ActivityDataStore drops the set and its resource ids whenever any key changes.
 * Uti splits file names at the last dot, which turns a set's file names into resource names. The
 * full sweep ties these together by resolving every name of every set on the card to a drawable or
 * raw resource.
 */
package it.solrovel.se648;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.solrovel.se648.support.ActivityDataStore;
import it.solrovel.se648.support.CodeSet;
import it.solrovel.se648.support.ConfigManager;
import it.solrovel.se648.support.Uti;
import it.solrovel.se648.support.ZoomableImageView;

/** The rules that the jobs rest on: the code set lookup, the shared store, file names. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric's application gives the resource access that the lookups need.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSetHoldsItsRowsInDocumentOrderAndTheFirstRowsNames() {
        // Set 1/4/5 keeps its three rows in document order, and the first row's code is BRD-145.
        CodeSet set = new ConfigManager().acquireCodeSet(context, 1, 4, 5);
        assertEquals(3, set.codeItem.size());
        assertEquals("BRD-145", set.codeItem.get(0).codeCode);
        assertEquals("RCD-40", set.codeItem.get(1).codeCode);
        assertEquals(2, set.codeItem.get(1).codeRow);
        assertEquals("MCB-16", set.codeItem.get(2).codeCode);
        assertEquals("schema_01_04_05.png", set.pictureSchema);
        assertEquals("thumb_panel_02.png", set.pictureThumbPanel);
        assertEquals("note_outlet_light_02.txt", set.textOutletLightNote);
    }

    @Test
    public void noMatchGivesNull() {
        // Level 4 lies past the three levels of the card, so no set matches and null comes back
        // instead of an exception.
        assertNull(new ConfigManager().acquireCodeSet(context, 4, 1, 1));
    }

    /** A missing set or name would end the process on the result screen or leave a button inert. */
    @Test
    public void everySetOfTheCardIsFoundAndNamesResources() {
        // 3 levels × 4 areas × 5 charges gives 60 lookups, and each one must find a set.
        for (int level = 1; level <= 3; level++)
            for (int area = 1; area <= 4; area++)
                for (int charge = 1; charge <= 5; charge++) {
                    CodeSet set = new ConfigManager().acquireCodeSet(context, level, area, charge);
                    assertNotNull(level + "/" + area + "/" + charge, set);
                    assertEquals(charge, set.setCharge);
                    for (String name : new String[] { set.pictureThumbPanel, set.pictureSchema, set.pictureOutletLight })
                        assertNotEquals(name, 0, context.getResources().getIdentifier("drawable/" + Uti.removeExtention(name), null, context.getPackageName()));
                    for (String name : new String[] { set.textSchemaNote, set.textOutletLightNote, set.textAdvancedSolutionNote })
                        assertNotEquals(name, 0, context.getResources().getIdentifier("raw/" + Uti.removeExtention(name), null, context.getPackageName()));
                }
    }

    @Test
    public void changingAKeyDropsTheSetAndItsResids() {
        ActivityDataStore store = new ActivityDataStore();
        for (int key = 0; key < 3; key++) {
            // Each pass refills the set and two resids, then changes one of level, area or charge.
            // Across the three passes every setter is shown to reset them to Uti.nullResource.
            store.codeSet = new CodeSet();
            store.residPictureSchema = R.drawable.schema_01_01_01;
            store.residTextAdvancedSolutionNote = R.raw.note_advanced_solution_01;
            if (key == 0) store.setSetLevel(2);
            else if (key == 1) store.setSetArea(2);
            else store.setSetCharge(2);
            assertNull(store.codeSet);
            assertEquals(Uti.nullResource, store.residPictureSchema);
            assertEquals(Uti.nullResource, store.residTextAdvancedSolutionNote);
        }
    }

    @Test
    public void fileNamesSplitAtTheLastDot() {
        // Only the last dot splits the name, so inner dots stay in the base name.
        assertEquals("img/a.v2", Uti.removeExtention("img/a.v2.png"));
        // A dot at the very start does not count as an extension, so the whole name comes back. A
        // name with no dot gets an empty extension.
        assertEquals(".profile", Uti.removeExtention(".profile"));
        assertEquals(".png", Uti.getExtention("img/a.v2.png"));
        assertEquals("", Uti.getExtention("notes/readme"));
    }

    @Test
    public void outletTableButtonZoomsTheSetsOutletLightPicture() {
        // Reuses JobsTest's path to the result screen for set 2/3/5, whose outlet table button
        // must show outlet_light_02.
        ShowZoomableImageActivity zoom = JobsTest.click(JobsTest.result(), R.id.act_choiceresult_button_result_outlet_table, ShowZoomableImageActivity.class);
        BitmapDrawable shown = (BitmapDrawable) ((ZoomableImageView) zoom.findViewById(R.id.zoomableImageView1)).getDrawable();
        assertEquals(R.drawable.outlet_light_02, shadowOf(shown.getBitmap()).getCreatedFromResId());
    }
}
