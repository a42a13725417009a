/*
 * Singleton predicate, usable as a filter, reporting whether a reflected member is synthetic.
 */
package app.reflect

import java.lang.reflect.Member

object MemberSyntheticRef : (Member) -> Boolean {
    override fun invoke(member: Member): Boolean = member.isSynthetic
}
