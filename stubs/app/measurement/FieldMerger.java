// Stand-in for protobuf's ListFieldSchema as the measurement copy names it: merges and freezes list fields by offset;
// FULL is the full-runtime schema (ListMerger), LITE the lite one (ProtoListMerger).
package app.measurement;

public abstract class FieldMerger {
    public static final FieldMerger FULL = new ListMerger();
    public static final FieldMerger LITE = new ProtoListMerger();

    public abstract void makeImmutableAt(Object message, long offset);

    public abstract void mergeAt(Object message, Object other, long offset);
}
