package com.galneza.ty;

/**
 * Attribute IDs declared by this app (type 0x01). Many reuse framework names such as padding,
 * alpha, id or visibility, yet each is a separate 0x7f ID, distinct from the android.R.attr one.
 * Layouts set them through the app's own namespace, and Java reads their values only through the
 * index constants in R$styleable. Fields are sorted by name; the lowest ID is drawSelectorOnTop,
 * 0x7f010000.
 */
public final class R$attr {
  public static final int absListViewStyle=0x7f010012;
  public static final int accessibilityFocusable=0x7f01005f;
  public static final int addStatesFromChildren=0x7f010067;
  public static final int alpha=0x7f01004f;
  public static final int alwaysDrawnWithCache=0x7f010066;
  public static final int animateLayoutChanges=0x7f010060;
  public static final int animationCache=0x7f010064;
  /**
   * aspectRatioX and aspectRatioY are attribute IDs, not ratios. The numbers a layout gives come
   * back from a TypedArray at CropImageView indices 2 and 3.
   */
  public static final int aspectRatioX=0x7f01000f;
  public static final int aspectRatioY=0x7f010010;
  /**
   * The three border_* attributes, 0x7f01000a to 0x7f01000c, fill R$styleable.roundedimageview in
   * ID order, so thickness sits at index 0, outside colour at 1 and inside colour at 2.
   */
  public static final int border_inside_color=0x7f01000c;
  public static final int border_outside_color=0x7f01000b;
  public static final int border_thickness=0x7f01000a;
  public static final int cacheColorHint=0x7f01006f;
  public static final int choiceMode=0x7f010072;
  public static final int clickable=0x7f010041;
  public static final int clipChildren=0x7f010061;
  public static final int clipToPadding=0x7f010062;
  public static final int contentDescription=0x7f01004c;
  public static final int corner=0x7f010003;
  public static final int cornerleftdown=0x7f010005;
  public static final int cornerleftup=0x7f010004;
  public static final int cornerrightdown=0x7f010007;
  public static final int cornerrightup=0x7f010006;
  public static final int descendantFocusability=0x7f010068;
  public static final int devide=0x7f010008;
  public static final int devidebg=0x7f010009;
  public static final int dividerHeight=0x7f010074;
  public static final int drawSelectorOnTop=0x7f010000;
  public static final int drawingCacheQuality=0x7f010045;
  public static final int duplicateParentState=0x7f010047;
  public static final int fadeScrollbars=0x7f01002f;
  public static final int fadingEdge=0x7f010039;
  public static final int fadingEdgeLength=0x7f01003b;
  public static final int fastScrollAlwaysVisible=0x7f010073;
  public static final int fastScrollEnabled=0x7f010070;
  public static final int filterTouchesWhenObscured=0x7f010044;
  public static final int fitsSystemWindows=0x7f01002b;
  public static final int fixAspectRatio=0x7f01000e;
  public static final int focusable=0x7f010028;
  public static final int focusableInTouchMode=0x7f010029;
  public static final int footerDividersEnabled=0x7f010076;
  public static final int guidelines=0x7f01000d;
  public static final int hapticFeedbackEnabled=0x7f01004b;
  public static final int headerDividersEnabled=0x7f010075;
  /**
   * This id attribute is 0x7f01001d, slot 0 of R$styleable.View. It is a different attribute from
   * android:id, which is the one findViewById matches.
   */
  public static final int id=0x7f01001d;
  public static final int imageResource=0x7f010011;
  public static final int importantForAccessibility=0x7f01005e;
  public static final int isScrollContainer=0x7f01002e;
  public static final int itemMargin=0x7f010002;
  public static final int keepScreenOn=0x7f010046;
  public static final int layerType=0x7f01005a;
  public static final int layoutAnimation=0x7f010063;
  public static final int layoutDirection=0x7f01005b;
  public static final int listSelector=0x7f01006a;
  public static final int listViewStyle=0x7f010013;
  public static final int longClickable=0x7f010042;
  public static final int minHeight=0x7f010048;
  public static final int minWidth=0x7f010049;
  public static final int nextFocusDown=0x7f01003f;
  public static final int nextFocusForward=0x7f010040;
  public static final int nextFocusLeft=0x7f01003c;
  public static final int nextFocusRight=0x7f01003d;
  public static final int nextFocusUp=0x7f01003e;
  public static final int numColumns=0x7f010001;
  public static final int onClick=0x7f01004d;
  public static final int overScrollFooter=0x7f010078;
  public static final int overScrollHeader=0x7f010077;
  public static final int overScrollMode=0x7f01004e;
  public static final int padding=0x7f010021;
  public static final int paddingBottom=0x7f010025;
  public static final int paddingEnd=0x7f010027;
  public static final int paddingLeft=0x7f010022;
  public static final int paddingRight=0x7f010024;
  public static final int paddingStart=0x7f010026;
  public static final int paddingTop=0x7f010023;
  public static final int persistentDrawingCache=0x7f010065;
  /**
   * plaColumnNumber to plaColumnPaddingRight run 0x7f010014 to 0x7f010017. Their index order in
   * R$styleable.MultiColumnListView follows the ID, not the name, so plaLandscapeColumnNumber is
   * index 1.
   */
  public static final int plaColumnNumber=0x7f010014;
  public static final int plaColumnPaddingLeft=0x7f010016;
  public static final int plaColumnPaddingRight=0x7f010017;
  public static final int plaLandscapeColumnNumber=0x7f010015;
  public static final int ptrArrowMarginRight=0x7f01001a;
  /**
   * The ptr* attributes run 0x7f010018 to 0x7f01001c and make up R$styleable.PullToRefreshView in
   * that order, with ptrHeight first.
   */
  public static final int ptrHeight=0x7f010018;
  public static final int ptrLastUpdateTextSize=0x7f01001c;
  public static final int ptrSpinnerMarginRight=0x7f010019;
  public static final int ptrTextSize=0x7f01001b;
  public static final int requiresFadingEdge=0x7f01003a;
  public static final int rotation=0x7f010054;
  public static final int rotationX=0x7f010055;
  public static final int rotationY=0x7f010056;
  public static final int saveEnabled=0x7f010043;
  public static final int scaleX=0x7f010057;
  public static final int scaleY=0x7f010058;
  public static final int scrollX=0x7f01001f;
  public static final int scrollY=0x7f010020;
  public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010037;
  public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010038;
  public static final int scrollbarDefaultDelayBeforeFade=0x7f010031;
  public static final int scrollbarFadeDuration=0x7f010030;
  public static final int scrollbarSize=0x7f010032;
  public static final int scrollbarStyle=0x7f01002d;
  public static final int scrollbarThumbHorizontal=0x7f010033;
  public static final int scrollbarThumbVertical=0x7f010034;
  public static final int scrollbarTrackHorizontal=0x7f010035;
  public static final int scrollbarTrackVertical=0x7f010036;
  public static final int scrollbars=0x7f01002c;
  public static final int scrollingCache=0x7f01006c;
  public static final int smoothScrollbar=0x7f010071;
  public static final int soundEffectsEnabled=0x7f01004a;
  public static final int splitMotionEvents=0x7f010069;
  public static final int stackFromBottom=0x7f01006b;
  public static final int tag=0x7f01001e;
  public static final int textAlignment=0x7f01005d;
  public static final int textDirection=0x7f01005c;
  public static final int textFilterEnabled=0x7f01006d;
  public static final int transcriptMode=0x7f01006e;
  public static final int transformPivotX=0x7f010052;
  public static final int transformPivotY=0x7f010053;
  public static final int translationX=0x7f010050;
  public static final int translationY=0x7f010051;
  public static final int verticalScrollbarPosition=0x7f010059;
  public static final int visibility=0x7f01002a;
}
