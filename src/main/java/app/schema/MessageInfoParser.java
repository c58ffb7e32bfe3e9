package app.schema;

import com.google.android.gms.internal.clearcut.n_2;
import com.google.android.gms.internal.clearcut.y_2;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Parses an encoded message info string one field at a time. */
public final class MessageInfoParser {
  public Class<?> messageClass;
  public final int version;
  public final int fieldCount;
  public final int firstFlags;
  public final int checkedFlags;
  public final int oneofFlags;
  public final int hasWeakFields;
  public final int mapFlags;
  public final int repeatedFlags;
  public final int enumFlags;
  public final int[] fieldNumbers;
  public final Object[] objects;

  // Status for parsing intermediate data
  public int currentValue;
  public int flags;
  public int objectIndex;
  public int fieldType;
  public int extraIndex;
  public int auxIndex;

  public Field field;
  public Object fieldValue;
  public Object secondaryValue;
  public Object tertiaryValue;

  public int minValue = Integer.MAX_VALUE;
  public int maxValue = Integer.MIN_VALUE;
  public int mapCount = 0;
  public int repeatedCount = 0;
  public int runLength = 0;
  public int valueCount = 0;
  public int presenceIndex;

  public final VarintReader reader;

  static final int TYPE_MASK = 0xFF;
  static final int ENFORCE_UTF8_MASK = 0x800;
  static final int HAS_PRESENCE_MASK = 0x400;

  /**
   * Reads the header in a fixed order: version and field count, then, when any fields exist, eight
   * counts and the field index count.
   */
  public MessageInfoParser(Class<?> messageClass, String info, Object[] objects) {
    this.messageClass = messageClass;
    reader = new VarintReader(info);
    this.objects = objects;
    version = reader.readInt();
    fieldCount = reader.readInt();
    // With no fields the rest of the header is absent, so every count is zeroed and fieldNumbers
    // stays null.
    if (fieldCount == 0) {
      firstFlags = 0;
      checkedFlags = 0;
      oneofFlags = 0;
      hasWeakFields = 0;
      mapFlags = 0;
      repeatedFlags = 0;
      enumFlags = 0;
      fieldNumbers = null;
      return;
    }
    firstFlags = reader.readInt();
    int numReferenceFields = reader.readInt();
    checkedFlags = reader.readInt();
    oneofFlags = reader.readInt();
    mapFlags = reader.readInt();
    repeatedFlags = reader.readInt();
    hasWeakFields = reader.readInt();
    enumFlags = reader.readInt();
    int numFieldIndices = reader.readInt();
    fieldNumbers = (numFieldIndices == 0) ? null : new int[numFieldIndices];
    // Objects begin after two entries per firstFlags slot plus one per reference field; for
    // example firstFlags 3 and 2 reference fields start at index 8.
    objectIndex = (firstFlags << 1) + numReferenceFields;
  }

  /**
   * Parses the next field. After this method is called, the instance's fields will contain the
   * parsed values.
   */
  public final boolean readField() {
    // Fields run until the info string is used up; reading past its end would throw.
    if (!(reader.position < ((String) reader.data).length())) {
      // End of fields.
      return false;
    }
    // Parse field values.
    currentValue = reader.readInt();
    // The low 8 bits of the flags hold the field type; higher bits carry the UTF-8 and presence
    // markers.
    fieldType = (flags = reader.readInt()) & TYPE_MASK;

    // Compute the index of each type of fields.
    if (currentValue < minValue) {
      minValue = currentValue;
    }
    if (currentValue > maxValue) {
      maxValue = currentValue;
    }
    if (fieldType == n_2.MAP.id()) {
      mapCount++;
    } else if (fieldType >= n_2.DOUBLE_LIST.id()
        && fieldType <= n_2.GROUP_LIST.id()) {
      repeatedCount++;
    }
    valueCount++;

    // Update the run length.
    runLength =
        y_2.zzc(minValue, currentValue, valueCount)
            ? currentValue + 1 - minValue
            : runLength + 1;
    // fieldNumbers must have room for every field with the presence bit set, else this throws
    // ArrayIndexOutOfBoundsException.
    if ((flags & HAS_PRESENCE_MASK) != 0) {
      fieldNumbers[presenceIndex++] = currentValue;
    }
    // Clear the per-field object values.
    fieldValue = null;
    secondaryValue = null;
    tertiaryValue = null;
    // Compute the Java classes for various value types.
    if (fieldType > n_2.MAP.id()) {
      extraIndex = reader.readInt();
      if (fieldType == n_2.MESSAGE.id() + 51
          || fieldType == n_2.GROUP.id() + 51) {
        fieldValue = nextObject();
      } else if (fieldType == n_2.ENUM.id() + 51 && isProto2()) {
        secondaryValue = nextObject();
      }
    } else {
      // Each field name here consumes one object, so the order of nextObject calls must match the
      // object array layout.
      field = findField(messageClass, (String) nextObject());
      if (hasPresence()) {
        auxIndex = reader.readInt();
      }
      if (fieldType == n_2.MESSAGE.id()
          || fieldType == n_2.GROUP.id()) {
        // For singular message and group, store the message type
        fieldValue = field.getType();

      } else if (fieldType == n_2.MESSAGE_LIST.id()
          || fieldType == n_2.GROUP_LIST.id()) {
        fieldValue = nextObject();

      } else if (fieldType == n_2.ENUM.id()
          || fieldType == n_2.ENUM_LIST.id()
          || fieldType == n_2.ENUM_LIST_PACKED.id()) {
        // In proto2, enum fields carry an extra object
        if (isProto2()) {
          secondaryValue = nextObject();
        }

      } else if (fieldType == n_2.MAP.id()) {
        // Map fields carry an extra object, and one more when the flag below is set.
        tertiaryValue = nextObject();

        // The map flag is read from the same bit as ENFORCE_UTF8_MASK and, when set, consumes one
        // more object after the first.
        boolean plainOldEnum = (flags & ENFORCE_UTF8_MASK) != 0;
        if (plainOldEnum) {
          secondaryValue = nextObject();
        }
      }
    }
    return true;
  }

  // Helper to parse the next object.
  public final Object nextObject() {
    // Throws ArrayIndexOutOfBoundsException once the object array is exhausted.
    return objects[objectIndex++];
  }

  // Checks whether the message to be parsed is Proto2.
  public final boolean isProto2() {
    // The lowest bit of version marks proto2.
    return (version & 0x1) == 1;
  }

  // Checks whether the field being parsed has presence.
  public final boolean hasPresence() {
    // Only proto2 fields of type up to GROUP read an extra presence index.
    return isProto2() && fieldType <= n_2.GROUP.id();
  }

  /**
   * Looks up the field in the given message type with the given name. If the field does not exist,
   * an exception is thrown.
   */
  public static Field findField(Class<?> messageClass, String fieldName) {
    try {
      return messageClass.getDeclaredField(fieldName);
    } catch (NoSuchFieldException e) {
      // Fall back to scanning the declared fields by name.
      Field[] fields = messageClass.getDeclaredFields();
      for (Field declaredField : fields) {
        if (fieldName.equals(declaredField.getName())) {
          return declaredField;
        }
      }

      // Failed lookup, produce an error message with the list of possible options.
      String message =
          "Field " + fieldName + " for " + messageClass.getName() + " not found. Known fields are "
              + Arrays.toString(fields);
      throw new RuntimeException(message);
    }
  }
}
