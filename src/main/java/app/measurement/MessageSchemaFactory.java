/*
 * Builds a parsing schema (x1_2) for a message class by looking up its MessageInfo and choosing
 * matching field, extension and instance helpers. The constructor chains MessageInfoFactory with a
 * descriptor-based factory found by reflection, or with FALLBACK_FACTORY, inside a
 * FallbackMessageInfoFactory. createSchema branches on two tests: whether the info describes a
 * message set, and whether cls extends s1_2, which selects the lite helpers over the full ones.
 * Message sets become a w1_2 built around the default message, and every other type becomes a v1_2
 * built by v1_2.t.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageSchemaFactory implements Marker {
    public final SchemaFactory factory;
    public static final SchemaFactory FALLBACK_FACTORY = new FallbackSchemaFactory();

    public MessageSchemaFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        SchemaFactory schemaFactory;
        // Two slots match the two entries FallbackMessageInfoFactory reads; putting
        // MessageInfoFactory first gives it precedence.
        SchemaFactory[] schemaFactoryArr = new SchemaFactory[2];
        schemaFactoryArr[0] = MessageInfoFactory.getInstance();
        try {
            // Any exception, including ClassNotFoundException when the descriptor class is absent,
            // is caught and leads to FALLBACK_FACTORY, so this lookup never aborts construction.
            schemaFactory = (SchemaFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            schemaFactory = FALLBACK_FACTORY;
        }
        schemaFactoryArr[1] = schemaFactory;
        FallbackMessageInfoFactory fallbackMessageInfoFactory = new FallbackMessageInfoFactory(schemaFactoryArr);
        Charset charset = ReferFriendFragment.CHARSET;
        this.factory = fallbackMessageInfoFactory;
    }

    public final x1_2 createSchema(Class cls) {
        y1_2.zzG(cls);
        MessageInfo messageInfo = this.factory.messageInfoFor(cls);
        // Message-set types take the w1_2 path, which receives no instance, merger or list
        // helpers.
        if (messageInfo.isMessageSet()) {
            // Lite classes always use the lite SchemaHelper here and never need FULL_SCHEMA.
            if (s1_2.class.isAssignableFrom(cls)) {
                b2_2 fieldSchema = y1_2.zzB();
                SchemaHelper schemaHelper = WebLoadingView.LITE_SCHEMA;
                SchemaHelper schemaHelper2 = WebLoadingView.LITE_SCHEMA;
                return new w1_2(fieldSchema, schemaHelper2, messageInfo.getDefaultMessage());
            }
            b2_2 fieldSchema2 = y1_2.zzz();
            SchemaHelper schemaHelper3 = WebLoadingView.FULL_SCHEMA;
            // FULL_SCHEMA can be null, in which case a full message-set class cannot get a schema
            // and this throws IllegalStateException.
            if (schemaHelper3 != null) {
                return new w1_2(fieldSchema2, schemaHelper3, messageInfo.getDefaultMessage());
            }
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        } else if (s1_2.class.isAssignableFrom(cls)) {
            b2_2 fieldSchema3;
            SchemaHelper schemaHelper4;
            // Syntax 1 receives the lite SchemaHelper, and any other syntax receives null; both
            // branches use the same zzB field schema.
            if (messageInfo.getSyntax() == 1) {
                fieldSchema3 = y1_2.zzB();
                schemaHelper4 = WebLoadingView.LITE_SCHEMA;
            } else {
                fieldSchema3 = y1_2.zzB();
                schemaHelper4 = null;
            }
            return v1_2.t(messageInfo, InstanceSchemas.LITE, FieldMerger.LITE, fieldSchema3, schemaHelper4, ListFragment.LITE);
        } else if (messageInfo.getSyntax() == 1) {
            b2_2 fieldSchema4 = y1_2.zzz();
            SchemaHelper schemaHelper5 = WebLoadingView.FULL_SCHEMA;
            if (schemaHelper5 == null) {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            return v1_2.t(messageInfo, InstanceSchemas.FULL, FieldMerger.FULL, fieldSchema4, schemaHelper5, ListFragment.FULL);
        } else {
            // For example, a full class with syntax 2 gets zzA and no SchemaHelper, so it still
            // builds when FULL_SCHEMA is null.
            return v1_2.t(messageInfo, InstanceSchemas.FULL, FieldMerger.FULL, y1_2.zzA(), null, ListFragment.FULL);
        }
    }
}
