/*
 * Defines the onboarding pages as a fixed array of five resource-id triples, each holding a title
 * string, a subtitle string and a drawable.
 */
package app.common;

import kotlin.Triple;

import normeno.boitoi.R;

public final class OnBoardingPages {

    public static final OnBoardingPages instance = new OnBoardingPages();
    /**
     * Returns the static array itself, not a copy, so replacing an element through it changes it
     * for every caller.
     */
    public final Triple<Integer, Integer, Integer>[] getOnBoardingResourcesArray() {
        return pages;
    }

    /**
     * Each triple is (title, subtitle, drawable); a new page must keep the same order of ids.
     */
    public static final Triple<Integer, Integer, Integer>[] pages = new Triple[]{

            new Triple<>(R.string.title_1st_on_board, R.string.sub_title_1st_on_board, R.drawable.ic_app_onboard_img_01),

            new Triple<>(R.string.title_2nd_on_board, R.string.sub_title_2nd_on_board, R.drawable.ic_app_onboard_img_02),

            new Triple<>(R.string.title_3rd_on_board, R.string.sub_title_3rd_on_board, R.drawable.ic_app_onboard_img_03),

            new Triple<>(R.string.title_4th_on_board, R.string.sub_title_4th_on_board, R.drawable.ic_app_onboard_img_04),

            new Triple<>(R.string.title_6th_on_board, R.string.sub_title_6th_on_board, R.drawable.ic_app_onboard_img_06)

    };

}
