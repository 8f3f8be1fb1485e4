/*
 * Reads a property with no bound receiver by casting its getter to CallableMember and calling it
 * with the receiver as its only argument.
 */
package app.core

import kotlin.jvm.internal.CallableReference

open class ReflectedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    ReflectedPropertyBase(CallableReference.NO_RECEIVER, owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (getter as CallableMember).call(*arrayOf(receiver))
    }
}
