/*
 * A property reference with no bound receiver whose get passes its argument to the reflected
 * getter and returns whatever that call yields.
 */
package app.lanvoro

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1

open class PropertyGetterReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1(CallableReference.NO_RECEIVER, owner, name, signature, flags) {
    override fun get(o: Any?): Any? {
        return getter.call(*arrayOf(o))
    }
}
