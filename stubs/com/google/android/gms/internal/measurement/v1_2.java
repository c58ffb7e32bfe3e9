// Stand-in for measurement's obfuscated MessageSchema: the schema built from a message's info and runtime helpers.
package com.google.android.gms.internal.measurement;

import app.measurement.FieldMerger;
import app.measurement.InstanceSchemas;
import app.measurement.ListFragment;
import app.measurement.MessageInfo;
import app.measurement.SchemaHelper;

public final class v1_2 implements x1_2 {
    public final MessageInfo info;
    public final InstanceSchemas instances;
    public final FieldMerger lists;
    public final b2_2 unknownFields;
    public final SchemaHelper extensions;
    public final ListFragment maps;

    private v1_2(MessageInfo info, InstanceSchemas instances, FieldMerger lists, b2_2 unknownFields,
            SchemaHelper extensions, ListFragment maps) {
        this.info = info;
        this.instances = instances;
        this.lists = lists;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.maps = maps;
    }

    public static v1_2 t(MessageInfo info, InstanceSchemas instances, FieldMerger lists, b2_2 unknownFields,
            SchemaHelper extensions, ListFragment maps) {
        // Only stores its arguments; protobuf's MessageSchema.newSchema decodes the message info
        // into field types and offsets here.
        return new v1_2(info, instances, lists, unknownFields, extensions, maps);
    }
}
