/*
 * Walks each user job through the real activities under Robolectric. Each step clicks a button,
 * sends a back key or selects a menu item, then checks which activity was started and builds that
 * activity from the very intent that was sent, so extras pass on as they would on a device. The
 * helpers follow, click and back chain into one another, and result() and mailScreen() reuse them
 * to reach the result screen for level 2, area 3, charge 5. Assertions compare the shown texts
 * with string resources or fixed strings, and the zoom job feeds hand-built touch events.
 */
package it.solrovel.se648;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import it.solrovel.se648.support.ActivityDataStore;
import it.solrovel.se648.support.ZoomableImageView;

/** One test a job of ../shared/JOBS.md, driving the screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The expected schema note for this set is checked both on the note screen and inside the mail
     * body, so the two stay in step.
     */
    private static final String SCHEMA_NOTE_02_03_05 = "Schema for level 2, area 3, charge 5: main switch, 3 protection rows.\n";

    /** Asserts that from started cls and opens that screen with the intent that it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the recorded intent off the queue, so each start can be
        // followed only once. If nothing was started it returns null and getComponent fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen's views can be queried at once.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static <T extends Activity> T click(Activity on, int id, Class<T> cls) {
        // performClick runs the listener synchronously, so its startActivity call is already
        // recorded when follow reads it.
        on.findViewById(id).performClick();
        return follow(on, cls);
    }

    static <T extends Activity> T back(Activity on, Class<T> cls) {
        // Only a key-down event is sent, so this step relies on the screen reacting to the press
        // itself and not to a release.
        on.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return follow(on, cls);
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    static String html(Activity on, int stringId) {
        // Rendering the HTML resource to plain text lets it be compared as a string with what the
        // TextView shows.
        return Html.fromHtml(on.getString(stringId)).toString();
    }

    static WelcomeActivity welcome() {
        // The package's launch intent carries the MAIN action and the LAUNCHER category, as a
        // start from the home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.solrovel.se648");
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    /** Level 2, area 3, charge 5 chosen on the card, from its side A. */
    static ChoiceResultActivity result() {
        // j5 reads these three picks back as level 2, area 3 and charge 5 from the store carried
        // by the result intent.
        ChoiceAActivity a = Robolectric.buildActivity(ChoiceAActivity.class).setup().get();
        ChoiceBActivity b = click(a, R.id.act_choicea_button_sel_1, ChoiceBActivity.class);
        ChoiceCActivity c = click(b, R.id.act_choiceb_button_sel_2, ChoiceCActivity.class);
        return click(c, R.id.act_choicec_button_sel_4, ChoiceResultActivity.class);
    }

    static SuggestionChoiceMailActivity mailScreen() {
        return click(result(), R.id.NavbarImageButtonNext, SuggestionChoiceMailActivity.class);
    }

    @Test
    public void j1_launcherOpensWelcomeWithItsTexts() {
        WelcomeActivity w = welcome();
        assertEquals(html(w, R.string.act_welcome_text_top), text(w, R.id.act_welcome_textview_welcometext_top));
        assertEquals(html(w, R.string.act_welcome_text_bottom), text(w, R.id.act_welcome_textview_welcometext_bottom));
        // The literal prefix keeps the test from passing when both sides render the same wrong or
        // empty text.
        assertTrue(text(w, R.id.act_welcome_textview_welcometext_top).startsWith("Welcome"));
    }

    @Test
    public void j2_newsAndGuideOpenTheirUrls() {
        WelcomeActivity w = welcome();
        w.findViewById(R.id.act_welcome_button_news).performClick();
        // Reading the news intent removes it from the queue, so the next read sees only the guide
        // intent.
        Intent news = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals(w.getString(R.string.act_welcome_news_url), news.getDataString());
        w.findViewById(R.id.act_welcome_button_guide).performClick();
        assertEquals(w.getString(R.string.act_welcome_guide_url), shadowOf(w).getNextStartedActivity().getDataString());
    }

    @Test
    public void j3_aboutFromTheOptionsMenuThenBackToWelcome() {
        ChoiceResultActivity r = result();
        RoboMenu menu = new RoboMenu(r);
        // RoboMenu lets onCreateOptionsMenu inflate into it and lets findItem return the about
        // item without a real action bar.
        assertTrue(r.onCreateOptionsMenu(menu));
        assertTrue(r.onOptionsItemSelected(menu.findItem(R.id.menu_main_about)));
        // The result screen closes itself on the way to About, and back from About then starts
        // Welcome.
        assertTrue(r.isFinishing());
        MenuItemAboutActivity about = follow(r, MenuItemAboutActivity.class);
        assertEquals(html(about, R.string.act_menuitemabout_text), text(about, R.id.act_menuitemabout_textview_text));
        back(about, WelcomeActivity.class);
    }

    @Test
    public void j4_introductionLeadsHomeBackAndToSideA() {
        IntroductionActivity intro = click(welcome(), R.id.act_welcome_button_cei648, IntroductionActivity.class);
        assertEquals(html(intro, R.string.act_introduction_text), text(intro, R.id.act_introduction_textview_introductiontext));
        // The same intro instance serves three steps; each step takes only its own started intent,
        // so home and back do not stop the next click from being followed.
        click(intro, R.id.NavbarImageButtonHome, WelcomeActivity.class);
        back(intro, WelcomeActivity.class);
        click(intro, R.id.NavbarImageButtonNext, ChoiceAActivity.class);
    }

    @Test
    public void j5_cardSidesStoreTheChoiceAndStepBack() {
        ChoiceResultActivity r = result();
        // The choice travels between screens as a serializable ActivityDataStore extra under the
        // key activityDataStore.
        ActivityDataStore store = (ActivityDataStore) r.getIntent().getSerializableExtra("activityDataStore");
        assertEquals(2, store.getSetLevel());
        assertEquals(3, store.getSetArea());
        assertEquals(5, store.getSetCharge());

        ChoiceCActivity c = back(r, ChoiceCActivity.class);
        ChoiceBActivity b = back(c, ChoiceBActivity.class);
        back(b, ChoiceAActivity.class);
        // c has already been left with back, yet its home button still starts Welcome.
        click(c, R.id.NavbarImageButtonHome, WelcomeActivity.class);
        // Side C shows no Next button; the way forward is its charge buttons, as result() uses.
        assertEquals(android.view.View.GONE, c.findViewById(R.id.NavbarImageButtonNext).getVisibility());
    }

    @Test
    public void j6_resultShowsTheSetThumbnail() {
        ChoiceResultActivity r = result();
        ImageView thumb = r.findViewById(R.id.act_choiceresult_imageview_thumbpanel);
        // The drawable's shadow records the resource id it was made from, so the thumbnail is
        // checked without comparing pixels.
        assertEquals(R.drawable.thumb_panel_02, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        click(r, R.id.NavbarImageButtonHome, WelcomeActivity.class);
    }

    @Test
    public void j7_schemaZoomsWithAPinchAndPansWithADrag() {
        ChoiceResultActivity r = result();
        ShowZoomableImageActivity zoom = click(r, R.id.act_choiceresult_button_result_board_schema, ShowZoomableImageActivity.class);
        ZoomableImageView ziv = zoom.findViewById(R.id.zoomableImageView1);
        // The schema is shown as a BitmapDrawable, and the bitmap's shadow holds the resource it
        // was decoded from.
        assertEquals(R.drawable.schema_02_03_05, shadowOf(((BitmapDrawable) ziv.getDrawable()).getBitmap()).getCreatedFromResId());

        // Finger 0 stays at (50,50) throughout, while finger 1 goes down at (250,250) and moves in
        // steps of 20 to (350,350). The span between them grows from about 283 to about 424, and
        // the test asks only that the accumulated scale pass 1.2.
        ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The pointer index sits in the bits above ACTION_POINTER_INDEX_SHIFT, marking finger 1 as
        // the one going down.
        ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 250, 250));
        for (int d = 20; d <= 100; d += 20)
            ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250 + d, 250 + d));
        // This marks finger 1 as lifting, so the view takes finger 0's (50,50) as the new drag
        // start.
        ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 350, 350));
        float[] pinched = values(ziv.getImageMatrix());
        assertTrue(pinched[Matrix.MSCALE_X] > 1.2f);

        // Finger 0 alone moves from (50,50) to (80,90). postTranslate adds (30,40) straight to the
        // translation without rescaling, which the asserts below check.
        ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        ziv.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
        float[] dragged = values(ziv.getImageMatrix());
        // A delta of 0 requires the drag to leave the pinch scale exactly as it was.
        assertEquals(pinched[Matrix.MSCALE_X], dragged[Matrix.MSCALE_X], 0f);
        assertEquals(pinched[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(pinched[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.01f);

        back(zoom, ChoiceResultActivity.class);
    }

    /**
     * Event time is shared by all touch() calls and grows by 20 ms each call, so every event is
     * later than the one before.
     */
    private long time;

    private MotionEvent touch(int action, float... xy) {
        // Coordinates arrive as x,y pairs, one pair per pointer, and each pointer's id equals its
        // index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // Down time is 0, there is no meta or button state, precision is 1 and the source is the
        // touchscreen. All pointers go into one event so the detector sees them together.
        return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static float[] values(Matrix m) {
        // getValues fills the nine entries in row-major order, which the Matrix.MSCALE_X and
        // MTRANS_X/Y constants index.
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    @Test
    public void j8_boardCodesWithDividersAndSchemaNote() {
        ResultBoardCodeNoteActivity note = click(result(), R.id.act_choiceresult_button_result_board_code_note, ResultBoardCodeNoteActivity.class);
        LinearLayout codes = note.findViewById(R.id.act_resultboardcodenote_linearlayout_code);
        // Seven children hold the three codes that the mail also lists. Codes sit at odd indices
        // 1, 3 and 5, with dividers at the even ones.
        assertEquals(7, codes.getChildCount());
        // Each row reads "Nr. ", the row number, " - " and the code, with the code's name on the
        // next line.
        assertEquals("Nr. 1 - BRD-235\nBoard for level 2, area 3, charge 5", ((TextView) codes.getChildAt(1)).getText().toString());
        assertEquals("Nr. 2.0 - RCD-40\nResidual current switch 40 A", ((TextView) codes.getChildAt(3)).getText().toString());
        assertEquals(SCHEMA_NOTE_02_03_05, text(note, R.id.act_resultboardcodenote_textview_note_content));
        back(note, ChoiceResultActivity.class);
    }

    @Test
    public void j9_outletLightNote() {
        ResultOutletLightNoteActivity note = click(result(), R.id.act_choiceresult_button_result_outletlight_note, ResultOutletLightNoteActivity.class);
        assertEquals("Outlets and lights, table 2: one outlet row and one light row per room.\n",
                text(note, R.id.act_resultoutletlightnote_textview_note_content));
        back(note, ChoiceResultActivity.class);
    }

    @Test
    public void j10_suggestionDetailShowsTheAdvancedSolution() {
        SuggestionChoiceMailActivity mail = mailScreen();
        SuggestionDetailActivity detail = click(mail, R.id.act_suggestionchoicemail_button_showsuggestion, SuggestionDetailActivity.class);
        assertEquals("Advanced solution 2: add surge protection and a spare row.\n", text(detail, R.id.act_suggestiondetail_textview_note_content));
        back(detail, SuggestionChoiceMailActivity.class);
    }

    @Test
    public void j11_mailCarriesTheCodesAndTheSchemaNote() {
        SuggestionChoiceMailActivity mail = mailScreen();
        mail.findViewById(R.id.act_suggestionchoicemail_button_sendmail).performClick();
        Intent chooser = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message/rfc822 type offers the intent to mail apps.
        assertEquals("message/rfc822", send.getType());
        assertEquals(mail.getString(R.string.act_suggestionchoicemail_mail_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body lists every code as the note screen does, with rows separated by blank lines,
        // then the schema note that j8 reads on screen.
        assertEquals("Board codes:\n\n"
                + "Nr. 1 - BRD-235\nBoard for level 2, area 3, charge 5\n\n\n"
                + "Nr. 2.0 - RCD-40\nResidual current switch 40 A\n\n\n"
                + "Nr. 5 - MCB-16\nCircuit breaker 16 A\n\n"
                + "Schema note:\n" + SCHEMA_NOTE_02_03_05, send.getStringExtra(Intent.EXTRA_TEXT));
        back(mail, ChoiceResultActivity.class);
    }
}
