package app.reflect

import java.lang.reflect.Member

/**
 * Object implements Function1 predicate for filtering synthetic Member elements.
 */
object SyntheticMemberRef : Function1<Member, Boolean> {
    /**
     * Same check as MemberSyntheticRef: true only for synthetic members.
     */
    override fun invoke(member: Member): Boolean = member.isSynthetic
}
