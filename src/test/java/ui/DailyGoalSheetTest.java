/*
 * Shows the goal sheet on a bare activity, taps the twenty-page preset and then save, and reads
 * the stored goal back through a new AppPreferences.
 */
package ui;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J23 daily goal: a preset picked on the goal sheet and saved becomes the stored daily goal. */
@RunWith(RobolectricTestRunner.class)
public class DailyGoalSheetTest {

    @Test
    public void pickedPresetIsSavedAsTheDailyGoal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyGoalSheet sheet = DailyGoalSheet.newInstance();
        sheet.show(activity.getSupportFragmentManager(), "daily_goal");
        // The show transaction is only queued; idling the main looper attaches the sheet, so its
        // views exist before the clicks.
        ShadowLooper.idleMainLooper();

        sheet.binding.twentyPage.performClick();
        sheet.binding.save.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(20, new AppPreferences(activity).getDailyReadingGoal());
    }
}
