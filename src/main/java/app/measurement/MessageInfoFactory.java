/*
 * Supplies MessageInfo for classes that extend s1_2 and rejects every other class; getInstance
 * returns the shared INSTANCE.
 */
package app.measurement;

public final class MessageInfoFactory implements SchemaFactory {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public MessageInfo messageInfoFor(Class<?> messageType) {
        if (!com.google.android.gms.internal.measurement.s1_2.class.isAssignableFrom(messageType)) {
            String name = messageType.getName();
            // Both branches produce the same prefix, and a nonempty class name is appended, for
            // example "Unsupported message type: com.example.Foo".
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            // Gets the s1_2 object for the class through s1_2.d, asks it with zzl(3, null, null),
            // and casts the result to MessageInfo.
            return (MessageInfo) com.google.android.gms.internal.measurement.s1_2.d(messageType.asSubclass(com.google.android.gms.internal.measurement.s1_2.class)).zzl(3, null, null);
        } catch (Exception e) {
            String name2 = messageType.getName();
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e);
        }
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        // Uses the same check that messageInfoFor applies first, so a true result means
        // messageInfoFor will not reject the class up front.
        return com.google.android.gms.internal.measurement.s1_2.class.isAssignableFrom(messageType);
    }
    
}
