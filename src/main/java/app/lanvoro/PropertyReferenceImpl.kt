/*
 * Base for property references that count as equal when owner, name, signature and bound receiver
 * match. Comparison with a plain KProperty and the text form both go through the computed
 * reflected property.
 */
package app.lanvoro

import kotlin.jvm.internal.PropertyReference
import kotlin.reflect.KProperty

abstract class PropertyReferenceImpl : PropertyReference {
    constructor() : super()

    constructor(receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : super(receiver, owner, name, signature, flags) {}

    val reflectedProperty: KProperty<*>?
        get() {
            return getReflected() as KProperty<*>?
        }

    override fun equals(other: Any?): Boolean {
        return if (other === this) true else if (other is PropertyReferenceImpl) {
            getOwner().equals(other.getOwner()) && name.equals(other.name) && getSignature().equals(other.getSignature()) && getBoundReceiver() == other.getBoundReceiver()
        } else if (other is KProperty<*>) {
            // A reflective KProperty is compared with this reference's computed reflected form,
            // not field by field.
            other.equals(compute())
        } else false
    }

    override fun hashCode(): Int {
        // The bound receiver is left out of the hash; references that are equal still hash alike,
        // since equals compares that receiver as well.
        return (getOwner().hashCode() * 31 + name.hashCode()) * 31 + getSignature().hashCode()
    }

    override fun toString(): String {
        val refl = compute()
        // When compute returns this reference itself, no reflected form exists, so a fixed message
        // naming the property is used.
        return if (refl !== this) refl.toString() else "property " + name + " (Kotlin reflection is not available)"
    }
}
