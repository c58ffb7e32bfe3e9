// Stand-in for clearcut's obfuscated FieldType of the schema runtime: the field-type ids used in message info.
package com.google.android.gms.internal.clearcut;

public enum n_2 {
    DOUBLE(0), MESSAGE(9), ENUM(12), GROUP(17), DOUBLE_LIST(18), MESSAGE_LIST(27), ENUM_LIST(30),
    ENUM_LIST_PACKED(44), GROUP_LIST(49), MAP(50);

    private final int id;

    n_2(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
