/*
 * Maps symbolic view names to fixed integer identifiers, so other code can refer to a view element
 * by a named constant instead of a raw number. The class holds only public static final int fields
 * and declares no methods. Part of the fields get their value where they are declared and are
 * compile-time constants. The others are blank finals that the trailing static initializer assigns
 * once, when the class is first initialized. Every value here has the high half 0x7f0a and differs
 * from the others only in the low 16 bits.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, and every member is static, so callers read ids as
 * ViewIds.NAME without an instance. The fields appear roughly in name order, upper case before
 * lower case, and the values rise in step with that order, which helps when placing a new entry.
 */
public final class ViewIds {
  /**
   * An int literal initializer makes this a compile-time constant that javac copies into each
   * class that reads it. Changing the literal therefore reaches those classes only after they are
   * recompiled. In decimal logs, 0x7f0a0001 shows as 2131361792 + 1 = 2131361793.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  /**
   * Follows BOTTOM_END with the next low value, 0x0002; the two differ by one only because they
   * are adjacent in the listing.
   */
  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The low half jumps from 0x0002 to 0x000b here, so ids are not consecutive across the file, and
   * no code should derive one id by adding an offset to another.
   */
  public static final int NO_DEBUG = 0x7f0a000b;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x000e, 0x000f and 0x0010, a run of three with no
   * gap, because each sits right after the other in the listing.
   */
  public static final int SHOW_ALL = 0x7f0a000e;

  public static final int SHOW_PATH = 0x7f0a000f;

  public static final int SHOW_PROGRESS = 0x7f0a0010;

  /**
   * TOP_END and TOP_START end the upper-case block at 0x0013 and 0x0014. The order is by character
   * code, so every capitalised name sorts before the lower-case names that follow.
   */
  public static final int TOP_END = 0x7f0a0013;

  public static final int TOP_START = 0x7f0a0014;

  /**
   * The first lower-case name takes 0x0015, one above TOP_START, which shows the numbering running
   * straight on from the upper-case block.
   */
  public static final int accelerate = 0x7f0a0015;

  /**
   * Sits at 0x0017, directly before the thirty-two numbered custom-action ids that start at
   * 0x0018.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0017;

  /**
   * The custom-action ids are ordered as strings, not as numbers, so the suffix is not the offset.
   * Here _0 is 0x0018 and _1 is 0x0019, but _10 comes next at 0x001a, ahead of _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0018;

  public static final int accessibility_custom_action_1 = 0x7f0a0019;

  /**
   * Because "10" sorts before "2" as text, _10 gets 0x001a, only one above _1. Code that builds
   * these ids from the suffix number would get the wrong constant.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a001a;

  public static final int accessibility_custom_action_11 = 0x7f0a001b;

  public static final int accessibility_custom_action_12 = 0x7f0a001c;

  public static final int accessibility_custom_action_13 = 0x7f0a001d;

  public static final int accessibility_custom_action_14 = 0x7f0a001e;

  public static final int accessibility_custom_action_15 = 0x7f0a001f;

  public static final int accessibility_custom_action_16 = 0x7f0a0020;

  public static final int accessibility_custom_action_17 = 0x7f0a0021;

  public static final int accessibility_custom_action_18 = 0x7f0a0022;

  public static final int accessibility_custom_action_19 = 0x7f0a0023;

  /**
   * _2 lands at 0x0024, decimal offset 36, after _10 to _19 have taken 0x001a to 0x0023; compare
   * _1 at 0x0019.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0024;

  public static final int accessibility_custom_action_20 = 0x7f0a0025;

  public static final int accessibility_custom_action_21 = 0x7f0a0026;

  public static final int accessibility_custom_action_22 = 0x7f0a0027;

  public static final int accessibility_custom_action_23 = 0x7f0a0028;

  public static final int accessibility_custom_action_24 = 0x7f0a0029;

  public static final int accessibility_custom_action_25 = 0x7f0a002a;

  public static final int accessibility_custom_action_26 = 0x7f0a002b;

  public static final int accessibility_custom_action_27 = 0x7f0a002c;

  public static final int accessibility_custom_action_28 = 0x7f0a002d;

  public static final int accessibility_custom_action_29 = 0x7f0a002e;

  /**
   * _3 at 0x002f comes after _20 to _29, the same string ordering seen at _2.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a002f;

  public static final int accessibility_custom_action_30 = 0x7f0a0030;

  public static final int accessibility_custom_action_31 = 0x7f0a0031;

  public static final int accessibility_custom_action_4 = 0x7f0a0032;

  public static final int accessibility_custom_action_5 = 0x7f0a0033;

  public static final int accessibility_custom_action_6 = 0x7f0a0034;

  public static final int accessibility_custom_action_7 = 0x7f0a0035;

  public static final int accessibility_custom_action_8 = 0x7f0a0036;

  /**
   * _9 closes the run at 0x0037. From 0x0018 to 0x0037 there are 0x37 - 0x18 + 1 = 32 values,
   * matching the 32 suffixes 0 to 31, so the block has no gaps.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0037;

  public static final int action0 = 0x7f0a0038;

  public static final int actionDown = 0x7f0a0039;

  public static final int actionDownUp = 0x7f0a003a;

  public static final int actionUp = 0x7f0a003b;

  /**
   * The seven action_bar ids run 0x003c to 0x0042 without a break. action_container and
   * action_context_bar continue at 0x0043 and 0x0044, and action_divider skips to 0x0046.
   */
  public static final int action_bar = 0x7f0a003c;

  public static final int action_bar_activity_content = 0x7f0a003d;

  public static final int action_bar_container = 0x7f0a003e;

  public static final int action_bar_root = 0x7f0a003f;

  public static final int action_bar_spinner = 0x7f0a0040;

  public static final int action_bar_subtitle = 0x7f0a0041;

  public static final int action_bar_title = 0x7f0a0042;

  public static final int action_container = 0x7f0a0043;

  public static final int action_context_bar = 0x7f0a0044;

  public static final int action_divider = 0x7f0a0046;

  public static final int action_image = 0x7f0a0047;

  public static final int action_menu_divider = 0x7f0a0048;

  public static final int action_menu_presenter = 0x7f0a0049;

  public static final int action_mode_bar = 0x7f0a004a;

  public static final int action_mode_bar_stub = 0x7f0a004b;

  public static final int action_mode_close_button = 0x7f0a004c;

  /**
   * action_text skips to 0x004e from action_mode_close_button at 0x004c, another gap in the
   * numbering.
   */
  public static final int action_text = 0x7f0a004e;

  public static final int actions = 0x7f0a0050;

  public static final int activity_chooser_view_content = 0x7f0a0051;

  public static final int add = 0x7f0a0053;

  public static final int adjust_height = 0x7f0a005a;

  public static final int adjust_width = 0x7f0a005b;

  public static final int alertTitle = 0x7f0a005c;

  public static final int aligned = 0x7f0a005d;

  /**
   * The name all is a plain field here. Its value 0x005e has nothing to do with SHOW_ALL at
   * 0x000e, so the two cannot stand in for each other.
   */
  public static final int all = 0x7f0a005e;

  public static final int allStates = 0x7f0a005f;

  public static final int animateToEnd = 0x7f0a0064;

  public static final int animateToStart = 0x7f0a0065;

  public static final int antiClockwise = 0x7f0a0067;

  public static final int anticipate = 0x7f0a0068;

  /**
   * arc is a compile-time constant at 0x006c; the next two names, arrowNext and arrowPrev, are
   * blank finals that continue the sequence at 0x006d and 0x006e.
   */
  public static final int arc = 0x7f0a006c;

  /**
   * No initializer: this blank final gets 0x7f0a006d, decimal 2131361901, in the static block.
   * Since it is not a constant expression, it cannot be a case label in a switch or an annotation
   * value, and each read goes through the field at run time.
   */
  public static final int arrowNext;

  public static final int arrowPrev;

  /**
   * asConfigured resumes with a literal at 0x0073, so the constant fields and the static-block
   * fields interleave by value, not by kind.
   */
  public static final int asConfigured = 0x7f0a0073;

  public static final int async = 0x7f0a0074;

  public static final int auto = 0x7f0a0078;

  public static final int autoComplete = 0x7f0a0079;

  public static final int autoCompleteToEnd = 0x7f0a007a;

  public static final int autoCompleteToStart = 0x7f0a007b;

  public static final int automatic = 0x7f0a007c;

  /**
   * Blank final assigned 0x0086 in the static block, with awesome_success_icon at 0x0087 next to
   * it.
   */
  public static final int awesome_success_circle;

  public static final int awesome_success_icon;

  public static final int barrier = 0x7f0a009d;

  /**
   * baseConstraintLayout is 0x009f and baseline is 0x00a1; the baseFrameLayout between them is a
   * blank final that takes 0x00a0 in the static block.
   */
  public static final int baseConstraintLayout = 0x7f0a009f;

  public static final int baseFrameLayout;

  public static final int baseline = 0x7f0a00a1;

  public static final int bestChoice = 0x7f0a00a5;

  /**
   * bits and its three followers are blank finals given 0x00a6 to 0x00a9 in the static block,
   * directly before the literal bitsIcon.
   */
  public static final int bits;

  public static final int bitsAmount;

  public static final int bitsAmountCamera;

  public static final int bitsHistoryFrame;

  /**
   * bitsIcon, at 0x00aa, is a compile-time constant while its neighbours bitsHistoryFrame at
   * 0x00a9 and bitsIconCamera at 0x00ab are not. A switch can use this one as a case label but not
   * those two.
   */
  public static final int bitsIcon = 0x7f0a00aa;

  public static final int bitsIconCamera;

  public static final int blocking = 0x7f0a00ae;

  public static final int bottom = 0x7f0a00be;

  public static final int bounce = 0x7f0a00c7;

  public static final int box_count = 0x7f0a00cb;

  /**
   * The five browser_actions ids take 0x00ce to 0x00d2 in a row.
   */
  public static final int browser_actions_header_text = 0x7f0a00ce;

  public static final int browser_actions_menu_item_icon = 0x7f0a00cf;

  public static final int browser_actions_menu_item_text = 0x7f0a00d0;

  public static final int browser_actions_menu_items = 0x7f0a00d1;

  public static final int browser_actions_menu_view = 0x7f0a00d2;

  /**
   * From here the btn* names are blank finals, assigned in the static block from 0x00d9 for this
   * one up to 0x0102 for btnTimerOff.
   */
  public static final int btnChangePasswordOnEditProfile;

  public static final int btnFlash;

  public static final int btnFlashAuto;

  public static final int btnFlashOff;

  public static final int btnFlashOn;

  public static final int btnGallery;

  public static final int btnGrid;

  public static final int btnHdr;

  public static final int btnResetPassword;

  public static final int btnResetPasswordNotNow;

  public static final int btnSaveChanges;

  public static final int btnSwitchCamera;

  public static final int btnTakePicture;

  /**
   * btnTimer is 0x00ff, then btnTimer10 is 0x0100 and btnTimer3 is 0x0101. As text "10" precedes
   * "3", so the ten-second name gets the lower id.
   */
  public static final int btnTimer;

  public static final int btnTimer10;

  public static final int btnTimer3;

  public static final int btnTimerOff;

  /**
   * button returns to a literal at 0x0110, well after the last btn* value 0x0102.
   */
  public static final int button = 0x7f0a0110;

  public static final int buttonPanel = 0x7f0a0113;

  public static final int callMeasure = 0x7f0a0120;

  public static final int camera;

  public static final int cameraImage;

  public static final int cameraTextView;

  public static final int cancel_action = 0x7f0a0125;

  public static final int cancel_button = 0x7f0a0126;

  public static final int carryVelocity = 0x7f0a0129;

  public static final int center = 0x7f0a012b;

  public static final int centerCrop = 0x7f0a012c;

  public static final int centerInside = 0x7f0a012d;

  public static final int center_horizontal = 0x7f0a012e;

  public static final int center_vertical = 0x7f0a012f;

  public static final int chain = 0x7f0a0130;

  public static final int chain2 = 0x7f0a0131;

  /**
   * changePhotoOrTryAgain and checkYourInbox are blank finals at 0x0133 and 0x0139 that sit
   * between the literals at 0x0131 and 0x013b.
   */
  public static final int changePhotoOrTryAgain;

  public static final int checkYourInbox;

  public static final int checkbox = 0x7f0a013b;

  public static final int checked = 0x7f0a013d;

  public static final int chip = 0x7f0a013e;

  public static final int chip1 = 0x7f0a013f;

  public static final int chip2 = 0x7f0a0140;

  public static final int chip3 = 0x7f0a0141;

  public static final int chip_group = 0x7f0a0142;

  public static final int chronometer = 0x7f0a0143;

  public static final int circleImageView;

  public static final int circle_center = 0x7f0a0145;

  /**
   * clExistingAccountRow at 0x014c and clExistingUserRow at 0x014d are literals, while
   * clOldPassword at 0x0153, just after them, is a blank final, so one name prefix does not settle
   * how a field is initialized.
   */
  public static final int clExistingAccountRow = 0x7f0a014c;

  public static final int clExistingUserRow = 0x7f0a014d;

  public static final int clOldPassword;

  /**
   * clResetConfirmPassword and clResetNewPassword are literals at 0x0158 and 0x0159;
   * clResetPassword, set to 0x015a in the static block, follows them.
   */
  public static final int clResetConfirmPassword = 0x7f0a0158;

  public static final int clResetNewPassword = 0x7f0a0159;

  public static final int clResetPassword;

  public static final int clUpdateProfile;

  public static final int clear_text = 0x7f0a015d;

  public static final int clickLetUsKnow;

  public static final int clickPassword;

  public static final int clip_horizontal = 0x7f0a0165;

  public static final int clip_vertical = 0x7f0a0166;

  public static final int clockwise = 0x7f0a0167;

  public static final int closest = 0x7f0a0168;

  public static final int clrow = 0x7f0a0169;

  /**
   * colorCircle and colorCircle1 get 0x0170 and 0x0171 in the static block; the plain name sorts
   * and numbers before the one with a digit.
   */
  public static final int colorCircle;

  public static final int colorCircle1;

  /**
   * The ten ids starting here share one prefix and run 0x0175 to 0x017e with no gap.
   */
  public static final int com_facebook_body_frame = 0x7f0a0175;

  public static final int com_facebook_button_xout = 0x7f0a0176;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0177;

  public static final int com_facebook_fragment_container = 0x7f0a0178;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0179;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a017a;

  public static final int com_facebook_smart_instructions_or = 0x7f0a017b;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a017c;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a017d;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a017e;

  public static final int compatible = 0x7f0a0188;

  public static final int compress = 0x7f0a0189;

  public static final int confirmPasswordLayout = 0x7f0a018a;

  public static final int confirm_button = 0x7f0a018b;

  public static final int confirmation_code = 0x7f0a018c;

  /**
   * connect_with_fb is a blank final at 0x018e that sits between literals confirmation_code at
   * 0x018c and constraint at 0x018f.
   */
  public static final int connect_with_fb;

  public static final int constraint = 0x7f0a018f;

  public static final int container = 0x7f0a0190;

  public static final int content = 0x7f0a0192;

  public static final int contentPanel = 0x7f0a0193;

  public static final int contiguous = 0x7f0a0196;

  public static final int continuousVelocity = 0x7f0a0198;

  public static final int coordinator = 0x7f0a019b;

  public static final int cos = 0x7f0a019e;

  public static final int counterclockwise = 0x7f0a01a1;

  /**
   * country_code at 0x01a2 and country_spinner at 0x01a4 are both set in the static block.
   */
  public static final int country_code;

  public static final int country_spinner;

  public static final int currentState = 0x7f0a01a6;

  public static final int custom = 0x7f0a01a7;

  public static final int customPanel = 0x7f0a01a8;

  public static final int cut = 0x7f0a01aa;

  public static final int dark = 0x7f0a01ab;

  public static final int dataBinding = 0x7f0a01ac;

  public static final int date_picker_actions = 0x7f0a01ad;

  public static final int decelerate = 0x7f0a01ae;

  public static final int decelerateAndComplete = 0x7f0a01af;

  public static final int decor_content_parent = 0x7f0a01b0;

  public static final int default_activity_button = 0x7f0a01b1;

  public static final int deltaRelative = 0x7f0a01b5;

  /**
   * description, assigned 0x01b8, is the only blank final among the nearby design_* and
   * deltaRelative literals.
   */
  public static final int description;

  public static final int design_bottom_sheet = 0x7f0a01b9;

  public static final int design_menu_item_action_area = 0x7f0a01ba;

  public static final int design_menu_item_action_area_stub = 0x7f0a01bb;

  public static final int design_menu_item_text = 0x7f0a01bc;

  public static final int design_navigation_view = 0x7f0a01bd;

  public static final int dialog_button = 0x7f0a01be;

  public static final int disjoint = 0x7f0a01c6;

  public static final int display_always = 0x7f0a01c8;

  public static final int divider;

  public static final int dividerForPassword;

  /**
   * The dotInDateOfBirth 1 to 4 and dotInGender 1 to 4 ids fill 0x01cb to 0x01d2 in order. The
   * suffixes are single digits, so string order and numeric order agree here, unlike the
   * custom-action block.
   */
  public static final int dotInDateOfBirth1 = 0x7f0a01cb;

  public static final int dotInDateOfBirth2 = 0x7f0a01cc;

  public static final int dotInDateOfBirth3 = 0x7f0a01cd;

  public static final int dotInDateOfBirth4 = 0x7f0a01ce;

  public static final int dotInGender1 = 0x7f0a01cf;

  public static final int dotInGender2 = 0x7f0a01d0;

  public static final int dotInGender3 = 0x7f0a01d1;

  public static final int dotInGender4 = 0x7f0a01d2;

  /**
   * The eight drag* ids run 0x01d9 to 0x01e0, sorted as text, so Anticlockwise precedes Clockwise.
   */
  public static final int dragAnticlockwise = 0x7f0a01d9;

  public static final int dragClockwise = 0x7f0a01da;

  public static final int dragDown = 0x7f0a01db;

  public static final int dragEnd = 0x7f0a01dc;

  public static final int dragLeft = 0x7f0a01dd;

  public static final int dragRight = 0x7f0a01de;

  public static final int dragStart = 0x7f0a01df;

  public static final int dragUp = 0x7f0a01e0;

  public static final int dropdown_arrow;

  public static final int dropdown_editable = 0x7f0a01e3;

  public static final int dropdown_menu = 0x7f0a01e4;

  public static final int dropdown_noneditable = 0x7f0a01e5;

  /**
   * dummyClBottom at 0x01e6 and dummyClTop at 0x01eb are literals around four blank finals,
   * dummyClForDate to dummyClForName, that take 0x01e7 to 0x01ea.
   */
  public static final int dummyClBottom = 0x7f0a01e6;

  public static final int dummyClForDate;

  public static final int dummyClForEmail;

  public static final int dummyClForGender;

  public static final int dummyClForName;

  public static final int dummyClTop = 0x7f0a01eb;

  public static final int dummyDividerLine = 0x7f0a01ec;

  public static final int dummyDividerLine3 = 0x7f0a01ed;

  public static final int dummyImg = 0x7f0a01ee;

  public static final int dummyImgDate = 0x7f0a01ef;

  public static final int dummyImgEmail = 0x7f0a01f0;

  public static final int dummyImgGender = 0x7f0a01f1;

  public static final int dummyImgPerson = 0x7f0a01f2;

  public static final int dummyLoggedInto = 0x7f0a01f3;

  public static final int dummyMobileIconNoOtp = 0x7f0a01f4;

  public static final int dummySmsIconNoOtp = 0x7f0a01f5;

  public static final int dummyStillNoOtp = 0x7f0a01f6;

  public static final int dummySubtitleResetPass = 0x7f0a01f7;

  public static final int dummyTitle;

  public static final int dummyTv1 = 0x7f0a01f9;

  public static final int dummyTv2 = 0x7f0a01fa;

  public static final int dummyTvPassword = 0x7f0a01fb;

  /**
   * dummyTvPassword2 is a blank final at 0x01fc between the literal dummyTvPassword at 0x01fb and
   * dummyTvPassword3 at 0x01fd; all three are separate fields despite the shared stem.
   */
  public static final int dummyTvPassword2;

  public static final int dummyTvPassword3 = 0x7f0a01fd;

  /**
   * earn1000Bits gets 0x01ff and comes before earnBitsFromCamera at 0x0200, because the digit '1'
   * sorts below the letter 'B'.
   */
  public static final int earn1000Bits;

  public static final int earnBitsFromCamera;

  public static final int earnBitsFromGallery;

  /**
   * earnBitsTv at 0x0202 is a literal, while earnBitsTvCamera at 0x0203 right after it is a blank
   * final.
   */
  public static final int earnBitsTv = 0x7f0a0202;

  public static final int earnBitsTvCamera;

  public static final int easeIn = 0x7f0a0204;

  public static final int easeInOut = 0x7f0a0205;

  public static final int easeOut = 0x7f0a0206;

  public static final int east = 0x7f0a0207;

  public static final int editProfilePhoneNumber;

  public static final int editProfilePicture;

  public static final int editProfileUploadNewImageBtn;

  public static final int editTextConfirmPassword;

  public static final int editTextSetPassword;

  public static final int edit_query = 0x7f0a020f;

  public static final int edittext_dropdown_editable = 0x7f0a0211;

  public static final int edittext_dropdown_noneditable = 0x7f0a0212;

  public static final int elastic = 0x7f0a0213;

  public static final int emailEditText;

  public static final int end = 0x7f0a0216;

  public static final int endToStart = 0x7f0a0217;

  public static final int end_padder = 0x7f0a0218;

  public static final int errorImgView;

  public static final int errorSubTitle;

  public static final int errorTextView;

  public static final int errorTitle;

  /**
   * et1, et2 and et3 take 0x0226 to 0x0228 in the static block. The leading digit after "et" puts
   * them ahead of the etDate* and etEdit* names.
   */
  public static final int et1ResetOldPassword;

  public static final int et2ResetNewPassword;

  public static final int et3ResetConfirmPassword;

  public static final int etDateInDateOfBirth;

  public static final int etEditProfileDate;

  public static final int etEditProfileEmail;

  public static final int etEditProfileName;

  public static final int etMonthInDateOfBirth;

  public static final int etYearInDateOfBirth;

  public static final int expand_activities_button = 0x7f0a0273;

  public static final int expanded_menu = 0x7f0a0274;

  public static final int facebookIcon;

  public static final int fade = 0x7f0a027e;

  public static final int fb_divider;

  public static final int feedBackEditText;

  public static final int fill = 0x7f0a0288;

  public static final int fillCenter = 0x7f0a0289;

  public static final int fillEnd = 0x7f0a028a;

  public static final int fillStart = 0x7f0a028b;

  public static final int fill_horizontal = 0x7f0a028c;

  public static final int fill_vertical = 0x7f0a028d;

  public static final int filled = 0x7f0a028e;

  public static final int firstNameEditText;

  public static final int firstnameConstraintLayout;

  public static final int fitCenter = 0x7f0a0292;

  public static final int fitEnd = 0x7f0a0293;

  public static final int fitStart = 0x7f0a0294;

  public static final int fitXY = 0x7f0a0296;

  public static final int fixed = 0x7f0a0297;

  /**
   * flForEditProfileFragmentMount is set to 0x029b in the static block, between fixed at 0x0297
   * and flip at 0x02a8.
   */
  public static final int flForEditProfileFragmentMount;

  public static final int flip = 0x7f0a02a8;

  public static final int floating = 0x7f0a02a9;

  public static final int forever = 0x7f0a02b2;

  public static final int fragment_container_view_tag = 0x7f0a02b5;

  public static final int fromBottom = 0x7f0a02b7;

  public static final int frost = 0x7f0a02b8;

  public static final int fullName = 0x7f0a02b9;

  public static final int fullscreen_header = 0x7f0a02bb;

  public static final int gallery;

  public static final int galleryImage;

  public static final int galleryTextView;

  public static final int ghost_view = 0x7f0a02bf;

  public static final int ghost_view_holder = 0x7f0a02c0;

  public static final int gone = 0x7f0a02c4;

  /**
   * The two gradient families alternate: 1InDateOfBirth at 0x02c8, then 1InSelect at 0x02c9, and
   * so on up to 4InSelect at 0x02cf. The digit is compared before the rest of the name.
   */
  public static final int gradient1InDateOfBirthFragment = 0x7f0a02c8;

  public static final int gradient1InSelectFragment = 0x7f0a02c9;

  public static final int gradient2InDateOfBirthFragment = 0x7f0a02ca;

  public static final int gradient2InSelectFragment = 0x7f0a02cb;

  public static final int gradient3InDateOfBirthFragment = 0x7f0a02cc;

  public static final int gradient3InSelectFragment = 0x7f0a02cd;

  public static final int gradient4InDateOfBirthFragment = 0x7f0a02ce;

  public static final int gradient4InSelectFragment = 0x7f0a02cf;

  /**
   * The four grid lines get 0x02d2 to 0x02d5 and groupGridLines gets 0x02db, all set in the static
   * block.
   */
  public static final int gridHorizontal1;

  public static final int gridHorizontal2;

  public static final int gridVertical1;

  public static final int gridVertical2;

  public static final int groupGridLines;

  public static final int group_divider = 0x7f0a02df;

  /**
   * guideline, guideline40 and guideline50p are blank finals at 0x02e3 to 0x02e5.
   */
  public static final int guideline;

  public static final int guideline40;

  public static final int guideline50p;

  /**
   * guideline55 is a literal at 0x02e6 and comes after guideline50p because '0' is lower than '5'.
   */
  public static final int guideline55 = 0x7f0a02e6;

  public static final int header_title = 0x7f0a02f1;

  public static final int hintFirstName;

  public static final int hintLastName;

  public static final int home = 0x7f0a02f7;

  public static final int honorRequest = 0x7f0a02fa;

  public static final int horizontal_only = 0x7f0a02fd;

  public static final int icon = 0x7f0a02ff;

  public static final int icon_group = 0x7f0a0311;

  public static final int icon_only = 0x7f0a0312;

  public static final int ignore = 0x7f0a0314;

  public static final int ignoreRequest = 0x7f0a0315;

  public static final int image = 0x7f0a0316;

  public static final int imageButton;

  public static final int imagePreview;

  public static final int imgUploadFailed;

  public static final int immediateStop = 0x7f0a0324;

  public static final int included = 0x7f0a0327;

  public static final int info = 0x7f0a0328;

  public static final int inline = 0x7f0a032a;

  public static final int invisible = 0x7f0a032d;

  public static final int inward = 0x7f0a032e;

  public static final int italic = 0x7f0a032f;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0332;

  public static final int ivBgImgFileSizeExceeds = 0x7f0a033d;

  /**
   * The iv* image ids here are blank finals assigned from 0x034f up to 0x0384;
   * ivBgImgFileSizeExceeds, above, is the literal at 0x033d.
   */
  public static final int ivCheckFemale;

  public static final int ivCheckMale;

  public static final int ivEditDate;

  public static final int ivEditEmail;

  public static final int ivEditName;

  public static final int ivEditProfileFemale;

  public static final int ivEditProfileMale;

  public static final int ivFeMale;

  public static final int ivMale;

  public static final int jumpToEnd = 0x7f0a03b1;

  public static final int jumpToStart = 0x7f0a03b2;

  public static final int label;

  public static final int labeled = 0x7f0a03b6;

  public static final int large = 0x7f0a03b8;

  public static final int lastNameEditText;

  public static final int lastnameConstraintLayout;

  public static final int layout = 0x7f0a03bf;

  public static final int left = 0x7f0a03f3;

  public static final int leftToRight = 0x7f0a03f5;

  public static final int letUsKnowSubTitle;

  public static final int letUsKnowTitle;

  public static final int light = 0x7f0a03fb;

  public static final int line1 = 0x7f0a03fc;

  public static final int line3 = 0x7f0a03fd;

  public static final int linear = 0x7f0a03fe;

  public static final int listMode = 0x7f0a0402;

  public static final int list_item = 0x7f0a0409;

  public static final int llCountryItemRow;

  public static final int llFlashOptions;

  public static final int llTimerOptions;

  public static final int loginWithFacebook;

  public static final int main;

  public static final int mainAppName = 0x7f0a0429;

  public static final int mainContainer;

  public static final int mainIcon = 0x7f0a042b;

  public static final int main_toolbar;

  public static final int masked = 0x7f0a0432;

  public static final int match_constraint = 0x7f0a0434;

  public static final int match_parent = 0x7f0a0435;

  /**
   * The nineteen material_* ids form one unbroken run from 0x0436 to 0x0448; matrix follows at
   * 0x0449.
   */
  public static final int material_clock_display = 0x7f0a0436;

  public static final int material_clock_face = 0x7f0a0437;

  public static final int material_clock_hand = 0x7f0a0438;

  public static final int material_clock_period_am_button = 0x7f0a0439;

  public static final int material_clock_period_pm_button = 0x7f0a043a;

  public static final int material_clock_period_toggle = 0x7f0a043b;

  public static final int material_hour_text_input = 0x7f0a043c;

  public static final int material_hour_tv = 0x7f0a043d;

  public static final int material_label = 0x7f0a043e;

  public static final int material_minute_text_input = 0x7f0a043f;

  public static final int material_minute_tv = 0x7f0a0440;

  public static final int material_textinput_timepicker = 0x7f0a0441;

  public static final int material_timepicker_cancel_button = 0x7f0a0442;

  public static final int material_timepicker_container = 0x7f0a0443;

  public static final int material_timepicker_edit_text = 0x7f0a0444;

  public static final int material_timepicker_mode_button = 0x7f0a0445;

  public static final int material_timepicker_ok_button = 0x7f0a0446;

  public static final int material_timepicker_view = 0x7f0a0447;

  public static final int material_value_index = 0x7f0a0448;

  public static final int matrix = 0x7f0a0449;

  public static final int media_actions = 0x7f0a044b;

  public static final int media_controller_compat_view_tag = 0x7f0a044e;

  public static final int message = 0x7f0a045b;

  public static final int middle = 0x7f0a0469;

  public static final int mini = 0x7f0a046a;

  public static final int month_grid = 0x7f0a0470;

  public static final int month_navigation_bar = 0x7f0a0471;

  public static final int month_navigation_fragment_toggle = 0x7f0a0472;

  public static final int month_navigation_next = 0x7f0a0473;

  public static final int month_navigation_previous = 0x7f0a0474;

  public static final int month_title = 0x7f0a0475;

  public static final int motionLayout;

  public static final int motion_base = 0x7f0a0479;

  /**
   * The twenty-three mtrl_* ids run 0x047a to 0x0490 with no gap: 0x490 - 0x47a + 1 = 23.
   */
  public static final int mtrl_anchor_parent = 0x7f0a047a;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a047b;

  public static final int mtrl_calendar_days_of_week = 0x7f0a047c;

  public static final int mtrl_calendar_frame = 0x7f0a047d;

  public static final int mtrl_calendar_main_pane = 0x7f0a047e;

  public static final int mtrl_calendar_months = 0x7f0a047f;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0480;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0481;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0482;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0483;

  public static final int mtrl_child_content_container = 0x7f0a0484;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0485;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0486;

  public static final int mtrl_picker_fullscreen = 0x7f0a0487;

  public static final int mtrl_picker_header = 0x7f0a0488;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0489;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a048a;

  public static final int mtrl_picker_header_toggle = 0x7f0a048b;

  public static final int mtrl_picker_text_input_date = 0x7f0a048c;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a048d;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a048e;

  public static final int mtrl_picker_title_text = 0x7f0a048f;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0490;

  public static final int multiply = 0x7f0a0491;

  public static final int nameEditText = 0x7f0a0492;

  /**
   * The six navigation_bar_item ids take 0x0497 to 0x049c, and navigation_header_container follows
   * at 0x049d.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0497;

  public static final int navigation_bar_item_icon_container = 0x7f0a0498;

  public static final int navigation_bar_item_icon_view = 0x7f0a0499;

  public static final int navigation_bar_item_labels_group = 0x7f0a049a;

  public static final int navigation_bar_item_large_label_view = 0x7f0a049b;

  public static final int navigation_bar_item_small_label_view = 0x7f0a049c;

  public static final int navigation_header_container = 0x7f0a049d;

  public static final int neverCompleteToEnd = 0x7f0a04a4;

  public static final int neverCompleteToStart = 0x7f0a04a5;

  public static final int never_display = 0x7f0a04a6;

  public static final int next;

  public static final int noState = 0x7f0a04af;

  public static final int none = 0x7f0a04b1;

  public static final int normal = 0x7f0a04b2;

  public static final int north = 0x7f0a04b3;

  public static final int notification_background = 0x7f0a04ba;

  public static final int notification_main_column = 0x7f0a04bb;

  public static final int notification_main_column_container = 0x7f0a04bc;

  public static final int off = 0x7f0a04bf;

  public static final int okButton;

  public static final int on = 0x7f0a04c2;

  public static final int onAttachStateChangeListener = 0x7f0a04c3;

  public static final int onDateChanged = 0x7f0a04c5;

  public static final int onSkipHideViews;

  public static final int onlyCountryCode;

  public static final int open_graph = 0x7f0a04cd;

  public static final int or;

  public static final int outline = 0x7f0a04d3;

  public static final int outward = 0x7f0a04d5;

  public static final int overshoot = 0x7f0a04d6;

  public static final int packed = 0x7f0a04d7;

  public static final int page = 0x7f0a04d8;

  public static final int parallax = 0x7f0a04e0;

  public static final int parent = 0x7f0a04e1;

  public static final int parentPanel = 0x7f0a04e2;

  public static final int parentRelative = 0x7f0a04e3;

  public static final int parent_matrix = 0x7f0a04e4;

  /**
   * The seven password* blank finals get 0x04e5 to 0x04eb in the static block, while
   * password_toggle stays a literal at 0x04ec. Upper-case 'E' to 'T' sort before '_', so the
   * camel-case names come first.
   */
  public static final int passwordEditText;

  public static final int passwordError;

  public static final int passwordImageView;

  public static final int passwordSimilarity;

  public static final int passwordStrength;

  public static final int passwordSubTitle;

  public static final int passwordTitle;

  public static final int password_toggle = 0x7f0a04ec;

  public static final int path = 0x7f0a04ed;

  public static final int pathRelative = 0x7f0a04ee;

  public static final int percent = 0x7f0a04f3;

  public static final int performance = 0x7f0a04f4;

  /**
   * phoneEditText, phoneNumber, phoneNumberEditText and phoneNumberError are blank finals at
   * 0x04f5 to 0x04f8.
   */
  public static final int phoneEditText;

  public static final int phoneNumber;

  public static final int phoneNumberEditText;

  public static final int phoneNumberError;

  public static final int pin = 0x7f0a04fa;

  public static final int pinEditText;

  public static final int popIn = 0x7f0a0505;

  public static final int position = 0x7f0a0508;

  public static final int postLayout = 0x7f0a050a;

  /**
   * progressBar at 0x0515 and progress_bar at 0x051b are different fields with different values;
   * the camel-case group from 0x0514 to 0x051a precedes the underscore names.
   */
  public static final int progressBackgroundView;

  public static final int progressBar;

  public static final int progressBar1;

  public static final int progressBarForImageUpload;

  public static final int progressBarForImageUploadUpdateProfile;

  public static final int progress_bar = 0x7f0a051b;

  public static final int progress_circular = 0x7f0a051c;

  public static final int progress_horizontal = 0x7f0a051d;

  public static final int pwdResetFrameLayout;

  public static final int radio = 0x7f0a0528;

  public static final int rectangles = 0x7f0a0536;

  public static final int recyclerView;

  public static final int resend;

  public static final int resetPassProfilePicture;

  public static final int resetPassUserName;

  public static final int resetPassUserNumber;

  public static final int retry;

  public static final int retryButton;

  public static final int reverseSawtooth = 0x7f0a0549;

  /**
   * normenoSuccessView stands after reverseSawtooth, not where its name would sort. Its position
   * follows its value, 0x054c, which lies between 0x0549 and 0x054e.
   */
  public static final int normenoSuccessView;

  public static final int normeno_account_partial_bits_ll;

  /**
   * A literal at 0x054e that follows the two blank finals at 0x054c and 0x054d assigned in the
   * static block.
   */
  public static final int normeno_account_topbar_back = 0x7f0a054e;

  public static final int right = 0x7f0a0550;

  public static final int rightToLeft = 0x7f0a0552;

  public static final int right_icon = 0x7f0a0554;

  public static final int right_side = 0x7f0a0555;

  public static final int rounded = 0x7f0a0568;

  public static final int row_index_key = 0x7f0a056a;

  public static final int save_non_transition_alpha = 0x7f0a05a6;

  public static final int save_overlay_view = 0x7f0a05a7;

  public static final int sawtooth = 0x7f0a05a8;

  public static final int scale = 0x7f0a05aa;

  public static final int screen = 0x7f0a05ac;

  public static final int scrollIndicatorDown = 0x7f0a05b3;

  public static final int scrollIndicatorUp = 0x7f0a05b4;

  public static final int scrollView = 0x7f0a05b6;

  public static final int scrollable = 0x7f0a05b7;

  /**
   * The search_* ids run 0x05b9 to 0x05bf, skip 0x05c0, and continue from search_plate at 0x05c1
   * to search_voice_btn at 0x05c3.
   */
  public static final int search_badge = 0x7f0a05b9;

  public static final int search_bar = 0x7f0a05ba;

  public static final int search_button = 0x7f0a05bb;

  public static final int search_close_btn = 0x7f0a05bc;

  public static final int search_edit_frame = 0x7f0a05bd;

  public static final int search_go_btn = 0x7f0a05be;

  public static final int search_mag_icon = 0x7f0a05bf;

  public static final int search_plate = 0x7f0a05c1;

  public static final int search_src_text = 0x7f0a05c2;

  public static final int search_voice_btn = 0x7f0a05c3;

  public static final int select_dialog_listview = 0x7f0a05d1;

  public static final int selected = 0x7f0a05d2;

  public static final int selection_type = 0x7f0a05d6;

  public static final int setPasswordLayout = 0x7f0a05d7;

  public static final int sharedValueSet = 0x7f0a05dc;

  public static final int sharedValueUnset = 0x7f0a05dd;

  public static final int shortcut = 0x7f0a05e0;

  public static final int showSnackbar;

  public static final int sin = 0x7f0a05e5;

  public static final int skipPhone;

  public static final int skipped = 0x7f0a05ec;

  public static final int slide = 0x7f0a05ed;

  public static final int small = 0x7f0a05ee;

  public static final int snackbar_action = 0x7f0a05ef;

  /**
   * snackbar_text is a blank final at 0x05f0, while snackbar_action just above is a literal at
   * 0x05ef.
   */
  public static final int snackbar_text;

  public static final int someOption;

  public static final int south = 0x7f0a05f4;

  public static final int spacer = 0x7f0a05fa;

  public static final int special_effects_controller_view_tag = 0x7f0a05fb;

  public static final int spline = 0x7f0a0601;

  public static final int split_action_bar = 0x7f0a0602;

  public static final int spread = 0x7f0a0603;

  public static final int spread_inside = 0x7f0a0608;

  public static final int spring = 0x7f0a0609;

  public static final int square = 0x7f0a060a;

  public static final int src_atop = 0x7f0a0611;

  public static final int src_in = 0x7f0a0612;

  public static final int src_over = 0x7f0a0613;

  public static final int standard = 0x7f0a0614;

  public static final int start = 0x7f0a0615;

  public static final int startHorizontal = 0x7f0a0616;

  public static final int startToEnd = 0x7f0a0617;

  public static final int startVertical = 0x7f0a0618;

  public static final int staticLayout = 0x7f0a061c;

  public static final int staticPostLayout = 0x7f0a061d;

  public static final int status_bar_latest_event_content = 0x7f0a061e;

  public static final int stillNotReceivingOtp;

  public static final int stop = 0x7f0a0621;

  public static final int stretch = 0x7f0a062d;

  /**
   * subTitle, at 0x0631, and subtitle, at 0x0636, are separate fields because Java names are
   * case-sensitive; picking the wrong case compiles fine but yields another id.
   */
  public static final int subTitle;

  public static final int subTitle2;

  public static final int submenuarrow = 0x7f0a0634;

  public static final int submit_area = 0x7f0a0635;

  public static final int subtitle;

  public static final int svResetPassword = 0x7f0a0640;

  public static final int svUpdateProfile;

  public static final int tabMode = 0x7f0a064d;

  /**
   * The thirteen tag_* ids run 0x0651 to 0x065d with no gap.
   */
  public static final int tag_accessibility_actions = 0x7f0a0651;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0652;

  public static final int tag_accessibility_heading = 0x7f0a0653;

  public static final int tag_accessibility_pane_title = 0x7f0a0654;

  public static final int tag_on_apply_window_listener = 0x7f0a0655;

  public static final int tag_on_receive_content_listener = 0x7f0a0656;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0657;

  public static final int tag_screen_reader_focusable = 0x7f0a0658;

  public static final int tag_state_description = 0x7f0a0659;

  public static final int tag_transition_group = 0x7f0a065a;

  public static final int tag_unhandled_key_event_manager = 0x7f0a065b;

  public static final int tag_unhandled_key_listeners = 0x7f0a065c;

  public static final int tag_window_insets_animation_callback = 0x7f0a065d;

  /**
   * The four test_* ids occupy 0x0660 to 0x0663.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a0660;

  public static final int test_checkbox_app_button_tint = 0x7f0a0661;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0662;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0663;

  public static final int text = 0x7f0a0664;

  public static final int text2 = 0x7f0a0665;

  public static final int textCountView;

  public static final int textSpacerNoButtons = 0x7f0a0668;

  public static final int textSpacerNoTitle = 0x7f0a0669;

  public static final int textWatcher = 0x7f0a0675;

  public static final int text_input_end_icon = 0x7f0a0676;

  public static final int text_input_error_icon = 0x7f0a0677;

  public static final int text_input_start_icon = 0x7f0a0678;

  /**
   * The six textinput_* ids occupy 0x067f to 0x0684.
   */
  public static final int textinput_counter = 0x7f0a067f;

  public static final int textinput_error = 0x7f0a0680;

  public static final int textinput_helper_text = 0x7f0a0681;

  public static final int textinput_placeholder = 0x7f0a0682;

  public static final int textinput_prefix_text = 0x7f0a0683;

  public static final int textinput_suffix_text = 0x7f0a0684;

  /**
   * tickMark at 0x0686 and tickMark1 at 0x0687 are blank finals just before the literal time at
   * 0x0688.
   */
  public static final int tickMark;

  public static final int tickMark1;

  public static final int time = 0x7f0a0688;

  /**
   * title at 0x068a and title2 at 0x068b are set in the static block; titleDividerNoCustom, which
   * follows, is a literal at 0x068d.
   */
  public static final int title;

  public static final int title2;

  public static final int titleDividerNoCustom = 0x7f0a068d;

  public static final int title_template = 0x7f0a0694;

  public static final int toolbar = 0x7f0a0697;

  public static final int top = 0x7f0a0699;

  public static final int topGuideline;

  public static final int topPanel = 0x7f0a06c0;

  public static final int touch_outside = 0x7f0a06c4;

  /**
   * The five transition_* ids occupy 0x06c7 to 0x06cb.
   */
  public static final int transition_current_scene = 0x7f0a06c7;

  public static final int transition_layout_save = 0x7f0a06c8;

  public static final int transition_position = 0x7f0a06c9;

  public static final int transition_scene_layoutid_cache = 0x7f0a06ca;

  public static final int transition_transform = 0x7f0a06cb;

  public static final int triangle = 0x7f0a06cc;

  public static final int tv = 0x7f0a06d0;

  public static final int tvAppsName;

  public static final int tvBirthday = 0x7f0a0712;

  public static final int tvCamera;

  public static final int tvContactUs = 0x7f0a0760;

  public static final int tvContinue = 0x7f0a0761;

  public static final int tvContinueOnRow = 0x7f0a0762;

  public static final int tvCountDown;

  public static final int tvEuPhoneNumber;

  public static final int tvExistingAppName = 0x7f0a07a6;

  public static final int tvExistingUserName = 0x7f0a07a7;

  public static final int tvExistingUserPhone = 0x7f0a07a8;

  public static final int tvGallery;

  public static final int tvMaxFileSize = 0x7f0a07fc;

  public static final int tvNoOtpChange = 0x7f0a081c;

  public static final int tvNoOtpCheckInbox = 0x7f0a081d;

  public static final int tvNoOtpEnterCode = 0x7f0a081e;

  /**
   * tvNoOtpPhoneNumber, at 0x081f, is the one blank final in the run from tvNoOtpChange at 0x081c
   * to tvNoStillNoOtp at 0x0820.
   */
  public static final int tvNoOtpPhoneNumber;

  public static final int tvNoStillNoOtp = 0x7f0a0820;

  public static final int tvRemainingAppsCount = 0x7f0a086c;

  public static final int tvSendAnother;

  public static final int tvSetPassMatching3;

  public static final int tvSetPassStrong2;

  /**
   * The three tvSkipIn* blank finals get 0x08aa to 0x08ac; tvSkipInUploadProfile stays a literal
   * at 0x08ad.
   */
  public static final int tvSkipInDateOfBirth;

  public static final int tvSkipInGender;

  public static final int tvSkipInSetPassword;

  public static final int tvSkipInUploadProfile = 0x7f0a08ad;

  public static final int tvTheFileYouAreTryingToSendOrPost;

  public static final int tvUserName;

  public static final int tvWhenIs = 0x7f0a08f5;

  public static final int tvWrongOldPwd;

  public static final int unchecked = 0x7f0a092d;

  public static final int uniform = 0x7f0a092e;

  public static final int unknown = 0x7f0a092f;

  public static final int unlabeled = 0x7f0a0930;

  public static final int up = 0x7f0a0931;

  public static final int updateProfileToolbar;

  public static final int userimage;

  public static final int vDummyBorder1;

  public static final int verifyPhoneNumber;

  public static final int vertical_only = 0x7f0a0960;

  public static final int viewDateOfBirth;

  public static final int viewFinder;

  public static final int view_offset_helper = 0x7f0a09e9;

  public static final int view_transition = 0x7f0a09ec;

  public static final int view_tree_lifecycle_owner = 0x7f0a09ed;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a09ee;

  /**
   * The three view_tree ids occupy 0x09ed to 0x09ef.
   */
  public static final int view_tree_view_model_store_owner = 0x7f0a09ef;

  public static final int visible = 0x7f0a09f4;

  public static final int visible_removing_fragment_view_tag = 0x7f0a09f5;

  public static final int warning_text_view;

  public static final int welcome = 0x7f0a09fb;

  public static final int west = 0x7f0a09fc;

  public static final int wide = 0x7f0a09ff;

  public static final int withinBounds = 0x7f0a0a01;

  public static final int wrap = 0x7f0a0a05;

  public static final int wrap_content = 0x7f0a0a06;

  public static final int wrap_content_constrained = 0x7f0a0a07;

  public static final int x_left = 0x7f0a0a12;

  public static final int x_right = 0x7f0a0a13;

  public static final int you_are = 0x7f0a0a15;

  /**
   * zero_corner_chip has the largest value, 0x7f0a0a18, or 2131361792 + 2584 = 2131364376. Every
   * value here is at most 0x7f0affff, below Integer.MAX_VALUE, so all of them are positive ints.
   */
  public static final int zero_corner_chip = 0x7f0a0a18;

  static {
    // This static block gives each blank final above exactly one value. If an assignment is
    // removed, or a second one is added for the same field, compilation fails. A read from another
    // class first runs the class initialization, so callers see these values, never the default 0.
    arrowNext = 0x7f0a006d;
    arrowPrev = 0x7f0a006e;
    awesome_success_circle = 0x7f0a0086;
    awesome_success_icon = 0x7f0a0087;
    baseFrameLayout = 0x7f0a00a0;
    bits = 0x7f0a00a6;
    bitsAmount = 0x7f0a00a7;
    bitsAmountCamera = 0x7f0a00a8;
    bitsHistoryFrame = 0x7f0a00a9;
    // bitsIconCamera gets 0x00ab here, but bitsIcon has no line of its own because it already
    // holds its literal. Assigning it here as well would not compile.
    bitsIconCamera = 0x7f0a00ab;
    btnChangePasswordOnEditProfile = 0x7f0a00d9;
    btnFlash = 0x7f0a00df;
    btnFlashAuto = 0x7f0a00e0;
    btnFlashOff = 0x7f0a00e1;
    btnFlashOn = 0x7f0a00e2;
    btnGallery = 0x7f0a00e3;
    btnGrid = 0x7f0a00e7;
    btnHdr = 0x7f0a00e8;
    btnResetPassword = 0x7f0a00f0;
    btnResetPasswordNotNow = 0x7f0a00f1;
    btnSaveChanges = 0x7f0a00f4;
    btnSwitchCamera = 0x7f0a00f9;
    btnTakePicture = 0x7f0a00fd;
    btnTimer = 0x7f0a00ff;
    btnTimer10 = 0x7f0a0100;
    btnTimer3 = 0x7f0a0101;
    // btnTimerOff, at 0x0102, ends the btn* assignments; the literal button resumes at 0x0110.
    btnTimerOff = 0x7f0a0102;
    camera = 0x7f0a0121;
    cameraImage = 0x7f0a0122;
    cameraTextView = 0x7f0a0123;
    changePhotoOrTryAgain = 0x7f0a0133;
    checkYourInbox = 0x7f0a0139;
    circleImageView = 0x7f0a0144;
    clOldPassword = 0x7f0a0153;
    clResetPassword = 0x7f0a015a;
    clUpdateProfile = 0x7f0a015c;
    clickLetUsKnow = 0x7f0a0160;
    clickPassword = 0x7f0a0162;
    colorCircle = 0x7f0a0170;
    colorCircle1 = 0x7f0a0171;
    connect_with_fb = 0x7f0a018e;
    country_code = 0x7f0a01a2;
    country_spinner = 0x7f0a01a4;
    description = 0x7f0a01b8;
    divider = 0x7f0a01c9;
    dividerForPassword = 0x7f0a01ca;
    dropdown_arrow = 0x7f0a01e2;
    dummyClForDate = 0x7f0a01e7;
    dummyClForEmail = 0x7f0a01e8;
    dummyClForGender = 0x7f0a01e9;
    dummyClForName = 0x7f0a01ea;
    dummyTitle = 0x7f0a01f8;
    dummyTvPassword2 = 0x7f0a01fc;
    earn1000Bits = 0x7f0a01ff;
    earnBitsFromCamera = 0x7f0a0200;
    earnBitsFromGallery = 0x7f0a0201;
    earnBitsTvCamera = 0x7f0a0203;
    editProfilePhoneNumber = 0x7f0a020a;
    editProfilePicture = 0x7f0a020b;
    editProfileUploadNewImageBtn = 0x7f0a020c;
    editTextConfirmPassword = 0x7f0a020d;
    editTextSetPassword = 0x7f0a020e;
    emailEditText = 0x7f0a0215;
    errorImgView = 0x7f0a0220;
    errorSubTitle = 0x7f0a0221;
    errorTextView = 0x7f0a0222;
    errorTitle = 0x7f0a0223;
    et1ResetOldPassword = 0x7f0a0226;
    et2ResetNewPassword = 0x7f0a0227;
    et3ResetConfirmPassword = 0x7f0a0228;
    etDateInDateOfBirth = 0x7f0a022b;
    etEditProfileDate = 0x7f0a022d;
    etEditProfileEmail = 0x7f0a022e;
    etEditProfileName = 0x7f0a022f;
    etMonthInDateOfBirth = 0x7f0a0232;
    etYearInDateOfBirth = 0x7f0a0237;
    facebookIcon = 0x7f0a027d;
    fb_divider = 0x7f0a0285;
    feedBackEditText = 0x7f0a0286;
    firstNameEditText = 0x7f0a028f;
    firstnameConstraintLayout = 0x7f0a0290;
    flForEditProfileFragmentMount = 0x7f0a029b;
    gallery = 0x7f0a02bc;
    galleryImage = 0x7f0a02bd;
    galleryTextView = 0x7f0a02be;
    gridHorizontal1 = 0x7f0a02d2;
    gridHorizontal2 = 0x7f0a02d3;
    gridVertical1 = 0x7f0a02d4;
    gridVertical2 = 0x7f0a02d5;
    groupGridLines = 0x7f0a02db;
    // guideline, guideline40 and guideline50p get 0x02e3 to 0x02e5, one below the literal
    // guideline55 at 0x02e6.
    guideline = 0x7f0a02e3;
    guideline40 = 0x7f0a02e4;
    guideline50p = 0x7f0a02e5;
    hintFirstName = 0x7f0a02f5;
    hintLastName = 0x7f0a02f6;
    imageButton = 0x7f0a0317;
    imagePreview = 0x7f0a0318;
    imgUploadFailed = 0x7f0a0323;
    ivCheckFemale = 0x7f0a034f;
    ivCheckMale = 0x7f0a0350;
    ivEditDate = 0x7f0a035d;
    ivEditEmail = 0x7f0a035e;
    ivEditName = 0x7f0a035f;
    ivEditProfileFemale = 0x7f0a0360;
    ivEditProfileMale = 0x7f0a0361;
    ivFeMale = 0x7f0a0366;
    ivMale = 0x7f0a0384;
    label = 0x7f0a03b4;
    lastNameEditText = 0x7f0a03b9;
    lastnameConstraintLayout = 0x7f0a03bd;
    letUsKnowSubTitle = 0x7f0a03f9;
    letUsKnowTitle = 0x7f0a03fa;
    llCountryItemRow = 0x7f0a0411;
    llFlashOptions = 0x7f0a0412;
    llTimerOptions = 0x7f0a0418;
    loginWithFacebook = 0x7f0a0422;
    main = 0x7f0a0428;
    mainContainer = 0x7f0a042a;
    main_toolbar = 0x7f0a0431;
    motionLayout = 0x7f0a0478;
    next = 0x7f0a04a7;
    okButton = 0x7f0a04c1;
    onSkipHideViews = 0x7f0a04c7;
    onlyCountryCode = 0x7f0a04ca;
    or = 0x7f0a04d2;
    passwordEditText = 0x7f0a04e5;
    passwordError = 0x7f0a04e6;
    passwordImageView = 0x7f0a04e7;
    passwordSimilarity = 0x7f0a04e8;
    passwordStrength = 0x7f0a04e9;
    passwordSubTitle = 0x7f0a04ea;
    passwordTitle = 0x7f0a04eb;
    phoneEditText = 0x7f0a04f5;
    phoneNumber = 0x7f0a04f6;
    phoneNumberEditText = 0x7f0a04f7;
    phoneNumberError = 0x7f0a04f8;
    pinEditText = 0x7f0a0501;
    progressBackgroundView = 0x7f0a0514;
    progressBar = 0x7f0a0515;
    progressBar1 = 0x7f0a0516;
    progressBarForImageUpload = 0x7f0a0519;
    progressBarForImageUploadUpdateProfile = 0x7f0a051a;
    pwdResetFrameLayout = 0x7f0a0524;
    recyclerView = 0x7f0a0537;
    resend = 0x7f0a053b;
    resetPassProfilePicture = 0x7f0a053d;
    resetPassUserName = 0x7f0a053e;
    resetPassUserNumber = 0x7f0a053f;
    retry = 0x7f0a0546;
    retryButton = 0x7f0a0547;
    // normenoSuccessView gets 0x054c here, which is the value that places it after
    // reverseSawtooth, at 0x0549, among the declarations.
    normenoSuccessView = 0x7f0a054c;
    normeno_account_partial_bits_ll = 0x7f0a054d;
    showSnackbar = 0x7f0a05e3;
    skipPhone = 0x7f0a05eb;
    snackbar_text = 0x7f0a05f0;
    someOption = 0x7f0a05f3;
    stillNotReceivingOtp = 0x7f0a0620;
    subTitle = 0x7f0a0631;
    subTitle2 = 0x7f0a0632;
    subtitle = 0x7f0a0636;
    svUpdateProfile = 0x7f0a0642;
    textCountView = 0x7f0a0666;
    tickMark = 0x7f0a0686;
    tickMark1 = 0x7f0a0687;
    title = 0x7f0a068a;
    title2 = 0x7f0a068b;
    topGuideline = 0x7f0a06be;
    tvAppsName = 0x7f0a06e1;
    tvCamera = 0x7f0a0736;
    tvCountDown = 0x7f0a0766;
    tvEuPhoneNumber = 0x7f0a07a3;
    tvGallery = 0x7f0a07c2;
    tvNoOtpPhoneNumber = 0x7f0a081f;
    tvSendAnother = 0x7f0a089d;
    tvSetPassMatching3 = 0x7f0a08a1;
    tvSetPassStrong2 = 0x7f0a08a2;
    tvSkipInDateOfBirth = 0x7f0a08aa;
    tvSkipInGender = 0x7f0a08ab;
    tvSkipInSetPassword = 0x7f0a08ac;
    tvTheFileYouAreTryingToSendOrPost = 0x7f0a08cb;
    tvUserName = 0x7f0a08f2;
    tvWrongOldPwd = 0x7f0a08fa;
    updateProfileToolbar = 0x7f0a0932;
    userimage = 0x7f0a093d;
    vDummyBorder1 = 0x7f0a094f;
    verifyPhoneNumber = 0x7f0a095d;
    viewDateOfBirth = 0x7f0a0992;
    viewFinder = 0x7f0a0999;
    // warning_text_view gets 0x09f8 and is the last assignment. The value falls between
    // visible_removing_fragment_view_tag at 0x09f5 and welcome at 0x09fb.
    warning_text_view = 0x7f0a09f8;
  }
}
