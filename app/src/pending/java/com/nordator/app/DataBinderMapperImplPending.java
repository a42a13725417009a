package com.nordator.app;

import app.databinding.AbstractRatingBinding;
import app.databinding.AuthorInfoBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.BottomSheetBinding4;
import app.databinding.ExpandableTextBinding;
import app.databinding.LoadingListBinding;
import app.databinding.PhoneEntryBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ShareDialogBinding;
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
 * The cases of {@link DataBinderMapperImpl} whose binding classes are still pending (README): kept
 * here unchanged from the mapper's three lookup methods, each under the
 * same name and layout index. A case goes back into the same method of the mapper when its binding
 * comes into the build; until then the mapper answers null for its layout.
 */
final class DataBinderMapperImplPending {
    private static final int LAYOUT_ACTIVITYAPPLANGUAGESETTING = 1;
    private static final int LAYOUT_ACTIVITYCHECKOUT = 2;
    private static final int LAYOUT_ACTIVITYCURRENCYSETTINGS = 3;
    private static final int LAYOUT_ACTIVITYFEEDBACKREDESIGN = 4;
    private static final int LAYOUT_ACTIVITYLANDMARK = 5;
    private static final int LAYOUT_ACTIVITYLANGUAGESSETTING = 6;
    private static final int LAYOUT_ACTIVITYPRODUCTTIMESLOT = 10;
    private static final int LAYOUT_ACTIVITYTOURDOWNLOAD = 12;
    private static final int LAYOUT_ACTIVITYTOURPROGRESS = 13;
    private static final int LAYOUT_BOTTOMSHEETALLREVIEWS = 17;
    private static final int LAYOUT_BOTTOMSHEETTICKET = 19;
    private static final int LAYOUT_DIALOGFRAGMENTPARTICIPANTS = 20;
    private static final int LAYOUT_DIALOGFRAGMENTSELECTDEVICE = 21;
    private static final int LAYOUT_DIALOGFRAGMENTSUMMARY = 23;
    private static final int LAYOUT_DIALOGQR = 25;
    private static final int LAYOUT_FRAGMENTAUTH = 28;
    private static final int LAYOUT_FRAGMENTAUTHOR = 29;
    private static final int LAYOUT_FRAGMENTCALENDAR = 30;
    private static final int LAYOUT_FRAGMENTCHECKOUTCONFIRMATION = 31;
    private static final int LAYOUT_FRAGMENTCHECKOUTPAYMENT = 32;
    private static final int LAYOUT_FRAGMENTCONTENTONBOARDINGSCREEN = 33;
    private static final int LAYOUT_FRAGMENTDIALOGCONFIRMPHONE = 36;
    private static final int LAYOUT_FRAGMENTDIALOGOPENAPP = 39;
    private static final int LAYOUT_FRAGMENTFILTER = 43;
    private static final int LAYOUT_FRAGMENTHOMEEXPLORE = 44;
    private static final int LAYOUT_FRAGMENTHOMEPROFILE = 46;
    private static final int LAYOUT_FRAGMENTMAINONBOARDING = 48;
    private static final int LAYOUT_FRAGMENTMAPSUBPAGE = 50;
    private static final int LAYOUT_FRAGMENTPRODUCT = 52;
    private static final int LAYOUT_FRAGMENTPRODUCTPERSONALINFO = 53;
    private static final int LAYOUT_FRAGMENTQUIZPAGE = 54;
    private static final int LAYOUT_FRAGMENTSEARCH = 55;
    private static final int LAYOUT_FRAGMENTSEARCHONBOARDINGSCREEN = 56;
    private static final int LAYOUT_FRAGMENTSIGNIN = 57;
    private static final int LAYOUT_FRAGMENTTEXTPAGE = 61;
    private static final int LAYOUT_FRAGMENTTICKETPAGE = 62;
    private static final int LAYOUT_FRAGMENTTOURPREVIEW = 63;
    private static final int LAYOUT_ITEMATTRACTIONCARD = 72;
    private static final int LAYOUT_ITEMCITYCARD = 82;
    private static final int LAYOUT_ITEMONBOARDINGSEARCHRESULT = 102;
    private static final int LAYOUT_ITEMPRODUCTAUTHOR = 103;
    private static final int LAYOUT_THIRDSTEPFEEDBACKLAYOUT = 141;

    static ViewDataBinding getBindingLayouts1To50(View view, int i, Object tag) {
        switch (i) {
            case LAYOUT_DIALOGQR:
                if (!"layout/dialog_qr_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for dialog_qr is invalid. Received: "));
                }
                return new ShareDialogBinding(view);
            case LAYOUT_FRAGMENTAUTH:
                if (!"layout/fragment_auth_0".equals(tag)) {
                    throw new IllegalArgumentException(BitHashCombiner.combine(tag, "The tag for fragment_auth is invalid. Received: "));
                }
                return new PhoneEntryBinding(view);
        }
        return null;
    }

    static ViewDataBinding getBindingLayouts51To100(View view, int i, Object tag) {
        switch (i) {
        }
        return null;
    }
}
