/*
 * A single Parcelable.Creator serves many types, chosen by an integer code. newArray allocates a
 * nullable array for the code's type, and createFromParcel rebuilds an instance by reading its
 * fields in a fixed order. Codes 0 to 28 map to specific types, and any other value falls back to
 * VideoItem. Parcels carry no field names, so every branch must read exactly what the matching
 * writer wrote, in the same order. Nested values are read through their own CREATOR, through
 * readParcelable with a class loader, or as enum names passed to valueOf. Singleton objects
 * consume one placeholder int.
 */
package parcel.types

import model.AccoladeType
import model.AddressElementState
import model.BannerItem
import model.BannerText
import model.CardImages
import model.CardPicture
import model.Confirmed
import model.CreateRouteViewModel
import model.Dismissed
import model.EdgeMode
import model.ElementType
import model.Environment
import model.HintPosition
import model.LoadState
import model.MessageItem
import model.PageContinuation
import model.PassItem
import model.PaymentRepository
import model.PickerColors
import model.PickerDimensions
import model.PickerItem
import model.PickerLayout
import model.PickerStyle
import model.PriceInfo
import model.ProductsContinuation
import model.SelectionError
import model.SelectionState
import model.VideoItem

import state.ClosedState
import state.EntryState
import state.ErrorState
import state.FailureState
import state.IdleState
import state.ItemState
import state.LoadingState
import state.MessageEntryState
import state.MessageEntryUpdateState

import app.payment2.ItemData
import app.payment.model.SelectionBase

import common.StringValue
import config.PaymentSettings

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable

import catalog.BrandChoice
import catalog.EntryType
import catalog.ParcelableItemF

/**
 * Creator shared by several parcelable types; [type] selects which type is read or allocated.
 */
class TypedParcelableCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * The code-to-type mapping here must match createFromParcel. For example, type 2 with size 3
     * gives a StringValue array of three nulls. Every array starts filled with null, whatever the
     * declared element type.
     */
    override fun newArray(size: Int) = when (type) {
        0 -> arrayOfNulls<MimeParcelable?>(size)
        1 -> arrayOfNulls<TourSections?>(size)
        2 -> arrayOfNulls<StringValue?>(size)
        3 -> arrayOfNulls<LoadingState?>(size)
        4 -> arrayOfNulls<ItemState?>(size)
        5 -> arrayOfNulls<ErrorState?>(size)
        6 -> arrayOfNulls<EntryState?>(size)
        7 -> arrayOfNulls<MessageEntryState?>(size)
        8 -> arrayOfNulls<MessageEntryUpdateState?>(size)
        9 -> arrayOfNulls<IdleState?>(size)
        10 -> arrayOfNulls<ClosedState?>(size)
        11 -> arrayOfNulls<FailureState?>(size)
        12 -> arrayOfNulls<Dismissed?>(size)
        13 -> arrayOfNulls<Confirmed?>(size)
        14 -> arrayOfNulls<MessageItem?>(size)
        15 -> arrayOfNulls<PassItem?>(size)
        16 -> arrayOfNulls<SelectionError?>(size)
        17 -> arrayOfNulls<SelectionState?>(size)
        18 -> arrayOfNulls<ElementType?>(size)
        19 -> arrayOfNulls<PickerItem>(size)
        20 -> arrayOfNulls<LoadState>(size)
        21 -> arrayOfNulls<HintPosition>(size)
        22 -> arrayOfNulls<PickerDimensions?>(size)
        23 -> arrayOfNulls<PaymentRepository>(size)
        24 -> arrayOfNulls<AddressElementState>(size)
        25 -> arrayOfNulls<PageContinuation>(size)
        26 -> arrayOfNulls<CardImages?>(size)
        27 -> arrayOfNulls<PriceInfo?>(size)
        28 -> arrayOfNulls<BannerItem?>(size)
        else -> arrayOfNulls<VideoItem?>(size)
    }

    override fun createFromParcel(parcel: Parcel) = when (type) {
        0 -> MimeParcelable(parcel = parcel)
        1 -> TourSections(parcel = parcel)
        // Reads exactly one string, which may be null.
        2 -> StringValue(rawValue = parcel.readString())
        // Singletons are written as a single int that is read and ignored.
        3 -> {
            parcel.readInt()
            LoadingState
        }
        // The nested item is resolved with ItemState's class loader.
        4 -> ItemState(alias = parcel.readParcelable<ParcelableItemF>(ItemState::class.java.classLoader))
        // A null serializable stays null, while a non-null object that is not a Throwable makes
        // the cast throw ClassCastException.
        5 -> ErrorState(cause = parcel.readSerializable() as Throwable?)
        // Layout: auctionId, publisher, a bidding flag as an int (nonzero means true), a
        // count-prefixed string set, a truncated flag, a nested EntryType, then an optional
        // timestamp.
        6 -> EntryState(
            auctionId = parcel.readString(),
            publisher = parcel.readString(),
            inBiddingProcess = parcel.readInt() != 0,
            itemIds = parcel.run {
                // The count is read first, then that many strings. buildSet drops duplicates, so a
                // count of 3 with a, a, b yields a two-element set. A count of zero or below reads
                // nothing and gives an empty set.
                buildSet {
                    repeat(times = readInt()) {
                        add(readString())
                    }
                }
            },
            truncated = parcel.readInt() != 0,
            type = parcel.readParcelable<EntryType>(EntryState::class.java.classLoader),
            timestamp = parcel.run {
                // The nullable int is stored as a presence flag followed by the value only when
                // the flag is nonzero. A flag of 0 gives null and reads nothing more, and a flag
                // of 1 followed by 42 gives 42.
                if (readInt() == 0) null else readInt()
            },
        )
        // Same layout as EntryState, except that a message string takes the place of the nested
        // EntryType.
        7 -> MessageEntryState(
            auctionId = parcel.readString(),
            publisher = parcel.readString(),
            inBiddingProcess = parcel.readInt() != 0,
            itemIds = parcel.run {
                buildSet {
                    repeat(times = readInt()) {
                        add(readString())
                    }
                }
            },
            truncated = parcel.readInt() != 0,
            message = parcel.readString(),
            timestamp = parcel.run {
                if (readInt() == 0) null else readInt()
            },
        )
        // Reads exactly the same layout as MessageEntryState.
        8 -> MessageEntryUpdateState(
            auctionId = parcel.readString(),
            publisher = parcel.readString(),
            inBiddingProcess = parcel.readInt() != 0,
            itemIds = parcel.run {
                buildSet {
                    repeat(times = readInt()) {
                        add(readString())
                    }
                }
            },
            truncated = parcel.readInt() != 0,
            message = parcel.readString(),
            timestamp = parcel.run {
                if (readInt() == 0) null else readInt()
            },
        )
        // Like LoadingState, this singleton reads and discards one int so that the parcel position
        // stays aligned.
        9 -> {
            parcel.readInt()
            IdleState
        }
        10 -> {
            parcel.readInt()
            ClosedState
        }
        11 -> FailureState(cause = parcel.readSerializable() as Throwable?)
        12 -> {
            parcel.readInt()
            Dismissed
        }
        13 -> {
            parcel.readInt()
            Confirmed
        }
        14 -> MessageItem(message = parcel.readString())
        // ItemData is read inline through its CREATOR with no presence flag, so it is always
        // present. Then come an optional int, a member flag, and a count-prefixed set of tracking
        // ids.
        15 -> PassItem(
            item = ItemData.CREATOR.createFromParcel(parcel),
            isPass = parcel.run {
                if (readInt() == 0) null else readInt()
            },
            isMember = parcel.readInt() != 0,
            trackingIds = parcel.run {
                buildSet {
                    repeat(times = readInt()) {
                        add(readString())
                    }
                }
            },
        )
        // The cause comes first, then the default selection. The list uses a presence flag, then a
        // size, then that many parcelables, so flag 0 gives null and flag 1 with size 0 gives an
        // empty list.
        16 -> SelectionError(
            cause = parcel.readSerializable() as Throwable?,
            defaultSelectedItem = parcel.readParcelable<SelectionBase>(SelectionError::class.java.classLoader),
            availableSelection = parcel.run {
                if (readInt() == 0) null else
                    List(size = readInt()) {
                        readParcelable<SelectionBase>(
                            SelectionError::class.java.classLoader
                        )
                    }
            },
        )
        // Same as SelectionError but without a cause, so the first read is the default selection.
        17 -> SelectionState(
            defaultSelectedItem = parcel.readParcelable<SelectionBase>(SelectionState::class.java.classLoader),
            availableSelection = parcel.run {
                if (readInt() == 0) null else
                    List(size = readInt()) {
                        readParcelable<SelectionBase>(
                            SelectionState::class.java.classLoader
                        )
                    }
            },
        )
        // Six strings read in this exact order.
        18 -> ElementType(
            feedbackType = parcel.readString(),
            message = parcel.readString(),
            actionText =  parcel.readString(),
            reason = parcel.readString(),
            referrer = parcel.readString(),
            rawPayload = parcel.readString(),
        )
        // The constructor is positional: two PickerDimensions, then style, layout and colors, each
        // read back to back with no presence flags.
        19 -> PickerItem(
            PickerDimensions.CREATOR.createFromParcel(parcel),
            PickerDimensions.CREATOR.createFromParcel(parcel),
            PickerStyle.CREATOR.createFromParcel(parcel),
            PickerLayout.CREATOR.createFromParcel(parcel),
            PickerColors.CREATOR.createFromParcel(parcel),
        )
        20 -> LoadState(
            elementType = parcel.run {
                // The optional ElementType is read only when its flag is nonzero; the three
                // strings follow either way.
                if (readInt() == 0) null else ElementType.CREATOR.createFromParcel(this)
            },
            privacyPolicyLink = parcel.readString(),
            serviceName = parcel.readString(),
            serviceId = parcel.readString(),
        )
        // Enum values are stored by name, and valueOf throws IllegalArgumentException when a name
        // matches no constant. The three edge values are read before the fourth value and the
        // boolean flag.
        21 -> HintPosition(
            start = EdgeMode.valueOf(value = parcel.readString()),
            top = EdgeMode.valueOf(value = parcel.readString()),
            end = EdgeMode.valueOf(value = parcel.readString()),
            bottom = CreateRouteViewModel.valueOf(value = parcel.readString()),
            appRatingDismissed = parcel.readInt() != 0,
        )
        // Eleven ints are passed positionally, so their order must match the constructor's
        // parameter order.
        22 -> PickerDimensions(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )
        // The longest layout. Four optional nested values each carry a presence flag, while
        // lpPaymentConfigItem and consumedPosition are read inline with no flag and so are always
        // present.
        23 -> PaymentRepository(
            screen = parcel.readString(),
            hintState = parcel.run {
                if (readInt() == 0) null else CardImages.CREATOR.createFromParcel(this)
            },
            leadPaymentsResult = parcel.run {
                if (readInt() == 0) null else
                    PriceInfo
                        .CREATOR.createFromParcel(this)
            },
            badgeIconTextColor = parcel.readParcelable<ColorStateList>(
                PaymentRepository::class.java.classLoader
            ),
            textFieldStateConfig = parcel.run {
                if (readInt() == 0) null else
                    LoadState.CREATOR.createFromParcel(this)
            },
            paymentRepository = parcel.run {
                if (readInt() == 0) null else
                    PaymentSettings.CREATOR.createFromParcel(this)
            },
            shouldDisableElementOnNextDebounce = parcel.readInt() != 0,
            shouldShowFinalDiscountedPrice = parcel.readInt() != 0,
            lpPaymentConfigItem = PickerItem.CREATOR.createFromParcel(
                parcel
            ),
            cameraPreviewHeight = parcel.readString(),
            consumedPosition = HintPosition.CREATOR.createFromParcel(
                parcel
            ),
            discounts = List(size = parcel.readInt()) {
                // discounts is stored as a count followed by that many enum names. For example,
                // count 2 reads two strings and maps each with valueOf.
                BrandChoice.valueOf(value = parcel.readString())
            },
            shouldShowMessageType = parcel.readInt() != 0,
            productTags = parcel.createStringArrayList(),
            appearanceRateThresholds = parcel.createStringArrayList(),
            numberOfContinuationLoad = ProductsContinuation.valueOf(
                value = parcel.readString()
            ),
        )
        24 -> AddressElementState(isDialable = parcel.readString())
        25 -> PageContinuation(value = parcel.readString())
        // Two strings are followed by a CardPicture resolved with CardImages' class loader.
        26 -> CardImages(
            cardFront = parcel.readString(),
            cardBack = parcel.readString(),
            pictureData = parcel.readParcelable<CardPicture>(CardImages::class.java.classLoader),
        )
        // Reads environment subtype, currency code and price, then animationFrameCount as a
        // presence flag followed by a long. Then comes a string and an accolade enum name.
        27 -> PriceInfo(
            environmentSubtype = Environment.valueOf(value = parcel.readString()),
            currencyCode = parcel.readString(),
            price = parcel.readString(),
            animationFrameCount = parcel.run {
                if (readInt() == 0) null else readLong()
            },
            productSculptType = parcel.readString(),
            accoladeDisplayType = AccoladeType.valueOf(value = parcel.readString()),
        )
        // BannerText is read inline through its CREATOR, with no presence flag.
        28 -> BannerItem(
            bannerText = BannerText.CREATOR.createFromParcel(
                parcel
            ),
        )
        else -> VideoItem(
            videoId = parcel.readString(),
        )
    }
}
