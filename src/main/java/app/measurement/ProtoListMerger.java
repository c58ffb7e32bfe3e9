/*
 * Merges ProtoList fields at an offset. makeImmutableAt freezes the field's list in place. mergeAt
 * appends the source list to the destination, first copying a frozen destination into a mutable
 * one sized for both lists.
 */
package app.measurement;

public final class ProtoListMerger extends FieldMerger {

    @Override
    public final void makeImmutableAt(Object obj, long offset) {
        ((ProtoList) com.google.android.gms.internal.measurement.k2_2.j(obj, offset)).makeImmutable();
    }

    @Override
    public final void mergeAt(Object obj, Object obj2, long offset) {
        ProtoList protoList = (ProtoList) com.google.android.gms.internal.measurement.k2_2.j(obj, offset);
        ProtoList protoList2 = (ProtoList) com.google.android.gms.internal.measurement.k2_2.j(obj2, offset);
        int size = protoList.size();
        int size2 = protoList2.size();
        ProtoList protoList3 = protoList;
        if (size > 0) {
            protoList3 = protoList;
            if (size2 > 0) {
                protoList3 = protoList;
                if (!protoList.isMutable()) {
                    protoList3 = protoList.mutableCopyWithCapacity(size2 + size);
                }
                protoList3.addAll(protoList2);
            }
        }
        // An empty destination is replaced by the source list object itself. For example, sizes 0
        // and 3 leave the field sharing the 3-element source list.
        if (size > 0) {
            protoList2 = protoList3;
        }
        com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, protoList2);
    }
}
