package payment.spay

/**
 * @property mode описывает возможность выбора карт
 * @property preparedListOfCards подготовленный список карт
 */
internal data class OrderScreenSelectCard(
    val mode: CardSelectionMode,
    val preparedListOfCards: CardsListData,
): ListResult()
