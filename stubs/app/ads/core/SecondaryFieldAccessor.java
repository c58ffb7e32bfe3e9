// Stand-in for protobuf's ListFieldSchemaLite as the Mobile Ads SDK copy names it: list fields by offset.
package app.ads.core;

import java.util.List;

final class SecondaryFieldAccessor extends FieldAccessor {
    @Override
    public <L> List<L> getList(Object message, long offset) {
        return UnsafeLists.mutableListAt(message, offset);
    }

    @Override
    public void clearList(Object message, long offset) {
        UnsafeLists.freeze(message, offset);
    }

    @Override
    public <L> void mergeList(Object message, Object other, long offset) {
        UnsafeLists.<L>merge(message, other, offset);
    }
}
