package com.galneza.ty;

/**
 * Each int[] lists attribute IDs in ascending order, which obtainStyledAttributes requires. Each
 * Name_attr constant is the position of that attribute in its array, used with TypedArray getters,
 * and the TypedArray must be recycled after use. Changing an array without its index constants
 * makes every later index read a different attribute.
 */
public final class R$styleable {
  /**
   * Worked example: AbsListView_cacheColorHint is 5, and AbsListView[5] is 0x7f01006f, which is
   * R$attr.cacheColorHint. Index order follows ID, not name, so listSelector (0x7f01006a) is index
   * 0.
   */
  public static final int[] AbsListView={0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073};
  public static final int AbsListView_cacheColorHint=5;
  public static final int AbsListView_choiceMode=8;
  public static final int AbsListView_fastScrollAlwaysVisible=9;
  public static final int AbsListView_fastScrollEnabled=6;
  public static final int AbsListView_listSelector=0;
  public static final int AbsListView_scrollingCache=2;
  public static final int AbsListView_smoothScrollbar=7;
  public static final int AbsListView_stackFromBottom=1;
  public static final int AbsListView_textFilterEnabled=3;
  public static final int AbsListView_transcriptMode=4;
  /**
   * guidelines is index 0 because its ID 0x7f01000d is the lowest here. imageResource is
   * 0x7f010011 at index 4.
   */
  public static final int[] CropImageView={0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011};
  public static final int CropImageView_aspectRatioX=2;
  public static final int CropImageView_aspectRatioY=3;
  public static final int CropImageView_fixAspectRatio=1;
  public static final int CropImageView_guidelines=0;
  public static final int CropImageView_imageResource=4;
  /**
   * 0x0101004c carries package byte 0x01, the framework, as the android_ prefix of its index name
   * shows. It is the only entry in these arrays outside 0x7f.
   */
  public static final int[] Gallery={
    0x0101004c
  };
  public static final int Gallery_android_galleryItemBackground=0;
  /**
   * devide (0x7f010008) comes before devidebg (0x7f010009), so they are indices 0 and 1.
   */
  public static final int[] LinearlayoutListView={0x7f010008, 0x7f010009};
  public static final int LinearlayoutListView_devide=0;
  public static final int LinearlayoutListView_devidebg=1;
  /**
   * These are the app's own ListView attributes, 0x7f010074 to 0x7f010078, not the framework
   * ListView's. overScrollHeader (index 3) comes before overScrollFooter (index 4) by ID.
   */
  public static final int[] ListView={
    0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
    0x7f010078
  };
  public static final int ListView_dividerHeight=0;
  public static final int ListView_footerDividersEnabled=2;
  public static final int ListView_headerDividersEnabled=1;
  public static final int ListView_overScrollFooter=4;
  public static final int ListView_overScrollHeader=3;
  /**
   * plaLandscapeColumnNumber is 0x7f010015, so it sits at index 1 ahead of the padding attributes.
   */
  public static final int[] MultiColumnListView={0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017};
  public static final int MultiColumnListView_plaColumnNumber=0;
  public static final int MultiColumnListView_plaColumnPaddingLeft=2;
  public static final int MultiColumnListView_plaColumnPaddingRight=3;
  public static final int MultiColumnListView_plaLandscapeColumnNumber=1;
  /**
   * ptrHeight (0x7f010018) is index 0, and ptrLastUpdateTextSize (0x7f01001c) is the last at index
   * 4.
   */
  public static final int[] PullToRefreshView={0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c};
  public static final int PullToRefreshView_ptrArrowMarginRight=2;
  public static final int PullToRefreshView_ptrHeight=0;
  public static final int PullToRefreshView_ptrLastUpdateTextSize=4;
  public static final int PullToRefreshView_ptrSpinnerMarginRight=1;
  public static final int PullToRefreshView_ptrTextSize=3;
  /**
   * corner (0x7f010003) is index 0. The four single-corner attributes follow at 1 to 4 in ID
   * order: leftup, leftdown, rightup, rightdown.
   */
  public static final int[] RoundAngleImageView={0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007};
  public static final int RoundAngleImageView_corner=0;
  public static final int RoundAngleImageView_cornerleftdown=2;
  public static final int RoundAngleImageView_cornerleftup=1;
  public static final int RoundAngleImageView_cornerrightdown=4;
  public static final int RoundAngleImageView_cornerrightup=3;
  /**
   * numColumns is index 1 because 0x7f010001 lies between drawSelectorOnTop (0x7f010000) and
   * itemMargin (0x7f010002).
   */
  public static final int[] StaggeredGridView={0x7f010000, 0x7f010001, 0x7f010002};
  public static final int StaggeredGridView_drawSelectorOnTop=0;
  public static final int StaggeredGridView_itemMargin=2;
  public static final int StaggeredGridView_numColumns=1;
  /**
   * 67 entries, 0x7f01001d to 0x7f01005f, each one above the last, so index n holds 0x7f01001d +
   * n. View_accessibilityFocusable = 66 gives 0x7f01001d + 0x42 = 0x7f01005f.
   */
  public static final int[] View={
    0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
    0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
    0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
    0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
    0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
    0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
    0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
    0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
    0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
    0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
    0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
    0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c,
    0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050,
    0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054,
    0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
    0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
    0x7f01005d, 0x7f01005e, 0x7f01005f
  };
  public static final int View_accessibilityFocusable=66;
  public static final int View_alpha=50;
  public static final int View_clickable=36;
  public static final int View_contentDescription=47;
  public static final int View_drawingCacheQuality=40;
  public static final int View_duplicateParentState=42;
  public static final int View_fadeScrollbars=18;
  public static final int View_fadingEdge=28;
  public static final int View_fadingEdgeLength=30;
  public static final int View_filterTouchesWhenObscured=39;
  public static final int View_fitsSystemWindows=14;
  public static final int View_focusable=11;
  public static final int View_focusableInTouchMode=12;
  public static final int View_hapticFeedbackEnabled=46;
  public static final int View_id=0;
  public static final int View_importantForAccessibility=65;
  public static final int View_isScrollContainer=17;
  public static final int View_keepScreenOn=41;
  public static final int View_layerType=61;
  public static final int View_layoutDirection=62;
  public static final int View_longClickable=37;
  public static final int View_minHeight=43;
  public static final int View_minWidth=44;
  public static final int View_nextFocusDown=34;
  public static final int View_nextFocusForward=35;
  public static final int View_nextFocusLeft=31;
  public static final int View_nextFocusRight=32;
  public static final int View_nextFocusUp=33;
  public static final int View_onClick=48;
  public static final int View_overScrollMode=49;
  public static final int View_padding=4;
  public static final int View_paddingBottom=8;
  public static final int View_paddingEnd=10;
  public static final int View_paddingLeft=5;
  public static final int View_paddingRight=7;
  public static final int View_paddingStart=9;
  public static final int View_paddingTop=6;
  public static final int View_requiresFadingEdge=29;
  public static final int View_rotation=55;
  public static final int View_rotationX=56;
  public static final int View_rotationY=57;
  public static final int View_saveEnabled=38;
  public static final int View_scaleX=58;
  public static final int View_scaleY=59;
  public static final int View_scrollX=2;
  public static final int View_scrollY=3;
  public static final int View_scrollbarAlwaysDrawHorizontalTrack=26;
  public static final int View_scrollbarAlwaysDrawVerticalTrack=27;
  public static final int View_scrollbarDefaultDelayBeforeFade=20;
  public static final int View_scrollbarFadeDuration=19;
  public static final int View_scrollbarSize=21;
  public static final int View_scrollbarStyle=16;
  public static final int View_scrollbarThumbHorizontal=22;
  public static final int View_scrollbarThumbVertical=23;
  public static final int View_scrollbarTrackHorizontal=24;
  public static final int View_scrollbarTrackVertical=25;
  public static final int View_scrollbars=15;
  public static final int View_soundEffectsEnabled=45;
  public static final int View_tag=1;
  public static final int View_textAlignment=64;
  public static final int View_textDirection=63;
  public static final int View_transformPivotX=53;
  public static final int View_transformPivotY=54;
  public static final int View_translationX=51;
  public static final int View_translationY=52;
  public static final int View_verticalScrollbarPosition=60;
  public static final int View_visibility=13;
  /**
   * Ten consecutive IDs, 0x7f010060 to 0x7f010069. splitMotionEvents at index 9 is 0x7f010069.
   */
  public static final int[] ViewGroup={
    0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063,
    0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
    0x7f010068, 0x7f010069
  };
  public static final int ViewGroup_addStatesFromChildren=7;
  public static final int ViewGroup_alwaysDrawnWithCache=6;
  public static final int ViewGroup_animateLayoutChanges=0;
  public static final int ViewGroup_animationCache=4;
  public static final int ViewGroup_clipChildren=1;
  public static final int ViewGroup_clipToPadding=2;
  public static final int ViewGroup_descendantFocusability=8;
  public static final int ViewGroup_layoutAnimation=3;
  public static final int ViewGroup_persistentDrawingCache=5;
  public static final int ViewGroup_splitMotionEvents=9;
  /**
   * border_thickness (0x7f01000a) is index 0, border_outside_color index 1 and border_inside_color
   * index 2, matching ID order rather than name order.
   */
  public static final int[] roundedimageview={0x7f01000a, 0x7f01000b, 0x7f01000c};
  public static final int roundedimageview_border_inside_color=2;
  public static final int roundedimageview_border_outside_color=1;
  public static final int roundedimageview_border_thickness=0;
}
