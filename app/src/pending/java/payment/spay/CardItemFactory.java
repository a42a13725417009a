/*
 * Maps one payment tool and three booleans to a BinderStateInfo for display. The title is built
 * first: order payments get a resource text formatted with the amount and currency, and other
 * payments get a plain text of the payment system type. Then exactly one of five branches, chosen
 * by isOrderPayment, isYandexBank and onlyAccount, picks the pattern resource, an optional plurals
 * resource, the product name, the number, the additional-card count, the logo URL, a boolean flag
 * and the bonus count. Nothing is shared between calls, and each read from the tool is
 * null-guarded.
 */
package payment.spay;

import ru.evtatia.sdk.kassa.payments.R;

import text.StringUtils;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

/**
 * Builds the display state for one payment tool from three flags. Every field read from a null
 * tool, or a null field, falls back to "" or null, so a null tool still yields an item.
 */
public abstract class CardItemFactory {
    /**
     * Routing, traced through the branches below: if onlyAccount is true, the account branch
     * always runs, whatever the other two flags are. If onlyAccount is false, order plus Yandex
     * gives the newer compound-wallet item, order plus non-Yandex gives the card item, non-order
     * plus Yandex gives the old compound-wallet item, and non-order plus non-Yandex gives the old
     * card item.
     */
    public static BinderStateInfo createToolItem(boolean isOrderPayment, boolean isYandexBank, boolean onlyAccount, ListOfCardsResponseBody.PaymentToolInfo.Tool tool) {
        // Stays null unless the chosen branch finds a bonus string on the tool. The card, account
        // and old compound-wallet branches pass it on possibly null, the old card branch turns
        // null into 0, and the order compound-wallet branch uses its own int instead.
        Integer isPayBonus = null;
        LocalizedText title;
        // Order payments show the amount and currency as the title; other payments show the
        // payment system type.
        if (isOrderPayment) {
            int messageResId = R.string.spay_currency_pattern;

            ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData;
            // The amount is formatted only when both the tool and its amount data are non-null. A
            // null result from formatting also becomes "" just below.
            String rawAmount = (tool != null && (amountData = tool.getAmountData()) != null)
                    ? PaymentHelpers.formatAmount(amountData.getAmount())
                    : null;
            if (rawAmount == null) {
                rawAmount = "";
            }

            ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData1;
            // The amount data is fetched again under its own null check. If the tool or its amount
            // data is missing, both format arguments end up as "".
            String currency = (tool != null && (amountData1 = tool.getAmountData()) != null)
                    ? amountData1.getCurrency()
                    : null;
            if (currency == null) {
                currency = "";
            }

            // The order of the array sets the placeholder order: amount first, then currency. For
            // example, a formatted amount "100" with currency "RUB" gives the arguments ["100",
            // "RUB"].
            Object[] args = new Object[]{rawAmount, currency};
            // Both format arguments are always non-null here; a missing amount or currency shows
            // as "" rather than "null".
            title = new ResourceText(messageResId, kotlin.collections.c_2.M0(args));
        } else {
            // Non-order titles use only the payment system type. A null tool or a null type gives
            // a TextItem holding "".
            String paymentSystemType;
            if (tool != null) {
                paymentSystemType = tool.getPaymentSystemType();
            } else {
                paymentSystemType = null;
            }
            if (paymentSystemType == null) {
                paymentSystemType = "";
            }
            title = new TextItem(paymentSystemType);
        }

        // The order, Yandex bank, not-only-account case is handled in the final else branch; the
        // other combinations are handled here.
        if (!(isOrderPayment && isYandexBank && !onlyAccount)) {
            // An order payment from a non-Yandex bank with onlyAccount false gives the card item.
            // It keeps the trimmed product name and passes false as the eighth constructor
            // argument.
            if (isOrderPayment && !isYandexBank && !onlyAccount) {
                String tmp;
                String productName = (tool != null && (tmp = tool.getProductName()) != null) ? StringUtils.trim(tmp).toString() : null;
                if (productName == null) {
                    productName = "";
                }

                int messageResId = R.string.spay_card_number_pattern;

                String cardNumber;
                // maskedNumber holds the raw card number, with null replaced by ""; this method
                // changes nothing else about it.
                String maskedNumber;
                if (tool != null) {
                    cardNumber = tool.getCardNumber();
                } else {
                    cardNumber = null;
                }
                if (cardNumber == null) {
                    maskedNumber = "";
                } else {
                    maskedNumber = cardNumber;
                }

                String cardUrl;
                if (tool != null) {
                    cardUrl = tool.getCardLogoUrl();
                } else {
                    cardUrl = null;
                }
                // If the tool or its bonus string is missing, isPayBonus stays null and is passed
                // to the constructor as null.
                if (tool != null) {
                    String upTmp = tool.getPrecalculateBonuses();
                    if (upTmp != null) {
                        // parseIntOrZero is used here, as in the branches further down, so a
                        // non-numeric bonus string yields zero.
                        isPayBonus = PaymentHelpers.parseIntOrZero(upTmp);
                    }
                }

                // The trailing 40 is passed only by the nine-argument calls; the compound-wallet
                // calls use the shorter constructor.
                return new BinderStateInfo(
                        title,
                        productName,
                        messageResId,
                        null,
                        maskedNumber,
                        null,
                        cardUrl,
                        false,
                        isPayBonus,
                        40
                );
            } else {
                // Only reached when this is not an order payment with accounts allowed, or when
                // onlyAccount is set.
                if (onlyAccount) {
                    // The account item is chosen whenever onlyAccount is true, for order and
                    // non-order payments alike. Its product name is always "", and the card number
                    // is shown through the account pattern.
                    int accCodeText = R.string.spay_payment_account_pattern;
                    String rawAccountNumber = tool != null ? tool.getCardNumber() : null;
                    if (rawAccountNumber == null) rawAccountNumber = "";
                    String accountLogoUrl = tool != null ? tool.getCardLogoUrl() : null;
                    if (tool != null) {
                        String bonuses = tool.getPrecalculateBonuses();
                        if (bonuses != null) {
                            isPayBonus = PaymentHelpers.parseIntOrZero(bonuses);
                        }
                    }

                    // Unlike the order card item, this passes true as the eighth argument, and
                    // isPayBonus may still be null.
                    return new BinderStateInfo(title, "", accCodeText, null, rawAccountNumber, null, accountLogoUrl, true, isPayBonus, 40);
                } else {
                    // The non-order Yandex bank case uses the old compound-wallet string and
                    // plurals resources.
                    if (!isOrderPayment && isYandexBank) {
                        // A non-order payment from Yandex bank with onlyAccount false.
                        int messageResId = R.string.spay_card_compound_wallet_number_pattern_old;
                        Integer walletPluralsResId = R.plurals.spay_order_compound_wallet_old_f;

                        String rawAccountNumber;
                        if (tool != null) {
                            rawAccountNumber = tool.getCardNumber();
                        } else {
                            rawAccountNumber = null;
                        }
                        if (rawAccountNumber == null) {
                            rawAccountNumber = "";
                        }

                        // The additional-card count is passed as it is, possibly null, together
                        // with the old plurals resource.
                        Integer countAdditionalCard;
                        if (tool != null) {
                            countAdditionalCard = tool.getCountAdditionalCards();
                        } else {
                            countAdditionalCard = null;
                        }

                        String accountLogoUrl;
                        if (tool != null) {
                            accountLogoUrl = tool.getCardLogoUrl();
                        } else {
                            accountLogoUrl = null;
                        }

                        if (tool != null) {
                            String bonuses = tool.getPrecalculateBonuses();
                            if (bonuses != null) {
                                isPayBonus = PaymentHelpers.parseIntOrZero(bonuses);
                            }
                        }

                        // Uses the nine-argument constructor, so there is no trailing 40, and
                        // isPayBonus may be null.
                        return new BinderStateInfo(
                                title,
                                "",
                                messageResId,
                                walletPluralsResId,
                                rawAccountNumber,
                                countAdditionalCard,
                                accountLogoUrl,
                                true,
                                isPayBonus
                        );
                    } else {
                        // Reached for non-order, non-Yandex tools, and for order payments from
                        // Yandex bank only when onlyAccount is false, which is already routed
                        // elsewhere.
                        int messageResId = R.string.spay_card_number_pattern_old;

                        // Tracing the conditions above, only non-order, non-Yandex tools with
                        // onlyAccount false reach this point; every other combination has already
                        // returned.
                        String cardNumber;
                        if (tool != null) {
                            cardNumber = tool.getCardNumber();
                        } else {
                            cardNumber = null;
                        }
                        if (cardNumber == null) {
                            cardNumber = "";
                        }

                        String cardLogoUrl;
                        if (tool != null) {
                            cardLogoUrl = tool.getCardLogoUrl();
                        } else {
                            cardLogoUrl = null;
                        }

                        if (tool != null) {
                            String bonuses = tool.getPrecalculateBonuses();
                            if (bonuses != null) {
                                // Falls back to zero if the bonus string is not an integer.
                                isPayBonus = PaymentHelpers.parseIntOrZero(bonuses);
                            }
                        }

                        // Unlike the other branches that pass isPayBonus, this one replaces a
                        // missing bonus with 0. A tool without a bonus string therefore yields 0
                        // rather than null.
                        return new BinderStateInfo(
                                title,
                                "",
                                messageResId,
                                null,
                                cardNumber,
                                null,
                                cardLogoUrl,
                                true,
                                isPayBonus != null ? isPayBonus : 0,
                                40
                        );
                    }
                }
            }
        } else {

            // The newer compound-wallet item, for order payments from Yandex bank with onlyAccount
            // false. It is the only branch that pairs the trimmed product name with a plurals
            // resource.
            String productName;
            String tmp;

            // Stays 0 when the tool or its bonus string is missing.
            int precalculatedBonuses = 0;
            if (tool != null && (tmp = tool.getProductName()) != null) {
                productName = StringUtils.trim(tmp).toString();
            } else {
                productName = null;
            }
            if (productName == null) {
                productName = "";
            }

            int messageResId = R.string.spay_card_compound_wallet_number_pattern;
            Integer walletPluralsResId = R.plurals.spay_order_compound_wallet_f;

            String cardNumber;
            if (tool != null) {
                cardNumber = tool.getCardNumber();
            } else {
                cardNumber = null;
            }
            if (cardNumber == null) {
                cardNumber = "";
            }

            // The additional-card count goes through unchanged and may be null when the tool or
            // the count is missing.
            Integer countAdditionalCard;
            if (tool != null) {
                countAdditionalCard = tool.getCountAdditionalCards();
            } else {
                countAdditionalCard = null;
            }

            String cardLodUrl;
            if (tool != null) {
                cardLodUrl = tool.getCardLogoUrl();
            } else {
                cardLodUrl = null;
            }
            // A boxed intermediate value: only a non-null parse result overwrites the int default
            // below, so the constructor never receives a null bonus count here.
            Integer bonuses;
            if (tool != null) {
                String bns = tool.getPrecalculateBonuses();
                if (bns != null) {
                    // Falls back to zero on a non-numeric bonus string.
                    bonuses = PaymentHelpers.parseIntOrZero(bns);
                } else {
                    bonuses = null;
                }
            } else {
                bonuses = null;
            }

            if (bonuses != null) {
                precalculatedBonuses = bonuses;
            }

            // Uses the nine-argument constructor with false as the eighth argument and a bonus
            // count that is never null.
            return new BinderStateInfo(
                    title,
                    productName,
                    messageResId,
                    walletPluralsResId,
                    cardNumber,
                    countAdditionalCard,
                    cardLodUrl,
                    false,
                    precalculatedBonuses
            );
        }


    }
}
