/*
 * ActionHandler2 is a one-argument function object that chooses one of many unrelated actions by
 * its fixed integer kind. It casts its stored target and the incoming argument to the types that
 * kind expects. The actions cover payment-screen navigation inside a host fragment, sharing and
 * toasts, ticket, event and sticker UI binding, address and bank-prefix helpers for payment form
 * elements, and Kotlin reflection descriptor building. The last group reads private library fields
 * through privateField or calls private methods by reflection. Target and kind never change after
 * construction, so a target that does not fit its kind throws ClassCastException on every call.
 * Kinds 0 to 28 have their own branches; any other kind runs the onboarding-to-main navigation
 * branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package payment.spay

import androidx.activity.result.ActivityResult as ActivityResultData
import androidx.activity.result.ActivityResultCallback
import com.stripe.android.ui.core.BillingDetailsCollectionConfiguration.AddressCollectionMode
import com.stripe.android.uicore.address.FieldType as AddressFieldType
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.github.barteksc.pdfviewer.PDFView
import java.util.concurrent.Future
import app.event.coroutines.setVisible
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.inventory.TicketStatus
import com.nordator.app.network.data.inventory.ticketStatus
import com.nordator.app.network.data.inventory.importantInfo
import com.nordator.app.presentation.newintro.NewIntroActivity
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.store.StoreSearchFragment

import dialoglisteners.HostDialogListener
import onboarding.MainLaunchParams
import com.stripe.android.ui.core.elements.CardBillingAddressElement as AddressElement
import com.stripe.android.ui.core.elements.BsbConfig as PrefixLookupElement
import com.stripe.android.view.BecsDebitBanks
import com.stripe.android.uicore.elements.SectionFieldElement
import com.stripe.android.uicore.elements.RowElement as SectionRowElement
import app.ui.tour.EventFragment
import events.TicketStatusFragment
import app.ui.tour.TicketsFragment as TicketPdfFragment
import app.onboarding.NavigateToMain as SearchItemSelected
import dates.DateFormatter as TimeFormatter
import android.widget.Toast

import java.io.File
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.text.MatchResult

import kotlinx.coroutines.launch


import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.domain.model.BiometricSuggestionModel
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ErrorEntity

import stickers.StickersFragment
import timber.log.Timber

/**
 * Extends Lambda with arity 1 and also implements (Any?) -> Any?, so one instance can be passed
 * wherever a one-argument Kotlin function is expected. Which branch invoke runs depends only on
 * kind, and target is the object that branch acts on.
 */
class ActionHandler2(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Keeps only the descriptor as target and fixes kind at 16. The substitution, type and
     * attributes arguments are accepted but not stored, so every call on an instance built this
     * way runs the class-lookup branch.
     */
    constructor(
        descriptor: ClassDescriptor?,
        substitution: RawSubstitution,
        type: SimpleType,
        attributes: JavaTypeAttributes,
    ) : this(descriptor, 16)

	/**
	 * Each branch's last expression becomes the return value. Branches that only cause side
	 * effects yield Unit, and kind 1 leaves the function early with its own return.
	 */
	override fun invoke(p1: Any?): Any? { return when (kind) {
		0 -> {
			// Kind 0 turns the localized text into a string using the fragment's context, then
			// offers it as plain text through a system app chooser titled with a string resource.
			val message = (p1 as LocalizedText)
			val fragment = target as BnplAgreementFragment
			try {
				val sendIntent = Intent(Intent.ACTION_SEND)
				sendIntent.type = "text/plain"
				sendIntent.putExtra(Intent.EXTRA_TEXT, PaymentHelpers.resolveText(message, fragment.requireContext()))
				fragment.startActivity(
					Intent.createChooser(sendIntent, fragment.getString(R.string.spay_bnpl_share_link_choose_application))
				)
			} catch (e: Exception) {
				// Any exception thrown while building or starting the share intent is logged and
				// swallowed, so a failed share leaves the fragment as it was.
				val logger = Timber.Forest
				logger.e("SHARE LINK EXCEPTION")
				logger.e(e)
			}
			Unit
		}

		1 -> {
			// Collects the matched text and replaces the match with an empty string
			val matchResult = (p1 as MatchResult)
			@Suppress("UNCHECKED_CAST")
			val state = target as Ref.ObjectRef<ParsedMessage>
			// The list is copied and a new ParsedMessage replaces the old one in the shared ref.
			// Words therefore pile up in match order: with words ["a"], a match "b" gives ["a",
			// "b"].
			state.element = state.element.copy(words = state.element.words.toMutableList().apply { add(matchResult.value) })
			// This return leaves invoke at once with the empty string, so the matched text is
			// removed wherever this function serves as a replacement transform.
			return ""
		}

		2 -> {
			// Kind 2 maps each screen state to the fragment the host should show, always passing a
			// tag string. Some tags differ from the class name, for example FailureScreenFragment
			// under "NoInternetFragment". Screen types not listed here show nothing.
			val state = (p1 as ScreenUpdate)
			val fragment = target as PaymentHostFragment
			when (val model = state.screen) {
				is NoInternetScreen -> fragment.showFragment(
                    FailureScreenFragment(),
                    "NoInternetFragment"
                )

				is OrderScreen -> {
					// A missing card takes priority over the order mode. With noCard true,
					// NoCardFragment is shown even in a BNPL mode.
					if (model.noCard) {
						fragment.showFragment(NoCardFragment(), "NoCardFragment")
					} else {
						// Only the two BNPL modes get their own fragments; every other mode falls
						// back to the plain OrderFragment.
						when (model.mode) {
							is BnplOrderMode -> fragment.showFragment(BnplOrderFragment(), "BnplOrderFragment")
							is BnplAgreementMode -> fragment.showFragment(BnplAgreementFragment(), "BnplAgreementFragment")
							else -> fragment.showFragment(OrderFragment(), "OrderFragment")
						}
					}
				}

				is OtpErrorScreen -> fragment.showFragment(OTPErrorFragment(), "OTPErrorFragment")
                is FraudMonReviewScreen -> fragment.showFragment(FraudReviewOtpFragment(), "FraudMonReviewFragment")
                is PayBindingErrorScreen -> {
                    // This subtitle goes in as a String under "subTitle". The failure screens
                    // below put a string resource id under the same key, so each fragment class
                    // reads that key with its own type.
                    val subTitleText: String = model.subtitle
                    val errorFragment = PayBindingErrorFragment()
                    val args = Bundle()
                    args.apply {
                        putString("subTitle", subTitleText)
                    }
                    errorFragment.arguments = args
                    fragment.showFragment(errorFragment, "PayBindingErrorFragment")
                }
				is BnplPartsOrderScreen -> fragment.showFragment(BnplPartsOrderFragment(), "BnplPartsOrderFragment")
                is ResultScreen -> {
                    // The value named error holds the whole result. Processing, success and
                    // failure each get a fragment, and any other result type leaves the current
                    // screen in place.
                    val error = model.result
                    when (error) {
                        is ProcessingResult -> fragment.showFragment(ProcessingPaymentFragment(), "ProcessingPaymentFragment")
                        is SuccessResult -> fragment.showFragment(SuccessPaymentFragment(), "SuccessPaymentFragment")
                        is FailedResult -> {
                            val e: ErrorEntity = error.error
                            when {
                                // Both BNPL-unavailable errors share the same disabled-for-user
                                // title and subtitle.
                                e is ErrorEntity.NoBnplResponse ||
                                e is ErrorEntity.PayBnplPartsFail -> {
                                    // Title and subtitle are string resource ids stored as Ints,
                                    // so the failure fragment resolves them itself.
                                    val title = R.string.spay_bnpl_disabled_for_user_exception_title
                                    val text = R.string.spay_bnpl_disabled_for_user_exception_subtitle
                                    val failureFragment = FailurePaymentFragment()
                                    val args = Bundle()
                                    args.apply {
                                        putInt("title", title)
                                        putInt("subTitle", text)
                                    }
                                    failureFragment.arguments = args
                                    fragment.showFragment(failureFragment, "FailurePaymentFragment")
                                }

                                e is ErrorEntity.NotEnoughMoneyForBnplFirstPayment -> {
                                    // Reads the current pay strategy directly from the
                                    // repository's state flow. Both casts fail if the view model
                                    // or repository is a different implementation.
                                    val isPayWithPartsOnly: Boolean =
                                        ((fragment.viewModel() as PaymentViewModel).repository as PayDataContractImpl)
                                            .payStrategyFlow
                                            .value is PayStrategy.PayWithPartsOnly
                                    // Only a parts-only strategy gets the specific
                                    // not-enough-money text. Every other strategy shows the same
                                    // generic error as the final else branch.
                                    if (isPayWithPartsOnly){
                                        val title =
                                            R.string.spay_not_enough_money_for_bnpl_first_payment_title
                                        val text =
                                            R.string.spay_not_enough_money_for_bnpl_first_payment_subtitle
                                        val failureFragment = FailurePaymentFragment()
                                        val args = Bundle()
                                        args.apply {
                                            putInt("title", title)
                                            putInt("subTitle", text)
                                        }
                                        failureFragment.arguments = args
                                        fragment.showFragment(failureFragment, "FailurePaymentFragment")
                                    } else {
                                        val title =
                                            R.string.spay_default_client_exception_message_error_title_text
                                        val text =
                                            R.string.spay_default_client_exception_message_error_subtitle_text
                                        val failureFragment = FailurePaymentFragment()
                                        val args = Bundle()
                                        args.apply {
                                            putInt("title", title)
                                            putInt("subTitle", text)
                                        }
                                        failureFragment.arguments = args
                                        fragment.showFragment(failureFragment, "FailurePaymentFragment")
                                    }
                                }

                                else -> {
                                    val title = R.string.spay_default_client_exception_message_error_title_text
                                    val text = R.string.spay_default_client_exception_message_error_subtitle_text
                                    val failureFragment = FailurePaymentFragment()
                                    val args = Bundle()
                                    args.apply {
                                        putInt("title", title)
                                        putInt("subTitle", text)
                                    }
                                    failureFragment.arguments = args
                                    fragment.showFragment(failureFragment, "FailurePaymentFragment")
                                }
                            }
                        }
                        else -> {}
                    }
                }
				is LoadingScreen -> fragment.showFragment(LoadingFragment(), "LoadingFragment")
				is RetryWithoutBnplScreen -> fragment.showFragment(RetryWithoutBnplFragment(), "RetryWithoutBnplFragment")
				is CardSelectionScreen -> fragment.showFragment(CardSelectionFragment(), "CardSelectionFragment")
				is FakeBankScreen -> fragment.showFragment(FakeBankFragment(), "FakeBankFragment")
				is BiometricSuggestionScreen -> {
                    // Shows a Material alert dialog over the current fragment instead of replacing
                    // it. The negative and positive buttons get BiometricDialogListener kinds 0
                    // and 1, and cancelling goes to HostDialogListener kind 1.
                    val biometricSuggestionModel: BiometricSuggestionModel = model.suggestion
                    val builder = AlertDialogBuilder(
                        fragment.requireActivity(),
                        R.style.Spay_ThemeOverlay_MaterialAlertDialog,
                    )
                        .setTitle(biometricSuggestionModel.title)
                    // The message, buttons and listeners are set after setTitle, before
                    // create, so they take effect in the built dialog.
                    builder.setMessage(biometricSuggestionModel.message)
                    builder.setNegativeButton(biometricSuggestionModel.negativeButtonText, BiometricDialogListener(fragment, 0))
                    builder.setPositiveButton(biometricSuggestionModel.positiveButtonText, BiometricDialogListener(fragment, 1))
                    builder.setOnCancelListener(HostDialogListener(fragment, 1))
                    // create() builds the dialog from everything set on the builder, and show()
                    // displays it at once.
                    builder.create().show()
                }

                is SdkVersionDeprecatedScreen -> fragment.showFragment(SdkVersionDeprecatedErrorFragment(), "SdkVersionDeprecatedFragment")
				is ListActionScreen -> {
                    val items = model.items
                    // Hands the items to a coroutine launched in the fragment's lifecycleScope,
                    // which is cancelled when that lifecycle is destroyed. The fixed 26 picks the
                    // coroutine's branch.
                    fragment.lifecycleScope.launch(block = PaymentHostCoroutine(fragment, items, null, 26))
                }
				is OneTimePasswordScreen -> fragment.showFragment(OneTimePasswordFragment(), "OneTimePasswordFragment")
				is UserProfileScreen -> fragment.showFragment(UserProfileFragment(), "UserProfileFragment")
				is NoPaymentAccountsScreen -> {
                    // Unlike the other failure cases, the subtitle here is a ready-made message
                    // passed as a String under "subTitleMsg", next to a title resource id.
                    val subTitleText: String = model.message
                    val title = R.string.spay_no_payment_accounts_exception_title
                    val failureFragment = FailurePaymentFragment()
                    val args = Bundle()
                    args.apply {
                        putInt("title", title)
                        putString("subTitleMsg", subTitleText)
                    }
                    failureFragment.arguments = args
					fragment.showFragment(failureFragment, "FailurePaymentFragment")
                }
				is CardIssueScreen -> when (val reason = model.reason) {
					// noMatchingCards and noCards are matched by equality, while the other reasons
					// are matched by type. Both card-matching reasons open
					// NoMatchingCardsFragment, and unmatched reasons show nothing.
					CardIssues.noMatchingCards -> fragment.showFragment(NoMatchingCardsFragment(), "NoMatchingCardsFragment")
					is MismatchedCardsIssue -> fragment.showFragment(NoMatchingCardsFragment(), "NoMatchingCardsFragment")
					CardIssues.noCards -> fragment.showFragment(NoCardFragment(), "NoCardFragment")
					is HelpersIssue -> fragment.showFragment(HelpersFragment(), "HelpersFragment")
					else -> {}
				}

				is PhoneNumberScreen -> fragment.showFragment(PhoneNumberFragment(), "PhoneNumberFragment")
				is PhoneNumberWebAuthScreen -> fragment.showFragment(PhoneNumberAuthViaWebViewFragment(), "PhoneNumberAuthViaWebViewFragment")

				is PayBonusesErrorScreen -> fragment.showFragment(PayBonusesErrorFragment(), "PayBonusesErrorFragment")
				else -> {}
            }
			Unit
		}

		3 -> {
			// Kind 3 stores any Number as a Long, so fractional values are truncated: 2.9 becomes
			// 2.
			val number = (p1 as Number).toLong()
			(target as LongValueHolder).value = number
			Unit
		}

		4 -> {
			// Kind 4 opens the URI with ACTION_VIEW, starting it from the fragment's hosting
			// activity.
			val intent = Intent(Intent.ACTION_VIEW, (p1 as Uri))
			val fragment = target as NoMatchingCardsFragment
			fragment.requireActivity().startActivity(intent)
			Unit
		}

		5 -> {
			// Kind 5 plays the failure sound only when the flag is true. MediaPlayer.create
			// returns null when the player cannot be created, and the safe calls then skip
			// playback.
			val isLastAttemptToPay = (p1 as Boolean)
			if (isLastAttemptToPay) {
				val fragment = target as NoCardFragment
				// The completion listener releases the player after the sound ends, so each call
				// frees its own MediaPlayer.
				MediaPlayer
					.create(
						fragment.requireContext(),
						R.raw.spay_failure_payment_sound
					)
					?.apply { setOnCompletionListener { it.release() } }
					?.start()
			}
			Unit
		}

		6 -> {
			// Kind 6 forwards the string unchanged to the target callback.
			val d = (p1 as String)
			(target as StringCallback).invoke(d)
			Unit
		}

		7 -> {
			val permissionCode = (p1 as Number)
			val activity = target as ProductActivity
			// The number goes to the resource-id overload of Toast.makeText, so it must be a
			// string resource id, otherwise Resources.NotFoundException is thrown.
			Toast.makeText(activity, permissionCode.toInt(), Toast.LENGTH_SHORT).show()
			Unit
		}

		19 -> {
			// Kind 19 uses the target parameter's index to pick the parameter at the same position
			// in the argument callable, and returns that parameter's type. With index 2 it returns
			// the third parameter's type, and an index past the end throws.
			val d = p1 as CallableMemberDescriptor
			(
					d
						.valueParameters[(target as
								ValueParameterDescriptor
								).index] as ValueParameterDescriptor
					).type
		}

		// Kind 8 cancels the stored Future with mayInterruptIfRunning set to false, so a task
		// already running goes on to finish.
		8 -> {
			(target as Future<*>).cancel(false)
			Unit
		}

		9 -> {
            // Kind 9 shows the bitmap when one is given. A null bitmap hides the image view
            // instead of clearing it.
            val i = (p1 as Bitmap?)

			(target as ImageView).apply {
                if (i != null) {
                    isVisible = true
                    setImageBitmap(i)
                } else isVisible = false
            }
			Unit
		}

		10 -> {
			// Kind 10 maps or resolves one Java annotation with JavaAnnotationMapper. It reads the
			// target's resolver context "c" and its annotations-freshly-supported flag
			// reflectively, and returns the mapper's result.
			val input = (p1 as JavaAnnotation)
			(target as LazyJavaAnnotations).let { a ->
				JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(
					input,
					a.privateField<LazyJavaResolverContext>(LazyJavaAnnotations::class.java, "c"),
					a.privateField<Boolean>(LazyJavaAnnotations::class.java, "areAnnotationsFreshlySupported")
				)
			}
		}

		11 -> {
			// Kind 11 looks the type parameter up in the resolver's private index map. A parameter
			// missing from the map makes the whole branch return null, with no descriptor built.
			val javaTypeParameter = (p1 as JavaTypeParameter)
			(target as LazyJavaTypeParameterResolver).let { resolver ->
				(resolver.privateField<Map<*, *>>(LazyJavaTypeParameterResolver::class.java, "typeParameters")[javaTypeParameter] as Int?)?.let { typeParameterIndex ->
					val parentContext: LazyJavaResolverContext = resolver.privateField(LazyJavaTypeParameterResolver::class.java, "c")
					// The containing declaration serves two purposes: its annotations set the
					// default type qualifiers, and it becomes the parent of the new descriptor.
					val containingDeclaration: DeclarationDescriptor =
						resolver.privateField(LazyJavaTypeParameterResolver::class.java, "containingDeclaration")
					// The child context keeps the parent's components and lazy default qualifiers
					// but uses this resolver for type parameters, then layers on qualifiers from
					// the containing declaration's annotations.
					val childContext = ContextKt.copyWithNewDefaultTypeQualifiers(
						LazyJavaResolverContext(
							parentContext.components,
							resolver,
							parentContext.privateField<Lazy<JavaTypeQualifiersByElementType?>>(LazyJavaResolverContext::class.java, "delegateForDefaultTypeQualifiers")
						),
						containingDeclaration.annotations
					)
					// The descriptor's index is the resolver's offset plus the map index: an
					// offset of 2 and a map index of 1 give index 3.
					LazyJavaTypeParameterDescriptor(
						childContext,
						javaTypeParameter,
						resolver.privateField<Int>(LazyJavaTypeParameterResolver::class.java, "typeParametersIndexOffset") + typeParameterIndex,
						containingDeclaration
					)
				}
			}
		}

		12 -> {
			// Kind 12 is a member filter. A method must first pass the index's own private
			// memberFilter, and only then is the interface check applied.
			val method = (p1 as JavaMethod)
			(target as ClassDeclaredMemberIndex).let { classDeclaredMemberIndex ->
				@Suppress("UNCHECKED_CAST")
				val accepted = (classDeclaredMemberIndex.privateField<Any>(ClassDeclaredMemberIndex::class.java, "memberFilter") as
						(JavaMethod) -> Boolean)
					.invoke(method)

				if (!accepted) {
					false
				} else {
					// Object members redeclared in an interface are left out
					val isObjectMethodInInterface =
						method
							.containingClass
							.isInterface && when (
						method
							.name
							.asString()
						) {
							"equals" -> (
									method
										.valueParameters
										.singleOrNull()
										?.type as? JavaClassifierType
									)
								?.classifier
								?.let {
									// Only a single parameter whose classifier is exactly
									// java.lang.Object counts. equals(String) in an interface is
									// kept, and a null fqName never matches.
									it is JavaClass &&
											it.fqName?.asString() == "java.lang.Object"
								} == true

							"hashCode" -> method
								.valueParameters
								.isEmpty()

							"toString" -> method
								.valueParameters
								.isEmpty()

							else -> false
						}
					// Returns true for kept methods. equals(Object), hashCode() and toString()
					// declared in an interface give false, while the same methods in a class give
					// true.
					!isObjectMethodInInterface
				}
			}
		}

		13 -> {
			// Kind 13 ignores the argument and builds a member scope from the target descriptor's
			// private context and Java class. It passes whether an additional supertype descriptor
			// is present, along with the descriptor's unsubstituted member scope.
			val descriptor = (target as LazyJavaClassDescriptor)
			LazyJavaClassMemberScope(
				descriptor.privateField(LazyJavaClassDescriptor::class.java, "c"),
				descriptor,
				descriptor.jClass,
				descriptor.privateField<ClassDescriptor?>(LazyJavaClassDescriptor::class.java, "additionalSupertypeClassDescriptor") !=
						null,
				descriptor.unsubstitutedMemberScope
			)
		}

		14 -> {
			// Kind 14 scrolls the root view back to the top before binding, so a newly shown event
			// does not open at the previous scroll position.
			val data = (p1 as EventsWithContent)
			(target as EventFragment).run {
                binding.root.scrollTo(0, 0)
				bindEvent(data)
			}
			Unit
		}

		15 -> {
			// Kind 15 gets a null status when the ticket info is null. That status goes to the
			// else branch and, below, leaves all three status sections hidden.
			val ticketStatus = (p1 as TicketInfo?)?.ticketStatus
            (target as TicketStatusFragment).run {
                when (ticketStatus) {
                    TicketStatus.DONE -> {
                        // The status comes from the argument, but the important info is re-read
                        // from the view model's current ticketInfo value.
                        val importantInfo =
                            viewModel()
                                .ticketInfo
                                .value
                                ?.product
                                ?.importantInfo()
                        // The button that opens a dialog with the important info, one entry per
                        // line, is set up and shown only when the list has entries.
                        if (!importantInfo.isNullOrEmpty()) {
                            binding.layoutTicket.btnShow
                                .setOnClickListener { AlertDialogBuilder(requireContext()).setMessage(importantInfo.joinToString("\n")).show() }
                            binding.layoutTicket.btnShow
                                .visibility = View.VISIBLE
                        }
                        bindTicket()
                    }

                    TicketStatus.PENDING -> {
                        val slot =
                            viewModel()
                                .ticketInfo
                                .value
                                ?.timeslot
                        val date = slot?.date
                        // Stays empty when the date can't be formatted
                        var beginDate: String? = ""
                        // With no date, beginDate becomes null and the default banner text is
                        // used. If a date field is null or formatting throws, the exception is
                        // swallowed and beginDate stays empty.
                        if (date != null) {
                            try {
                                // Month is given one-based and GregorianCalendar counts months
                                // from zero, hence the minus one: month 3 becomes index 2. The
                                // pattern ends in ", " so the time can be appended straight after
                                // it.
                                beginDate = SimpleDateFormat(
                                    "MMM d, ",
                                    Locale.getDefault()
                                ).format(
                                    GregorianCalendar(
                                        date.year!!,
                                        (date.month!! - 1),
                                        date.day!!
                                    )
                                        .time
                                )
                            } catch (ignored: Exception) {
                            }
                        } else {
                            beginDate = null
                        }
                        val beginTime = slot?.time
                            ?.let { TimeFormatter.formatTime(it) }
                        // The detailed banner is used only when both date and time are non-null.
                        // Html.fromHtml(...).toString() removes markup and decodes entities from
                        // the joined text.
                        binding.layoutPending.tvStatus.text =
                            if (beginDate != null &&
                                beginTime != null
                            ) {
                                Html.fromHtml(
                                    getString(
                                        com.nordator.app.R.string.banner_timeslot
                                    ) +
                                            " " +
                                            beginDate +
                                            beginTime,
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                                    .toString()
                            } else {
                                getString(
                                    com.nordator.app.R.string.banner_timeslot_default
                                )
                            }
                    }

                    else -> {
                        // Every other status, including CANCELED, ERROR and null, wires the
                        // not-confirmed action button to FragmentClickListener kind 15.
                        binding.layoutNotConfirmed.btnAction.setOnClickListener(FragmentClickListener(this, 15))
                    }
                }
                // At most one section is visible after this: not-confirmed for CANCELED or ERROR,
                // ticket for DONE, and pending for PENDING.
                setVisible(
                    binding.layoutNotConfirmed.llNotConfirmed,
                    ticketStatus ==
                        TicketStatus.CANCELED ||
                        ticketStatus ==
                        TicketStatus.ERROR
                )
                setVisible(
                    binding.layoutTicket.llTicket,
                    ticketStatus == TicketStatus.DONE
                )
                setVisible(
                    binding.layoutPending.llPending,
                    ticketStatus ==
                        TicketStatus.PENDING
                )
            }
            Unit
        }

        16 -> {
            // Kind 16 runs the lookup only when the target descriptor exists and has a class id;
            // otherwise nothing is searched.
            val kotlinTypeRefiner = (p1 as KotlinTypeRefiner)
            (target as ClassDescriptor?)?.let { descriptor ->
                DescriptorUtilsKt.getClassId(descriptor)?.let { classId ->
                    kotlinTypeRefiner.findClassAcrossModuleDependencies(classId)
                }
            }
            null
        }

        17 -> {
            // Kind 17 does nothing for null content. When stickers is null, a single placeholder
            // item built from two nulls is shown, and stickers without a URL are dropped.
            val content = p1 as EventsWithContent?
            val fragment = target as StickersFragment
            if (content != null) {
                val stickers = content.stickers
                val items = if (stickers != null) {
                    stickers
                        .mapNotNull { it.url }
                        .map { StickersFragment.createItem(it, content.directions) }
                } else {
                    listOf(StickersFragment.createItem(null, null))
                }
                fragment.adapter.submitList(
                    items,
                )
                setVisible(fragment.binding.llEmptyView, false)
            }
            // This check runs after the empty view was hidden above, so an empty sticker list ends
            // with the empty view visible.
            if (content != null) {
                val stickers = content.stickers
                if (stickers != null && stickers.isEmpty()) {
                    setVisible(fragment.binding.llEmptyView, true)
                }
            }
            Unit
        }

		18 -> {
			// Kind 18 replaces the search view model's filter with the given one.
			val filter = (p1 as Filter)
			(target as StoreSearchFragment)
				.getSearchViewModel()
				.filter = filter
			Unit
		}

		20 -> {
            // Kind 20 joins the pair's two parts with ", " through string templates: ("A", "B")
            // gives "A, B", and a null part prints as "null".
            val (
				firstName,
				lastName,
            ) = (p1 as Pair<*, *>)
            "$firstName, $lastName"
        }

        21 -> {
            // Kind 21 wraps the element's identifier and the raw argument as one pair in a
            // single-element list.
            listOf(Pair((target as SectionFieldElement).identifier, p1))
        }

        22 -> {
            // Kind 22 returns the name of the first bank, in list order, whose prefix starts the
            // query, or null if none does. The match is case-sensitive: prefix "12" matches
            // "123456".
            val query = p1 as String
            (target as PrefixLookupElement)
                .privateField<List<BecsDebitBanks.Bank>>(PrefixLookupElement::class.java, "banks")
                .filter { entry ->
                    query.startsWith(
                        entry.prefix,
                        ignoreCase = false
                    )
                }
                .map { it.name }
                .firstOrNull()
        }

        23 -> {
            // Kind 23 returns a set of address field identifiers chosen by the element's private
            // collection mode. Never gives every field, Full gives none, and Automatic gives all
            // but Name.
            val countryCode = p1 as String?
            when ((target as AddressElement).privateField<AddressCollectionMode>(AddressElement::class.java, "collectionMode")) {
                AddressCollectionMode.Never -> AddressFieldType.entries
                    .map { it.identifierSpec }
                    .toSet()

                AddressCollectionMode.Full -> emptySet()

                AddressCollectionMode.Automatic ->
                    if (countryCode == "US" || countryCode == "GB" || countryCode == "CA") {
                        AddressFieldType.entries
                            .filter { it != AddressFieldType.PostalCode && it != AddressFieldType.Name }
                            .map { it.identifierSpec }
                            .toSet()
                    } else {
                        AddressFieldType.entries
                            .filter { it != AddressFieldType.Name }
                            .map { it.identifierSpec }
                            .toSet()
                    }
            }
        }

        24 -> {
            // Kind 24 returns the argument as a String and throws if it is anything else.
            p1 as String
        }

        25 -> {
            // Kind 25 does the same as kind 21 but for a row element's identifier.
            listOf(Pair((target as SectionRowElement).identifier, p1))
        }

        26 -> {
            // Kind 26 passes only the result's Intent to the callback, and only when it is
            // non-null; the result code is not checked.
            val result = (p1 as ActivityResultData)
            result.data?.let { dataReceived -> @Suppress("UNCHECKED_CAST") (target as ActivityResultCallback<Intent>).onActivityResult(dataReceived) }
            Unit
        }

        27 -> {
            // Kind 27 calls the loader's private loadAnnotationsAndInitializers by reflection and
            // returns its result. Exceptions thrown inside arrive wrapped in
            // InvocationTargetException.
            val kotlinClass = p1 as KotlinJvmBinaryClass
            val loader = target as AbstractBinaryClassAnnotationAndConstantLoader<*, *>
            AbstractBinaryClassAnnotationAndConstantLoader::class.java
				.getDeclaredMethod("loadAnnotationsAndInitializers", KotlinJvmBinaryClass::class.java)
				.apply { isAccessible = true }
				.invoke(loader, kotlinClass)
        }

        28 -> {
            // Kind 28 treats ticketsUrl as a local file path, and a null value becomes File("").
            // The PDF view loads that file.
            val ticket = p1 as Ticket
            val pdf = ticket.ticketsUrl ?: ""

            val binding = (target as TicketPdfFragment).binding
            val pdfWidget: PDFView = binding.ticketBinding.pdfView
            pdfWidget.fromFile(File(pdf))
                .load()
            Unit
        }

		else -> {
            // The default branch only acts on a non-null navigation event, and only while the
            // activity is neither finishing nor destroyed.
            val deeplinkPublic =
                p1 as SearchItemSelected?
            if (deeplinkPublic is SearchItemSelected) {
                val item = deeplinkPublic.searchItem
                val activity = target as NewIntroActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        val launchParams = if (item != null) {
                            // A search item's type value and id go into the launch parameters, and
                            // a missing item leaves both null.
                            MainLaunchParams(true, item.type?.value, item.id)
                        } else {
                            MainLaunchParams(true, null, null)
                        }
                        val intent = Intent(
                            activity,
                            MainActivity::class.java
                        )
                        // from_onboarding is always set, while item_type and search_id are added
                        // only when non-null, so MainActivity can tell a plain launch from one
                        // carrying a search item.
                        intent.putExtra("from_onboarding", true)
                        launchParams.itemType?.let { intent.putExtra("item_type", it) }
                        launchParams.searchId?.let { intent.putExtra("search_id", it) }
                        activity.startActivity(
                            intent
                        )
                        // The intro activity finishes after starting MainActivity. If building or
                        // starting the intent throws, it still finishes.
                        activity.finish()
                    } catch (e: Exception) {
                        activity.finish()
                    }
                }
            }
            Unit
        }
    }}
}

/**
 * A private field of a library class. The R8 output read these directly (one module with the library); a
 * compiler refuses that from another module (it would need an accessor in the library's class), so they
 * are read by reflection.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.privateField(owner: Class<*>, name: String): T =
	owner.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
