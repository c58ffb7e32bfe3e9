package app.lanvoro

import kotlin.jvm.internal.CallableReference

open class PropertyGetterReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReferenceBase(CallableReference.NO_RECEIVER, owner, name, signature, flags) {
    /**
     * Unbound: the receiver is passed to the getter on every call as its only argument.
     */
    fun get(o: Any?): Any? {
        return getGetter().call(*arrayOf(o))
    }
}
