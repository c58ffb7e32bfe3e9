/*
 * Handles a short story content string for its fragment by mode. Mode 0 keeps the string in
 * shortStoryData and loads it into the home view. Any other mode records the current time as the
 * last update and stores the text in the short story table.
 */
package ui;

public final class ShortStoryTask implements Runnable {
    public final int mode;
    public final String content;
    public final ShortStoryFragment owner;

    public ShortStoryTask(ShortStoryFragment shortStoryFragment, String content, int mode) {
        this.mode = mode;
        this.owner = shortStoryFragment;
        this.content = content;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ShortStoryFragment shortStoryFragment = this.owner;
                String storyContent = this.content;
                // Set before loading, so the fragment's field already holds the content when
                // loadHomeContent runs.
                shortStoryFragment.shortStoryData = storyContent;
                shortStoryFragment.loadHomeContent(storyContent);
                return;
            case 1:
                ShortStoryFragment shortStoryFragment2 = this.owner;
                String storyContent2 = this.content;
                // Modes 1 and above run identical steps, stamping the time before the insert.
                shortStoryFragment2.prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                shortStoryFragment2.homeViewModel.insertIntoShortStoryTable(storyContent2);
                return;
            default:
                ShortStoryFragment shortStoryFragment3 = this.owner;
                String storyContent3 = this.content;
                shortStoryFragment3.prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                shortStoryFragment3.homeViewModel.insertIntoShortStoryTable(storyContent3);
                return;
        }
    }
}
