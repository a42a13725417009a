/*
 * Maps layout resource ids to binding objects: a static SparseIntArray turns each R.layout id into
 * a local number from 1 to 148, and getDataBinder uses that number to choose one of three switch
 * blocks in groups of 50. Each case compares the root view's tag with a fixed string and throws
 * IllegalArgumentException on a mismatch. It then either hands the root to a one-argument binding
 * constructor, or takes child views from the slot array returned by ViewDataBinding.mapBindings,
 * builds the binding, clears view tags, attaches the binding to the root and calls invalidateAll.
 * Ids missing from the table, and numbers without a case, yield null. collectDependencies lists
 * three further mappers, and getDataBinderForViews only checks its input before returning null.
 */
package com.nordator.app;

import app.databinding.LocationPermissionBinding;
import app.databinding.ActivityTourProgressBinding;
import app.databinding.TermsDialogBinding;
import app.databinding.PinCodeBinding;
import app.databinding.MapControlsBinding;
import app.databinding.DialogFragmentSelectDeviceBinding;
import app.databinding.FragmentSignInBinding;
import app.databinding.ActivityCurrencySettingsBinding;
import app.databinding.LanguageSettingsBinding;
import app.databinding.LanguagesSettingBinding;
import app.databinding.OnboardingMainBinding;
import app.databinding.OnboardingProductBinding;
import app.databinding.ItemAttractionCardBinding;
import app.databinding.ItemCityCardBindingImpl;
import app.databinding.StoreHomeBinding;
import app.databinding.StoreDetailBindingImpl;
import app.databinding.CalendarSheetBinding;
import app.databinding.CategoriesSheetBinding;
import app.databinding.AbstractInfoRowBinding;
import app.databinding.ItemTagBinding;
import app.databinding.AppBarQuantityBinding;
import app.databinding.AttractionItemBindingImpl;
import app.databinding.AuthorInfoBinding;
import app.databinding.ProductAuthorBinding;
import app.databinding.CalendarDialogBinding;
import app.databinding.AuthorProfileBinding;
import app.databinding.AvailabilityBinding;
import app.databinding.ActivityProductTimeSlotBinding;
import app.databinding.AvatarRowBinding;
import app.databinding.BookingPromoBinding;
import app.databinding.BookingDownloadBinding;
import app.databinding.BottomNavigationBinding;
import app.databinding.ButtonBinding;
import app.databinding.ButtonLayoutBindingImpl;
import app.databinding.ButtonStateBinding;
import app.databinding.CardBinding;
import app.databinding.ItemFeedRateBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.ChipBinding;
import app.databinding.ChipGroupBinding;
import app.databinding.CityCardBinding;
import app.databinding.CheckoutConfirmationBinding;
import app.databinding.DialogActionsBinding;
import app.databinding.UserDetailsBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.ExpandableReviewBinding;
import app.databinding.ExpandableTextBinding;
import app.databinding.ExpandableTextBindingImpl;
import app.databinding.ExploreCityFragmentBinding;
import app.databinding.FilterSheetClickBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.LoadingListBinding;
import app.databinding.AbstractRatingBinding;
import app.databinding.FavoriteItemBinding;
import app.databinding.FlagsOnlyBindingImpl;
import binding.FragmentCheckoutPaymentBinding;
import app.databinding.TourDownloadControlsBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentHomeProfileBinding;
import app.databinding.SectionBindingImpl;
import app.databinding.FrameBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameViewPagerBindingImpl;
import app.databinding.FragmentQuizPageBinding;
import app.databinding.FreeSlotsBinding;
import app.databinding.IconLabelBinding;
import app.databinding.ImageButtonItemWithIdsBinding;
import app.databinding.TourDialogBindingImpl;
import app.databinding.TourListBindingImpl;
import app.databinding.ImageCardBindingImpl;
import app.databinding.ImageDetailBindingImpl;
import app.databinding.ImageLabelBinding;
import app.databinding.ImageLabelItemBinding;
import app.databinding.FragmentDownloadDialogItemBinding;
import app.databinding.ImageRowWithIdsBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ItemIconDescriptionBinding;
import app.databinding.ImageTextLayoutBindingImpl;
import app.databinding.VisibilityBinding;
import app.databinding.ItemFilterBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemDividerBinding;
import app.databinding.LabelBinding;
import app.databinding.LayoutTextBindingImpl;
import app.databinding.LinearContainerBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.LoadingOverlayBinding;
import app.databinding.OnboardingItemBinding;
import app.databinding.OverviewSummaryBinding;
import app.databinding.PageIndicatorBinding;
import app.databinding.PagerLayoutBinding;
import app.databinding.PagerLayoutBindingImpl;
import app.databinding.PaginatedListBinding;
import app.databinding.LandmarkBinding;
import app.databinding.PanelBinding;
import app.databinding.PdfViewBindingImpl;
import app.databinding.PlaceholderBinding;
import app.databinding.ProductCardBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ItemProductClickableReviewsBinding;
import app.databinding.ItemProductSmallBindingImpl;
import app.databinding.FragmentCheckoutConfirmationBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProductDetailsBinding;
import app.databinding.ProductHeaderBinding;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProgressButtonRowBinding;
import app.databinding.ProgressLayoutBinding;
import app.databinding.QuantityItemBinding;
import app.databinding.FeedbackRedesignBinding;
import app.databinding.RatingItemBinding;
import app.databinding.ItemReviewBinding;
import app.databinding.RatingRowBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RelatedProductsBinding;
import app.databinding.ScrollTextBinding;
import app.databinding.SearchBarBinding;
import app.databinding.ItemOnboardingSearchResultBinding;
import app.databinding.SearchItemCardBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.SectionBinding;
import app.databinding.SettingsFormBinding;
import app.databinding.SimpleBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleButtonBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SingleViewBinding;
import app.databinding.SingleViewBindingImpl;
import app.databinding.SliderContainerBinding;
import app.databinding.SwitchBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TextOnlyBinding;
import app.databinding.TextPairItemBinding;
import app.databinding.TicketCardBinding;
import app.databinding.TicketDetailBinding;
import app.databinding.TicketItemBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.TwoLineRowWithIdsBinding;

import databinding.DataBinderMapper;
import databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.slider.library.SliderLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.slider.Slider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mapbox.maps.MapView;
import com.mitaro.materialprogressbutton.MaterialProgressButton;
import com.nordator.app.presentation.ticket.SpecialButton;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import util.BitHashCombiner;

/**
 * Extends DataBinderMapper and keeps all of its state in static members: the lookup table, filled
 * once by the static initializer, and the int constants it maps to. The class declares no instance
 * fields, so every instance answers each call the same way, and the static group methods can be
 * called without one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the local numbers declared below.
     * SparseIntArray.get returns 0 for a key it does not hold, and no local number is 0, so
     * getDataBinder treats 0 as a layout this mapper does not handle. Adding a layout takes a new
     * constant, a put in the static block and a case in the switch whose group matches the number.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    /**
     * The local numbers run from 1 to 148 with no gaps, and the value decides which switch handles
     * the layout, because (n - 1) / 50 picks the group. For example, 7 falls in group 0 and 102 in
     * group 2. Renumbering a constant without moving its case into the matching switch makes
     * getDataBinder return null for that layout, because the new group has no case for it.
     */
    private static final int LAYOUT_ACTIVITYAPPLANGUAGESETTING = 1;
    private static final int LAYOUT_ACTIVITYCHECKOUT = 2;
    private static final int LAYOUT_ACTIVITYCURRENCYSETTINGS = 3;
    private static final int LAYOUT_ACTIVITYFEEDBACKREDESIGN = 4;
    private static final int LAYOUT_ACTIVITYLANDMARK = 5;
    private static final int LAYOUT_ACTIVITYLANGUAGESSETTING = 6;
    private static final int LAYOUT_ACTIVITYMAIN = 7;
    private static final int LAYOUT_ACTIVITYNEWINTRO = 8;
    private static final int LAYOUT_ACTIVITYPRODUCT = 9;
    private static final int LAYOUT_ACTIVITYPRODUCTTIMESLOT = 10;
    private static final int LAYOUT_ACTIVITYSPLASH = 11;
    private static final int LAYOUT_ACTIVITYTOURDOWNLOAD = 12;
    private static final int LAYOUT_ACTIVITYTOURPROGRESS = 13;
    private static final int LAYOUT_AUDIOPREVIEWVIEW = 14;
    private static final int LAYOUT_AVAILABLELAYOUT = 15;
    private static final int LAYOUT_BILLITEM = 16;
    private static final int LAYOUT_BOTTOMSHEETALLREVIEWS = 17;
    private static final int LAYOUT_BOTTOMSHEETIMPORTANTINFO = 18;
    private static final int LAYOUT_BOTTOMSHEETTICKET = 19;
    private static final int LAYOUT_DIALOGFRAGMENTPARTICIPANTS = 20;
    private static final int LAYOUT_DIALOGFRAGMENTSELECTDEVICE = 21;
    private static final int LAYOUT_DIALOGFRAGMENTSHOWROUTE = 22;
    private static final int LAYOUT_DIALOGFRAGMENTSUMMARY = 23;
    private static final int LAYOUT_DIALOGFRAGMENTTIMESLOTS = 24;
    private static final int LAYOUT_DIALOGQR = 25;
    private static final int LAYOUT_FIRSTSTEPFEEDBACKLAYOUT = 26;
    private static final int LAYOUT_FRAGMENTABOUT = 27;
    private static final int LAYOUT_FRAGMENTAUTH = 28;
    private static final int LAYOUT_FRAGMENTAUTHOR = 29;
    private static final int LAYOUT_FRAGMENTCALENDAR = 30;
    private static final int LAYOUT_FRAGMENTCHECKOUTCONFIRMATION = 31;
    private static final int LAYOUT_FRAGMENTCHECKOUTPAYMENT = 32;
    private static final int LAYOUT_FRAGMENTCONTENTONBOARDINGSCREEN = 33;
    private static final int LAYOUT_FRAGMENTDATEFILTER = 34;
    private static final int LAYOUT_FRAGMENTDIALOGAGREEMENT = 35;
    private static final int LAYOUT_FRAGMENTDIALOGCONFIRMPHONE = 36;
    private static final int LAYOUT_FRAGMENTDIALOGFEEDBACK = 37;
    private static final int LAYOUT_FRAGMENTDIALOGNOTIFY = 38;
    private static final int LAYOUT_FRAGMENTDIALOGOPENAPP = 39;
    private static final int LAYOUT_FRAGMENTDOWNLOADDIALOG = 40;
    private static final int LAYOUT_FRAGMENTDOWNLOADDIALOGITEM = 41;
    private static final int LAYOUT_FRAGMENTEXPLORECITY = 42;
    private static final int LAYOUT_FRAGMENTFILTER = 43;
    private static final int LAYOUT_FRAGMENTHOMEEXPLORE = 44;
    private static final int LAYOUT_FRAGMENTHOMEFAVORITES = 45;
    private static final int LAYOUT_FRAGMENTHOMEPROFILE = 46;
    private static final int LAYOUT_FRAGMENTINTROCONTENT = 47;
    private static final int LAYOUT_FRAGMENTMAINONBOARDING = 48;
    private static final int LAYOUT_FRAGMENTMAPSTICKERSUBPAGE = 49;
    /**
     * This is the last number of the first group, since (50 - 1) / 50 = 0, so its case has to stay
     * in getBindingLayouts1To50.
     */
    private static final int LAYOUT_FRAGMENTMAPSUBPAGE = 50;
    /**
     * This is the first number of the second group, since (51 - 1) / 50 = 1, so getDataBinder
     * sends it to getBindingLayouts51To100 and not to the first method.
     */
    private static final int LAYOUT_FRAGMENTPRICEFILTER = 51;
    private static final int LAYOUT_FRAGMENTPRODUCT = 52;
    private static final int LAYOUT_FRAGMENTPRODUCTPERSONALINFO = 53;
    private static final int LAYOUT_FRAGMENTQUIZPAGE = 54;
    private static final int LAYOUT_FRAGMENTSEARCH = 55;
    private static final int LAYOUT_FRAGMENTSEARCHONBOARDINGSCREEN = 56;
    private static final int LAYOUT_FRAGMENTSIGNIN = 57;
    private static final int LAYOUT_FRAGMENTSTOREATTRACTIONS = 58;
    private static final int LAYOUT_FRAGMENTSTORECATEGORYPRODUCTS = 59;
    private static final int LAYOUT_FRAGMENTSTORECITIES = 60;
    private static final int LAYOUT_FRAGMENTTEXTPAGE = 61;
    private static final int LAYOUT_FRAGMENTTICKETPAGE = 62;
    private static final int LAYOUT_FRAGMENTTOURPREVIEW = 63;
    private static final int LAYOUT_FRAGMENTTOURPROGRESSGALLERY = 64;
    private static final int LAYOUT_FRAGMENTTOURPROGRESSMAP = 65;
    private static final int LAYOUT_FRAGMENTUPDATERESERVATION = 66;
    private static final int LAYOUT_ICONTAB = 67;
    private static final int LAYOUT_ITEMACCOUNTDIVIDER = 68;
    private static final int LAYOUT_ITEMANSWER = 69;
    private static final int LAYOUT_ITEMAPP = 70;
    private static final int LAYOUT_ITEMAPPREDESIGN = 71;
    private static final int LAYOUT_ITEMATTRACTIONCARD = 72;
    private static final int LAYOUT_ITEMAUTHORATTRACTION = 73;
    private static final int LAYOUT_ITEMAVAILABILITY = 74;
    private static final int LAYOUT_ITEMAVAILABLETIMESLOT = 75;
    private static final int LAYOUT_ITEMBUTTON = 76;
    private static final int LAYOUT_ITEMCATEGORYCARD = 77;
    private static final int LAYOUT_ITEMCATEGORYREDESIGN = 78;
    private static final int LAYOUT_ITEMCHAPTERTITLE = 79;
    private static final int LAYOUT_ITEMCHECKBOX = 80;
    private static final int LAYOUT_ITEMCHOSENPHOTO = 81;
    private static final int LAYOUT_ITEMCITYCARD = 82;
    private static final int LAYOUT_ITEMDEVICE = 83;
    private static final int LAYOUT_ITEMEXPANDABLETEXT = 84;
    private static final int LAYOUT_ITEMFEEDRATE = 85;
    private static final int LAYOUT_ITEMFEEDTICKET = 86;
    private static final int LAYOUT_ITEMFEEDTRACK = 87;
    private static final int LAYOUT_ITEMFILTERVIEW = 88;
    private static final int LAYOUT_ITEMFRAGMENTTICKET = 89;
    private static final int LAYOUT_ITEMFREESLOTS = 90;
    private static final int LAYOUT_ITEMHIGHLIGHTREDESIGN = 91;
    private static final int LAYOUT_ITEMHINT = 92;
    private static final int LAYOUT_ITEMICONDESCRIPTION = 93;
    private static final int LAYOUT_ITEMICONTEXT = 94;
    private static final int LAYOUT_ITEMIMAGE = 95;
    private static final int LAYOUT_ITEMINCLUDED = 96;
    private static final int LAYOUT_ITEMINFO = 97;
    private static final int LAYOUT_ITEMLOADINGSTATE = 98;
    private static final int LAYOUT_ITEMMORE = 99;
    /**
     * This is the last number the second method receives, since (100 - 1) / 50 = 1, which is
     * integer division of 99 by 50.
     */
    private static final int LAYOUT_ITEMNAVIGATIONTIP = 100;
    /**
     * This is the first number handled by the inline switch in getDataBinder, since (101 - 1) / 50
     * = 2.
     */
    private static final int LAYOUT_ITEMONBOARDING = 101;
    private static final int LAYOUT_ITEMONBOARDINGSEARCHRESULT = 102;
    private static final int LAYOUT_ITEMPRODUCTAUTHOR = 103;
    private static final int LAYOUT_ITEMPRODUCTBIG = 104;
    private static final int LAYOUT_ITEMPRODUCTBIGREDESIGN = 105;
    private static final int LAYOUT_ITEMPRODUCTCLICKABLEREVIEWS = 106;
    private static final int LAYOUT_ITEMPRODUCTCOMMENT = 107;
    private static final int LAYOUT_ITEMPRODUCTHORIZRV = 108;
    private static final int LAYOUT_ITEMPRODUCTIMAGE = 109;
    private static final int LAYOUT_ITEMPRODUCTINFO = 110;
    private static final int LAYOUT_ITEMPRODUCTSMALL = 111;
    private static final int LAYOUT_ITEMRATING = 112;
    private static final int LAYOUT_ITEMRATINGREVIEWS = 113;
    private static final int LAYOUT_ITEMRELATEDPRODUCT = 114;
    private static final int LAYOUT_ITEMREVIEW = 115;
    private static final int LAYOUT_ITEMSEARCH = 116;
    private static final int LAYOUT_ITEMSELECTLANG = 117;
    private static final int LAYOUT_ITEMSTEPTITLE = 118;
    private static final int LAYOUT_ITEMTAB = 119;
    private static final int LAYOUT_ITEMTAG = 120;
    private static final int LAYOUT_ITEMTAXESVIEW = 121;
    private static final int LAYOUT_ITEMTEXT = 122;
    private static final int LAYOUT_ITEMTEXTWITHICON = 123;
    private static final int LAYOUT_ITEMTICKET = 124;
    private static final int LAYOUT_ITEMTICKETERROR = 125;
    private static final int LAYOUT_ITEMTICKETNOTCONFIRMED = 126;
    private static final int LAYOUT_ITEMTICKETPENDING = 127;
    private static final int LAYOUT_ITEMTICKETWITHOUTTOUR = 128;
    private static final int LAYOUT_ITEMTIMER = 129;
    private static final int LAYOUT_ITEMTIMESLOTREDESIGN = 130;
    private static final int LAYOUT_ITEMTITLE = 131;
    private static final int LAYOUT_ITEMTITLEFAVORITE = 132;
    private static final int LAYOUT_ITEMTOUR = 133;
    private static final int LAYOUT_ITEMUPDATERESERVATION = 134;
    private static final int LAYOUT_LAYOUTTICKET = 135;
    private static final int LAYOUT_PROGRESSLAYOUT = 136;
    private static final int LAYOUT_REVIEWLAYOUT = 137;
    private static final int LAYOUT_REVIEWSVIEW = 138;
    private static final int LAYOUT_SECONDSTEPFEEDBACKLAYOUT = 139;
    private static final int LAYOUT_SHOWROUTEDIALOG = 140;
    private static final int LAYOUT_THIRDSTEPFEEDBACKLAYOUT = 141;
    private static final int LAYOUT_TOOLBAR = 142;
    private static final int LAYOUT_VIEWAUTHORINFORM = 143;
    private static final int LAYOUT_VIEWAVAILABILITY = 144;
    private static final int LAYOUT_VIEWAVATAR = 145;
    private static final int LAYOUT_VIEWMAPDESCRIPTION = 146;
    private static final int LAYOUT_VIEWRELATEDPRODUCTS = 147;
    /**
     * This is the highest local number, and it matches the capacity given to the lookup table. It
     * still gives group 2, since 147 / 50 = 2, so every constant here reaches one of the three
     * switches.
     */
    private static final int LAYOUT_VIEWSUMMARY = 148;

    /**
     * Builds the binding for local numbers 1 to 50 from the root view and the tag the caller
     * already read from it. A null tag fails every equals check and ends in
     * IllegalArgumentException here, whereas getDataBinder rejects a null tag earlier with
     * RuntimeException. Any number without a case, including every number above 50, returns null.
     * Each case takes one of two shapes: give the root to a one-argument constructor, or map the
     * slots, construct the binding, set the flags, clear tags, attach the binding to the root and
     * invalidate.
     */
    public static ViewDataBinding getBindingLayouts1To50(View view, int i, Object tag) {
        // Cases that declare locals are wrapped in braces. The braces give each case its own
        // scope, so names such as bindings and binding can repeat in later cases; without them all
        // cases would share one scope and the repeated declarations would not compile.
        switch (i) {
            case LAYOUT_ACTIVITYAPPLANGUAGESETTING:
                // The tag has to equal this literal exactly. String.equals returns false for a
                // non-String tag or for any other text, which leads to the throw. The literal in
                // the case, not the R.layout name used in the static table, is the value the root
                // view must carry.
                if (!"layout/activity_app_language_setting_0".equals(tag)) {
                    // The exception gets its message from BitHashCombiner.combine, which is given
                    // both the rejected tag and the fixed text naming this layout. The same
                    // pattern repeats in every case, with only the layout name changing.
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_app_language_setting is invalid. Received: "));
                }
                // Layouts handled this way get no slot work in this method. The one-argument
                // constructor receives only the root view, and how the binding finds its child
                // views is up to that class.
                return new LanguageSettingsBinding(view);
            case LAYOUT_ACTIVITYCHECKOUT:
                if (!"layout/activity_checkout_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_checkout is invalid. Received: "));
                }
                return new CheckoutConfirmationBinding(view);
            case LAYOUT_ACTIVITYCURRENCYSETTINGS:
                if (!"layout/activity_currency_settings_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_currency_settings is invalid. Received: "));
                }
                return new ActivityCurrencySettingsBinding(view);
            case LAYOUT_ACTIVITYFEEDBACKREDESIGN:
                if (!"layout/activity_feedback_redesign_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_feedback_redesign is invalid. Received: "));
                }
                return new FeedbackRedesignBinding(view);
            case LAYOUT_ACTIVITYLANDMARK:
                if (!"layout/activity_landmark_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_landmark is invalid. Received: "));
                }
                return new LandmarkBinding(view);
            case LAYOUT_ACTIVITYLANGUAGESSETTING:
                if (!"layout/activity_languages_setting_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_languages_setting is invalid. Received: "));
                }
                return new LanguagesSettingBinding(view);
            case LAYOUT_ACTIVITYMAIN: {
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_main is invalid. Received: "));
                }
                // A count of 3 goes with slots 0 to 2: slot 0 is the ConstraintLayout root, slot 1
                // the FrameLayout container and slot 2 the BottomNavigationView, with ids looked
                // up through BottomNavigationBinding.viewIdMap. In every mapped case the count
                // passed equals the highest slot read plus one, so reading a new slot means
                // raising the count.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, BottomNavigationBinding.viewIdMap);
                BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[2];
                // The cast to FrameLayout still checks the type of slot 1 and throws
                // ClassCastException if the layout puts another view there, although only the
                // navigation view reaches the constructor.
                FrameLayout container = (FrameLayout) bindings[1];
                BottomNavigationBinding binding = new BottomNavigationBinding(null, view, bottomNavigation);
                // -1L is all 64 bits set in two's complement, so every bit of the dirty-flag word
                // starts set, whichever bit each bound field uses. Most cases repeat this step
                // just before invalidateAll.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                // setRootTag links the binding to the root view. Several later cases instead store
                // the binding on the root themselves with View.setTag(R.id.dataBinding, binding),
                // and both forms appear in this class.
                binding.setRootTag(view);
                // invalidateAll is called last, after the flags, tags and root link are in place,
                // so it runs on a fully assembled binding. The same order holds in every mapped
                // case.
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYNEWINTRO: {
                if (!"layout/activity_new_intro_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_new_intro is invalid. Received: "));
                }
                // A count of 1 reads only slot 0, which here is a FragmentContainerView standing
                // for the whole layout. The same object is passed to the constructor and later
                // reached again through binding.fragmentContainer to clear its tag.
                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                FragmentContainerBinding binding = new FragmentContainerBinding(null, view, fragmentContainer);
                binding.dirtyFlags = -1L;
                binding.fragmentContainer.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYPRODUCT: {
                if (!"layout/activity_product_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_product is invalid. Received: "));
                }
                // This has the same one-slot shape as the previous case, with a FrameLayout at
                // slot 0. Its tag is cleared through the local variable rather than through a
                // binding field, which reaches the same object.
                FrameLayout container = (FrameLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                FrameContainerBinding binding = new FrameContainerBinding(null, view, container);
                binding.dirtyFlags = -1L;
                container.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYPRODUCTTIMESLOT:
                if (!"layout/activity_product_time_slot_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_product_time_slot is invalid. Received: "));
                }
                return new ActivityProductTimeSlotBinding(view);
            case LAYOUT_ACTIVITYSPLASH: {
                if (!"layout/activity_splash_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_splash is invalid. Received: "));
                }
                // Slot 0 is read only so that its tag can be cleared. FlagsOnlyBindingImpl is
                // built from the root with 0 and null, so no child view is handed to it.
                Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
                FlagsOnlyBindingImpl binding = new FlagsOnlyBindingImpl(view, 0, null);
                binding.dirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYTOURDOWNLOAD:
                if (!"layout/activity_tour_download_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_tour_download is invalid. Received: "));
                }
                return new TourDownloadControlsBinding(view);
            case LAYOUT_ACTIVITYTOURPROGRESS:
                if (!"layout/activity_tour_progress_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for activity_tour_progress is invalid. Received: "));
                }
                return new ActivityTourProgressBinding(view);
            case LAYOUT_AUDIOPREVIEWVIEW:
                if (!"layout/audio_preview_view_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for audio_preview_view is invalid. Received: "));
                }
                return new ProductAuthorBinding(view);
            case LAYOUT_AVAILABLELAYOUT:
                if (!"layout/available_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for available_layout is invalid. Received: "));
                }
                return new ItemFilterBinding(view);
            case LAYOUT_BILLITEM: {
                if (!"layout/bill_item_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for bill_item is invalid. Received: "));
                }
                // Four slots: 0 is the LinearLayout root, 1 the title, 2 the divider and 3 the
                // amount, with ids from TwoLineRowWithIdsBinding.sViewsWithIds. The constructor
                // takes divider, amount and then title, which is not slot order. The two TextViews
                // share a type, so swapping them would still compile and bind each text to the
                // other view.
                Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, TwoLineRowWithIdsBinding.sViewsWithIds);
                View divider = (View) bindings[2];
                TextView amountText = (TextView) bindings[3];
                TextView titleText = (TextView) bindings[1];
                TwoLineRowWithIdsBinding binding = new TwoLineRowWithIdsBinding(null, view, divider, amountText, titleText);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_BOTTOMSHEETALLREVIEWS:
                if (!"layout/bottom_sheet_all_reviews_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for bottom_sheet_all_reviews is invalid. Received: "));
                }
                return new BottomSheetBinding(view);
            case LAYOUT_BOTTOMSHEETIMPORTANTINFO:
                if (!"layout/bottom_sheet_important_info_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for bottom_sheet_important_info is invalid. Received: "));
                }
                // The class is written with its full package because it is not among the imports
                // at the top. Later cases such as ContainerBindingImpl and TimeslotsBinding do the
                // same.
                return new app.databinding.BottomSheetImportantInfoBinding(view);
            case LAYOUT_BOTTOMSHEETTICKET:
                if (!"layout/bottom_sheet_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for bottom_sheet_ticket is invalid. Received: "));
                }
                return new app.databinding.ContainerBindingImpl(view);
            case LAYOUT_DIALOGFRAGMENTPARTICIPANTS:
                if (!"layout/dialog_fragment_participants_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_fragment_participants is invalid. Received: "));
                }
                return new CategoriesSheetBinding(view);
            case LAYOUT_DIALOGFRAGMENTSELECTDEVICE:
                if (!"layout/dialog_fragment_select_device_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_fragment_select_device is invalid. Received: "));
                }
                return new DialogFragmentSelectDeviceBinding(view);
            case LAYOUT_DIALOGFRAGMENTSHOWROUTE:
                if (!"layout/dialog_fragment_show_route_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_fragment_show_route is invalid. Received: "));
                }
                return new LocationPermissionBinding(view);
            case LAYOUT_DIALOGFRAGMENTSUMMARY:
                if (!"layout/dialog_fragment_summary_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_fragment_summary is invalid. Received: "));
                }
                return new ProfileBinding(view);
            case LAYOUT_DIALOGFRAGMENTTIMESLOTS:
                if (!"layout/dialog_fragment_timeslots_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_fragment_timeslots is invalid. Received: "));
                }
                return new app.databinding.TimeslotsBinding(view);
            case LAYOUT_FIRSTSTEPFEEDBACKLAYOUT: {
                if (!"layout/first_step_feedback_layout_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for first_step_feedback_layout is invalid. Received: "));
                }
                // Five slots: 0 is the ConstraintLayout root, 1 the rating bar, 2 the title, 3 the
                // subtitle and 4 a LinearLayout. The constructor takes layout, rating bar,
                // subtitle and then title.
                Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, RatingItemBinding.sViewsWithIds);
                LinearLayout layout = (LinearLayout) bindings[4];
                MaterialRatingBar ratingBar = (MaterialRatingBar) bindings[1];
                TextView subtitleText = (TextView) bindings[3];
                TextView titleText = (TextView) bindings[2];
                RatingItemBinding binding = new RatingItemBinding(null, view, layout, ratingBar, subtitleText, titleText);
                // This class names its flag field mDirtyFlags, while most others use dirtyFlags. A
                // case copied to a different binding class has to use that class's field name.
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTABOUT: {
                if (!"layout/fragment_about_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_about is invalid. Received: "));
                }
                // A count of 2 reads slot 0, the CoordinatorLayout root, and slot 1. Slot 1 is
                // checked for null before it is cast. SimpleBinding itself is built from the root
                // with 0 and null.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
                SimpleBinding binding = new SimpleBinding(view, 0, null);
                binding.dirtyFlags = -1L;
                Object content = bindings[1];
                if (content != null) {
                    View contentView = (View) content;
                }
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTAUTHOR:
                if (!"layout/fragment_author_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_author is invalid. Received: "));
                }
                return new LoadingListBinding(view);
            case LAYOUT_FRAGMENTCALENDAR:
                if (!"layout/fragment_calendar_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_calendar is invalid. Received: "));
                }
                return new CalendarSheetBinding(view);
            case LAYOUT_FRAGMENTCHECKOUTCONFIRMATION:
                if (!"layout/fragment_checkout_confirmation_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_checkout_confirmation is invalid. Received: "));
                }
                return new FragmentCheckoutConfirmationBinding(view);
            case LAYOUT_FRAGMENTCHECKOUTPAYMENT:
                if (!"layout/fragment_checkout_payment_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_checkout_payment is invalid. Received: "));
                }
                return new FragmentCheckoutPaymentBinding(view);
            case LAYOUT_FRAGMENTCONTENTONBOARDINGSCREEN:
                if (!"layout/fragment_content_onboarding_screen_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_content_onboarding_screen is invalid. Received: "));
                }
                return new OnboardingProductBinding(view);
            case LAYOUT_FRAGMENTDATEFILTER:
                if (!"layout/fragment_date_filter_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_date_filter is invalid. Received: "));
                }
                return new CalendarDialogBinding(view);
            case LAYOUT_FRAGMENTDIALOGAGREEMENT:
                if (!"layout/fragment_dialog_agreement_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_dialog_agreement is invalid. Received: "));
                }
                return new TermsDialogBinding(view);
            case LAYOUT_FRAGMENTDIALOGCONFIRMPHONE:
                if (!"layout/fragment_dialog_confirm_phone_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_dialog_confirm_phone is invalid. Received: "));
                }
                return new PinCodeBinding(view);
            case LAYOUT_FRAGMENTDIALOGFEEDBACK: {
                if (!"layout/fragment_dialog_feedback_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_dialog_feedback is invalid. Received: "));
                }
                // Eleven slots: 0 is the root, 1 the rating bar, 2 the title and 3 the subtitle.
                // The sliders sit at 4, 6 and 8, each followed by its label at 5, 7 and 9, and the
                // comment field is at 10. Every slot is cast, so moving a widget to another index
                // in the layout throws ClassCastException here, although ListItemBindingImpl is
                // built from the root alone.
                Object[] bindings = ViewDataBinding.mapBindings(view, 11, null, ListItemBindingImpl.viewIds);
                MaterialRatingBar ratingBar = (MaterialRatingBar) bindings[1];
                EditText commentText = (EditText) bindings[10];
                Slider firstSlider = (Slider) bindings[4];
                Slider secondSlider = (Slider) bindings[6];
                Slider thirdSlider = (Slider) bindings[8];
                TextView firstSliderLabel = (TextView) bindings[5];
                TextView secondSliderLabel = (TextView) bindings[7];
                TextView thirdSliderLabel = (TextView) bindings[9];
                TextView titleText = (TextView) bindings[2];
                TextView subtitleText = (TextView) bindings[3];
                ListItemBindingImpl binding = new ListItemBindingImpl(view, 0, null);
                binding.dirtyFlags = -1L;
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDIALOGNOTIFY:
                if (!"layout/fragment_dialog_notify_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_dialog_notify is invalid. Received: "));
                }
                return new TourDialogBindingImpl(view);
            case LAYOUT_FRAGMENTDIALOGOPENAPP:
                if (!"layout/fragment_dialog_open_app_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_dialog_open_app is invalid. Received: "));
                }
                return new TourListBindingImpl(view);
            case LAYOUT_FRAGMENTDOWNLOADDIALOG: {
                if (!"layout/fragment_download_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_download_dialog is invalid. Received: "));
                }
                // Five slots, with ids from PanelBinding.viewIdIndex: 0 is the root LinearLayout,
                // 1 the title, 2 the subtitle, 3 the list and 4 the action text. The constructor
                // wants action text, root, subtitle, list and then title. That order differs from
                // slot order, and the three TextViews could be swapped without a compile error.
                Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, PanelBinding.viewIdIndex);
                TextView actionText = (TextView) bindings[4];
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView subtitleText = (TextView) bindings[2];
                RecyclerView list = (RecyclerView) bindings[3];
                TextView titleText = (TextView) bindings[1];
                PanelBinding binding = new PanelBinding(null, view, actionText, rootLayout, subtitleText, list, titleText);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDOWNLOADDIALOGITEM: {
                if (!"layout/fragment_download_dialog_item_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_download_dialog_item is invalid. Received: "));
                }
                // Three slots: the root LinearLayout at 0, the icon at 1 and the label at 2. The
                // constructor takes icon, root and label, so the root sits between the two
                // children.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentDownloadDialogItemBinding.viewIdIndex);
                ImageView icon = (ImageView) bindings[1];
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView label = (TextView) bindings[2];
                FragmentDownloadDialogItemBinding binding = new FragmentDownloadDialogItemBinding(null, view, icon, rootLayout, label);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTEXPLORECITY:
                if (!"layout/fragment_explore_city_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_explore_city is invalid. Received: "));
                }
                return new ExploreCityFragmentBinding(view);
            case LAYOUT_FRAGMENTFILTER:
                if (!"layout/fragment_filter_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_filter is invalid. Received: "));
                }
                return new FilterSheetClickBinding(view);
            case LAYOUT_FRAGMENTHOMEEXPLORE:
                if (!"layout/fragment_home_explore_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_home_explore is invalid. Received: "));
                }
                return new StoreHomeBinding(view);
            case LAYOUT_FRAGMENTHOMEFAVORITES:
                if (!"layout/fragment_home_favorites_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_home_favorites is invalid. Received: "));
                }
                return new SectionBindingImpl(view);
            case LAYOUT_FRAGMENTHOMEPROFILE:
                if (!"layout/fragment_home_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_home_profile is invalid. Received: "));
                }
                return new FragmentHomeProfileBinding(view);
            case LAYOUT_FRAGMENTINTROCONTENT: {
                if (!"layout/fragment_intro_content_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_intro_content is invalid. Received: "));
                }
                // Two slots: the ConstraintLayout root at 0 and the single TextView at 1, with ids
                // from SingleTextBinding.viewIdMap. Only the TextView reaches the constructor, and
                // only the root's tag is cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SingleTextBinding.viewIdMap);
                TextView text = (TextView) bindings[1];
                SingleTextBinding binding = new SingleTextBinding(null, view, text);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTMAINONBOARDING:
                if (!"layout/fragment_main_onboarding_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_main_onboarding is invalid. Received: "));
                }
                return new OnboardingMainBinding(view);
            case LAYOUT_FRAGMENTMAPSTICKERSUBPAGE: {
                if (!"layout/fragment_map_sticker_subpage_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_map_sticker_subpage is invalid. Received: "));
                }
                // Three slots: the FrameLayout root at 0, the ViewPager2 at 1 and the indicator
                // row at 2. The constructor takes the indicator first and then the pager, the
                // reverse of slot order.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PagerLayoutBinding.sViewsWithIds);
                LinearLayout indicatorLayout = (LinearLayout) bindings[2];
                ViewPager2 pager = (ViewPager2) bindings[1];
                PagerLayoutBinding binding = new PagerLayoutBinding(null, view, indicatorLayout, pager);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTMAPSUBPAGE:
                if (!"layout/fragment_map_subpage_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_map_subpage is invalid. Received: "));
                }
                return new MapControlsBinding(view);
            // Reached for any number this switch has no case for. getDataBinder returns this null
            // unchanged to its caller.
            default:
                return null;
        }
    }

    /**
     * Has the same contract as the first group method, for local numbers 51 to 100. getDataBinder
     * sends only numbers whose (n - 1) / 50 is 1; for example 55 gives 54 / 50 = 1. A number from
     * another group can reach this method only through a direct call, and it then returns null.
     */
    public static ViewDataBinding getBindingLayouts51To100(View view, int i, Object tag) {
        switch (i) {
            case LAYOUT_FRAGMENTPRICEFILTER:
                if (!"layout/fragment_price_filter_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_price_filter is invalid. Received: "));
                }
                // The price filter binding is named with its full package and built from the root
                // alone, like the other one-argument cases.
                return new app.databinding.FragmentPriceFilterBinding(view);
            case LAYOUT_FRAGMENTPRODUCT:
                if (!"layout/fragment_product_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_product is invalid. Received: "));
                }
                return new StoreDetailBindingImpl(view);
            case LAYOUT_FRAGMENTPRODUCTPERSONALINFO:
                if (!"layout/fragment_product_personal_info_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_product_personal_info is invalid. Received: "));
                }
                return new UserDetailsBinding(view);
            case LAYOUT_FRAGMENTQUIZPAGE:
                if (!"layout/fragment_quiz_page_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_quiz_page is invalid. Received: "));
                }
                return new FragmentQuizPageBinding(view);
            case LAYOUT_FRAGMENTSEARCH:
                if (!"layout/fragment_search_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_search is invalid. Received: "));
                }
                return new SearchResultsBinding(view);
            case LAYOUT_FRAGMENTSEARCHONBOARDINGSCREEN:
                if (!"layout/fragment_search_onboarding_screen_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_search_onboarding_screen is invalid. Received: "));
                }
                return new app.databinding.OnboardingLocationBinding(view);
            case LAYOUT_FRAGMENTSIGNIN:
                if (!"layout/fragment_sign_in_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_sign_in is invalid. Received: "));
                }
                return new FragmentSignInBinding(view);
            case LAYOUT_FRAGMENTSTOREATTRACTIONS: {
                if (!"layout/fragment_store_attractions_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_store_attractions is invalid. Received: "));
                }
                // Eight slots with ids from PaginatedListBinding.viewIds: 0 the CoordinatorLayout
                // root, 1 the app bar, 2 the title, 3 the collapsing toolbar, 4 the subtitle, 5
                // the toolbar, 6 the list and 7 the empty-state layout. Five of them go to the
                // constructor, in the order app bar, list, empty layout, title, toolbar. The root,
                // the app bar and the title have their tags cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, PaginatedListBinding.viewIds);
                AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                RecyclerView list = (RecyclerView) bindings[6];
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[3];
                LinearLayout emptyLayout = (LinearLayout) bindings[7];
                TextView titleText = (TextView) bindings[2];
                TextView subtitleText = (TextView) bindings[4];
                Toolbar toolbar = (Toolbar) bindings[5];
                PaginatedListBinding binding = new PaginatedListBinding(null, view, appBarLayout, list, emptyLayout, titleText, toolbar);
                binding.dirtyFlags = -1L;
                appBarLayout.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTSTORECATEGORYPRODUCTS: {
                if (!"layout/fragment_store_category_products_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_store_category_products is invalid. Received: "));
                }
                // This uses the same eight-slot shape with different positions: the collapsing
                // toolbar moves to slot 4 and slot 3 holds the quantity text, with ids from
                // AppBarQuantityBinding.SPARSE_IDS. Only the app bar, the quantity and the title
                // reach the constructor, and all three have their tags cleared along with the
                // root.
                Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, AppBarQuantityBinding.SPARSE_IDS);
                AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
                LinearLayout emptyLayout = (LinearLayout) bindings[7];
                RecyclerView list = (RecyclerView) bindings[6];
                TextView quantityText = (TextView) bindings[3];
                TextView titleText = (TextView) bindings[2];
                Toolbar toolbar = (Toolbar) bindings[5];
                AppBarQuantityBinding binding = new AppBarQuantityBinding(null, view, appBarLayout, quantityText, titleText);
                binding.dirtyFlags = -1L;
                appBarLayout.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                quantityText.setTag(null);
                titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTSTORECITIES: {
                if (!"layout/fragment_store_cities_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_store_cities is invalid. Received: "));
                }
                // The slot positions match the fragment_store_attractions case index for index,
                // and the constructor takes the same five views in the same order. Only the
                // binding class and its SPARSE_IDS table differ.
                Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, OverviewSummaryBinding.SPARSE_IDS);
                AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                RecyclerView list = (RecyclerView) bindings[6];
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[3];
                LinearLayout emptyLayout = (LinearLayout) bindings[7];
                TextView titleText = (TextView) bindings[2];
                TextView subtitleText = (TextView) bindings[4];
                Toolbar toolbar = (Toolbar) bindings[5];
                OverviewSummaryBinding binding = new OverviewSummaryBinding(null, view, appBarLayout, list, emptyLayout, titleText, toolbar);
                binding.dirtyFlags = -1L;
                appBarLayout.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTTEXTPAGE:
                if (!"layout/fragment_text_page_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_text_page is invalid. Received: "));
                }
                return new app.databinding.FragmentTextPageBinding(view);
            case LAYOUT_FRAGMENTTICKETPAGE:
                if (!"layout/fragment_ticket_page_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_ticket_page is invalid. Received: "));
                }
                return new app.databinding.ItemTicketBinding(view);
            case LAYOUT_FRAGMENTTOURPREVIEW:
                if (!"layout/fragment_tour_preview_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_tour_preview is invalid. Received: "));
                }
                return new BookingDownloadBinding(view);
            case LAYOUT_FRAGMENTTOURPROGRESSGALLERY: {
                if (!"layout/fragment_tour_progress_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_tour_progress_gallery is invalid. Received: "));
                }
                // Two slots: the FrameLayout root at 0 and the ViewPager2 at 1. The constructor
                // takes the root before the pager.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FrameViewPagerBindingImpl.viewIds);
                FrameLayout rootLayout = (FrameLayout) bindings[0];
                ViewPager2 pager = (ViewPager2) bindings[1];
                FrameViewPagerBindingImpl binding = new FrameViewPagerBindingImpl(null, view, rootLayout, pager);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTTOURPROGRESSMAP: {
                if (!"layout/fragment_tour_progress_map_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_tour_progress_map is invalid. Received: "));
                }
                // The same two slots as the gallery case, but this constructor wants the pager
                // first and the ConstraintLayout root second, so the argument order cannot be
                // copied from the previous case.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, PagerLayoutBindingImpl.viewIds);
                ViewPager2 pager = (ViewPager2) bindings[1];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                PagerLayoutBindingImpl binding = new PagerLayoutBindingImpl(null, view, pager, rootLayout);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTUPDATERESERVATION:
                if (!"layout/fragment_update_reservation_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_update_reservation is invalid. Received: "));
                }
                return new app.databinding.ReservationItemBinding(view);
            case LAYOUT_ICONTAB: {
                if (!"layout/icon_tab_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for icon_tab is invalid. Received: "));
                }
                // Slot 1 holds an ImageView, and the cast checks it, but SingleViewBinding is
                // built from the root with 0 and null. The only tag cleared is the root
                // LinearLayout's.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SingleViewBinding.viewIdIndex);
                ImageView icon = (ImageView) bindings[1];
                SingleViewBinding binding = new SingleViewBinding(view, 0, null);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMACCOUNTDIVIDER:
                if (!"layout/item_account_divider_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_account_divider is invalid. Received: "));
                }
                return new VisibilityBinding(view);
            case LAYOUT_ITEMANSWER: {
                if (!"layout/item_answer_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_answer is invalid. Received: "));
                }
                // Slot 0 is a MaterialButton, so the whole layout is one button. Its tag is
                // cleared through binding.button, the field set by the constructor.
                MaterialButton button = (MaterialButton) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                ButtonStateBinding binding = new ButtonStateBinding(null, view, button);
                binding.dirtyFlags = -1L;
                binding.button.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMAPP: {
                if (!"layout/item_app_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_app is invalid. Received: "));
                }
                // Three slots: the FrameLayout root at 0, the button at 1 and the icon at 2. The
                // constructor takes icon first and then button, and both the button and the root
                // have their tags cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageButtonItemWithIdsBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[2];
                MaterialButton button = (MaterialButton) bindings[1];
                ImageButtonItemWithIdsBinding binding = new ImageButtonItemWithIdsBinding(null, view, icon, button);
                binding.dirtyFlags = -1L;
                button.setTag(null);
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMAPPREDESIGN: {
                if (!"layout/item_app_redesign_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_app_redesign is invalid. Received: "));
                }
                // No id table is passed, only null, and all three slots (root, icon and label) are
                // handed to the constructor and have their tags cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, null);
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                ImageView icon = (ImageView) bindings[1];
                TextView label = (TextView) bindings[2];
                ImageLabelBinding binding = new ImageLabelBinding(null, view, rootLayout, icon, label);
                binding.dirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                icon.setTag(null);
                label.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMATTRACTIONCARD:
                if (!"layout/item_attraction_card_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_attraction_card is invalid. Received: "));
                }
                return new ItemAttractionCardBinding(view);
            case LAYOUT_ITEMAUTHORATTRACTION: {
                if (!"layout/item_author_attraction_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_author_attraction is invalid. Received: "));
                }
                // The root is a CardView at slot 0, with the title at 1 and the image at 2. The
                // constructor takes card, image and title; only the card and the title have their
                // tags cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, AttractionItemBindingImpl.sparseIds);
                CardView card = (CardView) bindings[0];
                ImageView image = (ImageView) bindings[2];
                TextView titleText = (TextView) bindings[1];
                AttractionItemBindingImpl binding = new AttractionItemBindingImpl(null, view, card, image, titleText);
                binding.dirtyFlags = -1L;
                binding.card.setTag(null);
                titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMAVAILABILITY:
                if (!"layout/item_availability_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_availability is invalid. Received: "));
                }
                return new AvailabilityBinding(view);
            case LAYOUT_ITEMAVAILABLETIMESLOT: {
                if (!"layout/item_available_timeslot_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_available_timeslot is invalid. Received: "));
                }
                // Six slots: 0 the root, 1 the time, 2 the divider, 3 the details, 4 the price and
                // 5 the progress button. The arguments run progress button, root, divider, price,
                // time, details. Three of them are TextViews, so a wrong order would compile and
                // put each text in the wrong place.
                Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ProgressButtonRowBinding.viewIdMap);
                MaterialProgressButton progressButton = (MaterialProgressButton) bindings[5];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                View divider = (View) bindings[2];
                TextView priceText = (TextView) bindings[4];
                TextView timeText = (TextView) bindings[1];
                TextView detailsText = (TextView) bindings[3];
                ProgressButtonRowBinding binding = new ProgressButtonRowBinding(null, view, progressButton, rootLayout, divider, priceText, timeText, detailsText);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMBUTTON: {
                if (!"layout/item_button_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_button is invalid. Received: "));
                }
                // Slot 0 is a plain Button that makes up the whole layout. It is passed to
                // ButtonBinding and its tag cleared.
                Button button = (Button) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                ButtonBinding binding = new ButtonBinding(null, view, button);
                binding.dirtyFlags = -1L;
                button.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCATEGORYCARD: {
                if (!"layout/item_category_card_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_category_card is invalid. Received: "));
                }
                // Slot 0 is a Chip standing for the whole layout, and its tag is cleared through
                // the binding's chip field.
                Chip chip = (Chip) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                ChipBinding binding = new ChipBinding(null, view, chip);
                binding.dirtyFlags = -1L;
                binding.chip.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCATEGORYREDESIGN: {
                if (!"layout/item_category_redesign_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_category_redesign is invalid. Received: "));
                }
                // Seven slots: 0 the root, 1 the title, 2 the subtitle, 3 the button row, 4 the
                // first button, 5 the details and 6 the second button. The arguments are first
                // button, second button, subtitle, details and title. The button row is cast,
                // which checks its type, but it is not handed to the constructor.
                Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, DialogActionsBinding.sViewsWithIds);
                Button firstButton = (Button) bindings[4];
                Button secondButton = (Button) bindings[6];
                LinearLayout buttonsLayout = (LinearLayout) bindings[3];
                TextView subtitleText = (TextView) bindings[2];
                TextView detailsText = (TextView) bindings[5];
                TextView titleText = (TextView) bindings[1];
                DialogActionsBinding binding = new DialogActionsBinding(null, view, firstButton, secondButton, subtitleText, detailsText, titleText);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCHAPTERTITLE: {
                if (!"layout/item_chapter_title_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_chapter_title is invalid. Received: "));
                }
                // Three slots: the root LinearLayout at 0, the title at 1 and the icon at 2. The
                // constructor takes icon, root and title, and this class uses mDirtyFlags for its
                // flag word.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageTextBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[2];
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView titleText = (TextView) bindings[1];
                ImageTextBinding binding = new ImageTextBinding(null, view, icon, rootLayout, titleText);
                binding.mDirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCHECKBOX: {
                if (!"layout/item_checkbox_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_checkbox is invalid. Received: "));
                }
                // Slot 0 is an AppCompatCheckBox standing for the whole layout. It is passed in
                // and its tag cleared through binding.checkBox.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                CheckableItemBinding binding = new CheckableItemBinding(null, view, checkBox);
                binding.dirtyFlags = -1L;
                binding.checkBox.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCHOSENPHOTO: {
                if (!"layout/item_chosen_photo_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_chosen_photo is invalid. Received: "));
                }
                // Three slots: the CardView root at 0, the photo at 1 and the remove icon at 2.
                // The constructor takes photo, remove icon and then card, and only the card's tag
                // is cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageCardBindingImpl.viewIdIndexMap);
                ImageView photo = (ImageView) bindings[1];
                ImageView removeIcon = (ImageView) bindings[2];
                CardView card = (CardView) bindings[0];
                ImageCardBindingImpl binding = new ImageCardBindingImpl(null, view, photo, removeIcon, card);
                binding.dirtyFlags = -1L;
                card.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMCITYCARD:
                if (!"layout/item_city_card_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_city_card is invalid. Received: "));
                }
                return new ItemCityCardBindingImpl(view);
            case LAYOUT_ITEMDEVICE: {
                if (!"layout/item_device_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_device is invalid. Received: "));
                }
                // Three slots: the root at 0, the label at 1 and the icon at 2. The constructor
                // takes icon before label, and the flag field is mDirtyFlags.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageLabelItemBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[2];
                TextView label = (TextView) bindings[1];
                ImageLabelItemBinding binding = new ImageLabelItemBinding(null, view, icon, label);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMEXPANDABLETEXT: {
                if (!"layout/item_expandable_text_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_expandable_text is invalid. Received: "));
                }
                // The id table is null. Slot 1 is an ExpandableTextView and slot 0 the FrameLayout
                // root; both are passed in, expandable text first, and both have their tags
                // cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
                ExpandableTextView expandableText = (ExpandableTextView) bindings[1];
                FrameLayout rootLayout = (FrameLayout) bindings[0];
                ExpandableTextBinding binding = new ExpandableTextBinding(null, view, expandableText, rootLayout);
                binding.dirtyFlags = -1L;
                expandableText.setTag(null);
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFEEDRATE: {
                if (!"layout/item_feed_rate_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_feed_rate is invalid. Received: "));
                }
                // Four slots: the root at 0, an image card at 1, the image at 2 and the title at
                // 3. The constructor takes root, image and title, and the image card is only
                // type-checked by its cast.
                Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ItemFeedRateBinding.viewIds);
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                CardView imageCard = (CardView) bindings[1];
                ImageView image = (ImageView) bindings[2];
                TextView titleText = (TextView) bindings[3];
                ItemFeedRateBinding binding = new ItemFeedRateBinding(null, view, rootLayout, image, titleText);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFEEDTICKET: {
                if (!"layout/item_feed_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_feed_ticket is invalid. Received: "));
                }
                // Four slots with a MaterialCardView root at 0, the icon at 1, the title at 2 and
                // the subtitle at 3. Only the title and the subtitle go to the constructor.
                Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, TextPairItemBinding.sViewsWithIds);
                ImageView icon = (ImageView) bindings[1];
                TextView titleText = (TextView) bindings[2];
                TextView subtitleText = (TextView) bindings[3];
                TextPairItemBinding binding = new TextPairItemBinding(null, view, titleText, subtitleText);
                binding.dirtyFlags = -1L;
                ((MaterialCardView) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFEEDTRACK: {
                if (!"layout/item_feed_track_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_feed_track is invalid. Received: "));
                }
                // Nine slots: 0 the root, 1 and 3 image cards, 2 and 4 the images inside them, 5
                // the title, 6 the subtitle, 7 the details and 8 a MaterialDivider. The
                // constructor takes the texts in the order details, subtitle, title, the reverse
                // of their slot order, after the root, the two images and the divider.
                Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, ItemDividerBinding.viewIds);
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                CardView firstImageCard = (CardView) bindings[1];
                CardView secondImageCard = (CardView) bindings[3];
                ImageView firstImage = (ImageView) bindings[2];
                ImageView secondImage = (ImageView) bindings[4];
                MaterialDivider divider = (MaterialDivider) bindings[8];
                TextView detailsText = (TextView) bindings[7];
                TextView subtitleText = (TextView) bindings[6];
                TextView titleText = (TextView) bindings[5];
                ItemDividerBinding binding = new ItemDividerBinding(null, view, rootLayout, firstImage, secondImage, divider, detailsText, subtitleText, titleText);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFILTERVIEW: {
                if (!"layout/item_filter_view_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_filter_view is invalid. Received: "));
                }
                // Five slots: the root at 0, the icon at 1 and chips at 2, 3 and 4. The
                // constructor takes the chips as slot 2, slot 4, slot 3 and then the icon; all
                // three are Chip, so reordering them would compile.
                Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ChipGroupBinding.viewIds);
                Chip firstChip = (Chip) bindings[2];
                Chip thirdChip = (Chip) bindings[4];
                Chip secondChip = (Chip) bindings[3];
                ImageView icon = (ImageView) bindings[1];
                ChipGroupBinding binding = new ChipGroupBinding(null, view, firstChip, thirdChip, secondChip, icon);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFRAGMENTTICKET: {
                if (!"layout/item_fragment_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_fragment_ticket is invalid. Received: "));
                }
                // Five slots: 0 the root, 1 the title, 2 the subtitle, 3 the details and 4 the
                // divider. The arguments are divider, subtitle, title and details. The root and
                // all three texts have their tags cleared, but the divider does not.
                Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, PageIndicatorBinding.SPARSE_IDS);
                View divider = (View) bindings[4];
                TextView subtitleText = (TextView) bindings[2];
                TextView titleText = (TextView) bindings[1];
                TextView detailsText = (TextView) bindings[3];
                PageIndicatorBinding binding = new PageIndicatorBinding(null, view, divider, subtitleText, titleText, detailsText);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                subtitleText.setTag(null);
                titleText.setTag(null);
                detailsText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMFREESLOTS: {
                if (!"layout/item_free_slots_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_free_slots is invalid. Received: "));
                }
                // Slot 0 is a TextView standing for the whole layout. The same binding class,
                // TextOnlyBinding, also appears as a nested binding in the view_summary case.
                TextView text = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                TextOnlyBinding binding = new TextOnlyBinding(null, view, text);
                binding.dirtyFlags = -1L;
                text.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMHIGHLIGHTREDESIGN: {
                if (!"layout/item_highlight_redesign_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_highlight_redesign is invalid. Received: "));
                }
                // The icon at slot 1 is type-checked by its cast, and LoadingOverlayBinding is
                // built from the root with 0 and null.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, LoadingOverlayBinding.viewIdMap);
                ImageView icon = (ImageView) bindings[1];
                LoadingOverlayBinding binding = new LoadingOverlayBinding(view, 0, null);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMHINT: {
                if (!"layout/item_hint_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_hint is invalid. Received: "));
                }
                // Six slots: 0 the root, 1 the title, 2 the icon, 3 the subtitle, 4 a ScrollView
                // and 5 the details. The arguments are icon, scroll view, subtitle, details and
                // title.
                Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ScrollTextBinding.viewIdMap);
                ImageView icon = (ImageView) bindings[2];
                ScrollView scrollView = (ScrollView) bindings[4];
                TextView subtitleText = (TextView) bindings[3];
                TextView detailsText = (TextView) bindings[5];
                TextView titleText = (TextView) bindings[1];
                ScrollTextBinding binding = new ScrollTextBinding(null, view, icon, scrollView, subtitleText, detailsText, titleText);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMICONDESCRIPTION: {
                if (!"layout/item_icon_description_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_icon_description is invalid. Received: "));
                }
                // Three slots: the LinearLayout root at 0, the icon at 1 and the description text
                // at 2. Both children go to the constructor in slot order.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ItemIconDescriptionBinding.viewIdMap);
                ImageView icon = (ImageView) bindings[1];
                TextView description = (TextView) bindings[2];
                ItemIconDescriptionBinding binding = new ItemIconDescriptionBinding(null, view, icon, description);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMICONTEXT: {
                if (!"layout/item_icon_text_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_icon_text is invalid. Received: "));
                }
                // Three slots: the root at 0, the icon at 1 and the label at 2. The constructor
                // takes icon, root and label, and only the root's tag is cleared.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageDetailBindingImpl.viewIds);
                ImageView icon = (ImageView) bindings[1];
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView label = (TextView) bindings[2];
                ImageDetailBindingImpl binding = new ImageDetailBindingImpl(null, view, icon, rootLayout, label);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMIMAGE: {
                if (!"layout/item_image_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_image is invalid. Received: "));
                }
                // Five slots: the FrameLayout root at 0, the title at 1, the image at 2, the icon
                // at 3 and the expandable text at 4. The arguments are expandable text, image,
                // icon and title, so the highest slot comes first.
                Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ExpandableTextBindingImpl.viewIds);
                ExpandableTextView expandableText = (ExpandableTextView) bindings[4];
                ImageView image = (ImageView) bindings[2];
                ImageView icon = (ImageView) bindings[3];
                TextView titleText = (TextView) bindings[1];
                ExpandableTextBindingImpl binding = new ExpandableTextBindingImpl(null, view, expandableText, image, icon, titleText);
                binding.dirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMINCLUDED: {
                if (!"layout/item_included_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_included is invalid. Received: "));
                }
                // The ImageView in slot 1 is type-checked by its cast, and SingleViewBindingImpl
                // is built from the root with 0 and null, as in the icon_tab case, but with the
                // SingleViewBindingImpl.viewIds table.
                Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SingleViewBindingImpl.viewIds);
                ImageView icon = (ImageView) bindings[1];
                SingleViewBindingImpl binding = new SingleViewBindingImpl(view, 0, null);
                binding.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMINFO: {
                if (!"layout/item_info_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_info is invalid. Received: "));
                }
                // Four slots: the root at 0, the icon at 1, the title at 2 and the subtitle at 3.
                // The constructor takes icon, root, subtitle and title, so subtitle comes before
                // title.
                Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ImageTextLayoutBindingImpl.viewIds);
                ImageView icon = (ImageView) bindings[1];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                TextView subtitleText = (TextView) bindings[3];
                TextView titleText = (TextView) bindings[2];
                ImageTextLayoutBindingImpl binding = new ImageTextLayoutBindingImpl(null, view, icon, rootLayout, subtitleText, titleText);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMLOADINGSTATE: {
                if (!"layout/item_loading_state_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_loading_state is invalid. Received: "));
                }
                // One slot with no id table. Only the root ConstraintLayout is read, for its tag
                // to be cleared, and PlaceholderBinding gets the root with 0 and null.
                Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
                PlaceholderBinding binding = new PlaceholderBinding(view, 0, null);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMMORE: {
                if (!"layout/item_more_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_more is invalid. Received: "));
                }
                // Three slots: the root at 0, the label at 1 and the icon at 2. The constructor
                // takes icon, root and label.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, AvatarRowBinding.viewIdIndex);
                ImageView icon = (ImageView) bindings[2];
                LinearLayout rootLayout = (LinearLayout) bindings[0];
                TextView label = (TextView) bindings[1];
                AvatarRowBinding binding = new AvatarRowBinding(null, view, icon, rootLayout, label);
                binding.dirtyFlags = -1L;
                rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ITEMNAVIGATIONTIP: {
                if (!"layout/item_navigation_tip_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_navigation_tip is invalid. Received: "));
                }
                // No id table is passed. The label is at slot 1 and the icon at slot 2, the
                // constructor takes icon before label, and the tags of the icon, the root and the
                // label are all cleared, the two children through binding fields.
                Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, null);
                ImageView icon = (ImageView) bindings[2];
                TextView label = (TextView) bindings[1];
                IconLabelBinding binding = new IconLabelBinding(null, view, icon, label);
                binding.dirtyFlags = -1L;
                binding.icon.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.label.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            default:
                return null;
        }
    }

    static {
        // Runs once, when the class is initialized, so the table is filled before any static
        // method here reads it. The capacity of 148 matches the 148 puts that follow, one per
        // constant. SparseIntArray.put replaces the value of a key it already holds, so a layout
        // id listed twice would keep only its last local number.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(148);
        // Each put maps a resource id to a local number. The R.layout name here need not match the
        // tag literal checked in that number's case: for example R.layout.checkout maps to 2,
        // whose case expects the tag text for activity_checkout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_settings, LAYOUT_ACTIVITYAPPLANGUAGESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout, LAYOUT_ACTIVITYCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_settings, LAYOUT_ACTIVITYCURRENCYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_redesign, LAYOUT_ACTIVITYFEEDBACKREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landmark, LAYOUT_ACTIVITYLANDMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.languages_setting, LAYOUT_ACTIVITYLANGUAGESSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_bar_base, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_ACTIVITYNEWINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_container, LAYOUT_ACTIVITYPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_availability, LAYOUT_ACTIVITYPRODUCTTIMESLOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flags_only, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_download, LAYOUT_ACTIVITYTOURDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_progress, LAYOUT_ACTIVITYTOURPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_item_product_host, LAYOUT_AUDIOPREVIEWVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.available_layout, LAYOUT_AVAILABLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_item, LAYOUT_BILLITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_section, LAYOUT_BOTTOMSHEETALLREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEETIMPORTANTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container, LAYOUT_BOTTOMSHEETTICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_categories_sheet, LAYOUT_DIALOGFRAGMENTPARTICIPANTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_select_device, LAYOUT_DIALOGFRAGMENTSELECTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_show_route, LAYOUT_DIALOGFRAGMENTSHOWROUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_summary, LAYOUT_DIALOGFRAGMENTSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_timeslots, LAYOUT_DIALOGFRAGMENTTIMESLOTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr, LAYOUT_DIALOGQR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_step_feedback_layout, LAYOUT_FIRSTSTEPFEEDBACKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_list, LAYOUT_FRAGMENTAUTHOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_sheet, LAYOUT_FRAGMENTCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_detail, LAYOUT_FRAGMENTCHECKOUTCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_payment, LAYOUT_FRAGMENTCHECKOUTPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_product, LAYOUT_FRAGMENTCONTENTONBOARDINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_filter, LAYOUT_FRAGMENTDATEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_agreement, LAYOUT_FRAGMENTDIALOGAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_confirm_phone, LAYOUT_FRAGMENTDIALOGCONFIRMPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_feedback, LAYOUT_FRAGMENTDIALOGFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_dialog, LAYOUT_FRAGMENTDIALOGNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tour_list, LAYOUT_FRAGMENTDIALOGOPENAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_container, LAYOUT_FRAGMENTDOWNLOADDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_dialog_item, LAYOUT_FRAGMENTDOWNLOADDIALOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_city_fragment, LAYOUT_FRAGMENTEXPLORECITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_sheet, LAYOUT_FRAGMENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_explore, LAYOUT_FRAGMENTHOMEEXPLORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_list, LAYOUT_FRAGMENTHOMEFAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_profile, LAYOUT_FRAGMENTHOMEPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_base, LAYOUT_FRAGMENTINTROCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dual_button, LAYOUT_FRAGMENTMAINONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_container, LAYOUT_FRAGMENTMAPSTICKERSUBPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_subpage, LAYOUT_FRAGMENTMAPSUBPAGE);
        // From here on the values are 51 and above, the numbers routed to getBindingLayouts51To100
        // by the group arithmetic in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_filter, LAYOUT_FRAGMENTPRICEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_detail, LAYOUT_FRAGMENTPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_form, LAYOUT_FRAGMENTPRODUCTPERSONALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_form, LAYOUT_FRAGMENTQUIZPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_location, LAYOUT_FRAGMENTSEARCHONBOARDINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_packages_list, LAYOUT_FRAGMENTSTOREATTRACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_category_products, LAYOUT_FRAGMENTSTORECATEGORYPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overview_base, LAYOUT_FRAGMENTSTORECITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_page, LAYOUT_FRAGMENTTEXTPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_page, LAYOUT_FRAGMENTTICKETPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_download, LAYOUT_FRAGMENTTOURPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_view_pager, LAYOUT_FRAGMENTTOURPROGRESSGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_layout, LAYOUT_FRAGMENTTOURPROGRESSMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_reservation, LAYOUT_FRAGMENTUPDATERESERVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_tab, LAYOUT_ICONTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_divider, LAYOUT_ITEMACCOUNTDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer, LAYOUT_ITEMANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_redesign, LAYOUT_ITEMAPPREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attraction_item, LAYOUT_ITEMATTRACTIONCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_attraction, LAYOUT_ITEMAUTHORATTRACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_availability, LAYOUT_ITEMAVAILABILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_checkout_availability_item, LAYOUT_ITEMAVAILABLETIMESLOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_item_product_button, LAYOUT_ITEMBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip, LAYOUT_ITEMCATEGORYCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_redesign, LAYOUT_ITEMCATEGORYREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_cell_progress, LAYOUT_ITEMCHAPTERTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox, LAYOUT_ITEMCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chosen_photo, LAYOUT_ITEMCHOSENPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_card, LAYOUT_ITEMCITYCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_dropdown_menu, LAYOUT_ITEMEXPANDABLETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_rate, LAYOUT_ITEMFEEDRATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ticket, LAYOUT_ITEMFEEDTICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_track, LAYOUT_ITEMFEEDTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_view, LAYOUT_ITEMFILTERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_ticket, LAYOUT_ITEMFRAGMENTTICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_slots, LAYOUT_ITEMFREESLOTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_highlight_redesign, LAYOUT_ITEMHIGHLIGHTREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hint, LAYOUT_ITEMHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text, LAYOUT_ITEMICONDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text, LAYOUT_ITEMICONTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_included, LAYOUT_ITEMINCLUDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, LAYOUT_ITEMINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder, LAYOUT_ITEMLOADINGSTATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more, LAYOUT_ITEMMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_tip, LAYOUT_ITEMNAVIGATIONTIP);
        // From here on the values are 101 and above, handled by the inline switch inside
        // getDataBinder rather than by a separate method.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding_search_result, LAYOUT_ITEMONBOARDINGSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail, LAYOUT_ITEMPRODUCTAUTHOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_big, LAYOUT_ITEMPRODUCTBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_ITEMPRODUCTBIGREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_product_rating, LAYOUT_ITEMPRODUCTCLICKABLEREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_product_comment, LAYOUT_ITEMPRODUCTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_recycler_container, LAYOUT_ITEMPRODUCTHORIZRV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_slider_container, LAYOUT_ITEMPRODUCTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_header_row, LAYOUT_ITEMPRODUCTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_small, LAYOUT_ITEMPRODUCTSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rating, LAYOUT_ITEMRATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating, LAYOUT_ITEMRATINGREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_product, LAYOUT_ITEMRELATEDPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review, LAYOUT_ITEMREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_card, LAYOUT_ITEMSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_lang, LAYOUT_ITEMSELECTLANG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_step_title, LAYOUT_ITEMSTEPTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_taxes_view, LAYOUT_ITEMTAXESVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_product_description, LAYOUT_ITEMTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_with_icon, LAYOUT_ITEMTEXTWITHICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, LAYOUT_ITEMTICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_error, LAYOUT_ITEMTICKETERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_not_confirmed, LAYOUT_ITEMTICKETNOTCONFIRMED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_pending, LAYOUT_ITEMTICKETPENDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_without_tour, LAYOUT_ITEMTICKETWITHOUTTOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer, LAYOUT_ITEMTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeslot_redesign, LAYOUT_ITEMTIMESLOTREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_text, LAYOUT_ITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_row_with_favorite, LAYOUT_ITEMTITLEFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tour, LAYOUT_ITEMTOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_item, LAYOUT_ITEMUPDATERESERVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ticket, LAYOUT_LAYOUTTICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_layout, LAYOUT_REVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviews_view, LAYOUT_REVIEWSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_step_feedback_layout, LAYOUT_SECONDSTEPFEEDBACKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_route_dialog, LAYOUT_SHOWROUTEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_step_feedback_layout, LAYOUT_THIRDSTEPFEEDBACKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_item_product_author, LAYOUT_VIEWAUTHORINFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_availability, LAYOUT_VIEWAVAILABILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_avatar, LAYOUT_VIEWAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_item_product_details, LAYOUT_VIEWMAPDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kek_item_product_paired, LAYOUT_VIEWRELATEDPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_summary, LAYOUT_VIEWSUMMARY);
    }

    /**
     * Returns the three other mappers in a fixed order: the one in
     * androidx.databinding.library.baseAdapters, the one in dev.chrisbanes.insetter.dbx and the
     * one in the databinding package. Each call builds a new list with new mapper instances, so a
     * caller that changes the list does not affect later calls.
     */
    @Override
    public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
        List<androidx.databinding.DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
        result.add(new databinding.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // A result of 0 means the id is not in the table, because the local numbers start at 1.
        // Such an id skips the whole block and returns null at the end without reading the view's
        // tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once here and passed down, so each case compares this value rather
            // than reading the tag again.
            Object tag = view.getTag();
            if (tag == null) {
                // A null tag is rejected before any group is chosen, with a RuntimeException. A
                // wrong but non-null tag instead reaches a case and gets an
                // IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 per lookup method
            int group = (localizedLayoutId - 1) / 50;
            // Worked values: 1 and 50 give group 0, 51 and 100 give group 1, 101 and 148 give
            // group 2. Integer division truncates, so subtracting 1 first keeps 50 in group 0;
            // without it, 50 / 50 would be 1.
            if (group == 0) {
                return getBindingLayouts1To50(view, localizedLayoutId, tag);
            }
            if (group == 1) {
                return getBindingLayouts51To100(view, localizedLayoutId, tag);
            }
            // The third group is handled here rather than in a helper. Each case assigns binding
            // and breaks, and the single return after the switch hands the result back.
            if (group == 2) {
                // Declared with no value. Java accepts the return after the switch because every
                // case either assigns binding or throws, and the default branch assigns null.
                ViewDataBinding binding;
                switch (localizedLayoutId) {
                    case LAYOUT_ITEMONBOARDING:
                        if (!"layout/item_onboarding_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_onboarding is invalid. Received: "));
                        }
                        binding = new OnboardingItemBinding(view);
                        break;
                    case LAYOUT_ITEMONBOARDINGSEARCHRESULT:
                        if (!"layout/item_onboarding_search_result_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_onboarding_search_result is invalid. Received: "));
                        }
                        binding = new ItemOnboardingSearchResultBinding(view);
                        break;
                    case LAYOUT_ITEMPRODUCTAUTHOR: {
                        if (!"layout/item_product_author_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_author is invalid. Received: "));
                        }
                        // An includes table, ProductDetailBinding.INCLUDES, is passed along with
                        // the id table, and slots 2, 3 and 4 are cast to binding classes rather
                        // than views: 2 the author info, 3 the rating and 4 the description. Slot
                        // 0 is the root LinearLayout, 1 the content layout and 5 the icon.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 6, ProductDetailBinding.INCLUDES, ProductDetailBinding.VIEWS_WITH_IDS);
                        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                        ExpandableTextBinding descriptionBinding = (ExpandableTextBinding) bindings[4];
                        AuthorInfoBinding authorInfoBinding = (AuthorInfoBinding) bindings[2];
                        AbstractRatingBinding authorDetailsBinding = (AbstractRatingBinding) bindings[3];
                        ImageView icon = (ImageView) bindings[5];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        // The constructor takes content layout, description, author info, rating,
                        // icon and root, so the nested bindings are not in slot order.
                        ProductDetailBinding productDetailBinding = new ProductDetailBinding(null, view, contentLayout, descriptionBinding, authorInfoBinding, authorDetailsBinding, icon, rootLayout);
                        binding = productDetailBinding;
                        productDetailBinding.mDirtyFlags = -1L;
                        productDetailBinding.contentLayout.setTag(null);
                        // Each nested binding is linked with setContainedBinding only when its
                        // slot is not null, so a null slot is never passed in. The links are made
                        // in the order description, author info, rating.
                        ViewDataBinding description = descriptionBinding;
                        if (description != null) {
                            binding.setContainedBinding(description);
                        }
                        ViewDataBinding authorInfo = authorInfoBinding;
                        if (authorInfo != null) {
                            binding.setContainedBinding(authorInfo);
                        }
                        ViewDataBinding authorDetails = authorDetailsBinding;
                        if (authorDetails != null) {
                            binding.setContainedBinding(authorDetails);
                        }
                        productDetailBinding.rootLayout.setTag(null);
                        // Stores the binding on the root under the R.id.dataBinding key with
                        // View.setTag(int, Object), and View.getTag(int) with the same key reads
                        // it back. This keyed tag is separate from the plain tag read earlier, so
                        // clearing plain tags does not remove it.
                        view.setTag(R.id.dataBinding, binding);
                        productDetailBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMPRODUCTBIG:
                        if (!"layout/item_product_big_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_big is invalid. Received: "));
                        }
                        binding = new ItemCardBinding(view);
                        break;
                    case LAYOUT_ITEMPRODUCTBIGREDESIGN: {
                        if (!"layout/item_product_big_redesign_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_big_redesign is invalid. Received: "));
                        }
                        // Nine slots: the CardView root at 0, the image at 1, the title at 2, the
                        // subtitle at 3, the review count at 4, the rating bar at 5, the price at
                        // 6, the old price at 7 and a price layout at 8. The constructor takes
                        // price, old price, card, review count, image, subtitle, rating and title.
                        // All eight of those have their tags cleared.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, ProductItemBindingImpl.sparseIds);
                        TextView priceText = (TextView) bindings[6];
                        TextView oldPriceText = (TextView) bindings[7];
                        ConstraintLayout priceLayout = (ConstraintLayout) bindings[8];
                        CardView card = (CardView) bindings[0];
                        TextView reviewsCountText = (TextView) bindings[4];
                        ImageView image = (ImageView) bindings[1];
                        TextView subtitleText = (TextView) bindings[3];
                        MaterialRatingBar ratingBar = (MaterialRatingBar) bindings[5];
                        TextView titleText = (TextView) bindings[2];
                        ProductItemBindingImpl productItemBinding = new ProductItemBindingImpl(null, view, priceText, oldPriceText, card, reviewsCountText, image, subtitleText, ratingBar, titleText);
                        binding = productItemBinding;
                        productItemBinding.dirtyFlags = -1L;
                        priceText.setTag(null);
                        oldPriceText.setTag(null);
                        card.setTag(null);
                        reviewsCountText.setTag(null);
                        image.setTag(null);
                        subtitleText.setTag(null);
                        productItemBinding.ratingBar.setTag(null);
                        titleText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        productItemBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMPRODUCTCLICKABLEREVIEWS:
                        if (!"layout/item_product_clickable_reviews_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_clickable_reviews is invalid. Received: "));
                        }
                        binding = new ItemProductClickableReviewsBinding(view);
                        break;
                    case LAYOUT_ITEMPRODUCTCOMMENT:
                        if (!"layout/item_product_comment_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_comment is invalid. Received: "));
                        }
                        binding = new ExpandableReviewBinding(view);
                        break;
                    case LAYOUT_ITEMPRODUCTHORIZRV: {
                        if (!"layout/item_product_horiz_rv_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_horiz_rv is invalid. Received: "));
                        }
                        // Slot 0 is a RecyclerView standing for the whole layout, passed to
                        // RecyclerContainerBinding; this class uses mDirtyFlags.
                        RecyclerView recyclerView = (RecyclerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        RecyclerContainerBinding recyclerBinding = new RecyclerContainerBinding(null, view, recyclerView);
                        binding = recyclerBinding;
                        recyclerBinding.mDirtyFlags = -1L;
                        recyclerView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        recyclerBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMPRODUCTIMAGE: {
                        if (!"layout/item_product_image_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_image is invalid. Received: "));
                        }
                        // Slot 0 is a SliderLayout standing for the whole layout. Its tag is
                        // cleared through the binding's slider field.
                        SliderLayout slider = (SliderLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        SliderContainerBinding sliderBinding = new SliderContainerBinding(null, view, slider);
                        binding = sliderBinding;
                        sliderBinding.mDirtyFlags = -1L;
                        sliderBinding.slider.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        sliderBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMPRODUCTINFO: {
                        if (!"layout/item_product_info_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_info is invalid. Received: "));
                        }
                        // Five slots: the root at 0, the icon at 1, a text LinearLayout at 2, the
                        // title at 3 and the subtitle at 4. CardBinding takes icon, root, subtitle
                        // and title, and only the root's tag is cleared, through the binding
                        // field.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, CardBinding.sViewsWithIds);
                        ImageView icon = (ImageView) bindings[1];
                        LinearLayout textLayout = (LinearLayout) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView subtitleText = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[3];
                        CardBinding cardBinding = new CardBinding(null, view, icon, rootLayout, subtitleText, titleText);
                        binding = cardBinding;
                        cardBinding.mDirtyFlags = -1L;
                        cardBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        cardBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMPRODUCTSMALL:
                        if (!"layout/item_product_small_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_product_small is invalid. Received: "));
                        }
                        binding = new ItemProductSmallBindingImpl(view);
                        break;
                    case LAYOUT_ITEMRATING: {
                        if (!"layout/item_rating_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_rating is invalid. Received: "));
                        }
                        // Four slots: the root at 0, the title at 1, the subtitle at 2 and a
                        // Switch at 3. All are type-checked by their casts, though only the switch
                        // reaches the constructor.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, SwitchBindingImpl.viewIdIndexMap);
                        Switch toggle = (Switch) bindings[3];
                        TextView subtitleText = (TextView) bindings[2];
                        TextView titleText = (TextView) bindings[1];
                        SwitchBindingImpl switchBinding = new SwitchBindingImpl(null, view, toggle);
                        binding = switchBinding;
                        switchBinding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        switchBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMRATINGREVIEWS:
                        if (!"layout/item_rating_reviews_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_rating_reviews is invalid. Received: "));
                        }
                        binding = new QuantityItemBinding(view);
                        break;
                    case LAYOUT_ITEMRELATEDPRODUCT: {
                        if (!"layout/item_related_product_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_related_product is invalid. Received: "));
                        }
                        // Seven slots: a MaterialCardView root at 0, the image at 1, the title at
                        // 2, the subtitle at 3, the details at 4, the price at 5 and a divider at
                        // 6. The arguments are image, divider, price, subtitle, details and title.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, ProductHeaderBinding.viewIds);
                        ImageView image = (ImageView) bindings[1];
                        View divider = (View) bindings[6];
                        TextView priceText = (TextView) bindings[5];
                        TextView subtitleText = (TextView) bindings[3];
                        TextView detailsText = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[2];
                        ProductHeaderBinding headerBinding = new ProductHeaderBinding(null, view, image, divider, priceText, subtitleText, detailsText, titleText);
                        binding = headerBinding;
                        headerBinding.dirtyFlags = -1L;
                        ((MaterialCardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        headerBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMREVIEW: {
                        if (!"layout/item_review_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_review is invalid. Received: "));
                        }
                        // No id table is passed. The slots are the root at 0, the author at 1, a
                        // RatingBar at 2, the date at 3 and the comment at 4. The constructor
                        // takes comment, author, rating and date, and all five views have their
                        // tags cleared.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, null);
                        TextView commentText = (TextView) bindings[4];
                        TextView authorText = (TextView) bindings[1];
                        RatingBar ratingBar = (RatingBar) bindings[2];
                        TextView dateText = (TextView) bindings[3];
                        ItemReviewBinding reviewBinding = new ItemReviewBinding(null, view, commentText, authorText, ratingBar, dateText);
                        binding = reviewBinding;
                        reviewBinding.dirtyFlags = -1L;
                        commentText.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        authorText.setTag(null);
                        reviewBinding.ratingBar.setTag(null);
                        dateText.setTag(null);
                        binding.setRootTag(view);
                        reviewBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMSEARCH: {
                        if (!"layout/item_search_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_search is invalid. Received: "));
                        }
                        // Ten slots: the root at 0, the image card at 1, the overlay at 2, the
                        // title at 3, the subtitle at 4, the details at 5, the price at 6, the
                        // preview at 7, the favorite icon at 8 and a favorite FrameLayout at 9.
                        // The constructor takes the favorite icon first, then card, subtitle,
                        // preview, price, overlay, title and details. The favorite icon and its
                        // layout keep their tags.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 10, null, SearchItemCardBinding.sViewsWithIds);
                        ImageView favoriteIcon = (ImageView) bindings[8];
                        CardView imageCard = (CardView) bindings[1];
                        TextView subtitleText = (TextView) bindings[4];
                        FrameLayout favoriteLayout = (FrameLayout) bindings[9];
                        ImageView previewImage = (ImageView) bindings[7];
                        TextView priceText = (TextView) bindings[6];
                        View overlayView = (View) bindings[2];
                        TextView titleText = (TextView) bindings[3];
                        TextView detailsText = (TextView) bindings[5];
                        SearchItemCardBinding searchBinding = new SearchItemCardBinding(null, view, favoriteIcon, imageCard, subtitleText, previewImage, priceText, overlayView, titleText, detailsText);
                        binding = searchBinding;
                        searchBinding.dirtyFlags = -1L;
                        imageCard.setTag(null);
                        subtitleText.setTag(null);
                        previewImage.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        searchBinding.priceText.setTag(null);
                        overlayView.setTag(null);
                        searchBinding.titleText.setTag(null);
                        detailsText.setTag(null);
                        binding.setRootTag(view);
                        searchBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMSELECTLANG: {
                        if (!"layout/item_select_lang_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_select_lang is invalid. Received: "));
                        }
                        // Two slots: the root at 0 and a CheckBox at 1. Only the check box goes to
                        // the constructor.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, CheckBoxItemBinding.sViewsWithIds);
                        CheckBox checkBox = (CheckBox) bindings[1];
                        CheckBoxItemBinding checkBoxBinding = new CheckBoxItemBinding(null, view, checkBox);
                        binding = checkBoxBinding;
                        checkBoxBinding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        checkBoxBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMSTEPTITLE: {
                        if (!"layout/item_step_title_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_step_title is invalid. Received: "));
                        }
                        // Two slots: the root at 0 and the title TextView at 1, with ids from
                        // SimpleTextBinding.viewIds.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SimpleTextBinding.viewIds);
                        TextView titleText = (TextView) bindings[1];
                        SimpleTextBinding textBinding = new SimpleTextBinding(null, view, titleText);
                        binding = textBinding;
                        textBinding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        textBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTAB: {
                        if (!"layout/item_tab_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_tab is invalid. Received: "));
                        }
                        // Slot 0 is a MaterialButton standing for the whole layout. The item_tag
                        // case that follows has the same shape and differs only in the binding
                        // class.
                        MaterialButton button = (MaterialButton) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        SingleButtonBinding buttonBinding = new SingleButtonBinding(null, view, button);
                        binding = buttonBinding;
                        buttonBinding.dirtyFlags = -1L;
                        buttonBinding.button.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        buttonBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTAG: {
                        if (!"layout/item_tag_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_tag is invalid. Received: "));
                        }
                        // Same one-button shape as item_tab, built as ItemTagBinding. Its tag is
                        // cleared through the button field before the binding is stored on the
                        // root.
                        MaterialButton button = (MaterialButton) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        ItemTagBinding buttonBinding = new ItemTagBinding(null, view, button);
                        binding = buttonBinding;
                        buttonBinding.dirtyFlags = -1L;
                        buttonBinding.button.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        buttonBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTAXESVIEW: {
                        if (!"layout/item_taxes_view_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_taxes_view is invalid. Received: "));
                        }
                        // Only the root LinearLayout is read, for its tag to be cleared.
                        // EmptyStateBinding is built from the root with 0 and null.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
                        EmptyStateBinding emptyStateBinding = new EmptyStateBinding(view, 0, null);
                        binding = emptyStateBinding;
                        emptyStateBinding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        emptyStateBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTEXT: {
                        if (!"layout/item_text_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_text is invalid. Received: "));
                        }
                        // Slot 0 is a TextView standing for the whole layout, passed to
                        // LabelBinding and then stored on the root under R.id.dataBinding.
                        TextView text = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        LabelBinding labelBinding = new LabelBinding(null, view, text);
                        binding = labelBinding;
                        labelBinding.dirtyFlags = -1L;
                        text.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        labelBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTEXTWITHICON: {
                        if (!"layout/item_text_with_icon_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_text_with_icon is invalid. Received: "));
                        }
                        // Four slots: the root at 0, the icon at 1, the label at 2 and an end icon
                        // at 3. The constructor takes icon, end icon, root and label.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, TicketCardBinding.viewIdMap);
                        ImageView icon = (ImageView) bindings[1];
                        ImageView endIcon = (ImageView) bindings[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView label = (TextView) bindings[2];
                        TicketCardBinding ticketCardBinding = new TicketCardBinding(null, view, icon, endIcon, rootLayout, label);
                        ticketCardBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, ticketCardBinding);
                        ticketCardBinding.invalidateAll();
                        // binding is assigned after invalidateAll here, unlike most cases. The
                        // order makes no difference, because binding only holds the reference that
                        // the return after the switch hands back.
                        binding = ticketCardBinding;
                        break;
                    }
                    case LAYOUT_ITEMTICKET: {
                        if (!"layout/item_ticket_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_ticket is invalid. Received: "));
                        }
                        // Nine slots: the root at 0, the title at 1, the date at 2, the time at 3,
                        // the participants at 4, an action Button at 5, the details at 6, the
                        // status at 7 and a SpecialButton at 8. The constructor takes action,
                        // special button, title, date, time and participants. Those, apart from
                        // the special button, and the root have their tags cleared.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, TicketDetailBinding.viewIdMap);
                        Button actionButton = (Button) bindings[5];
                        SpecialButton specialButton = (SpecialButton) bindings[8];
                        TextView statusText = (TextView) bindings[7];
                        TextView titleText = (TextView) bindings[1];
                        TextView dateText = (TextView) bindings[2];
                        TextView timeText = (TextView) bindings[3];
                        TextView participantsText = (TextView) bindings[4];
                        TextView detailsText = (TextView) bindings[6];
                        TicketDetailBinding ticketBinding = new TicketDetailBinding(null, view, actionButton, specialButton, titleText, dateText, timeText, participantsText);
                        binding = ticketBinding;
                        ticketBinding.dirtyFlags = -1L;
                        actionButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        titleText.setTag(null);
                        dateText.setTag(null);
                        timeText.setTag(null);
                        participantsText.setTag(null);
                        binding.setRootTag(view);
                        ticketBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTICKETERROR: {
                        if (!"layout/item_ticket_error_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_ticket_error is invalid. Received: "));
                        }
                        // Slot 0 is the LinearLayout root, which is the only view
                        // LinearContainerBinding receives.
                        LinearLayout rootLayout = (LinearLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        LinearContainerBinding containerBinding = new LinearContainerBinding(null, view, rootLayout);
                        binding = containerBinding;
                        containerBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        containerBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTICKETNOTCONFIRMED: {
                        if (!"layout/item_ticket_not_confirmed_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_ticket_not_confirmed is invalid. Received: "));
                        }
                        // Two slots: the root LinearLayout at 0 and a MaterialButton at 1. The
                        // constructor takes the button before the root.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ButtonLayoutBindingImpl.viewIds);
                        MaterialButton button = (MaterialButton) bindings[1];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        ButtonLayoutBindingImpl buttonLayoutBinding = new ButtonLayoutBindingImpl(null, view, button, rootLayout);
                        binding = buttonLayoutBinding;
                        buttonLayoutBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        buttonLayoutBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTICKETPENDING: {
                        if (!"layout/item_ticket_pending_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_ticket_pending is invalid. Received: "));
                        }
                        // Two slots: the root at 0 and a TextView at 1, passed in that order,
                        // unlike the case above where the child comes first.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, LayoutTextBindingImpl.viewIds);
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        TextView text = (TextView) bindings[1];
                        LayoutTextBindingImpl layoutTextBinding = new LayoutTextBindingImpl(null, view, rootLayout, text);
                        binding = layoutTextBinding;
                        layoutTextBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        layoutTextBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTICKETWITHOUTTOUR: {
                        if (!"layout/item_ticket_without_tour_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_ticket_without_tour is invalid. Received: "));
                        }
                        // Eleven slots: 0 the root, 1 the status, 2 the title, 3 the image, 4 the
                        // address, 5 the date, 6 the time, 7 the participants, 8 a SpecialButton,
                        // 9 a details layout and 10 the details text. The constructor takes
                        // action, image, title, date, time, participants, status and address. Each
                        // of these and the root has its tag cleared, and the flag field is
                        // mDirtyFlags.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 11, null, TicketItemBinding.sViewsWithIds);
                        SpecialButton actionButton = (SpecialButton) bindings[8];
                        ConstraintLayout detailsLayout = (ConstraintLayout) bindings[9];
                        TextView detailsText = (TextView) bindings[10];
                        ImageView image = (ImageView) bindings[3];
                        TextView titleText = (TextView) bindings[2];
                        TextView dateText = (TextView) bindings[5];
                        TextView timeText = (TextView) bindings[6];
                        TextView participantsText = (TextView) bindings[7];
                        TextView statusText = (TextView) bindings[1];
                        TextView addressText = (TextView) bindings[4];
                        TicketItemBinding ticketItemBinding = new TicketItemBinding(null, view, actionButton, image, titleText, dateText, timeText, participantsText, statusText, addressText);
                        ticketItemBinding.mDirtyFlags = -1L;
                        actionButton.setTag(null);
                        image.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        titleText.setTag(null);
                        dateText.setTag(null);
                        timeText.setTag(null);
                        participantsText.setTag(null);
                        statusText.setTag(null);
                        addressText.setTag(null);
                        ticketItemBinding.setRootTag(view);
                        ticketItemBinding.invalidateAll();
                        binding = ticketItemBinding;
                        break;
                    }
                    case LAYOUT_ITEMTIMER: {
                        if (!"layout/item_timer_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_timer is invalid. Received: "));
                        }
                        // Two slots: the root LinearLayout at 0 and the timer text at 1, with ids
                        // from TextItemBinding.viewIdIndex.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, TextItemBinding.viewIdIndex);
                        TextView timerText = (TextView) bindings[1];
                        TextItemBinding textItemBinding = new TextItemBinding(null, view, timerText);
                        binding = textItemBinding;
                        textItemBinding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        textItemBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTIMESLOTREDESIGN: {
                        if (!"layout/item_timeslot_redesign_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_timeslot_redesign is invalid. Received: "));
                        }
                        // Two slots: the FrameLayout root at 0 and the time text at 1, passed root
                        // first.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FrameBinding.viewIdIndex);
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        TextView timeText = (TextView) bindings[1];
                        FrameBinding frameBinding = new FrameBinding(null, view, rootLayout, timeText);
                        binding = frameBinding;
                        frameBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        frameBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTITLE:
                        if (!"layout/item_title_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_title is invalid. Received: "));
                        }
                        binding = new TitleTextBinding(view);
                        break;
                    case LAYOUT_ITEMTITLEFAVORITE: {
                        if (!"layout/item_title_favorite_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_title_favorite is invalid. Received: "));
                        }
                        // Three slots: the root at 0, the title at 1 and the icon at 2. The
                        // constructor takes icon, root and title.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ImageRowWithIdsBinding.sViewsWithIds);
                        ImageView icon = (ImageView) bindings[2];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        TextView titleText = (TextView) bindings[1];
                        ImageRowWithIdsBinding imageRowBinding = new ImageRowWithIdsBinding(null, view, icon, rootLayout, titleText);
                        binding = imageRowBinding;
                        imageRowBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        imageRowBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_ITEMTOUR:
                        if (!"layout/item_tour_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_tour is invalid. Received: "));
                        }
                        binding = new ProductCardBinding(view);
                        break;
                    case LAYOUT_ITEMUPDATERESERVATION: {
                        if (!"layout/item_update_reservation_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for item_update_reservation is invalid. Received: "));
                        }
                        // Six slots: the root at 0, the icon at 1, a text layout at 2, the title
                        // at 3, the subtitle at 4 and an arrow icon at 5. CityCardBinding takes
                        // icon, root, subtitle and title, and only the root's tag is cleared.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, CityCardBinding.VIEWS_WITH_IDS);
                        ImageView icon = (ImageView) bindings[1];
                        ImageView arrowIcon = (ImageView) bindings[5];
                        LinearLayout textLayout = (LinearLayout) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView subtitleText = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[3];
                        CityCardBinding cityCardBinding = new CityCardBinding(null, view, icon, rootLayout, subtitleText, titleText);
                        binding = cityCardBinding;
                        cityCardBinding.mDirtyFlags = -1L;
                        cityCardBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        cityCardBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_LAYOUTTICKET: {
                        if (!"layout/layout_ticket_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for layout_ticket is invalid. Received: "));
                        }
                        // Three slots: the root at 0, the title at 1 and a PDFView at 2. The
                        // constructor takes root, PDF view and title.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PdfViewBindingImpl.sparseIds);
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        PDFView pdfView = (PDFView) bindings[2];
                        TextView titleText = (TextView) bindings[1];
                        PdfViewBindingImpl pdfBinding = new PdfViewBindingImpl(null, view, rootLayout, pdfView, titleText);
                        binding = pdfBinding;
                        pdfBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        pdfBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_PROGRESSLAYOUT:
                        if (!"layout/progress_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for progress_layout is invalid. Received: "));
                        }
                        binding = new ProgressLayoutBinding(view);
                        break;
                    case LAYOUT_REVIEWLAYOUT: {
                        if (!"layout/review_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for review_layout is invalid. Received: "));
                        }
                        // Five slots are cast: the root, the title at 1, an icon at 2, the
                        // subtitle at 3 and the details at 4. SectionBinding is built from the
                        // root with 0 and null, and it is a separate class from the
                        // SectionBindingImpl built for fragment_home_favorites.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, SectionBinding.viewIdMap);
                        ImageView icon = (ImageView) bindings[2];
                        TextView titleText = (TextView) bindings[1];
                        TextView subtitleText = (TextView) bindings[3];
                        TextView detailsText = (TextView) bindings[4];
                        SectionBinding sectionBinding = new SectionBinding(view, 0, null);
                        binding = sectionBinding;
                        sectionBinding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        sectionBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_REVIEWSVIEW:
                        if (!"layout/reviews_view_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for reviews_view is invalid. Received: "));
                        }
                        binding = new RatingRowBinding(view);
                        break;
                    case LAYOUT_SECONDSTEPFEEDBACKLAYOUT: {
                        if (!"layout/second_step_feedback_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for second_step_feedback_layout is invalid. Received: "));
                        }
                        // Six slots: the root at 0, the title at 1, an EditText at 2, the subtitle
                        // at 3, the details at 4 and a RecyclerView at 5. The constructor takes
                        // input, list, subtitle and details; the title is only type-checked by its
                        // cast.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, SearchBarBinding.sViewsWithIds);
                        EditText input = (EditText) bindings[2];
                        RecyclerView list = (RecyclerView) bindings[5];
                        TextView subtitleText = (TextView) bindings[3];
                        TextView detailsText = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[1];
                        SearchBarBinding searchBarBinding = new SearchBarBinding(null, view, input, list, subtitleText, detailsText);
                        binding = searchBarBinding;
                        searchBarBinding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        searchBarBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_SHOWROUTEDIALOG: {
                        if (!"layout/show_route_dialog_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for show_route_dialog is invalid. Received: "));
                        }
                        // Four slots: the root at 0, an icon at 1, a MaterialButton at 2 and the
                        // title at 3. ToolbarBinding is built from the root with 0 and null, and
                        // is a different class from the ToolbarBindingImpl in the next case.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ToolbarBinding.sViewsWithIds);
                        MaterialButton button = (MaterialButton) bindings[2];
                        ImageView icon = (ImageView) bindings[1];
                        TextView titleText = (TextView) bindings[3];
                        ToolbarBinding toolbarBinding = new ToolbarBinding(view, 0, null);
                        binding = toolbarBinding;
                        toolbarBinding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        toolbarBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_THIRDSTEPFEEDBACKLAYOUT:
                        if (!"layout/third_step_feedback_layout_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for third_step_feedback_layout is invalid. Received: "));
                        }
                        binding = new BookingPromoBinding(view);
                        break;
                    case LAYOUT_TOOLBAR: {
                        if (!"layout/toolbar_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for toolbar is invalid. Received: "));
                        }
                        // Four slots: the ConstraintLayout root at 0, the back ImageButton at 1,
                        // the title at 2 and the action ImageButton at 3. The constructor takes
                        // root, back, action and title, and the two buttons share a type.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ToolbarBindingImpl.viewIdIndexMap);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        ImageButton backButton = (ImageButton) bindings[1];
                        ImageButton actionButton = (ImageButton) bindings[3];
                        TextView titleText = (TextView) bindings[2];
                        ToolbarBindingImpl toolbarBinding = new ToolbarBindingImpl(null, view, rootLayout, backButton, actionButton, titleText);
                        binding = toolbarBinding;
                        toolbarBinding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        toolbarBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_VIEWAUTHORINFORM: {
                        if (!"layout/view_author_inform_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_author_inform is invalid. Received: "));
                        }
                        // An includes table, AuthorProfileBinding.sIncludes, is passed with no id
                        // table. Slot 4 holds a nested FavoriteItemBinding, and slots 1, 2 and 3
                        // are the name, description and details texts under the root at 0.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, AuthorProfileBinding.sIncludes, null);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        FavoriteItemBinding avatarBinding = (FavoriteItemBinding) bindings[4];
                        TextView nameText = (TextView) bindings[1];
                        TextView descriptionText = (TextView) bindings[2];
                        TextView detailsText = (TextView) bindings[3];
                        AuthorProfileBinding authorProfileBinding = new AuthorProfileBinding(null, view, rootLayout, avatarBinding, nameText, descriptionText, detailsText);
                        binding = authorProfileBinding;
                        authorProfileBinding.mDirtyFlags = -1L;
                        authorProfileBinding.rootLayout.setTag(null);
                        // The nested avatar binding is linked only when slot 4 is not null. The
                        // name, description and details tags are cleared afterwards, the name
                        // through its binding field.
                        ViewDataBinding avatar = avatarBinding;
                        if (avatar != null) {
                            binding.setContainedBinding(avatar);
                        }
                        authorProfileBinding.nameText.setTag(null);
                        descriptionText.setTag(null);
                        detailsText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        authorProfileBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_VIEWAVAILABILITY: {
                        if (!"layout/view_availability_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_availability is invalid. Received: "));
                        }
                        // Eleven slots: TextViews at 1, 2, 3, 5, 6, 7, 8 and 9, a divider at 4 and
                        // a MaterialButton at 10. The constructor takes button, divider, then the
                        // texts from slots 8, 6, 3, 9, 2, 7, 1 and 5. That order follows no slot
                        // pattern, and any swap between TextViews compiles.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 11, null, SettingsFormBinding.sViewsWithIds);
                        MaterialButton button = (MaterialButton) bindings[10];
                        View divider = (View) bindings[4];
                        TextView text8 = (TextView) bindings[8];
                        TextView text6 = (TextView) bindings[6];
                        TextView text3 = (TextView) bindings[3];
                        TextView text9 = (TextView) bindings[9];
                        TextView text2 = (TextView) bindings[2];
                        TextView text7 = (TextView) bindings[7];
                        TextView text1 = (TextView) bindings[1];
                        TextView text5 = (TextView) bindings[5];
                        SettingsFormBinding settingsFormBinding = new SettingsFormBinding(null, view, button, divider, text8, text6, text3, text9, text2, text7,
                                text1, text5);
                        settingsFormBinding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // binding is assigned before setRootTag, so the call goes through the
                        // base-type local; the root link is the same as calling it on
                        // settingsFormBinding.
                        binding = settingsFormBinding;
                        binding.setRootTag(view);
                        settingsFormBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_VIEWAVATAR:
                        if (!"layout/view_avatar_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_avatar is invalid. Received: "));
                        }
                        // Built from the root alone. The same class also appears as the nested
                        // avatar binding in slot 4 of the view_author_inform case.
                        binding = new FavoriteItemBinding(view);
                        break;
                    case LAYOUT_VIEWMAPDESCRIPTION: {
                        if (!"layout/view_map_description_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_map_description is invalid. Received: "));
                        }
                        // Thirteen slots: the root at 0, the back icon at 1, the preview at 2, the
                        // title at 3, the subtitle at 4, the distance at 5, the duration at 6, the
                        // play icon at 7, an overlay at 8, a MapView at 9, a route icon at 10, the
                        // close icon at 11 and a divider at 12. The close icon, the map view and
                        // the divider keep their tags.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ProductDetailsBinding.viewIds);
                        ImageView backIcon = (ImageView) bindings[1];
                        ImageView closeIcon = (ImageView) bindings[11];
                        ImageView playIcon = (ImageView) bindings[7];
                        ImageView previewImage = (ImageView) bindings[2];
                        ImageView routeIcon = (ImageView) bindings[10];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        MapView mapView = (MapView) bindings[9];
                        TextView durationText = (TextView) bindings[6];
                        TextView distanceText = (TextView) bindings[5];
                        TextView subtitleText = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[3];
                        View bottomDivider = (View) bindings[12];
                        View mapOverlay = (View) bindings[8];
                        // The arguments list back, close, play, preview, root, map, duration,
                        // distance, subtitle, title, divider and overlay. Duration comes before
                        // distance although its slot is higher, and both are TextViews.
                        ProductDetailsBinding productDetailsBinding = new ProductDetailsBinding(null, view, backIcon, closeIcon, playIcon, previewImage, rootLayout, mapView, durationText, distanceText,
                                subtitleText, titleText, bottomDivider, mapOverlay);
                        binding = productDetailsBinding;
                        productDetailsBinding.dirtyFlags = -1L;
                        backIcon.setTag(null);
                        playIcon.setTag(null);
                        previewImage.setTag(null);
                        rootLayout.setTag(null);
                        durationText.setTag(null);
                        distanceText.setTag(null);
                        subtitleText.setTag(null);
                        titleText.setTag(null);
                        mapOverlay.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        productDetailsBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_VIEWRELATEDPRODUCTS: {
                        if (!"layout/view_related_products_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_related_products is invalid. Received: "));
                        }
                        // An includes table and no id table are passed. Slots 1 and 2 hold nested
                        // AbstractInfoRowBinding objects, the top row and the bottom row, and slot
                        // 0 is the root LinearLayout.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 3, RelatedProductsBinding.sIncludes, null);
                        AbstractInfoRowBinding topRowBinding = (AbstractInfoRowBinding) bindings[1];
                        AbstractInfoRowBinding bottomRowBinding = (AbstractInfoRowBinding) bindings[2];
                        RelatedProductsBinding relatedProductsBinding = new RelatedProductsBinding(null, view, topRowBinding, bottomRowBinding);
                        binding = relatedProductsBinding;
                        relatedProductsBinding.dirtyFlags = -1L;
                        // Each row is linked with setContainedBinding only when its slot is not
                        // null; the root's tag is cleared between the two links.
                        ViewDataBinding topRow = topRowBinding;
                        if (topRow != null) {
                            binding.setContainedBinding(topRow);
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        ViewDataBinding bottomRow = bottomRowBinding;
                        if (bottomRow != null) {
                            binding.setContainedBinding(bottomRow);
                        }
                        binding.setRootTag(view);
                        relatedProductsBinding.invalidateAll();
                        break;
                    }
                    case LAYOUT_VIEWSUMMARY: {
                        if (!"layout/view_summary_0".equals(tag)) {
                            throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for view_summary is invalid. Received: "));
                        }
                        // Seven slots, mapped with both FreeSlotsBinding.sIncludes and
                        // sViewsWithIds. Slots 0 and 1 are LinearLayouts, 2 a nested
                        // TextOnlyBinding, 3 a RoundedImageView, 4 the details, 5 the title and 6
                        // the subtitle. The constructor takes image, nested binding, title,
                        // subtitle and details.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 7, FreeSlotsBinding.sIncludes, FreeSlotsBinding.sViewsWithIds);
                        RoundedImageView image = (RoundedImageView) bindings[3];
                        TextOnlyBinding freeSlotsTextBinding = (TextOnlyBinding) bindings[2];
                        TextView titleText = (TextView) bindings[5];
                        TextView subtitleText = (TextView) bindings[6];
                        TextView detailsText = (TextView) bindings[4];
                        FreeSlotsBinding freeSlotsBinding = new FreeSlotsBinding(null, view, image, freeSlotsTextBinding, titleText, subtitleText, detailsText);
                        freeSlotsBinding.dirtyFlags = -1L;
                        ViewDataBinding freeSlotsText = freeSlotsTextBinding;
                        // The nested text binding is linked only when slot 2 is not null. Both
                        // LinearLayouts, at slots 0 and 1, then have their tags cleared.
                        if (freeSlotsText != null) {
                            freeSlotsBinding.setContainedBinding(freeSlotsText);
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        freeSlotsBinding.setRootTag(view);
                        freeSlotsBinding.invalidateAll();
                        binding = freeSlotsBinding;
                        break;
                    }
                    default:
                        // Reached for any local number from 101 upward that has no case here. The
                        // null is returned to the caller like any other result.
                        binding = null;
                        break;
                }
                // This single return serves every case of the third group, since each case breaks
                // out of the switch with binding set.
                return binding;
            }
        }
        // Reached in two situations: the id was missing from the table, so the lookup gave 0, or
        // the local number is above 150, which gives group 3 or more.
        return null;
    }

    /**
     * Checks input for a layout with several root views but never builds a binding. An empty array
     * gives null, a known layout whose first view has no tag throws RuntimeException, and every
     * other input also gives null. Only views[0] is inspected, and a null array throws
     * NullPointerException when views.length is read.
     */
    @Override
    public final ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        // && short-circuits, so an id missing from the table never leads to reading
        // views[0].getTag().
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
