package api;

import app.api.AppConstants;

/**
 * Answers of the points-to-credit conversion that the redeem screen tells apart.
 */
public final class RedeemCodes {
    private RedeemCodes() {
    }

    public static final class Errors {
        /** What ReaderViewModel posts when the server refuses for too few points. */
        public static final Integer NOT_ENOUGH_POINTS = AppConstants.ConversionMode.MODE_FIRST;

        private Errors() {
        }
    }
}
